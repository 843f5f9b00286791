// Stand-in for MPAndroidChart 3.1 (not served on Maven Central), written from the app's calls:
// a plain renderer stand-in that keeps what the app gives a chart and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The entries of one data set. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;

    /** The label names the set in the legend: only drawing would use it. */
    public DataSet(List<T> values, String label) {
        // The label is dropped here; the library keeps it and returns it from getLabel.
        this.values = values == null ? new ArrayList<T>() : values;
    }

    @Override
    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<T>() : values;
    }

    /** The stand-in keeps no derived state, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    // Colours and styling: only drawing would use them.
    public void setColors(List<Integer> colors) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawIcons(boolean enabled) {
    }
}
