/*
 * Connects BillFragment's annotated fields and click handler to the views of its inflated layout.
 * The constructor looks up each id in the source view and casts it to the field's type. For the
 * four clickable views it also keeps the view and attaches a debouncing listener that forwards to
 * onViewClicked. unbind reverses this: it clears the target's fields, removes the four listeners
 * and drops its own references, and it may run only once.
 */
package com.fensazo.easyaccounting.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

public class BillFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private BillFragment target;

  /**
   * Kept only so that unbind can remove this view's listener. The next three fields serve the same
   * purpose for the other clickable views.
   */
  private View billIvFmwView;

  private View billTvLeftTimeView;

  private View billTvTimeView;

  private View recentBillTvRightTimeView;

  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type. The quoted text names the
    // field in the error raised when it does not.
    target.billTop = Utils.findRequiredViewAsType(source, R.id.bill_top, "field 'billTop'", TextView.class);
    target.monthlyIncome = Utils.findRequiredViewAsType(source, R.id.monthly_income, "field 'monthlyIncome'", RiseNumberTextView.class);
    target.monthlyBalance = Utils.findRequiredViewAsType(source, R.id.monthly_balance, "field 'monthlyBalance'", RiseNumberTextView.class);
    target.monthlyExpenditure = Utils.findRequiredViewAsType(source, R.id.monthly_expenditure, "field 'monthlyExpenditure'", RiseNumberTextView.class);
    target.billLl = Utils.findRequiredViewAsType(source, R.id.bill_ll, "field 'billLl'", LinearLayout.class);
    target.recentBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_bill_recycler_view, "field 'recentBillRecyclerView'", RecyclerView.class);
    target.recentBillSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.recent_bill_smartrefreshlayout, "field 'recentBillSmartrefreshlayout'", SmartRefreshLayout.class);
    target.bMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.b_monthly_income, "field 'bMonthlyIncome'", TextView.class);
    target.bMonthlyExpenditure = Utils.findRequiredViewAsType(source, R.id.b_monthly_expenditure, "field 'bMonthlyExpenditure'", TextView.class);
    View view;
    // For clickable views the view is found first and cast afterwards, so the error text can name
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.bill_iv_fmw, "field 'billIvFmw' and method 'onViewClicked'");
    target.billIvFmw = Utils.castView(view, R.id.bill_iv_fmw, "field 'billIvFmw'", ImageView.class);
    billIvFmwView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked. All four
    // views share that one handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_tv_left_time, "field 'billTvLeftTime' and method 'onViewClicked'");
    target.billTvLeftTime = Utils.castView(view, R.id.bill_tv_left_time, "field 'billTvLeftTime'", ImageView.class);
    billTvLeftTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_tv_time, "field 'billTvTime' and method 'onViewClicked'");
    target.billTvTime = Utils.castView(view, R.id.bill_tv_time, "field 'billTvTime'", TextView.class);
    billTvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_bill_tv_right_time, "field 'recentBillTvRightTime' and method 'onViewClicked'");
    target.recentBillTvRightTime = Utils.castView(view, R.id.recent_bill_tv_right_time, "field 'recentBillTvRightTime'", ImageView.class);
    recentBillTvRightTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billLlTop = Utils.findRequiredViewAsType(source, R.id.bill_ll_top, "field 'billLlTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets BillFragment's null check on its refresh layout detect
    // that the views are gone.
    target.billTop = null;
    target.monthlyIncome = null;
    target.monthlyBalance = null;
    target.monthlyExpenditure = null;
    target.billLl = null;
    target.recentBillRecyclerView = null;
    target.recentBillSmartrefreshlayout = null;
    target.bMonthlyIncome = null;
    target.bMonthlyExpenditure = null;
    target.billIvFmw = null;
    target.billTvLeftTime = null;
    target.billTvTime = null;
    target.recentBillTvRightTime = null;
    target.billLlTop = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    billIvFmwView.setOnClickListener(null);
    billIvFmwView = null;
    billTvLeftTimeView.setOnClickListener(null);
    billTvLeftTimeView = null;
    billTvTimeView.setOnClickListener(null);
    billTvTimeView = null;
    recentBillTvRightTimeView.setOnClickListener(null);
    recentBillTvRightTimeView = null;
  }
}
