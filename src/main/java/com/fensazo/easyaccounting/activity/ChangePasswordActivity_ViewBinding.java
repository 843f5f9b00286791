/*
 * Connects ChangePasswordActivity's annotated fields and click handler to the views in a layout.
 * Each field is found by id and cast to its type. The return icon and the submit button also get
 * click listeners that forward to target.onViewClicked, and those two views are kept so unbind can
 * detach the listeners. unbind clears all eleven fields and both listeners, and it can run only
 * once.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View cpIvReturnView;

  private View cpButView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.cp_iv_return, "field 'cpIvReturn' and method 'onViewClicked'");
    target.cpIvReturn = Utils.castView(view, R.id.cp_iv_return, "field 'cpIvReturn'", ImageView.class);
    cpIvReturnView = view;
    // Debounced, so a repeat click that arrives before the main thread has handled the first is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cpTitle = Utils.findRequiredViewAsType(source, R.id.cp_title, "field 'cpTitle'", RelativeLayout.class);
    // The three inputs and their clear icons are only bound as fields here; the activity sets
    // their listeners itself in bindClearButton.
    target.cpEtPhone = Utils.findRequiredViewAsType(source, R.id.cp_et_phone, "field 'cpEtPhone'", EditText.class);
    target.cpEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_phone, "field 'cpEtDeletePhone'", ImageView.class);
    target.cpPwd = Utils.findRequiredViewAsType(source, R.id.cp_pwd, "field 'cpPwd'", EditText.class);
    target.cpEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_pwd, "field 'cpEtDeletePwd'", ImageView.class);
    target.cpConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_confirm_pwd, "field 'cpConfirmPwd'", EditText.class);
    target.cpEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_confirm_pwd, "field 'cpEtDeleteConfirmPwd'", ImageView.class);
    target.cpRegistered = Utils.findRequiredViewAsType(source, R.id.cp_registered, "field 'cpRegistered'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cp_but, "field 'cpBut' and method 'onViewClicked'");
    target.cpBut = Utils.castView(view, R.id.cp_but, "field 'cpBut'", Button.class);
    cpButView = view;
    // The submit button goes through the same handler as the return icon, and onViewClicked tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cpTvName = Utils.findRequiredViewAsType(source, R.id.cp_tv_name, "field 'cpTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Unbinding twice throws, as the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpIvReturn = null;
    target.cpTitle = null;
    target.cpEtPhone = null;
    target.cpEtDeletePhone = null;
    target.cpPwd = null;
    target.cpEtDeletePwd = null;
    target.cpConfirmPwd = null;
    target.cpEtDeleteConfirmPwd = null;
    target.cpRegistered = null;
    target.cpBut = null;
    target.cpTvName = null;

    cpIvReturnView.setOnClickListener(null);
    cpIvReturnView = null;
    cpButView.setOnClickListener(null);
    cpButView = null;
  }
}
