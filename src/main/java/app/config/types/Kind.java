/*
 * Enum with the single constant DEFAULT, so values() has one element.
 */
package app.config.types;

/**
 * The kind of an ImageSettings; only the default one is named.
 */
public enum Kind {
    DEFAULT
}
