/*
 * Checks the typed phone and password, sends them through HttpClient.login and, on a successful
 * reply with user data, stores the user in LoginInfoStore and AppPreferences before leaving for
 * the main screen. ButterKnife fills the view fields and routes the listed clicks to
 * onViewClicked. The type extra, read once in initViews, changes what the back button and a
 * successful login do.
 */
package com.fensazo.easyaccounting.activity;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.LoginInformationBean;
import com.fensazo.easyaccounting.utils.ActivityHelper;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.LoginInfoStore;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import net.ellazo.HttpClient;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Phone and password login. The int extra "type" is 1 when the user forgot the unlock password on
 * a lock screen: a successful login then turns the app lock off. A login closes every screen and
 * opens the main screen, whose "me" tab shows the user.
 */
public class LogInActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in initViews; null before that call.
     */
    @BindView(R.id.login_iv_return)
    ImageView loginIvReturn;
    @BindView(R.id.login_top)
    LinearLayout loginTop;
    @BindView(R.id.login_log)
    ImageView loginLog;
    @BindView(R.id.login_registered_et_phone)
    EditText loginRegisteredEtPhone;
    @BindView(R.id.login_registered_et_delete_phone)
    ImageView loginRegisteredEtDeletePhone;
    @BindView(R.id.login_registered_pwd)
    EditText loginRegisteredPwd;
    @BindView(R.id.logint_ll)
    LinearLayout logintLl;
    @BindView(R.id.login_but)
    Button loginBut;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_change_password)
    TextView loginChangePassword;
    @BindView(R.id.we_chat_login)
    ImageView weChatLogin;
    @BindView(R.id.login_top_ll)
    LinearLayout loginTopLl;
    @BindView(R.id.login_iv_name)
    TextView loginIvName;
    @BindView(R.id.login_user_pwd)
    ImageView loginUserPwd;
    @BindView(R.id.we_privacy_policy)
    TextView wePrivacyPolicy;
    @BindView(R.id.wn_bottom)
    LinearLayout wnBottom;
    @BindView(R.id.we_service_agreement)
    TextView weServiceAgreement;

    /**
     * Login type stored for a phone and password login (PermissionUtils_Check renews it at start).
     */
    private static final int LOGIN_TYPE_PASSWORD = 2;

    /**
     * The launching "type" extra, 0 when absent; only the value 1 is tested.
     */
    private int type;
    /**
     * Whether the password is drawn in clear text; false until the eye icon is tapped, and each
     * tap flips it.
     */
    private boolean passwordShown;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_log_in);
        // Must follow setContentView, because binding looks the ids up in the inflated layout and
        // throws for a missing required view; it also attaches the @OnClick handler.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // The clear icon empties the phone field directly, without the click sound the @OnClick
        // buttons play.
        loginRegisteredEtDeletePhone.setOnClickListener(v -> loginRegisteredEtPhone.setText(""));
    }

    @OnClick({R.id.login_iv_return, R.id.login_but, R.id.login_forget_password, R.id.login_change_password,
            R.id.we_chat_login, R.id.login_user_pwd, R.id.we_privacy_policy, R.id.we_service_agreement})
    public void onViewClicked(View view) {
        SoundPlayer.getInstance(this).playDefault();
        switch (view.getId()) {
            case R.id.login_iv_return:
                // From a lock screen the user goes back to it; otherwise the main screen, which
                // was closed to open this one, comes back.
                if (type != 1) {
                    openMainScreen();
                }
                finish();
                break;
            case R.id.login_but:
                login();
                break;
            case R.id.login_forget_password:
                // A forgotten login password is handled by RetrievePasswordActivity, with this
                // screen left underneath it.
                startActivity(RetrievePasswordActivity.class);
                break;
            case R.id.login_change_password:
                // A new account is a phone number bound with an SMS code and a password.
                startActivity(PhoneNumberBindingActivity.class);
                break;
            case R.id.we_chat_login:
                // WeChat login does nothing more; the click gives only the sound and a toast.
                showToast("微信登录暂不可用");
                break;
            case R.id.login_user_pwd:
                passwordShown = !passwordShown;
                loginRegisteredPwd.setTransformationMethod(passwordShown
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Setting the selection to the text length puts the cursor after the last
                // character, so typing continues at the end after the toggle.
                loginRegisteredPwd.setSelection(loginRegisteredPwd.length());
                break;
            case R.id.we_privacy_policy:
                startActivity(PrivacyPolicyActivity.class);
                break;
            case R.id.we_service_agreement:
                startActivity(UserAgreementActivity.class);
                break;
        }
    }

    private void login() {
        // Only the phone is trimmed; spaces in the password are kept and sent.
        String phone = loginRegisteredEtPhone.getText().toString().trim();
        String password = loginRegisteredPwd.getText().toString();
        // The checks run in order (empty phone, empty password, then network), and the first
        // failure ends the attempt before any request is sent.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (!MiscUtils.checkNetworkWithToast(this)) {
            return;
        }
        // The callback shows the loading dialog before the request, and every handler below
        // dismisses it first.
        HttpClient.getInstance().login(phone, password, new BaseCallback<CommonValueBean<LoginInformationBean>>() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(LogInActivity.this);
            }

            @Override
            public void onSuccess(Response response, CommonValueBean<LoginInformationBean> bean) {
                LoadingDialog.dismiss();
                DebugLogger.log("登录:" + bean.toString());
                // A reply counts only when issucc is true and data is present; a success flag with
                // no data falls to the else branch and shows the server's message.
                if (bean.issucc() && bean.getData() != null) {
                    saveUser(phone, password, bean.getData());
                    showToast("登录成功");
                    openMainScreen();
                    finish();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dismiss();
                showToast("登录失败，请检查网络");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LoadingDialog.dismiss();
                showToast("登录失败");
            }
        });
    }

    /**
     * Keeps the user where the rest of the app reads it; the client itself keeps the signed user
     * id and key for later requests.
     */
    private void saveUser(String phone, String password, LoginInformationBean user) {
        // Called only after a successful reply with data, so user is not null here.
        LoginInfoStore store = LoginInfoStore.getInstance();
        store.setUserId(user.getUser_id());
        store.setUkey(user.getUkey());
        store.setHeadImg(user.getHeadimg());
        store.setName(user.getName());
        store.setNickname(user.getNickname());
        AppPreferences.getInstance().setMobileNo(phone);
        AppPreferences.getInstance().setPassword(password);
        store.setLoginType(LOGIN_TYPE_PASSWORD);
        if (type == 1) {
            // The forgotten unlock password is dropped once the account owner has logged in.
            AppPreferences.getInstance().setUnlockType(0);
        }
    }

    private void openMainScreen() {
        // The tracked screens are closed before MainActivity starts, so back from the new main
        // screen does not land on them.
        ActivityHelper.finishAllActivities();
        startActivity(MainActivity.class);
    }
}
