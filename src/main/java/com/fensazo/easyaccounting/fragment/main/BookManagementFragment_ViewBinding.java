/*
 * Binds BookManagementFragment's three view fields to views in its layout and fails if any id is
 * missing or has the wrong type. unbind clears the fields again and throws on a second call.
 */
package com.fensazo.easyaccounting.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ydzf.cd.ydjz.R;

public class BookManagementFragment_ViewBinding implements Unbinder {
  private BookManagementFragment target;

  public BookManagementFragment_ViewBinding(BookManagementFragment target, View source) {
    this.target = target;

    target.bmTop = Utils.findRequiredViewAsType(source, R.id.bm_top, "field 'bmTop'", TextView.class);
    target.bmSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.bm_smartTabLayout, "field 'bmSmartTabLayout'", SmartTabLayout.class);
    target.bmViewPager = Utils.findRequiredViewAsType(source, R.id.bm_viewPager, "field 'bmViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BookManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind hits the check above.
    this.target = null;

    target.bmTop = null;
    target.bmSmartTabLayout = null;
    target.bmViewPager = null;
  }
}
