/*
 * Connects the exchange-rate calculator screen's fields to views in its inflated layout and routes
 * clicks on the return icon and on the two currency rows to the activity's onViewClicked. The
 * constructor looks up each view by id, casts it and assigns it straight into the activity's
 * package-visible fields, and keeps the three clickable views in its own fields. unbind reverses
 * this: it clears the activity's fields, detaches the three listeners and drops its reference, so
 * it can run only once per binding.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

/**
 * Holds the activity only between construction and unbind; a null target marks a binding that has
 * already been released.
 */
public class ExchangeRateCalculatorActivity_ViewBinding implements Unbinder {
  private ExchangeRateCalculatorActivity target;

  /**
   * Kept, like the two row views below, so unbind can still reach the view that carries a listener
   * after the activity's own field has been set to null.
   */
  private View viewErcIvReturn;

  private View viewErcLl1;

  private View viewErcLl2;

  public ExchangeRateCalculatorActivity_ViewBinding(final ExchangeRateCalculatorActivity target,
      View source) {
    this.target = target;

    View view;
    target.ercRlName = Utils.findRequiredViewAsType(source, R.id.erc_rl_name, "field 'ercRlName'", TextView.class);
    // findRequiredView throws an exception that names the field when the id is absent from the
    // layout, so a layout without this view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.erc_iv_return, "field 'ercIvReturn' and method 'onViewClicked'");
    target.ercIvReturn = Utils.castView(view, R.id.erc_iv_return, "field 'ercIvReturn'", ImageView.class);
    viewErcIvReturn = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the UI thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ercRlTitle = Utils.findRequiredViewAsType(source, R.id.erc_rl_title, "field 'ercRlTitle'", RelativeLayout.class);
    target.ercImg1 = Utils.findRequiredViewAsType(source, R.id.erc_img_1, "field 'ercImg1'", CircleImageView.class);
    target.ercName1 = Utils.findRequiredViewAsType(source, R.id.erc_name_1, "field 'ercName1'", TextView.class);
    target.ercAbbreviation1 = Utils.findRequiredViewAsType(source, R.id.erc_abbreviation_1, "field 'ercAbbreviation1'", TextView.class);
    // The first currency row shares onViewClicked with the return icon; the handler tells them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.erc_ll_1, "field 'ercLl1' and method 'onViewClicked'");
    target.ercLl1 = Utils.castView(view, R.id.erc_ll_1, "", LinearLayout.class);
    viewErcLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ercEt1 = Utils.findRequiredViewAsType(source, R.id.erc_et_1, "", EditText.class);
    target.erc1 = Utils.findRequiredViewAsType(source, R.id.erc_1, "field 'erc1'", LinearLayout.class);
    // ercView1 and ercView2 are bound as plain View, so no cast is done for them.
    target.ercView1 = Utils.findRequiredView(source, R.id.erc_view_1, "field 'ercView1'");
    target.ercImg2 = Utils.findRequiredViewAsType(source, R.id.erc_img_2, "field 'ercImg2'", CircleImageView.class);
    target.ercName2 = Utils.findRequiredViewAsType(source, R.id.erc_name_2, "field 'ercName2'", TextView.class);
    target.ercAbbreviation2 = Utils.findRequiredViewAsType(source, R.id.erc_abbreviation_2, "field 'ercAbbreviation2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.erc_ll_2, "field 'ercLl2' and method 'onViewClicked'");
    target.ercLl2 = Utils.castView(view, R.id.erc_ll_2, "", LinearLayout.class);
    viewErcLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ercEt2 = Utils.findRequiredViewAsType(source, R.id.erc_et_2, "", EditText.class);
    target.erc2 = Utils.findRequiredViewAsType(source, R.id.erc_2, "field 'erc2'", LinearLayout.class);
    target.ercView2 = Utils.findRequiredView(source, R.id.erc_view_2, "field 'ercView2'");
  }

  @Override
  public void unbind() {
    ExchangeRateCalculatorActivity target = this.target;
    // A second call throws instead of silently doing nothing, so a double release shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ercRlName = null;
    target.ercIvReturn = null;
    target.ercRlTitle = null;
    target.ercImg1 = null;
    target.ercName1 = null;
    target.ercAbbreviation1 = null;
    target.ercLl1 = null;
    target.ercEt1 = null;
    target.erc1 = null;
    target.ercView1 = null;
    target.ercImg2 = null;
    target.ercName2 = null;
    target.ercAbbreviation2 = null;
    target.ercLl2 = null;
    target.ercEt2 = null;
    target.erc2 = null;
    target.ercView2 = null;

    // Listeners are removed after the activity's fields are nulled; the saved views still reach
    // them because they do not go through the activity.
    viewErcIvReturn.setOnClickListener(null);
    viewErcIvReturn = null;
    viewErcLl1.setOnClickListener(null);
    viewErcLl1 = null;
    viewErcLl2.setOnClickListener(null);
    viewErcLl2 = null;
  }
}
