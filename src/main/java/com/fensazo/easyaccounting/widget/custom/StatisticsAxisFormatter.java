/*
 * Turns chart X positions into category labels by looking them up in a list of expenditure beans
 * set through setData, with positions counted from 1.
 */
package com.fensazo.easyaccounting.widget.custom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.fensazo.easyaccounting.bean.StatisticsExpenditureBean;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAxisFormatter extends ValueFormatter {
    private List<StatisticsExpenditureBean> items = new ArrayList<>();

    public StatisticsAxisFormatter(BarLineChartBase<?> chart) {
    }


    public void setData(List<StatisticsExpenditureBean> items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        try {
            if (items != null && items.size() > 0) {
                // Position 1 reads index 0. A position of 0, or one past the list end, throws, and
                // the catch then shows the number itself, such as "0".
                StatisticsExpenditureBean item = items.get(index - 1);
                return item.getSe_type();
            } else {
                return "" + index;
            }
        } catch (Exception e) {
            return "" + index;
        }
    }
}
