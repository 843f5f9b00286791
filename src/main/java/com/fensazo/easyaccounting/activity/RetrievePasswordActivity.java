/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits that code with a new password typed twice. Clicks on the back icon, the send-code text
 * and the submit button all go through onViewClicked, which switches on the view id. Sending a
 * code disables the send text and starts countdownRunnable on the shared handler, which ticks the
 * label down once a second and re-enables it at the end. The code returned by a successful send is
 * kept in verificationCode and sent back with the typed code in the reset request.
 */
package com.fensazo.easyaccounting.activity;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

public class RetrievePasswordActivity extends BaseActivity {
    @BindView(R.id.rp_iv_return)
    ImageView rpIvReturn;
    @BindView(R.id.rp_iv_name)
    TextView rpIvName;
    @BindView(R.id.rp_top_ll)
    LinearLayout rpTopLl;
    @BindView(R.id.rp_top)
    LinearLayout rpTop;
    @BindView(R.id.rp_log)
    ImageView rpLog;
    @BindView(R.id.rp_et_phone)
    EditText rpEtPhone;
    @BindView(R.id.rp_et_delete_phone)
    ImageView rpEtDeletePhone;
    @BindView(R.id.rp_et_verification_code)
    EditText rpEtVerificationCode;
    @BindView(R.id.rp_send_messages)
    TextView rpSendMessages;
    @BindView(R.id.rp_pwd)
    EditText rpPwd;
    @BindView(R.id.rp_user_pwd)
    ImageView rpUserPwd;
    @BindView(R.id.rp_pwd_confirm)
    EditText rpPwdConfirm;
    @BindView(R.id.rp_user_pwd_confirm)
    ImageView rpUserPwdConfirm;
    @BindView(R.id.rp_ll)
    LinearLayout rpLl;
    @BindView(R.id.rp_but)
    Button rpBut;

    /**
     * Created while the activity is built, so posted runnables run on the main thread and may
     * update views directly.
     */
    private Handler handler = new Handler();//倒计时
    /**
     * Seconds left before another code may be requested; counts down from 60 and is set back to 60
     * when the countdown ends.
     */
    private long countdown = 60;
    /**
     * Code field of the last successful send response; stays null until one arrives and is never
     * cleared afterwards.
     */
    private String verificationCode;//验证码

    /**
     * Each run shows the current value and then decrements it. Posted at once, it shows 60s, then
     * 59s one second later, and so on. On the run that shows 0s the value drops to -1, so the
     * label is replaced at once by the send text, re-enabled and reset to 60, about 60 seconds
     * after the first run. The countdown stops simply because that run does not post itself again.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            rpSendMessages.setText(countdown + "s");
            countdown--;
            if (countdown <= -1) {
                // Drops any other pending post of this runnable so no stray tick starts after the
                // reset.
                handler.removeCallbacks(countdownRunnable);
                rpSendMessages.setText("发送短信");
                rpSendMessages.setEnabled(true);
                countdown = 60;
            } else {// 每隔一秒更新一次
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Shows imageView only while view holds text, and a tap on it empties the field; emptying
     * fires afterTextChanged again, which hides the icon.
     */
    private void bindClearButton(EditText view, ImageView imageView) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setText("");
            }
        });
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks up every annotated view and
        // fills the fields above.
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.bind(this);

        // Makes the status bar transparent with light icons and lets the layout draw underneath
        // it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // Only the phone field gets a clear icon here.
        bindClearButton(rpEtPhone, rpEtDeletePhone);
    }

    @OnClick({R.id.rp_iv_return, R.id.rp_send_messages, R.id.rp_but})
    public void onViewClicked(View view) {
        // Every branch plays the same click sound before it acts.
        switch (view.getId()) {
            case R.id.rp_iv_return:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.rp_send_messages://发送短信
                SoundPlayer.getInstance(this).play(R.raw.buling);
                String phoneNumber = rpEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("手机号不能为空！");
                } else {
                    // Disabled first so a second tap cannot start a second countdown chain; only
                    // countdownRunnable enables it again. The countdown starts before the network
                    // check, so the label stays locked for the full minute even when no request
                    // goes out.
                    rpSendMessages.setEnabled(false);

                    handler.postDelayed(countdownRunnable, 0);
                    if (MiscUtils.checkNetworkWithToast(this)) {
                        // 发送验证码
                        HttpClient.getInstance()
                                .getVerifyCode(phoneNumber, "STP_110151", "", new BaseCallback<CommonValueBean>() {
                                    @Override
                                    public void onRequestBefore() {
                                    }

                                    @Override
                                    public void onSuccess(Response response, CommonValueBean bean) {
                                        DebugLogger.log("验证码：" + bean.issucc());
                                        if (bean.issucc()) {
                                            showToast("验证码发送成功");
                                            // Kept for the later reset request; a failed send
                                            // leaves any earlier value in place.
                                            verificationCode = bean.getCode();
                                        } else {
                                            showToast(bean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e) {
                                        showToast("验证码请求失败");
                                    }

                                    @Override
                                    public void onError(Response response, int errorCode, Exception e) {
                                    }
                                });

                    }
                }

                break;
            case R.id.rp_but:

                SoundPlayer.getInstance(this).play(R.raw.buling);
                // The checks run in a fixed order and stop at the first failure with a toast:
                // phone, code, empty password, length, then confirmation. For example, "12345"
                // fails the length check, while "123456" passes if the confirmation matches it
                // exactly.
                String mPhone = rpEtPhone.getText().toString();
                if (TextUtils.isEmpty(mPhone)) {
                    showToast("手机号不能为空");
                    return;
                }
                String mVerificationCode = rpEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(mVerificationCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                String mPwd = rpPwd.getText().toString();
                String mPwdConfirm = rpPwdConfirm.getText().toString();
                if (TextUtils.isEmpty(mPwd)) {
                    showToast("密码不能为空");
                    return;
                }
                if (mPwd.length() < 6) {
                    showToast("为了安全，密码不得小于6位");
                    return;
                }
                if (!mPwd.equals(mPwdConfirm)) {
                    showToast("密码与确认密码不同");
                    return;
                }

                // 忘记密码
                if (MiscUtils.checkNetworkWithToast(this)) {
                    // Sends the phone, the typed code, the new password and the stored
                    // verificationCode, which is still null if no send has succeeded on this
                    // screen. The loading dialog opened in onRequestBefore is closed in every
                    // other callback, and only a success flag closes the screen.
                    HttpClient.getInstance().forgetPassword(mPhone, mVerificationCode, mPwd, verificationCode, new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(RetrievePasswordActivity.this);
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean bean) {
                            LoadingDialog.dismiss();
                            DebugLogger.log("忘记密码:" + bean.toString());
                            if (bean.issucc()) {
                                showToast("修改密码成功");
                                finish();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            LoadingDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }
}
