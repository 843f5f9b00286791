/*
 * Connects a phone-binding screen's views to fields on its PhoneNumberBindingActivity and routes
 * three clickable views to its single onViewClicked handler. The constructor looks up every view
 * under the given source root, casts it to the expected widget type and stores it on the target.
 * For the return icon, send-messages text and button, it also keeps the raw view and installs a
 * click listener. unbind() must run at most once: it nulls the target's fields, removes the three
 * listeners and drops its own references.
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

public class PhoneNumberBindingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() uses null here to detect a
   * second call.
   */
  private PhoneNumberBindingActivity target;

  /**
   * The three clickable views are kept so unbind() can remove the listeners it set on them.
   */
  private View returnView;

  private View sendMessagesView;

  private View pnbButView;

  /**
   * Each ID looked up here must exist in source and match the cast type, otherwise the lookup
   * fails and the constructor does not finish.
   */
  public PhoneNumberBindingActivity_ViewBinding(final PhoneNumberBindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.pnbTvName = Utils.findRequiredViewAsType(source, R.id.pnb_tv_name, "field 'pnbTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pnb_iv_return, "field 'pnbIvReturn' and method 'onViewClicked'");
    target.pnbIvReturn = Utils.castView(view, R.id.pnb_iv_return, "field 'pnbIvReturn'", ImageView.class);
    returnView = view;
    // The debouncing listener swallows rapid repeat taps, so one burst of taps yields a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onViewClicked, so the activity must tell the sources
        // apart by the clicked view's ID.
        target.onViewClicked(clicked);
      }
    });
    target.pnbTitle = Utils.findRequiredViewAsType(source, R.id.pnb_title, "field 'pnbTitle'", RelativeLayout.class);
    target.pnbEtPhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_phone, "field 'pnbEtPhone'", EditText.class);
    target.pnbEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_delete_phone, "field 'pnbEtDeletePhone'", ImageView.class);
    target.pnbRegisteredEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_verification_code, "field 'pnbRegisteredEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages' and method 'onViewClicked'");
    target.pnbRegisteredSendMessages = Utils.castView(view, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages'", TextView.class);
    sendMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pnbRegistered = Utils.findRequiredViewAsType(source, R.id.pnb_registered, "field 'pnbRegistered'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pnb_but, "field 'pnbBut' and method 'onViewClicked'");
    target.pnbBut = Utils.castView(view, R.id.pnb_but, "field 'pnbBut'", Button.class);
    pnbButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pnbRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_pwd, "field 'pnbRegisteredPwd'", EditText.class);
    target.pnbRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_pwd, "field 'pnbRegisteredEtDeletePwd'", ImageView.class);
    target.pnbRegisteredConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_confirm_pwd, "field 'pnbRegisteredConfirmPwd'", EditText.class);
    target.pnbRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_confirm_pwd, "field 'pnbRegisteredEtDeleteConfirmPwd'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneNumberBindingActivity target = this.target;
    // A second unbind() throws here rather than silently redoing the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pnbTvName = null;
    target.pnbIvReturn = null;
    target.pnbTitle = null;
    target.pnbEtPhone = null;
    target.pnbEtDeletePhone = null;
    target.pnbRegisteredEtVerificationCode = null;
    target.pnbRegisteredSendMessages = null;
    target.pnbRegistered = null;
    target.pnbBut = null;
    target.pnbRegisteredPwd = null;
    target.pnbRegisteredEtDeletePwd = null;
    target.pnbRegisteredConfirmPwd = null;
    target.pnbRegisteredEtDeleteConfirmPwd = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    returnView.setOnClickListener(null);
    returnView = null;
    sendMessagesView.setOnClickListener(null);
    sendMessagesView = null;
    pnbButView.setOnClickListener(null);
    pnbButView = null;
  }
}
