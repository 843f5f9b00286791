/*
 * Gates a screen behind a fingerprint check and, on success, applies an action chosen by the
 * integer "type" extra of the launching intent. initViews picks the avatar source and shows either
 * the title bar or the forgot-password link based on that type. It then creates a FingerprintCore,
 * attaches the listener and starts authentication. The listener's callbacks drive the UI: success
 * updates the stored unlock type or opens another screen and then closes this one, while errors
 * and failed attempts rewrite the status text. onDestroy releases the core and drops the listener.
 */
package com.fensazo.easyaccounting.activity;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.BitmapCacheUtils;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.CircleImageView;
import com.fensazo.easyaccounting.widget.fingerprint.FingerprintCore;
import com.fensazo.easyaccounting.widget.fingerprint.FingerprintSettingsHelper;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

public class FingerprintActivity extends BaseActivity {


    @BindView(R.id.fingerprint_iv_return)
    ImageView fingerprintIvReturn;
    @BindView(R.id.fingerprint_selected_date)
    TextView fingerprintSelectedDate;
    @BindView(R.id.fingerprint_title)
    RelativeLayout fingerprintTitle;
    /**
     * Created in initViews and nulled in onDestroy; the null check there stops the core from being
     * released twice.
     */
    private FingerprintCore fingerprintCore;
    @BindView(R.id.fingerprint_tv)
    TextView fingerprintTv;
    @BindView(R.id.fingerprint_iv)
    ImageView fingerprintIv;
    @BindView(R.id.f_head_portrait)
    CircleImageView fHeadPortrait;
    @BindView(R.id.f_forget_password)
    TextView fForgetPassword;

