/*
 * Runs the app's start-up gate: it asks for storage permissions, plus phone state up to API 28,
 * then settles a device id, registers the device once, checks for updates, and finally loads
 * cached VIP info, starts a background login and signals the next screen. The stages are chained
 * through callbacks: requestPermissions leads to onPermissionGranted, then checkFirstRegister,
 * then checkUpdate, then checkAliOssParam and finishPermissionCheck, which calls autoLogin. When
 * registration fails, or the update check fails with no cached update info, or the device is
 * offline at either step, showRestartDialog offers only an OK button that finishes the Activity.
 * The shared instance keeps the latest context, which must be an Activity for the dialog and
 * loading paths.
 */
package com.fensazo.easyaccounting.utils;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceIdProvider;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateHolder;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.ConstantsBean;
import com.fensazo.easyaccounting.bean.LoginInformationBean;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 权限工具类
 */

public class PermissionUtils_Check {

    /**
     * Replaced on every getInstance call, so it holds whichever context asked last; several
     * methods cast it to Activity.
     */
    private Context context;
    /**
     * Holds the last list requested by requestPermissions.
     */
    private String[] permissions;
    private static PermissionUtils_Check instance;
    /**
     * Passed to PermissionUtils.checkPermissions and never changed.
     */
    private int requestCode = 1;
    /**
     * Mirrors the geetol_first_register preference, which reads as true when it has never been
     * written.
     */
    private boolean firstRegister;

    public PermissionUtils_Check(Context context) {
        new WeakReference<>(context);
        this.context=context;
    }

    /**
     * Lazy singleton without synchronization; each call also swaps in the passed context, so a new
     * Activity must call this before it runs the flow.
     */
    public static PermissionUtils_Check getInstance(Context context) {
        if (instance == null) instance = new PermissionUtils_Check(context);
        else instance.context = context;
        return instance;
    }

    /**
     * 返回需要申请的权限：存储或者电话和存储
     */
    public String[] getPermissions() {
        String[] permissions;
        // API 28 and below also request READ_PHONE_STATE; later versions ask only for storage.
        if (Build.VERSION.SDK_INT <= 28)
            permissions = getPhoneAndStoragePermissions();
        else permissions = getStoragePermissions();
        return permissions;
    }

    public void requestPermissions() {
        // checkFirstRegister reads this preference again before it is used.
        firstRegister = PrefsHelper.getInstance().getBoolean("geetol_first_register", true);
        String[] permissions;
        if (Build.VERSION.SDK_INT <= 28)
            permissions = getPhoneAndStoragePermissions();
        else permissions = getStoragePermissions();
        this.permissions = permissions;
        // onPermissionGranted is handed over as the continuation, so the rest of the start-up
        // chain runs from that callback.
        PermissionUtils.checkPermissions(context, permissions, requestCode, () -> onPermissionGranted());
    }

