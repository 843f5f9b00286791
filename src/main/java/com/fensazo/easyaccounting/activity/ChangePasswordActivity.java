/*
 * Form for changing the account password, with three inputs that each have a clear icon, and a
 * submit button. On submit the inputs are checked in a fixed order, and the first failing check
 * shows a message and stops. Then the network is checked and the old and new passwords are sent to
 * the server while a loading dialog covers the request. Only a successful reply updates the stored
 * password.
 */
package com.fensazo.easyaccounting.activity;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.cp_iv_return)
    ImageView cpIvReturn;
    @BindView(R.id.cp_title)
    RelativeLayout cpTitle;
    @BindView(R.id.cp_et_phone)
    EditText cpEtPhone;
    @BindView(R.id.cp_et_delete_phone)
    ImageView cpEtDeletePhone;
    /**
     * cpPwd holds the old password and cpConfirmPwd holds the new one; the new one is not compared
     * with any second entry.
     */
    @BindView(R.id.cp_pwd)
    EditText cpPwd;
    @BindView(R.id.cp_et_delete_pwd)
    ImageView cpEtDeletePwd;
    @BindView(R.id.cp_confirm_pwd)
    EditText cpConfirmPwd;
    @BindView(R.id.cp_et_delete_confirm_pwd)
    ImageView cpEtDeleteConfirmPwd;
    @BindView(R.id.cp_registered)
    LinearLayout cpRegistered;
    @BindView(R.id.cp_but)
    Button cpBut;
    @BindView(R.id.cp_tv_name)
    TextView cpTvName;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Each input drives its own clear icon; see bindClearButton.
        bindClearButton(cpEtPhone, cpEtDeletePhone);
        bindClearButton(cpPwd, cpEtDeletePwd);
        bindClearButton(cpConfirmPwd, cpEtDeleteConfirmPwd);
    }

    @OnClick({R.id.cp_iv_return, R.id.cp_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cp_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
            case R.id.cp_but:
                SoundPlayer.getInstance(this).playDefault();
                // The account only has to be non-empty; the request sends just the two passwords.
                if (TextUtils.isEmpty(cpEtPhone.getText().toString())) {
                    showToast("账号不能为空");
                    return;
                }
                String oldPassword = cpPwd.getText().toString();
                if (TextUtils.isEmpty(oldPassword)) {
                    showToast("旧密码不能为空");
                    return;
                }
                String newPassword = cpConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    showToast("新密码不能为空");
                    return;
                }
                // Only the new password has a minimum length: 5 characters are refused and 6 pass.
                if (newPassword.length() < 6) {
                    showToast("为了安全，密码不得小于6位");
                    return;
                }
                //修改新密码
                if (!MiscUtils.checkNetworkWithToast(this)) {
                    // No request is sent when the network check fails.
                    return;
                }

                // The loading dialog is shown before the request and dismissed on every outcome:
                // failure, error and success.
                HttpClient.getInstance().changePassword(oldPassword, newPassword, new BaseCallback<CommonValueBean>() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(ChangePasswordActivity.this);
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Failure and error close the dialog without showing any message.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        LoadingDialog.dismiss();
                        DebugLogger.log("修改密码:" + commonValueBean.toString());
                        // On success the stored password is replaced with the new one; otherwise
                        // the server's message is shown and nothing is stored.
                        if (commonValueBean.issucc()) {
                            showToast("修改密码成功");
                            // The login at the next start uses the stored password.
                            AppPreferences.getInstance().setPassword(newPassword);
                        } else {
                            showToast(commonValueBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        LoadingDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Shows clearButton only while editText has text, and makes a tap on it empty the field. The
     * icon keeps its layout visibility until the first edit. Clearing the text fires
     * afterTextChanged with length 0, which hides the icon again.
     */
    private void bindClearButton(final EditText editText, final ImageView clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }
}