    /**
     * Copied from the "type" extra in initViews, or 0 when the extra is absent. Both the layout
     * choice there and onAuthSucceeded read it, so both must agree on what each value means.
     */
    private int authType=0;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_fingerprint);
        ButterKnife.bind(this);

        // A stored login way of 0 shows the bundled default avatar without any lookup; any other
        // value tries the cached or downloaded one.
        int mType = AppPreferences.getInstance().getWayLogin();
        if (mType == 0) {
            fHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
        } else {
            loadHeadPortrait();
        }
         // Types 4 and 5 hide the title bar and show the forgot-password link; any other value
         // does the reverse.
         authType = getIntent().getIntExtra("type", 0);
        if (authType == 4||authType==5) {
            fForgetPassword.setVisibility(View.VISIBLE);
            fingerprintTitle.setVisibility(View.GONE);
        } else {
            fForgetPassword.setVisibility(View.GONE);
            fingerprintTitle.setVisibility(View.VISIBLE);
        }
        // The callback is attached before startFingerprintAuth so that results from the
        // authentication started there reach fingerprintListener.
        fingerprintCore = new FingerprintCore(this);
        fingerprintCore.setCallback(fingerprintListener);
        startFingerprintAuth();
    }

    /**
     * Tries the "HeadPortrait" bitmap cache first. Only on a miss, and only when an avatar file
     * name is stored and the network is available, does it fetch the image. With no cache entry,
     * no name or no network, the view keeps its layout image.
     */
    private void loadHeadPortrait() {
        final Bitmap headBitmap = BitmapCacheUtils.getBitmap(
                this, "HeadPortrait", null);
        if (headBitmap != null) {
            ImageLoader.loadBitmapWithPlaceholder(this,
                    headBitmap, R.mipmap.zx_head_portrait, fHeadPortrait);
        } else if (!TextUtils.isEmpty(AppPreferences.getInstance().getAvatarFile())
                && MiscUtils.isNetworkAvailable(this)) {
            // The response data is decoded from Base64 into a bitmap and cached, so later calls
            // take the first branch, and then it is shown. An unsuccessful body, an error or a
            // failure is ignored, leaving the current image.
            HttpClient.getInstance().getHeading(AppPreferences.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                @Override
                public void onSuccess(Response response, CommonValueBean<String> entity) {
                    DebugLogger.log("获取头像:" + entity.toString());
                    if (entity.issucc()) {
                        final Bitmap headBitmap = MiscUtils.decodeBase64ToBitmap(entity.getData());
                        // 缓存头像
                        BitmapCacheUtils.putBitmap(FingerprintActivity.this, "HeadPortrait",
                                headBitmap);
                        ImageLoader.loadBitmapWithPlaceholder(FingerprintActivity.this,
                                headBitmap, R.mipmap.zx_head_portrait, fHeadPortrait);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }

                @Override
                public void onRequestBefore() {
                }
            });

        }

    }

    /**
     * Three outcomes. An unsupported device only gets a message. A supported device with no
     * enrolled fingerprints is sent to openFingerprintSettings and no authentication starts.
     * Otherwise authentication starts, unless the core already reports it running, in which case
     * only a second hint is shown.
     */
    private void startFingerprintAuth() {
        String tips;
        // 判断设备是否支持指纹识别
        if (fingerprintCore.isSupported()) {
            // 判断是否已经录制指纹
            if (!fingerprintCore.hasEnrolledFingerprints()) {
                showToast("您还没有录制指纹，请录入！");
                FingerprintSettingsHelper.openFingerprintSettings(this);
                return;
            }
            tips = "请进行指纹识别，长按指纹解锁键";

            showToast(tips);
            if (!fingerprintCore.isAuthenticating()) {
                fingerprintCore.startAuthenticate();
            } else {
                showToast("指纹识别已经开启，长按指纹解锁键");
            }

        } else {
            tips = "此设备不支持指纹解锁";
            showToast(tips);
        }
    }

    /**
     * Held in a field so onDestroy can null it.
     */
    private FingerprintCore.FingerprintResultListener fingerprintListener = new FingerprintCore.FingerprintResultListener() {


        @Override
        public void onAvailabilityChanged(boolean isAvailable) {


        }

        @Override
        public void onAuthSucceeded() {
            showToast("指纹识别成功");
            // Maps authType to an effect. 0 stores unlock type 1, and 1 stores 0. 2 and 3 store 0
            // and open the gesture or numeric password screen with type 0. 5 opens MainActivity,
            // while 4 or any other value only closes. Every branch reaches finish, so this screen
            // never stays open after a successful scan.
            if (authType == 0) {
                AppPreferences.getInstance().setUnlockType(1);
            }else if(authType==1){
                AppPreferences.getInstance().setUnlockType(0);
            }else if(authType==2){
                AppPreferences.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, GesturePasswordActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
            }else if(authType==3){
                AppPreferences.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, NumericPasswordActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
            }else if(authType==5){
                startActivity(MainActivity.class);
            }
            finish();


        }

        @Override
        public void onAuthError(int errorCode) {
            // The errorCode is not used, and unlike onFailed no reset is scheduled, so the failure
            // text stays until another callback changes it.
            showFailedText();
            showToast("指纹识别错误，等待几秒之后再重试");

            BaseActivity.toast.setText("指纹识别错误，等待几秒之后再重试");



        }

        @Override
        public void onFailed(int failedCount) {

            // failedCount is not used. The text turns red and, 1000 ms later, is replaced by the
            // prompt in white, so each failed attempt shows the failure for about one second.
            // Several quick failures each schedule their own reset.
            showFailedText();
            fingerprintTv.setTextColor(getResources().getColor(R.color.red_light));
            // 一秒后恢复提示文字和颜色
            new Handler().postDelayed(() -> {
                fingerprintTv.setText("请开始指纹验证");
                fingerprintTv.setTextColor(getResources().getColor(R.color.white));
            }, 1000);
        }

        private void showFailedText() {
            fingerprintTv.setText("指纹识别失败，请重试");
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fingerprintCore != null) {
            fingerprintCore.release();
            fingerprintCore = null;
        }
        fingerprintListener = null;
    }


    /**
     * Both clicks play the same sound first. Return only finishes. The forgot-password link opens
     * LogInActivity with type 1 and leaves this screen running beneath it.
     */
    @OnClick({R.id.fingerprint_iv_return, R.id.f_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fingerprint_iv_return:
                SoundPlayer.getInstance(this).play(R.raw.buling);

                finish();
                break;
            case R.id.f_forget_password:
                SoundPlayer.getInstance(this).play(R.raw.buling);

                Intent intent = new Intent(FingerprintActivity.this, LogInActivity.class);
                intent.putExtra("type",1);

                startActivity(intent);



                break;
        }
    }

}
