/*
 * Links the fields of AddAssetStewardActivity to views under a root view. Clicks on both the
 * return icon and the OK button go to the same onViewClicked(View), which receives the clicked
 * view so the activity can switch on its id. unbind clears every field and both listeners.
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

public class AddAssetStewardActivity_ViewBinding implements Unbinder {
  private AddAssetStewardActivity target;

  private View addAsIvReturnView;

  private View addAsOkView;

  public AddAssetStewardActivity_ViewBinding(final AddAssetStewardActivity target, View source) {
    this.target = target;

    View view;
    // The return icon is looked up as a plain View first, so the same reference can hold the click
    // listener and also be cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.add_as_iv_return, "field 'addAsIvReturn' and method 'onViewClicked'");
    target.addAsIvReturn = Utils.castView(view, R.id.add_as_iv_return, "field 'addAsIvReturn'", ImageView.class);
    addAsIvReturnView = view;
    // Passing v through lets the shared handler tell the return icon from the OK button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addAsTitle = Utils.findRequiredViewAsType(source, R.id.add_as_title, "field 'addAsTitle'", TextView.class);
    target.addAsRlTitle = Utils.findRequiredViewAsType(source, R.id.add_as_rl_title, "field 'addAsRlTitle'", RelativeLayout.class);
    target.addAsName = Utils.findRequiredViewAsType(source, R.id.add_as_name, "field 'addAsName'", EditText.class);
    target.addAsLlName = Utils.findRequiredViewAsType(source, R.id.add_as_ll_name, "field 'addAsLlName'", LinearLayout.class);
    // The field is declared as a plain View, so no cast step is needed.
    target.addBookVi01 = Utils.findRequiredView(source, R.id.add_book_vi01, "field 'addBookVi01'");
    target.addAsAmount = Utils.findRequiredViewAsType(source, R.id.add_as_amount, "field 'addAsAmount'", EditText.class);
    target.addAsLlAmount = Utils.findRequiredViewAsType(source, R.id.add_as_ll_amount, "field 'addAsLlAmount'", LinearLayout.class);
    // view is reused for the second clickable view; addAsOkView keeps its own reference so unbind
    // can remove this listener too.
    view = Utils.findRequiredView(source, R.id.add_as_ok, "field 'addAsOk' and method 'onViewClicked'");
    target.addAsOk = Utils.castView(view, R.id.add_as_ok, "field 'addAsOk'", Button.class);
    addAsOkView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a quick double tap on OK leads to a single save attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addAsLl = Utils.findRequiredViewAsType(source, R.id.add_as_ll, "field 'addAsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAssetStewardActivity target = this.target;
    // Calling unbind twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAsIvReturn = null;
    target.addAsTitle = null;
    target.addAsRlTitle = null;
    target.addAsName = null;
    target.addAsLlName = null;
    target.addBookVi01 = null;
    target.addAsAmount = null;
    target.addAsLlAmount = null;
    target.addAsOk = null;
    target.addAsLl = null;

    // Both listeners are removed and their views dropped so no view keeps a reference back to the
    // activity.
    addAsIvReturnView.setOnClickListener(null);
    addAsIvReturnView = null;
    addAsOkView.setOnClickListener(null);
    addAsOkView = null;
  }
}
