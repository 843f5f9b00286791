/*
 * Shows the About screen: it binds the views, prints the app version and reports through a toast
 * that the app is up to date. A main-thread Handler reacts to three message codes. Code 1002 means
 * a download finished: it closes the dialog and opens the package installer on apkFile, and falls
 * back to the browser through openUrl if that fails. Code 1003 copies downloadProgress into the
 * progress bar, and code 1004 means a failed download and sends the user to the browser. The
 * handler reads the download fields declared below.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.NumberProgressBar;
import com.ydzf.cd.ydjz.R;

import java.io.File;

/**
 * 关于
 *
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.about_iv_return)
    ImageView aboutIvReturn;
    @BindView(R.id.about_rl_title)
    RelativeLayout aboutRlTitle;
    @BindView(R.id.about_tv_version)
    TextView aboutTvVersion;
    @BindView(R.id.about_rl_name)
    TextView aboutRlName;

    @Override
    protected void initViews() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // required view by id and throws if one is missing.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        aboutTvVersion.setText("版本号："+MiscUtils.getAppVersionName(this));
        // Does no version check; it only shows the "already latest" toast.
        showLatestVersion();
    }

    /**
     * Download state read by the handler. The dialog and progress bar are null-checked there, but
     * apkFile and updateInfo are used directly, so they must be set before a 1002 or 1004 message
     * arrives.
     */
    private NumberProgressBar downloadProgressBar;
    private File apkFile;
    private int downloadProgress;
    private GetNewBean updateInfo;
    private AlertDialog downloadDialog;


    /**
     * 最新版本
     */
    public void showLatestVersion() {
        showToast("当前已是最新版本！");
    }

    /**
     * 打开网页连接
     *
     * @param url url
     */
    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        // Shows an invalid-address toast when the parsed Uri is null or UserUtils.isEmpty reports
        // the url as empty; otherwise the system resolves the VIEW intent.
        if (content_url == null || UserUtils.isEmpty(url)) {
            showToast("地址无效");
        } else {
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    //下载完成
                    showToast("下载完成");
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    try {
                        //打开安装界面
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.putExtra("name", "");//传递参数(可加可不加)
                        install.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri dataKey;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //授权操作
                            dataKey = FileProvider.getUriForFile(AboutActivity.this, "com.fensazo.easyaccounting.fileprovider", apkFile);
                        } else {
                            dataKey = Uri.fromFile(apkFile);
                        }
                        install.setDataAndType(dataKey, "application/vnd.android.package-archive");
                        // Needed to start the installer from this Handler callback as a separate
                        // task.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(install);
                    } catch (Exception e) {
                        // Any failure while building or starting the install intent is logged, and
                        // the user is sent to the download URL instead.
                        DebugLogger.log("安装失败：" + e.toString());
                        openUrl(updateInfo.getDownurl());
                    }
                    break;
                case 1003://更新进度
                    if (downloadProgressBar != null) {
                        downloadProgressBar.setProgress(downloadProgress);
                    }
                    break;
                case 1004:
                    //下载失败
                    showToast("下载失败，打开浏览器进行下载更新");
                    openUrl(updateInfo.getDownurl());
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    break;
            }
        }
    };


    @OnClick(R.id.about_iv_return)
    public void onViewClicked() {
        // Plays the click sound before closing the screen.
        SoundPlayer.getInstance(this).play(R.raw.buling);
        finish();
    }
}
