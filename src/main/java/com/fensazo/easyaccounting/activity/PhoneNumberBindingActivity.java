/*
 * Binds a phone number to the account. The user enters the number, requests an SMS code, types it
 * and a password twice, then submits. The send-code tap starts a countdown on handler that keeps
 * the send button disabled and asks HttpClient for a code, keeping the returned code in
 * serverCode. The submit tap validates the inputs and passes them with serverCode to
 * ApiClient.bindPhone. On success it stores the number and password in AppPreferences and closes.
 */
package com.fensazo.easyaccounting.activity;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.easyaccounting.utils.ApiClient;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.LoginInformationBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 绑定手机号
 */
public class PhoneNumberBindingActivity extends BaseActivity {
    @BindView(R.id.pnb_iv_return)
    ImageView pnbIvReturn;
    @BindView(R.id.pnb_tv_name)
    TextView pnbTvName;
    @BindView(R.id.pnb_title)
    RelativeLayout pnbTitle;
    @BindView(R.id.pnb_et_phone)
    EditText pnbEtPhone;
    @BindView(R.id.pnb_et_delete_phone)
    ImageView pnbEtDeletePhone;
    @BindView(R.id.pnb_registered_et_delete_pwd)
    ImageView pnbRegisteredEtDeletePwd;
    @BindView(R.id.pnb_registered_et_delete_confirm_pwd)
    ImageView pnbRegisteredEtDeleteConfirmPwd;
    @BindView(R.id.pnb_registered_pwd)
    EditText pnbRegisteredPwd;
    @BindView(R.id.pnb_registered_confirm_pwd)
    EditText pnbRegisteredConfirmPwd;
    @BindView(R.id.pnb_registered_et_verification_code)
    EditText pnbRegisteredEtVerificationCode;
    @BindView(R.id.pnb_registered_send_messages)
    TextView pnbRegisteredSendMessages;
    @BindView(R.id.pnb_registered)
    LinearLayout pnbRegistered;
    @BindView(R.id.pnb_but)
    Button pnbBut;

    /**
     * Seconds left on the resend label. countdownRunnable decrements it and resets it to 60 when
     * the countdown ends.
     */
    private long countdownSeconds = 60;
    private Handler handler = new Handler();
    /**
     * Runs on the main thread via handler, once per second. Starting from 60 it shows "60s" down
     * to "0s", so 61 ticks. After "0s" the count reaches -1, which restores the label, re-enables
     * the button and resets the count to 60 without reposting.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            pnbRegisteredSendMessages.setText(countdownSeconds + "s");
            countdownSeconds--;
            if (countdownSeconds <= -1) {
                handler.removeCallbacks(countdownRunnable);
                pnbRegisteredSendMessages.setText("获取验证码");
                pnbRegisteredSendMessages.setEnabled(true);
                countdownSeconds = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    // 服务器返回的验证编码
    private String serverCode;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_phone_number_binding);
        ButterKnife.bind(this);
        // Each text field gets an icon that appears only while the field has text and empties it
        // when tapped.
        bindClearButton(pnbEtPhone, pnbEtDeletePhone);
        bindClearButton(pnbRegisteredPwd, pnbRegisteredEtDeletePwd);
        bindClearButton(pnbRegisteredConfirmPwd, pnbRegisteredEtDeleteConfirmPwd);

    }
    private void bindClearButton(final EditText editText, final ImageView clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // After the icon clears the field, this callback sees length 0 and hides the icon
                // again.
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

    @OnClick({R.id.pnb_iv_return, R.id.pnb_registered_send_messages, R.id.pnb_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pnb_iv_return:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.pnb_registered_send_messages:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                String phoneStr = pnbEtPhone.getText().toString();
                // Only emptiness is checked, and no phone format is validated before the request.
                if (!TextUtils.isEmpty(phoneStr)) {
                    // The button is disabled and the countdown started before the network check,
                    // so both happen even when no request goes out.
                    pnbRegisteredSendMessages.setEnabled(false);
                    handler.postDelayed(countdownRunnable, 0);

                    //发送验证码
                    if (MiscUtils.checkNetworkWithToast(this)){
                        // The loading dialog opens in onRequestBefore and is dismissed in each of
                        // the three outcome callbacks.
                        HttpClient.getInstance().getVerifyCode(phoneStr, "STP_110151", "", new BaseCallback<CommonValueBean>() {
                            @Override
                            public void onRequestBefore() {
                                LoadingDialog.show(PhoneNumberBindingActivity.this);
                            }

                            @Override
                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                DebugLogger.log("验证码：" + commonValueBean.toString());
                                LoadingDialog.dismiss();
                                if (commonValueBean.issucc()){
                                    showToast("验证码发送成功");
                                    // serverCode stays null until a successful code response sets
                                    // it, and it is passed to bindPhone with whatever value it
                                    // has.
                                    serverCode = (String) commonValueBean.getCode();
                                }else {
                                    showToast(commonValueBean.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                showToast("验证码请求失败");
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Response response, int i, Exception e) {
                                // A server error only closes the dialog and shows no message,
                                // unlike onFailure.
                                LoadingDialog.dismiss();
                            }
                        });
                    }
                } else {
                    showToast("手机号不能为空！");
                }
                break;
            case R.id.pnb_but:
                //验证输入合法性
                String phoneNumber = pnbEtPhone.getText().toString();
                // Checks run in order and stop at the first failure: phone, code, empty password,
                // length, then match.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("手机号不能为空");
                    return;
                }
                String verificationCode = pnbRegisteredEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    showToast("验证码不能为空");
                    return;
                }
                String password = pnbRegisteredPwd.getText().toString();
                String confirmPassword = pnbRegisteredConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(password)){
                    showToast("密码不能为空");
                    return;
                }
                // "12345" stops here, and "123456" with a confirmation of "123457" passes this
                // check but stops at the next.
                if (password.length() < 6) {
                    showToast("为了安全，密码不得小于6位");
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    showToast("密码与确认密码不同");
                    return;
                }


                //调用绑定接口
                if (MiscUtils.checkNetworkWithToast(this)){
                    // The submitted code and the one returned earlier are both sent, so the
                    // comparison between them is left to the API call.
                    ApiClient.getInstance().bindPhone(phoneNumber, verificationCode, password, serverCode, new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(PhoneNumberBindingActivity.this);
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean<LoginInformationBean> commonValueBean) {
                            LoadingDialog.dismiss();
                            DebugLogger.log("绑定手机号:" + commonValueBean.toString());
                            if (commonValueBean.issucc()){
                                showToast("绑定成功");
                                // Saved only when the response reports success, and the activity
                                // closes right after. A failed response keeps the screen open with
                                // the server's message.
                                AppPreferences.getInstance().setMobileNo(phoneNumber);
                                AppPreferences.getInstance().setPassword(password);
                                finish();
                            }else {
                                showToast(commonValueBean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            // Request failure and server error both just dismiss the dialog,
                            // leaving the inputs for another try.
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response response, int i, Exception e) {
                            LoadingDialog.dismiss();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
