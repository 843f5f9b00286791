/*
 * Connects SettingActivity's eleven view fields to the views under source, and wires six of them
 * to one handler. Clickable views go through findRequiredView, castView and a debounced listener
 * that passes the tapped view to onViewClicked(View), so the activity tells the rows apart from
 * that argument. Display-only views go through findRequiredViewAsType. unbind runs once: it nulls
 * the activity's fields, then detaches each listener through the view references kept here.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

/**
 * Binds the account settings views of SettingActivity and routes the return, sign-out, avatar,
 * WeChat, phone and change-password rows to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * One field per clickable view, holding it for unbind. By the time the listeners are detached,
     * the activity's own fields have already been nulled.
     */
    private View viewSIvReturn;

    private View viewSSignOut;

    private View viewSHeadPortrait;

    private View viewSRlWeChatNickname;

    private View viewSRlPhoneNumber;

    private View viewSChangePassword;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.s_iv_return, "field 'sIvReturn' and method 'onViewClicked'");
        target.sIvReturn = Utils.castView(view, R.id.s_iv_return, "field 'sIvReturn'", ImageView.class);
        viewSIvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener passes the clicked view, so all six views share the single
                // onViewClicked(View) on the activity.
                target.onViewClicked(clickedView);
            }
        });
        // Views without a handler are looked up and cast in one step. The lookup fails with the
        // quoted field name if the id is absent or the type does not match.
        target.sTitle = Utils.findRequiredViewAsType(source, R.id.s_title, "field 'sTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.s_sign_out, "field 'sSignOut' and method 'onViewClicked'");
        // The sign-out control is a Button. The rows below are cast to RelativeLayout, so the
        // whole row takes the tap, not only its text.
        target.sSignOut = Utils.castView(view, R.id.s_sign_out, "field 'sSignOut'", Button.class);
        viewSSignOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.s_head_portrait, "field 'sHeadPortrait' and method 'onViewClicked'");
        // The layout must hold a CircleImageView under this id, or the cast fails as the activity
        // binds.
        target.sHeadPortrait = Utils.castView(view, R.id.s_head_portrait, "field 'sHeadPortrait'", CircleImageView.class);
        viewSHeadPortrait = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // sName and the other TextViews here are display only. They get no listener and are filled
        // by the activity.
        target.sName = Utils.findRequiredViewAsType(source, R.id.s_name, "field 'sName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname' and method 'onViewClicked'");
        target.sRlWeChatNickname = Utils.castView(view, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname'", RelativeLayout.class);
        viewSRlWeChatNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.sWeChatNickname = Utils.findRequiredViewAsType(source, R.id.s_weChat_nickname, "field 'sWeChatNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.s_rl_phone_number, "field 'sRlPhoneNumber' and method 'onViewClicked'");
        target.sRlPhoneNumber = Utils.castView(view, R.id.s_rl_phone_number, "field 'sRlPhoneNumber'", RelativeLayout.class);
        viewSRlPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.sPhoneNumber = Utils.findRequiredViewAsType(source, R.id.s_phone_number, "field 'sPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.s_change_password, "field 'sChangePassword' and method 'onViewClicked'");
        target.sChangePassword = Utils.castView(view, R.id.s_change_password, "field 'sChangePassword'", RelativeLayout.class);
        viewSChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The last field bound. It has no listener, so unbind only nulls it.
        target.sLl = Utils.findRequiredViewAsType(source, R.id.s_ll, "field 'sLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared through it after this.target is
        // nulled.
        SettingActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here. A view added to one list must be
        // added to the other.
        target.sIvReturn = null;
        target.sTitle = null;
        target.sSignOut = null;
        target.sHeadPortrait = null;
        target.sName = null;
        target.sRlWeChatNickname = null;
        target.sWeChatNickname = null;
        target.sRlPhoneNumber = null;
        target.sPhoneNumber = null;
        target.sChangePassword = null;
        target.sLl = null;

        // Detaching the listeners drops the references they hold to the activity.
        viewSIvReturn.setOnClickListener(null);
        viewSIvReturn = null;
        // The same detach-then-forget step for each remaining clickable view, in the order they
        // were bound.
        viewSSignOut.setOnClickListener(null);
        viewSSignOut = null;
        viewSHeadPortrait.setOnClickListener(null);
        viewSHeadPortrait = null;
        viewSRlWeChatNickname.setOnClickListener(null);
        viewSRlWeChatNickname = null;
        viewSRlPhoneNumber.setOnClickListener(null);
        viewSRlPhoneNumber = null;
        viewSChangePassword.setOnClickListener(null);
        viewSChangePassword = null;
    }
}
