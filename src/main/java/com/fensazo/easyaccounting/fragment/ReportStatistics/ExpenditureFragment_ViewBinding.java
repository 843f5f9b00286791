/*
 * Fills six view fields of ExpenditureFragment from the given root: the pie, bar and line charts,
 * the total TextView, the RecyclerView and the expenditure_amount LinearLayout. Each lookup is
 * required, so an id missing from the layout, or a view of another type, fails when binding.
 * unbind nulls the stored target first and then all six fields, so the fragment holds no views
 * afterwards.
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

public class ExpenditureFragment_ViewBinding implements Unbinder {
  private ExpenditureFragment target;

  public ExpenditureFragment_ViewBinding(ExpenditureFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error message if the lookup fails, so it should
    // stay in step with the field name.
    target.expenditurePieChart = Utils.findRequiredViewAsType(source, R.id.expenditure_pie_chart, "field 'expenditurePieChart'", PieChart.class);
    target.expenditureBarChart = Utils.findRequiredViewAsType(source, R.id.expenditure_bar_chart, "field 'expenditureBarChart'", BarChart.class);
    target.expenditureLineChart = Utils.findRequiredViewAsType(source, R.id.expenditure_line_chart, "field 'expenditureLineChart'", LineChart.class);
    target.expenditureTotal = Utils.findRequiredViewAsType(source, R.id.expenditure_total, "field 'expenditureTotal'", TextView.class);
    target.expenditureRecyclerview = Utils.findRequiredViewAsType(source, R.id.expenditure_recyclerview, "field 'expenditureRecyclerview'", RecyclerView.class);
    target.expenditureAmount = Utils.findRequiredViewAsType(source, R.id.expenditure_amount, "field 'expenditureAmount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpenditureFragment target = this.target;
    // The first unbind clears target, so a repeat call throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled, so code in ExpenditureFragment that runs after unbind sees null
    // views here, not stale charts.
    target.expenditurePieChart = null;
    target.expenditureBarChart = null;
    target.expenditureLineChart = null;
    target.expenditureTotal = null;
    target.expenditureRecyclerview = null;
    target.expenditureAmount = null;
  }
}
