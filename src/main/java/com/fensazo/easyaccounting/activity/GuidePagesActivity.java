/*
 * Shows the splash screen, then sends the user to the right first screen. onCreate checks the
 * user-agreement flag, then a first-registration flag, before calling jumpToNext, which schedules
 * one delayed jump on jumpHandler. The jump reads the saved unlock type and opens the fingerprint,
 * gesture or numeric unlock screen, or MainActivity when no lock is set, and closes the splash.
 * Pressing back cancels the pending jump and the timer and closes the screen.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.BaseSplashActivity;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.fensazo.easyaccounting.widget.NumberProgressBar;
import com.yanzhenjie.permission.FileProvider;
import com.ydzf.cd.ydjz.R;

import java.io.File;
import java.util.Timer;

public class GuidePagesActivity extends BaseSplashActivity {

    /**
     * When set, jumpWithDelay returns without scheduling anything.
     */
    private boolean isJumped = false;
    private NumberProgressBar progressBar;
    private int progress;
    private AlertDialog downloadDialog;
    private File apkFile;
    private GetNewBean newVersionBean;
    private Timer timer;
    /**
     * Created with the activity, so it posts to the thread that built it; onKeyDown clears it to
     * cancel a pending jump.
     */
    private final Handler jumpHandler = new Handler();

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.splash_img)
    ImageView splashImg;

    public GuidePagesActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1002:
                        showToast("下载完成");
                        if (downloadDialog != null)
                            downloadDialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.putExtra("name", "");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            //判断是否是AndroidN以及更高的版本
                            Uri data;
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                data = FileProvider.getUriForFile(GuidePagesActivity.this, "com.fensazo.bookkeeping.fileprovider", apkFile);
                            } else {
                                data = Uri.fromFile(apkFile);
                            }
                            intent.setDataAndType(data, "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);            //开始安装
                        } catch (Exception e) {
                            DebugLogger.log("安装失败：" + e.toString());
                            openUrl(newVersionBean.getDownurl());
                        }
                        break;
                    case 1003:
                        if (progressBar != null)
                            progressBar.setProgress(progress);  //更新进度条
                        break;
                    case 1004:
                        showToast("下载失败，打开浏览器进行下载更新");
                        if (downloadDialog != null)
                            downloadDialog.dismiss();
                        break;
                }
            }
        };
    }

    private void jumpWithDelay(long delayMillis) {
        if (isJumped) {
            return;
        }
        // The lambda runs after delayMillis unless onKeyDown removes it first.
        jumpHandler.postDelayed(() -> {
            int unlockType = AppPreferences.getInstance().getUnlockType();
            // Enabled on every path before the screen is chosen, even when MainActivity opens
            // directly.
            MyApplication.getInstance().setPasswordLockEnabled(true);
            Intent intent;
            // Unlock type picks the screen: 1 opens FingerprintActivity with type 5, 2 opens
            // GesturePasswordActivity and 3 NumericPasswordActivity, both with type 6, and any
            // other value, including 0, opens MainActivity. GesturePasswordActivity sets 2 when a
            // pattern is saved and 0 when the lock is turned off.
            if (unlockType == 1) {
                intent = new Intent(GuidePagesActivity.this, FingerprintActivity.class);
                intent.putExtra("type", 5);
            } else if (unlockType == 2) {
                intent = new Intent(GuidePagesActivity.this, GesturePasswordActivity.class);
                intent.putExtra("type", 6);
            } else if (unlockType == 3) {
                intent = new Intent(GuidePagesActivity.this, NumericPasswordActivity.class);
                intent.putExtra("type", 6);
            } else {
                intent = new Intent(GuidePagesActivity.this, MainActivity.class);
            }
            startActivity(intent);
            // Finishing removes the splash from the back stack, so back from the next screen does
            // not return here.
            finish();
        }, delayMillis);
    }

    @Override
    protected void jumpToNext() {
        // Fixed 1.5 second splash delay.
        jumpWithDelay(1500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // Until the agreement flag is true, only the agreement dialog is shown and no jump is
        // scheduled from here.
        if (!PrefsHelper.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            showServiceAgreementDialog(this);
        } else {
            // The first-registration flag defaults to true, so a fresh install goes through
            // initData instead of jumping directly.
            if (PrefsHelper.getInstance().getBoolean("geetol_first_register", true)) {
                initData();
            }else {
                jumpToNext();
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide_pages;
    }

    // BaseActivity calls this before BaseSplashActivity sets the layout; onCreate binds the views.
    @Override
    protected void initViews() {
    }

    public void showToast(String s) {
        // Null and empty messages are ignored; others show for the long duration.
        if (TextUtils.isEmpty(s))
            return;
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Passing null removes every pending callback and message, which cancels the delayed
            // jump.
            jumpHandler.removeCallbacksAndMessages(null);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            finish();//返回键的操作
        }
        // Returning false for every key, back included, leaves the event unconsumed, so default
        // key handling still runs.
        return false;
    }

    public void openUrl(String url) {
        // 系统默认的action，用来打开默认的浏览器
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // 创建URI
        Uri uri = Uri.parse(url);
        // An empty address shows a toast and starts nothing.
        if (TextUtils.isEmpty(url)) {
            showToast("地址无效");
            return;
        }
        // 将URI放到Intent中
        intent.setData(uri);
        startActivity(intent);// 启动Activity
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LoadingDialog is dismissed through a static call, so a dialog still showing closes with
        // the screen.
        LoadingDialog.dismiss();
    }
}
