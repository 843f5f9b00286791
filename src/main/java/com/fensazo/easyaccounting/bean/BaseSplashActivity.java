/*
 * Splash screen base that holds start-up behind a user-agreement dialog, then records a device id
 * and hands control to the subclass through jumpToNext. Subclasses supply the layout, which
 * onCreate applies, and decide where jumpToNext leads. Accepting the agreement runs initData and
 * then bindDevice. Declining swaps in a second dialog that either closes the activity or reopens
 * the agreement. Both dialogs share one static AlertDialog reference, so a second one is not
 * opened while another is showing. The registration, update-check and login-check chain shows a
 * restart dialog that finishes the activity when the network or server fails, and permission
 * results lead back into bindDevice.
 */
package com.fensazo.easyaccounting.bean;

import com.fensazo.easyaccounting.activity.BaseActivity;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateHolder;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceIdProvider;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogListener;
import com.fensazo.easyaccounting.activity.BrowserUsActivity;
import com.ydzf.cd.ydjz.R;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseSplashActivity extends BaseActivity {
    /**
     * Both references are set to this in onCreate, so they are null before onCreate runs; the
     * dialogs and permission callbacks rely on them.
     */
    protected Context mContext;
    protected BaseSplashActivity mActivity;
    /**
     * Called once from onCreate and passed to setContentView, so it must return a valid layout
     * resource.
     */
    protected abstract int getLayoutID();

    /**
     * Request code checked in onActivityResult; the app-settings screen is started with the
     * literal 1, which matches it.
     */
    public static final int RESULT_ACTION_SETTING = 1;
    /**
     * The end point of every successful path here (agreement accepted, cached or fresh update
     * info, a repeat launch in registerId), so subclasses should expect it to run more than once
     * across these flows.
     */
    protected abstract void jumpToNext();

    /**
     * Filled only in onRequestPermissionsResult, so a settings round trip re-checks the same
     * permissions that were last reported.
     */
    private String[] Permissions;
    private int RESULT_ACTION_USAGE_ACCESS_SETTINGS = 1;

    /**
     * Read by registerId; initData loads it from the "geetol_first_register" preference, which
     * defaults to true until registration succeeds.
     */
    private boolean isFirstRegister;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mActivity = this;
        setContentView(getLayoutID());
    }
    public void update() {
    }

    /**
     * Returns early while the shared static dialog is showing, which keeps this dialog and the
     * follow-up dialog from stacking.
     */
    public void showServiceAgreementDialog(Activity context) {

        if (dialog != null && dialog.isShowing())
            return;

        Log.e("测试一下","弹出提示框");
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View textEntryView = inflater.inflate(R.layout.dialog_agreement, null);
        final TextView sa_content = (TextView) textEntryView.findViewById(R.id.sa_content);
        SpannableStringBuilder builderText = new SpannableStringBuilder();
        builderText.append("尊敬的用户，欢迎您使用本软件!!!\n为了保护您的个人信息和隐私，\n请认真阅读\n《用户协议》和《隐私政策》\n只有当您同意并接受所有条款后\n才可以使用本软件。");
        ClickableSpan click_span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "https://agreement.example/privacy_policy.html");
                intent.putExtra("name", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan click_span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "https://agreement.example/user_agreemen.html");
                intent.putExtra("name", "用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // The offsets are UTF-16 positions in the text above: "尊敬的用户，欢迎您使用本软件!!!\n" takes 0–17,
        // the next line ends at 32 plus newline 33, "请认真阅读\n" ends at 38, so 39–45 is 《用户协议》 and
        // 46–52 is 《隐私政策》. Any change to the text must move these offsets and the four style spans
        // below.
        builderText.setSpan(click_span, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderText.setSpan(click_span2, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sa_content.setText(builderText);
        builderText.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")), 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置需要高亮显示的关键字体颜色  
        builderText.setSpan(new ForegroundColorSpan(Color.parseColor("#7588e9")), 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置需要高亮显示的关键字体颜色  
        builderText.setSpan(new RelativeSizeSpan(1.2f), 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        builderText.setSpan(new RelativeSizeSpan(1.2f), 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
        sa_content.setMovementMethod(LinkMovementMethod.getInstance());
        sa_content.setHighlightColor(Color.parseColor("#00000000"));
        // Sets the finished text again, now carrying the colour and size spans, after the link
        // movement method is installed so the two titles respond to taps.
        sa_content.setText(builderText);
        builder.setView(textEntryView);
        builder.setCancelable(false);
        dialog = builder.show();
        Display d = context.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is sized to 95% of the display width, for example 1080 px wide gives
        // (int)(1080 × 0.95) = 1026 px; this must run after show(), because the window attributes
        // are read from the shown dialog.
        p.width = (int) (d.getWidth() * 0.95);
        dialog.getWindow().setAttributes(p);


        textEntryView.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the refusal before dismissing, so the preference reflects the last
                // choice, and then opens the follow-up dialog on this activity.
                PrefsHelper.getInstance().putBoolean("is_confirm_user_agreement", false);
                dialog.dismiss();
                showServiceAgreementDialog02(BaseSplashActivity.this, "十分抱歉，若您不同意本应用的《隐私政策》和《用户协议》,我们将无法为您提供服务。");

            }
        });
        textEntryView.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the consent first, then initData starts device binding, which ends in
                // jumpToNext.
                PrefsHelper.getInstance().putBoolean("is_confirm_user_agreement", true);
                dialog.dismiss();
                initData();
                boolean mis_confirm_user_agreement = PrefsHelper.getInstance().getBoolean("is_confirm_user_agreement", false);
            }
        });
        if (dialog != null && dialog.isShowing()) {
        }
    }


    /**
     * Static, so it outlives this activity instance and is shared by both agreement dialogs; the
     * isShowing checks at the top of each method depend on it.
     */
    private static AlertDialog dialog;

    /**
     * Reuses the agreement layout but relabels its buttons: the left one finishes the activity and
     * the right one reopens the full agreement dialog.
     */
    public void showServiceAgreementDialog02(Activity context, String string) {

        if (dialog != null && dialog.isShowing())
            return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View textEntryView = inflater.inflate(R.layout.dialog_agreement, null);
        final TextView sa_content = (TextView) textEntryView.findViewById(R.id.sa_content);
        sa_content.setText(string);
        sa_content.setMovementMethod(LinkMovementMethod.getInstance());
        sa_content.setHighlightColor(Color.parseColor("#00000000"));
        builder.setView(textEntryView);
        builder.setCancelable(false);
        dialog = builder.show();
        Display d = context.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.95);
        dialog.getWindow().setAttributes(p);
        TextView da_not_accept = textEntryView.findViewById(R.id.da_not_accept);
        da_not_accept.setText("关闭应用");
        textEntryView.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        TextView sa_agree = textEntryView.findViewById(R.id.sa_agree);
        sa_agree.setText("查看协议");
        sa_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                showServiceAgreementDialog(BaseSplashActivity.this);
            }
        });

    }
    public void initData() {
        // Loaded here so that registerId can later decide whether registration is still needed.
        isFirstRegister = PrefsHelper.getInstance().getBoolean("geetol_first_register", true);
        bindDevice();
    }

    /**
     * Fetches the device id, keeps it in the provider and writes it through this context, and only
     * then proceeds with jumpToNext.
     */
    public void bindDevice() {
        String uuid = DeviceIdProvider.getDeviceId();
        DeviceIdProvider.setDeviceId(uuid);
        DeviceIdProvider.storeDeviceId(uuid, this);
        jumpToNext();
    }


    /**
     * On a first launch with a network connection this registers, and success chains into
     * getUpdateInfo and clears the flag so later launches go straight to jumpToNext. A first
     * launch without a network, or a failed or errored request, ends at the restart dialog. A
     * server reply that is not successful only shows its message, with no navigation.
     */
    private void registerId() {
        if (isFirstRegister) {
            if (UserUtils.isNetworkConnected(this))
                HttpClient.getInstance().register(new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                        showRestartDialog();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                        showRestartDialog();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean rb) {
                        if (rb != null) {
                            if (rb.isIssucc()) {
                                getUpdateInfo();
                                // The flag is cleared only on success, so a failed registration is
                                // retried on the next launch.
                                PrefsHelper.getInstance().putBoolean("geetol_first_register", false);
                            } else {
                                if (!TextUtils.isEmpty(rb.getMsg()))
                                    ToastUtils.showShort(rb.getMsg());
                            }
                        }
                    }
                });
            else
                showRestartDialog();
        } else
            jumpToNext();
    }

    public void getUpdateInfo() {
        // A locally cached update bean, captured before the request, acts as a fallback: with it,
        // network failures still continue to jumpToNext; without it they end at the restart
        // dialog.
        final UpdateBean ub = UpdateHolder.getInstance().getUpdateBean();
        //=====获取线上版本更新信息================
        if (UserUtils.isNetworkConnected(this))
            HttpClient.getInstance().checkUpdate(new BaseCallback<UpdateBean>() {
                @Override

                public void onRequestBefore() {

                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    //如果本地有缓存则跳过这次请求进行下一步
                    if (ub != null) {
                        getAliOssData();
                        jumpToNext();
                        return;
                    }
                    showRestartDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    //如果本地有缓存则跳过这次请求进行下一步
                    if (ub != null) {
                        getAliOssData();
                        jumpToNext();
                        return;
                    }
                    showRestartDialog();
                }

                @Override
                public void onSuccess(Response response, UpdateBean rb) {
                    // A reply that is null or not successful shows its message, if any, and does
                    // not call jumpToNext, so the splash stays on screen.
                    if (rb != null && rb.getIssucc()) {
                        getAliOssData();
                        jumpToNext();
                    } else {
                        if (rb != null && !TextUtils.isEmpty(rb.getMsg()))
                            ToastUtils.showShort(rb.getMsg());
                    }
                }
            });
        else {
            if (ub != null) {
                getAliOssData();
                jumpToNext();
                // This return also skips checkLogin, so offline runs with a cache never check the
                // login; offline runs without a cache reach checkLogin, which then does nothing
                // because it needs a network.
                return;
            }
            showRestartDialog();
        }
        // Runs right after the update request is queued, without waiting for it to finish, so the
        // login check and the update check proceed in parallel.
        checkLogin();
    }

    /**
     * 登陆校验
     */
    private void checkLogin() {
        // Skipped when offline or when no user id is stored. The result is only logged, plus a
        // toast on a rejected login, and it never changes navigation.
        if (UserUtils.isNetworkConnected(this) && !TextUtils.isEmpty(UserUtils.getUserId()))
            HttpClient.getInstance().requestStateLoginSms(new BaseCallback<ResultBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }

                @Override
                public void onSuccess(Response response, ResultBean rb) {
                    if (rb != null) {
                        if (rb.isIssucc()) {

                            Log.e("校验登录:", "已经登录过");
                        } else {
                            //未登录或已经失效
                            if (!TextUtils.isEmpty(rb.getMsg())) {
                                ToastUtils.showShort(rb.getMsg());
                            }
                            Log.e("校验登录:", "已在别机登录，本机下线");
                        }
                    }
                }

                @Override
                public void onFailure(Request request, Exception e) {

                }
            });
    }
    /**
     * Only the OK button is listened to, and the dialog cannot be cancelled, so the user's only
     * way out is OK, which finishes the activity.
     */
    public void showRestartDialog() {
        int[] listenedItems = {R.id.dialog_bt_ok};
        final CenterDialog dialog = new CenterDialog(mActivity, R.layout.gt_dialog_restart_app, listenedItems, false);
        dialog.setOnCenterItemClickListener((clickedDialog, view) -> {
            switch (view.getId()) {
                case R.id.dialog_bt_ok:
                    // Dismissing while the activity is finishing could fail on a window that is
                    // going away, so it is guarded, while finish() still always runs.
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                    finish();
                    break;
            }
        });
        if (!isFinishing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    private void getAliOssData() {
        String aliParam = PrefsHelper.getInstance().getString("ali_oss_param");
        // Requests the parameters only when none are cached or when the cached value is the
        // literal text "null".
        if (TextUtils.isEmpty(aliParam) || aliParam.equals("null")) {
            HttpClient.getInstance().getAliOss(new BaseCallback<ResultBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }

                @Override
                public void onSuccess(Response response, ResultBean rb) {
                }

                @Override
                public void onFailure(Request request, Exception e) {

                }
            });
        }
    }

    //显示提示框
    public void ShowTipDialog(String title, String s, String s2, final OnDialogListener onDialogListener) {
        int[] listenedItems = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        final CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, listenedItems, false);
        dialog.setOnCenterItemClickListener((clickedDialog, view) -> {
            switch (view.getId()) {
                case R.id.dialog_bt_ok:
                    // OK notifies the listener before dismissing, while the exit button below
                    // dismisses first and then notifies.
                    onDialogListener.OnDialogOK();
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                    break;
            }
            if (view.getId() == R.id.dialog_bt_dis) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                onDialogListener.OnDialogExit();
            }
        });
        // The title, message and OK label are set only when the dialog is actually shown, after
        // show().
        if (!isFinishing()) {
            dialog.show();
            dialog.setViewText(R.id.dialog_tv_title, title);
            dialog.setViewText(R.id.dialog_tv_text, s);
            dialog.setViewText(R.id.dialog_bt_ok, s2);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the app-settings screen re-checks the last reported permissions and, if
        // they are granted, continues with bindDevice.
        if (requestCode == RESULT_ACTION_SETTING) {
            PermissionUtils.checkPermissions(mActivity, Permissions, RESULT_ACTION_USAGE_ACCESS_SETTINGS, this::bindDevice);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
            // Saved so that onActivityResult can repeat the check after the settings screen
            // closes.
            Permissions = permissions;
            PermissionUtils.checkPermissions(mContext, permissions, new PermissionUtils.PermissionListener() {
                @Override
                public void onHasPermission() {
                    bindDevice();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ShowTipDialog("温馨提示", "授予权限才能正常使用本软件哦，点击确定继续授权，若不同意将退出应用",
                            "确定", new OnDialogListener() {
                                @Override
                                public void OnDialogOK() {
                                    // Asks again with the same request code, so the new result
                                    // comes back into this method.
                                    PermissionUtils.requestPermissions(mActivity, permissions,
                                            RESULT_ACTION_USAGE_ACCESS_SETTINGS);
                                }

                                @Override
                                public void OnDialogExit() {
                                    finish();
                                }
                            });
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    ShowTipDialog("温馨提示", "授予权限才能正常使用本软件哦，请到设置中允许权限",
                            "确定", new OnDialogListener() {
                                @Override
                                public void OnDialogOK() {

                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    // Uses request code 1, equal to RESULT_ACTION_SETTING, so
                                    // onActivityResult picks up the return from settings.
                                    startActivityForResult(intent, 1);

                                }

                                @Override
                                public void OnDialogExit() {
                                    finish();
                                }
                            });
                }
            });
        }

    }

}
