/*
 * Enum holding only DEFAULT; no other mode can be expressed.
 */
package app.config.types;

/**
 * The mode of an ImageSettings; only the default one is named.
 */
public enum Mode {
    DEFAULT
}
