/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the return
 * image to onViewClicked. The constructor looks up each required view by id and casts it, failing
 * if a view is missing or of the wrong type. unbind clears those fields and the click listener. A
 * second call to unbind throws.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.ydzf.cd.ydjz.R;

public class SwitchCurrencyActivity_ViewBinding implements Unbinder {
  private SwitchCurrencyActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View sourceView;

  public SwitchCurrencyActivity_ViewBinding(final SwitchCurrencyActivity target, View source) {
    this.target = target;

    target.scRlName = Utils.findRequiredViewAsType(source, R.id.sc_rl_name, "field 'scRlName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sc_iv_return, "field 'scIvReturn' and method 'onViewClicked'");
    target.scIvReturn = Utils.castView(view, R.id.sc_iv_return, "field 'scIvReturn'", ImageView.class);
    sourceView = view;
    // The debouncing listener calls onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked();
      }
    });
    target.scRlTitle = Utils.findRequiredViewAsType(source, R.id.sc_rl_title, "field 'scRlTitle'", RelativeLayout.class);
    target.scRecyclerView = Utils.findRequiredViewAsType(source, R.id.sc_recycler_view, "field 'scRecyclerView'", RecyclerView.class);
    target.scWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.sc_wave_side_bar_view, "field 'scWaveSideBarView'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    SwitchCurrencyActivity target = this.target;
    // The target is nulled first, so this check makes any repeated unbind fail instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scRlName = null;
    target.scIvReturn = null;
    target.scRlTitle = null;
    target.scRecyclerView = null;
    target.scWaveSideBarView = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
