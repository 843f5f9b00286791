// Stand-in for MPAndroidChart 3.1 (not served on Maven Central), written from the app's calls:
// a plain renderer stand-in that keeps what the app gives a chart and draws nothing.
package com.github.mikephil.charting.formatter;

/** Formats the slices' percentages: only drawing would call it, so it adds nothing. */
public class PercentFormatter extends ValueFormatter {
}
