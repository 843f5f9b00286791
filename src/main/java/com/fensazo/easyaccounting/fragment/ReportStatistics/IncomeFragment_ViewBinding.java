/*
 * Binds six views of IncomeFragment from the given root: the income pie, bar and line charts, the
 * total TextView, the RecyclerView and the income_amount LinearLayout. It follows the same pattern
 * as the expenditure binding, with income_* ids. Each lookup is required and typed, so a missing
 * id or a mismatched class fails at bind time.
 */
package com.fensazo.easyaccounting.fragment.ReportStatistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ydzf.cd.ydjz.R;

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    target.incomePieChart = Utils.findRequiredViewAsType(source, R.id.income_pie_chart, "field 'incomePieChart'", PieChart.class);
    target.incomeBarChart = Utils.findRequiredViewAsType(source, R.id.income_bar_chart, "field 'incomeBarChart'", BarChart.class);
    target.incomeLineChart = Utils.findRequiredViewAsType(source, R.id.income_line_chart, "field 'incomeLineChart'", LineChart.class);
    target.incomeTotal = Utils.findRequiredViewAsType(source, R.id.income_total, "field 'incomeTotal'", TextView.class);
    target.incomeRecyclerview = Utils.findRequiredViewAsType(source, R.id.income_recyclerview, "field 'incomeRecyclerview'", RecyclerView.class);
    target.incomeAmount = Utils.findRequiredViewAsType(source, R.id.income_amount, "field 'incomeAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeFragment target = this.target;
    // A binding can be unbound only once; after target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so adding a bound view means adding its
    // null assignment too.
    target.incomePieChart = null;
    target.incomeBarChart = null;
    target.incomeLineChart = null;
    target.incomeTotal = null;
    target.incomeRecyclerview = null;
    target.incomeAmount = null;
  }
}
