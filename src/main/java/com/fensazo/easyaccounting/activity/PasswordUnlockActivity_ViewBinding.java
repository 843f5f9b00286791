/*
 * Connects PasswordUnlockActivity's annotated fields to views in its layout and routes clicks on
 * the return icon and both modify rows to onViewClicked. The constructor looks up each view by ID,
 * assigns it and keeps the three clickable views. unbind later clears every field and detaches
 * those listeners, and it can be called only once.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class PasswordUnlockActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private PasswordUnlockActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View ivReturnView;

  private View modifyGestureView;

  private View modifyNumericView;

  public PasswordUnlockActivity_ViewBinding(final PasswordUnlockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout, and the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn' and method 'onViewClicked'");
    target.passwordUnlockIvReturn = Utils.castView(view, R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on return cannot call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordUnlockSelectedDate = Utils.findRequiredViewAsType(source, R.id.password_unlock_selected_date, "field 'passwordUnlockSelectedDate'", TextView.class);
    target.passwordUnlockTitle = Utils.findRequiredViewAsType(source, R.id.password_unlock_title, "field 'passwordUnlockTitle'", RelativeLayout.class);
    // The switches only get field assignments here, and their click handling is installed by
    // setSwitchListeners in the activity.
    target.puFingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint_switch, "field 'puFingerprintSwitch'", Switch.class);
    target.puFingerprint = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint, "field 'puFingerprint'", LinearLayout.class);
    target.puGesturePasswordSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password_switch, "field 'puGesturePasswordSwitch'", Switch.class);
    target.puGesturePassword = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password, "field 'puGesturePassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword' and method 'onViewClicked'");
    target.puModifyGesturePassword = Utils.castView(view, R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword'", LinearLayout.class);
    modifyGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.puGestureNumericSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_numeric_switch, "field 'puGestureNumericSwitch'", Switch.class);
    target.puNumericPassword = Utils.findRequiredViewAsType(source, R.id.pu_numeric_password, "field 'puNumericPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword' and method 'onViewClicked'");
    target.puModifyNumericPassword = Utils.castView(view, R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword'", LinearLayout.class);
    modifyNumericView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordUnlockActivity target = this.target;
    // Calling unbind a second time fails fast instead of hitting null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordUnlockIvReturn = null;
    target.passwordUnlockSelectedDate = null;
    target.passwordUnlockTitle = null;
    target.puFingerprintSwitch = null;
    target.puFingerprint = null;
    target.puGesturePasswordSwitch = null;
    target.puGesturePassword = null;
    target.puModifyGesturePassword = null;
    target.puGestureNumericSwitch = null;
    target.puNumericPassword = null;
    target.puModifyNumericPassword = null;

    // Detaching the listeners removes their references to the activity from views that may outlive
    // it.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    modifyGestureView.setOnClickListener(null);
    modifyGestureView = null;
    modifyNumericView.setOnClickListener(null);
    modifyNumericView = null;
  }
}
