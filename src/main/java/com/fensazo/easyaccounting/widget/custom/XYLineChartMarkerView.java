/*
 * Popup marker for a line chart that shows the touched entry's label and its Y amount, drawn
 * centred above the point. The label comes from the bean list given to setData, with X taken as a
 * 1-based position. With no data, or when that lookup fails, the marker asks the supplied
 * formatter for the X label instead.
 */
package com.fensazo.easyaccounting.widget.custom;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fensazo.easyaccounting.bean.StatisticsExpenditureBean;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

public class XYLineChartMarkerView extends MarkerView {

    private final ValueFormatter formatter;
    private final TextView contentText;
    private List<StatisticsExpenditureBean> data = new ArrayList<>();

    public XYLineChartMarkerView(Context context, ValueFormatter valueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.formatter = valueFormatter;
        contentText = (TextView) findViewById(R.id.tvContent);

    }

    @Override
    public MPPointF getOffset() {
        // A negative half width and a negative full height move the marker so that its bottom
        // centre sits on the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int x = (int) e.getX();
        try {
            if (data != null && data.size() > 0) {
                // X 1 reads index 0, and an out-of-range X throws into the catch below. The amount
                // goes through %s, so a Y of 12.5 prints as "12.5".
                StatisticsExpenditureBean item = data.get(x - 1);
                contentText.setText(String.format("时间: %s, 金额: %s", item.getSe_type(), e.getY()));
            } else {
                contentText.setText(String.format("时间: %s, 金额: %s",
                        formatter.getFormattedValue(e.getX()),
                        e.getY()));
            }
        } catch (Exception ex) {
            contentText.setText(String.format("时间: %s, 金额: %s",
                    formatter.getFormattedValue(e.getX()),
                    e.getY()));
        }

        // The superclass call runs after the text is set, so the marker is measured and laid out
        // with the new content.
        super.refreshContent(e, highlight);
    }

    public void setData(List<StatisticsExpenditureBean> data) {
        this.data = data;
    }
}
