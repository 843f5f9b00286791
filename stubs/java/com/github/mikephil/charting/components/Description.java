// Stand-in for MPAndroidChart 3.1 (not served on Maven Central), written from the app's calls:
// a plain renderer stand-in that keeps what the app gives a chart and draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /** The text drawn in a corner: only drawing would use it. */
    public void setText(String text) {
    }
}
