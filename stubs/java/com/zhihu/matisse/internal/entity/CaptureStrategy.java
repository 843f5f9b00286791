// Stand-in for Matisse 0.5 (not served on Maven Central), written from the app's calls: it hands
// the pick on to the system's image picker instead of drawing its own grid.
package com.zhihu.matisse.internal.entity;

/** Where a captured photo would be stored; capture is off at every call site, so nothing reads it. */
public class CaptureStrategy {
    /**
     * Both arguments are dropped here, while Matisse keeps them as public fields.
     */
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
