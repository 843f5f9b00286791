/*
 * Binds the gesture screen's views to its fields and wires its two clickable views to
 * onViewClicked, in the form ButterKnife uses for its binders. The constructor looks each view up
 * by id in the source view and throws if one is absent or has another type. unbind reverses this
 * once, nulling the fields and detaching the listeners whose views it kept.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.GesturePassword.LockPatternViewGroup;
import com.ydzf.cd.ydjz.R;

public class GesturePasswordActivity_ViewBinding implements Unbinder {
    private GesturePasswordActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View ivReturnView;
    private View forgetView;

    public GesturePasswordActivity_ViewBinding(GesturePasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.gesture_password_iv_return, "field 'gesturePasswordIvReturn' and method 'onViewClicked'");
        target.gesturePasswordIvReturn =Utils.castView(view, R.id.gesture_password_iv_return, "field 'gesturePasswordIvReturn'", ImageView.class);
        ivReturnView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap cannot finish the screen or start LogInActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.gesturePasswordSelectedDate = Utils.findRequiredViewAsType(source, R.id.gesture_password_selected_date, "field 'gesturePasswordSelectedDate'", TextView.class);
        target.gesturePasswordTitle = Utils.findRequiredViewAsType(source, R.id.gesture_password_title, "field 'gesturePasswordTitle'", RelativeLayout.class);
        target.gesturePasswordText = Utils.findRequiredViewAsType(source, R.id.gesture_password_text, "field 'gesturePasswordText'", TextView.class);
        target.gesturePasswordPwd = Utils.findRequiredViewAsType(source, R.id.gesture_password_pwd, "field 'gesturePasswordPwd'", LockPatternViewGroup.class);

        view = Utils.findRequiredView(source, R.id.gp_forget_password, "field 'gpForgetPassword' and method 'onViewClicked'");
        target.gpForgetPassword =Utils.castView(view, R.id.gp_forget_password, "field 'gpForgetPassword'", TextView.class);
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        GesturePasswordActivity target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gesturePasswordIvReturn = null;
        target.gesturePasswordSelectedDate = null;
        target.gesturePasswordTitle = null;
        target.gesturePasswordText = null;
        target.gesturePasswordPwd = null;
        target.gpForgetPassword = null;

        // Clearing the listeners removes the views' link back to the activity through the
        // anonymous listeners.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;

        forgetView.setOnClickListener(null);
        forgetView = null;

    }
}
