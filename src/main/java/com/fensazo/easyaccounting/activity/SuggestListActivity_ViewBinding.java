/*
 * Binds SuggestListActivity's views by id and casts each one to its field's type. It also connects
 * the return and bottom-button clicks to the activity's onViewClicked through ButterKnife's
 * debouncing listener, which drops a repeat click that arrives before the previous one has
 * finished. Those two views are kept in fields so unbind can remove their listeners. unbind nulls
 * every bound field and throws if called a second time.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

public class SuggestListActivity_ViewBinding implements Unbinder {
  private SuggestListActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View suslReturnView;

  private View suslBtBottomView;

  public SuggestListActivity_ViewBinding(final SuggestListActivity target, View source) {
    this.target = target;

    View view;
    target.suslName = Utils.findRequiredViewAsType(source, R.id.susl_name, "field 'suslName'", TextView.class);
    // The lookup and the cast are split because the same view serves both as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.susl_return, "field 'suslReturn' and method 'onViewClicked'");
    target.suslReturn = Utils.castView(view, R.id.susl_return, "field 'suslReturn'", ImageView.class);
    suslReturnView = view;
    // The listener calls onViewClicked on the captured target, which is why the constructor
    // parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.suslTitle = Utils.findRequiredViewAsType(source, R.id.susl_title, "field 'suslTitle'", RelativeLayout.class);
    target.suslRc = Utils.findRequiredViewAsType(source, R.id.susl_rc, "field 'suslRc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.susl_bt_bottom, "field 'suslBtBottom' and method 'onViewClicked'");
    target.suslBtBottom = Utils.castView(view, R.id.susl_bt_bottom, "field 'suslBtBottom'", Button.class);
    suslBtBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.suslRl = Utils.findRequiredViewAsType(source, R.id.susl_rl, "field 'suslRl'", RelativeLayout.class);
    target.suslSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.susl_smartrefreshlayout, "field 'suslSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SuggestListActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suslName = null;
    target.suslReturn = null;
    target.suslTitle = null;
    target.suslRc = null;
    target.suslBtBottom = null;
    target.suslRl = null;
    target.suslSmartrefreshlayout = null;

    // Removing the listeners stops the views from still calling into the activity after unbind.
    suslReturnView.setOnClickListener(null);
    suslReturnView = null;
    suslBtBottomView.setOnClickListener(null);
    suslBtBottomView = null;
  }
}
