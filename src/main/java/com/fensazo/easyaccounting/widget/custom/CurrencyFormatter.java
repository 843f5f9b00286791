/*
 * Formats MPAndroidChart numbers with thousands grouping and one decimal. It appends a suffix to
 * value labels, and to axis labels only when the axis is not an X axis and the value is positive.
 */
package com.fensazo.easyaccounting.widget.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class CurrencyFormatter extends ValueFormatter {
    private final DecimalFormat format;

    private String suffix;

    public CurrencyFormatter(String suffix) {
        // For example, 1234.5 becomes "1,234.5" and 0 becomes "0.0".
        format = new DecimalFormat("###,###,###,##0.0");
        this.suffix = suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis) {  //这里如果是XAxis不添加后缀
            return format.format(value);
        } else if (value > 0) {
            return format.format(value) + suffix;
        } else {
            return format.format(value);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }
}