    /**
     * Does nothing unless auto login is enabled and a non-zero login type was stored. Type 1 logs
     * in again with the stored id and token; any other non-zero type uses the stored account and
     * password through loginWithRetry. The type 1 path shows no UI, and its failures are only
     * logged.
     */
    private void autoLogin() {
        if (AppConfigUtils.isAutoLoginEnabled(context)) {
            if (LoginInfoStore.getInstance().getLoginType() != 0) {
                if (LoginInfoStore.getInstance().getLoginType() == 1) {
                    ApiClient.getInstance().autoLogin(LoginInfoStore.getInstance().getAutoLoginId(), LoginInfoStore.getInstance().getAutoLoginToken(), new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean<LoginInformationBean> bean) {
                            DebugLogger.log("自动登录:" + bean.toString());
                            // Only a successful answer refreshes the stored user fields; loginType
                            // stays 1, so the next launch takes the same path.
                            if (bean.issucc()) {
                                LoginInformationBean loginInformationBean = bean.getData();
                                LoginInfoStore.getInstance().setUserId(loginInformationBean.getUser_id());
                                LoginInfoStore.getInstance().setUkey(loginInformationBean.getUkey());
                                LoginInfoStore.getInstance().setHeadImg(loginInformationBean.getHeadimg());
                                LoginInfoStore.getInstance().setNickname(loginInformationBean.getNickname());
                                LoginInfoStore.getInstance().setLoginType(1);
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            DebugLogger.log("自动登录失败");
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            DebugLogger.log("自动登录失败");
                        }
                    });
                } else {
                    loginWithRetry(0);
                }
            }
        }
    }
    /**
     * Each answer with issucc false starts a new call with retryCount one higher. Started at 0,
     * attempts run with 0, 1, 2, 3 and 4, so at most five calls are made before the loading dialog
     * is hidden. Network and HTTP errors are not retried.
     */
    private void loginWithRetry(int retryCount) {
        ApiClient.getInstance().login(
                LoginInfoStore.getInstance().getAccount(),
                LoginInfoStore.getInstance().getPassword(),
                "1",
                LoginInfoStore.getInstance().getLoginParam(),
                new BaseCallback<CommonValueBean<LoginInformationBean>>() {

                    @Override
                    public void onSuccess(Response response, CommonValueBean<LoginInformationBean> bean) {
                        DebugLogger.log("登录:" + bean.toString());
                        if (bean.issucc()) {
                            LoginInformationBean loginInformationBean = bean.getData();
                            LoginInfoStore.getInstance().setUserId(loginInformationBean.getUser_id());
                            LoginInfoStore.getInstance().setUkey(loginInformationBean.getUkey());
                            LoginInfoStore.getInstance().setHeadImg(loginInformationBean.getHeadimg());
                            LoginInfoStore.getInstance().setName(loginInformationBean.getName());
                            LoginInfoStore.getInstance().setNickname(loginInformationBean.getNickname());
                            // Type 2 sends the next autoLogin back through account and password.
                            LoginInfoStore.getInstance().setLoginType(2);
                            LoadingDialog.hideLoading();
                        } else {
                            // 登录失败时最多重试几次
                            if (retryCount <= 3) {
                                loginWithRetry(retryCount+1);
                            }
                            else LoadingDialog.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing())
                            LoadingDialog.hideLoading();
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        LoadingDialog.hideLoading();
                    }

                    @Override
                    public void onRequestBefore() {
                        // Runs before each attempt, retries included, and only while the Activity
                        // is alive.
                        if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) LoadingDialog.showLoading(context);
                    }
                }
        );
    }
    /**
     * 权限请求成功之后初始化设备标识，再检查首次注册
     */
    public void onPermissionGranted() {
        // Device id order: an id already in memory is persisted; otherwise a stored id is loaded
        // into memory; otherwise one is read from the device or, if that yields nothing,
        // generated, and then both set in memory and stored.
        try {
            /**
             * 获取设备公共参数
             */
            String deviceId;
            if (!TextUtils.isEmpty(DeviceIdProvider.getDeviceId())) {
                deviceId =DeviceIdProvider.getDeviceId();
                DeviceIdProvider.storeDeviceId(deviceId, this.context);
            } else if ((TextUtils.isEmpty(DeviceIdProvider.getDeviceId()) && !TextUtils.isEmpty(DeviceIdProvider.getStoredDeviceId(this.context)))) {
                DeviceIdProvider.setDeviceId(DeviceIdProvider.getStoredDeviceId(this.context));
            } else {
                deviceId = DeviceIdProvider.readDeviceId(context);
                if (TextUtils.isEmpty(deviceId) || deviceId.equals("")) {
                    deviceId = DeviceIdProvider.generateDeviceId();
                }
                DeviceIdProvider.setDeviceId(deviceId);
                DeviceIdProvider.storeDeviceId(deviceId, this.context);
            }
        } catch (Exception e) {

        }
        // Runs even if the device id handling threw, because that exception is swallowed above.
        checkFirstRegister();
    }

    /**
     * 存储权限
     */

    public String[] getStoragePermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
    }

    /**
     * 存储和手机信息权限
     */
    public String[] getPhoneAndStoragePermissions() {
        return new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
    }

    /**
     * Captures any cached UpdateBean before asking the server. On error, failure or no network,
     * that cached copy decides whether the flow goes on (a cache exists) or stops with the restart
     * dialog (no cache). A successful answer with issucc false only shows the server's message and
     * ends the chain there.
     */
    public void checkUpdate() {
        final UpdateBean updateBean = UpdateHolder.getInstance().getUpdateBean();
        if (UserUtils.isNetworkConnected(context)) {
            HttpClient.getInstance().checkUpdate(new BaseCallback<UpdateBean>() {

                @Override
                public void onSuccess(Response response, UpdateBean bean) {
                    if (bean != null && bean.getIssucc()) {
                        //直接跳转
                        checkAliOssParam();
                        finishPermissionCheck();
                    } else {
                        if (bean != null && !TextUtils.isEmpty(bean.getMsg()))
                            com.gtdev5.geetolsdk.mylibrary.util.ToastUtils.showShort(bean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    if (updateBean != null) {
                        checkAliOssParam();
                        finishPermissionCheck();
                    } else {
                        showRestartDialog();
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    if (updateBean != null) {
                        checkAliOssParam();
                        finishPermissionCheck();
                    } else {
                        showRestartDialog();
                    }
                }

                @Override
                public void onRequestBefore() {

                }
            });
        } else {
            // Offline with a cached bean returns early, so checkOtherLogin is skipped; offline it
            // would do nothing anyway.
            if (updateBean != null) {
                checkAliOssParam();
                finishPermissionCheck();
                return;
            } else {
                showRestartDialog();
            }
        }
        // Reached right after the update request is enqueued, so it runs alongside that request
        // rather than after its answer; it is also reached offline after the restart dialog is
        // shown.
        checkOtherLogin();

    }

    /**
     * 校验是否在别处登录
     */
    private void checkOtherLogin() {
        //手机别处登录
        if (UserUtils.isNetworkConnected(context) && !TextUtils.isEmpty(UserUtils.getUserId())) {
            // Runs only online with a saved user id; here the result is only logged and any server
            // message shown as a toast, and no state changes.
            HttpClient.getInstance().requestStateLoginSms(new BaseCallback<ResultBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onSuccess(Response response, ResultBean bean) {
                    if (bean != null) {
                        String str;
                        if (bean.isIssucc()) {
                            str = "已经登录过";
                        } else {
                            if (!TextUtils.isEmpty(bean.getMsg()))
                                ToastUtils.showShort(bean.getMsg());
                            str = "已在别机登录，本机下线";
                        }
                        Log.e("校验登录:", str);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }
            });
        }
    }


    /**
     * 检查是否已获取oss参数，没有则请求
     */
    private void checkAliOssParam() {
        // The literal text "null" counts as missing, the same as an empty value.
        String thisOssParam = PrefsHelper.getInstance().getString("ali_oss_param");

        if (!TextUtils.isEmpty(thisOssParam) && !thisOssParam.equals("null"))
            return;

        // The callback ignores the answer, so nothing is stored by this method itself.
        HttpClient.getInstance().getAliOss(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });

    }

    private void checkFirstRegister() {
        // Registration happens only while this flag is still true. It is cleared only after the
        // server confirms success, so a failed or offline attempt is retried on the next launch.
        // A registered device goes straight on to the update check.
        firstRegister = PrefsHelper.getInstance().getBoolean("geetol_first_register", true);
        if (firstRegister) {
            if (UserUtils.isNetworkConnected(context)) {
                HttpClient.getInstance().register(new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        if (bean != null) {
                            if (bean.isIssucc()) {
                                // The update check is started after a successful
                                // registration.
                                checkUpdate();
                                // Cleared only after checkUpdate has been started; if the server
                                // answers issucc false, the flag stays true and only a toast is
                                // shown, with no restart dialog.
                                PrefsHelper.getInstance().putBoolean("geetol_first_register", false);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg()))
                                    ToastUtils.showShort(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        showRestartDialog();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        showRestartDialog();
                    }
                });
            } else {
                showRestartDialog();
            }
        } else {
            checkUpdate();
        }
    }

    /**
     * Reached only after the update check succeeded or a cached UpdateBean exists. It requests the
     * OSS configuration again without looking at the stored value, copies cached update and VIP
     * data into ConstantsBean and ConfigStore, and then posts the events that move the UI on.
     */
    protected void finishPermissionCheck() {
        // 获取oss上传配置
        HttpClient.getInstance().getAliOss(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });

        // 获取缓存的更新信息
        final UpdateBean updateBean = UpdateHolder.getInstance().getUpdateBean();
        // Assigned even when null, so after this runs ConstantsBean.mUpdateBean matches the
        // holder.
        ConstantsBean.mUpdateBean = updateBean;
        if (updateBean != null) {
            ConstantsBean.mVip = updateBean.getVip();
            ConstantsBean.vip = updateBean.getVip().isIsout();
            if (updateBean.getVip() != null) {
                // A missing VIP time is stored as an empty string rather than null.
                ConfigStore.getInstance(context).putString("vip_date", updateBean.getVip().getTime() == null ? "" : updateBean.getVip().getTime());
                ConfigStore.getInstance(context).putBoolean("vip_is_out", updateBean.getVip().isIsout());
            }
        }
        EventBus.getDefault().post(new SSMessageBean(555));
        // autoLogin only enqueues its request, so jumpToNext is posted before any login answer
        // arrives.
        autoLogin();
        EventBus.getDefault().post("jumpToNext");
    }

    public void showRestartDialog() {
        // The dialog cannot be cancelled by back or an outside touch; the OK button is the only
        // way out, and it finishes the Activity.
        final CenterDialog restartDialog = new CenterDialog(context, R.layout.gt_dialog_restart_app, new int[]{R.id.dialog_bt_ok}, false);
        restartDialog.setOnCenterItemClickListener((centerDialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                restartDialog.dismiss();
                ((Activity) context).finish();
            }
        });
        // Skipped while the Activity is finishing, so no dialog is attached to a closing window.
        if (!((Activity) context).isFinishing()) {
            restartDialog.show();
            restartDialog.setCanceledOnTouchOutside(false);
            restartDialog.setCancelable(false);
        }
    }

}
