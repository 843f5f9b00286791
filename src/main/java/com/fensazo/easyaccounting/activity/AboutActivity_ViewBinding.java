/*
 * Links AboutActivity's annotated fields to views under a root view and sends clicks on the return
 * icon to onViewClicked. unbind reverses all of this.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View aboutIvReturnView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent. The description string names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.about_iv_return, "field 'aboutIvReturn' and method 'onViewClicked'");
    target.aboutIvReturn = Utils.castView(view, R.id.about_iv_return, "field 'aboutIvReturn'", ImageView.class);
    aboutIvReturnView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.aboutRlTitle = Utils.findRequiredViewAsType(source, R.id.about_rl_title, "field 'aboutRlTitle'", RelativeLayout.class);
    target.aboutTvVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'aboutTvVersion'", TextView.class);
    target.aboutRlName = Utils.findRequiredViewAsType(source, R.id.about_rl_name, "field 'aboutRlName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call to unbind fails here, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutIvReturn = null;
    target.aboutRlTitle = null;
    target.aboutTvVersion = null;
    target.aboutRlName = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    aboutIvReturnView.setOnClickListener(null);
    aboutIvReturnView = null;
  }
}
