// Stand-in for MPAndroidChart 3.1 (not served on Maven Central), written from the app's calls:
// a plain renderer stand-in that keeps what the app gives a chart and draws nothing.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** "#rrggbb" to an opaque ARGB colour; plain Java, so it works in a static initialiser. */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return 0xFF000000 | (color & 0xFFFFFF);
    }

    /** Android's holo blue (#33B5E5). */
    public static int getHoloBlue() {
        return rgb("#33B5E5");
    }
}
