/*
 * Unit tests for the two chart formatters, run under a fixed Chinese locale so the grouping comma
 * and decimal point in the expected strings do not vary with the machine's default.
 * CurrencyFormatter is checked on y-axis labels, x-axis labels and plain values.
 * StatisticsAxisFormatter is checked on positions with no category list, with two categories, and
 * with an empty list.
 */
package com.fensazo.easyaccounting.widget.custom;

import static org.junit.Assert.assertEquals;

import com.fensazo.easyaccounting.bean.StatisticsExpenditureBean;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The labels of the report charts: amounts on the y axis and values, categories on the x axis. */
public class ChartFormattersTest {
    private Locale saved;

    @Before
    public void chineseLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
    }

    @After
    public void restoreLocale() {
        // Put back so tests that run later in the same JVM see the original default locale.
        Locale.setDefault(saved);
    }

    @Test
    public void amountsAreGroupedWithOneDecimalAndTheCurrencySignOnPositiveYLabelsAndAllValues() {
        CurrencyFormatter formatter = new CurrencyFormatter("￥");
        // 1234.56 rounds to one decimal, 1234.6, and is grouped by thousands; being positive on a
        // y axis, it gets the sign appended.
        assertEquals("1,234.6￥", formatter.getAxisLabel(1234.56f, new YAxis()));
        assertEquals("0.0", formatter.getAxisLabel(0f, new YAxis()));
        assertEquals("-5.0", formatter.getAxisLabel(-5f, new YAxis()));
        // The same value on an x axis gets no sign.
        assertEquals("1,234.6", formatter.getAxisLabel(1234.56f, new XAxis()));
        // getFormattedValue appends the sign even to a negative value.
        assertEquals("-5.0￥", formatter.getFormattedValue(-5f));
    }

    @Test
    public void barPositionsFromOneAreLabelledWithTheirCategoryElseWithTheNumber() {
        StatisticsAxisFormatter formatter = new StatisticsAxisFormatter(null);
        assertEquals("1", formatter.getFormattedValue(1f));
        formatter.setData(Arrays.asList(category("餐饮"), category("交通")));
        assertEquals("餐饮", formatter.getFormattedValue(1f));
        // 2.4 is read as position 2, the second category, while position 1 is the first element.
        assertEquals("交通", formatter.getFormattedValue(2.4f));
        assertEquals("3", formatter.getFormattedValue(3f));
        // Positions start at one, so 0 and 3 fall outside the two categories and show as whole
        // numbers.
        assertEquals("0", formatter.getFormattedValue(0f));
        formatter.setData(new ArrayList<StatisticsExpenditureBean>());
        assertEquals("2", formatter.getFormattedValue(2f));
    }

    private static StatisticsExpenditureBean category(String type) {
        StatisticsExpenditureBean bean = new StatisticsExpenditureBean();
        bean.setSe_type(type);
        return bean;
    }
}
