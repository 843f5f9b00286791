/*
 * Popup marker that shows the touched entry's category and its Y amount, drawn centred above the
 * point. The category comes from the supplied formatter applied to the X value, and the amount is
 * printed with one decimal.
 */
package com.fensazo.easyaccounting.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ydzf.cd.ydjz.R;

import java.text.DecimalFormat;

/**
 * The only constructor also takes a formatter, so this view lacks the standard constructors that
 * layout inflation expects.
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private final ValueFormatter formatter;
    private final TextView contentText;
    private final DecimalFormat decimalFormat;

    public XYMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.formatter = valueFormatter;
        contentText = (TextView) findViewById(R.id.tvContent);
        // Always prints one decimal but no leading zero, so 12.34 gives "12.3" and 0.5 gives ".5".
        decimalFormat = new DecimalFormat("###.0");
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker up by its full height and left by half its width, so it sits centred
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        contentText.setText(String.format("类别: %s, 金额: %s", formatter.getFormattedValue(e.getX()), decimalFormat.format((e.getY()))));
        super.refreshContent(e, highlight);
    }
}
