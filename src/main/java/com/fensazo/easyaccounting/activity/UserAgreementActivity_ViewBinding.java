/*
 * Binds UserAgreementActivity's four annotated fields to views in source and routes taps on the
 * return icon to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and throws if it is called a second time.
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

public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;

    private View returnView;

    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.uaRlName = Utils.findRequiredViewAsType(source, R.id.ua_rl_name, "field 'uaRlName'", TextView.class);
        // Fetched as a View first because it serves both the uaIvReturn field and the click
        // handler.
        view = Utils.findRequiredView(source, R.id.ua_iv_return, "field 'uaIvReturn' and method 'onViewClicked'");
        target.uaIvReturn = Utils.castView(view, R.id.ua_iv_return, "field 'uaIvReturn'", ImageView.class);
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.uaRlTitle = Utils.findRequiredViewAsType(source, R.id.ua_rl_title, "field 'uaRlTitle'", RelativeLayout.class);
        target.ua01 = Utils.findRequiredViewAsType(source, R.id.ua_01, "field 'ua01'", TextView.class);
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uaRlName = null;
        target.uaIvReturn = null;
        target.uaRlTitle = null;
        target.ua01 = null;

        // Detaching the listener drops its captured reference to the activity.
        returnView.setOnClickListener(null);
        returnView = null;

    }
}
