// Stand-in for MPAndroidChart 3.1 (not served on Maven Central), written from the app's calls:
// a plain renderer stand-in that keeps what the app gives a chart and draws nothing.
package com.github.mikephil.charting.animation;

public class Easing {

    /** The pace of a chart animation: nothing is drawn, so nothing animates or calls it. */
    public interface EasingFunction {
    }

    /**
     * Unlike the library's, this value computes no interpolation.
     */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
    };
}
