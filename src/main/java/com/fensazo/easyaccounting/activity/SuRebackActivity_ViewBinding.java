/*
 * Binds SuRebackActivity's seven view fields by looking each id up in the source view and casting
 * it to the field's type. The lookup helper throws if a view is missing or has the wrong type.
 * unbind clears the fields and can run only once, because it drops its reference to the activity.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class SuRebackActivity_ViewBinding implements Unbinder {
  private SuRebackActivity target;

  public SuRebackActivity_ViewBinding(SuRebackActivity target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rcImag = Utils.findRequiredViewAsType(source, R.id.rc_imag, "field 'rcImag'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
    target.ll01 = Utils.findRequiredViewAsType(source, R.id.ll_01, "field 'll01'", LinearLayout.class);
    target.btBottom = Utils.findRequiredViewAsType(source, R.id.bt_bottom, "field 'btBottom'", Button.class);
  }

  @Override
  public void unbind() {
    SuRebackActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the check above.
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.rcImag = null;
    target.ll = null;
    target.rcType = null;
    target.ll01 = null;
    target.btBottom = null;
  }
}
