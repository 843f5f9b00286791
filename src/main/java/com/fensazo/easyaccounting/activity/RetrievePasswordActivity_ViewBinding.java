/*
 * Connects RetrievePasswordActivity's annotated fields and its onViewClicked handler to the views
 * inside a given root view, and undoes this in unbind. The constructor looks up each id and casts
 * it to the field's declared type. For the three clickable views it also sets a listener that
 * forwards to onViewClicked, and it keeps those views in fields so unbind can remove the listeners
 * later. unbind clears the target and every field, so it may run only once.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value as a repeated call.
     */
    private RetrievePasswordActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View rpIvReturnView;
    private View rpSendMessagesView;
    private View rpButView;

    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when source lacks the
        // id, so a layout without any bound view fails at bind time instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.rp_iv_return, "field 'rpIvReturn' and method 'onViewClicked'");
        target.rpIvReturn = Utils.castView(view, R.id.rp_iv_return, "field 'rpIvReturn'", ImageView.class);
        rpIvReturnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.rpIvName = Utils.findRequiredViewAsType(source, R.id.rp_iv_name, "field 'rpIvName'", TextView.class);
        target.rpTopLl = Utils.findRequiredViewAsType(source, R.id.rp_top_ll, "field 'rpTopLl'", LinearLayout.class);
        target.rpTop = Utils.findRequiredViewAsType(source, R.id.rp_top, "field 'rpTop'", LinearLayout.class);
        target.rpLog = Utils.findRequiredViewAsType(source, R.id.rp_log, "field 'rpLog'", ImageView.class);
        target.rpEtPhone = Utils.findRequiredViewAsType(source, R.id.rp_et_phone, "field 'rpEtPhone'", EditText.class);
        target.rpEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.rp_et_delete_phone, "field 'rpEtDeletePhone'", ImageView.class);
        target.rpEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.rp_et_verification_code, "field 'rpEtVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rp_send_messages, "field 'rpSendMessages' and method 'onViewClicked'");
        target.rpSendMessages = Utils.castView(view, R.id.rp_send_messages, "field 'rpSendMessages'", TextView.class);
        rpSendMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rpPwd = Utils.findRequiredViewAsType(source, R.id.rp_pwd, "field 'rpPwd'", EditText.class);
        target.rpUserPwd = Utils.findRequiredViewAsType(source, R.id.rp_user_pwd, "field 'rpUserPwd'", ImageView.class);
        target.rpPwdConfirm = Utils.findRequiredViewAsType(source, R.id.rp_pwd_confirm, "field 'rpPwdConfirm'", EditText.class);
        target.rpUserPwdConfirm = Utils.findRequiredViewAsType(source, R.id.rp_user_pwd_confirm, "field 'rpUserPwdConfirm'", ImageView.class);
        target.rpLl = Utils.findRequiredViewAsType(source, R.id.rp_ll, "field 'rpLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rp_but, "field 'rpBut' and method 'onViewClicked'");
        target.rpBut = Utils.castView(view, R.id.rp_but, "field 'rpBut'", Button.class);
        rpButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RetrievePasswordActivity target = this.target;
        // A second call fails here rather than dereferencing view fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rpIvReturn = null;
        target.rpIvName = null;
        target.rpTopLl = null;
        target.rpTop = null;
        target.rpLog = null;
        target.rpEtPhone = null;
        target.rpEtDeletePhone = null;
        target.rpEtVerificationCode = null;
        target.rpSendMessages = null;
        target.rpPwd = null;
        target.rpUserPwd = null;
        target.rpPwdConfirm = null;
        target.rpUserPwdConfirm = null;
        target.rpLl = null;
        target.rpBut = null;

        // Removing the listeners drops their reference to the target, so views that outlive the
        // binding no longer reach the activity.
        rpIvReturnView.setOnClickListener(null);
        rpIvReturnView = null;
        rpSendMessagesView.setOnClickListener(null);
        rpSendMessagesView = null;
        rpButView.setOnClickListener(null);
        rpButView = null;
    }
}
