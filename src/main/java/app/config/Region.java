/*
 * A region with no state; both constructors build an empty, separate instance.
 */
package app.config;

/**
 * A start or end region of an ImageSettings. Nothing reads a region's bounds, so it holds none; the
 * copy constructor gives a separate object.
 */
public class Region {

    public Region() {
    }

    public Region(Region other) {
    }
}
