// Stand-in for MPAndroidChart 3.1 (not served on Maven Central), written from the app's calls:
// a plain renderer stand-in that keeps what the app gives a chart and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Bar shadow and value placement: only drawing would use them.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }
}
