package app.config;

/**
 * What an ImageSettings belongs to; the settings and their filters only keep a reference to it.
 */
public interface Host {
}
