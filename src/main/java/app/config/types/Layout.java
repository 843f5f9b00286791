/*
 * Single-constant enum; DEFAULT is its only value and ordinal 0.
 */
package app.config.types;

/**
 * The layout of an ImageSettings; only the default one is named.
 */
public enum Layout {
    DEFAULT
}
