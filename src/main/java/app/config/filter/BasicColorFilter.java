/*
 * Adds a host reference to the base filter's corners; the four ints pass unchanged to ColorFilter
 * and the host is stored as given, null included.
 */
package app.config.filter;

import app.config.ColorFilter;
import app.config.Host;

/**
 * The colour filter ImageSettings builds: min corner (minX, minY), max corner (maxX, maxY), bound
 * to the settings' host.
 */
public class BasicColorFilter extends ColorFilter {
    private final Host host;

    public BasicColorFilter(Host host, int minX, int minY, int maxX, int maxY) {
        super(minX, minY, maxX, maxY);
        this.host = host;
    }

    public Host getHost() {
        return host;
    }
}
