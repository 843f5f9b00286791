/*
 * Binds FingerprintActivity's annotated view fields and click handler to an inflated layout and
 * undoes that binding on unbind. The constructor looks up each id under source, casts the view to
 * the field's type and stores it on the target. The two clickable views also get a debouncing
 * listener that forwards to onViewClicked. unbind clears the target reference first, so a second
 * call throws; it then nulls every field and detaches both listeners.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FingerprintActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field has been set to null.
   */
  private View viewFingerprintIvReturn;

  private View viewFForgetPassword;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. The string arguments only name the field in that failure.
   */
  public FingerprintActivity_ViewBinding(final FingerprintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fingerprint_iv_return, "field 'fingerprintIvReturn' and method 'onViewClicked'");
    target.fingerprintIvReturn = Utils.castView(view, R.id.fingerprint_iv_return, "field 'fingerprintIvReturn'", ImageView.class);
    viewFingerprintIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fingerprintSelectedDate = Utils.findRequiredViewAsType(source, R.id.fingerprint_selected_date, "field 'fingerprintSelectedDate'", TextView.class);
    target.fingerprintTitle = Utils.findRequiredViewAsType(source, R.id.fingerprint_title, "field 'fingerprintTitle'", RelativeLayout.class);
    target.fingerprintTv = Utils.findRequiredViewAsType(source, R.id.fingerprint_tv, "field 'fingerprintTv'", TextView.class);
    target.fingerprintIv = Utils.findRequiredViewAsType(source, R.id.fingerprint_iv, "field 'fingerprintIv'", ImageView.class);
    target.fHeadPortrait = Utils.findRequiredViewAsType(source, R.id.f_head_portrait, "field 'fHeadPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.f_forget_password, "field 'fForgetPassword' and method 'onViewClicked'");
    target.fForgetPassword = Utils.castView(view, R.id.f_forget_password, "field 'fForgetPassword'", TextView.class);
    viewFForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the field nulling below can still reach
    // the activity.
    FingerprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprintIvReturn = null;
    target.fingerprintSelectedDate = null;
    target.fingerprintTitle = null;
    target.fingerprintTv = null;
    target.fingerprintIv = null;
    target.fHeadPortrait = null;
    target.fForgetPassword = null;

    viewFingerprintIvReturn.setOnClickListener(null);
    viewFingerprintIvReturn = null;
    viewFForgetPassword.setOnClickListener(null);
    viewFForgetPassword = null;
  }
}
