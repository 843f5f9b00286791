/*
 * Wires the report fragment's layout to its fields: the constructor looks up each view in the
 * inflated source by resource id, stores it on the target fragment, and hooks four clickable views
 * (book type, date type, date and chart) to the fragment's single onViewClicked method. unbind
 * later reverses all of it, nulling the fragment's view fields and removing those four listeners.
 * The constructor must run after the layout exists, and unbind may run only once after it.
 */
package com.fensazo.easyaccounting.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.DownListView;
import com.fensazo.easyaccounting.widget.progressbar.MagicProgressBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ydzf.cd.ydjz.R;

public class ReportStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ReportStatisticsFragment target;

  /**
   * The four View fields keep the clickable views after binding so unbind can still remove their
   * listeners once the fragment's own fields are cleared.
   */
  private View rsBookTypeView;

  private View rsDateTypeView;

  private View rsDateView;

  private View rsChartView;

  public ReportStatisticsFragment_ViewBinding(final ReportStatisticsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in its message, if the id is
    // missing from source or the view is not of the given class, so a layout lacking any of these
    // ids cannot be bound.
    target.rsTop = Utils.findRequiredViewAsType(source, R.id.rs_top, "field 'rsTop'", RelativeLayout.class);
    target.rsBookTypeItem = Utils.findRequiredViewAsType(source, R.id.rs_book_type_item, "field 'rsBookTypeItem'", TextView.class);
    // Clickable views are first found untyped so the same View can be cast into the fragment field
    // and also kept in this class for listener removal.
    view = Utils.findRequiredView(source, R.id.rs_book_type, "field 'rsBookType' and method 'onViewClicked'");
    target.rsBookType = Utils.castView(view, R.id.rs_book_type, "field 'rsBookType'", LinearLayout.class);
    rsBookTypeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.rsDateTypeItem = Utils.findRequiredViewAsType(source, R.id.rs_date_type_item, "field 'rsDateTypeItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rs_date_type, "field 'rsDateType' and method 'onViewClicked'");
    target.rsDateType = Utils.castView(view, R.id.rs_date_type, "field 'rsDateType'", LinearLayout.class);
    rsDateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rsRl01 = Utils.findRequiredViewAsType(source, R.id.rs_rl_01, "field 'rsRl01'", RelativeLayout.class);
    target.rsIncomeName = Utils.findRequiredViewAsType(source, R.id.rs_income_name, "field 'rsIncomeName'", TextView.class);
    target.rsIncomeAmount = Utils.findRequiredViewAsType(source, R.id.rs_income_amount, "field 'rsIncomeAmount'", TextView.class);
    target.rsExpenditureName = Utils.findRequiredViewAsType(source, R.id.rs_expenditure_name, "field 'rsExpenditureName'", TextView.class);
    target.rsExpenditureAmount = Utils.findRequiredViewAsType(source, R.id.rs_expenditure_amount, "field 'rsExpenditureAmount'", TextView.class);
    target.rsBalanceName = Utils.findRequiredViewAsType(source, R.id.rs_balance_name, "field 'rsBalanceName'", TextView.class);
    target.rsBalanceAmount = Utils.findRequiredViewAsType(source, R.id.rs_balance_amount, "field 'rsBalanceAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rs_date, "field 'rsDate' and method 'onViewClicked'");
    target.rsDate = Utils.castView(view, R.id.rs_date, "field 'rsDate'", ImageView.class);
    rsDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rsLl02 = Utils.findRequiredViewAsType(source, R.id.rs_ll02, "field 'rsLl02'", LinearLayout.class);
    target.rsSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.rs_smartTabLayout, "field 'rsSmartTabLayout'", SmartTabLayout.class);
    target.rsViewPager = Utils.findRequiredViewAsType(source, R.id.rs_viewPager, "field 'rsViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rs_chart, "field 'rsChart' and method 'onViewClicked'");
    target.rsChart = Utils.castView(view, R.id.rs_chart, "field 'rsChart'", ImageView.class);
    rsChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rsDownlistview = Utils.findRequiredViewAsType(source, R.id.rs_downlistview, "field 'rsDownlistview'", DownListView.class);
    target.demo2Mpb = Utils.findRequiredViewAsType(source, R.id.demo_2_mpb, "field 'demo2Mpb'", MagicProgressBar.class);
    target.demo1Mpb = Utils.findRequiredViewAsType(source, R.id.demo_1_mpb, "field 'demo1Mpb'", MagicProgressBar.class);
    target.demo3Mpb = Utils.findRequiredViewAsType(source, R.id.demo_3_mpb, "field 'demo3Mpb'", MagicProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // throw instead of touching an already cleared fragment.
    ReportStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views, so any later use of
    // them fails with a NullPointerException instead of reaching a stale layout.
    target.rsTop = null;
    target.rsBookTypeItem = null;
    target.rsBookType = null;
    target.rsDateTypeItem = null;
    target.rsDateType = null;
    target.rsRl01 = null;
    target.rsIncomeName = null;
    target.rsIncomeAmount = null;
    target.rsExpenditureName = null;
    target.rsExpenditureAmount = null;
    target.rsBalanceName = null;
    target.rsBalanceAmount = null;
    target.rsDate = null;
    target.rsLl02 = null;
    target.rsSmartTabLayout = null;
    target.rsViewPager = null;
    target.rsChart = null;
    target.rsDownlistview = null;
    target.demo2Mpb = null;
    target.demo1Mpb = null;
    target.demo3Mpb = null;

    // The anonymous listeners hold the target captured by the constructor, so removing them cuts
    // the link from the views back to the fragment.
    rsBookTypeView.setOnClickListener(null);
    rsBookTypeView = null;
    rsDateTypeView.setOnClickListener(null);
    rsDateTypeView = null;
    rsDateView.setOnClickListener(null);
    rsDateView = null;
    rsChartView.setOnClickListener(null);
    rsChartView = null;
  }
}
