/*
 * Binds a DesktopWidgetDescriptionActivity to its layout: the constructor finds the title text,
 * return icon and title bar under source and stores them in the activity's fields. It also gives
 * the return icon a debounced click listener that calls onViewClicked. unbind reverses this once,
 * clearing those fields and the listener; a second call throws IllegalStateException.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class DesktopWidgetDescriptionActivity_ViewBinding implements Unbinder {
  private DesktopWidgetDescriptionActivity activity;

  /**
   * Remembers the return icon so unbind can remove the listener from the same view after the
   * activity field has been cleared.
   */
  private View clickView;

  public DesktopWidgetDescriptionActivity_ViewBinding(DesktopWidgetDescriptionActivity activity,
      View source) {
    this.activity = activity;
    activity.dwdRlName = Utils.findRequiredViewAsType(source, R.id.dwd_rl_name, "field 'dwdRlName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dwd_iv_return, "field 'dwdIvReturn' and method 'onViewClicked'");
    activity.dwdIvReturn = Utils.castView(view, R.id.dwd_iv_return, "field 'dwdIvReturn'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.dwdRlTitle = Utils.findRequiredViewAsType(source, R.id.dwd_rl_title, "field 'dwdRlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DesktopWidgetDescriptionActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.dwdRlName = null;
    target.dwdIvReturn = null;
    target.dwdRlTitle = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
