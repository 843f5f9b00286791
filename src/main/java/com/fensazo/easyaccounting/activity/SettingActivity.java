/*
 * Runs the settings screen: it shows the user's avatar, WeChat nickname and phone number from
 * AppPreferences, and lets the user change the avatar, bind WeChat or a phone, change the
 * password, or log out. A new avatar comes from the camera or a Matisse picker once runtime
 * permission is granted. The image is copied to a cache file, compressed by Luban, base64-encoded
 * and uploaded. On success the result is cached and an EventBus event is posted. A WeChat avatar
 * is downloaded on a worker thread and handed back to the main thread through imageHandler.
 * pendingAction records which outside flow was started, so onResume can finish it when the screen
 * comes back.
 */
package com.fensazo.easyaccounting.activity;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import net.ellazo.HttpClient;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.bumptech.glide.Glide;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.bean.WxMessageBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.BitmapCacheUtils;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.GlideImageLoader;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.fensazo.easyaccounting.utils.ActivityHelper;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.CircleImageView;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：设置页面
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.s_iv_return)
    ImageView sIvReturn;
    @BindView(R.id.s_title)
    RelativeLayout sTitle;
    @BindView(R.id.s_sign_out)
    Button sSignOut;
    @BindView(R.id.s_head_portrait)
    CircleImageView sHeadPortrait;
    @BindView(R.id.s_name)
    TextView sName;
    @BindView(R.id.s_rl_weChat_nickname)
    RelativeLayout sRlWeChatNickname;
    @BindView(R.id.s_weChat_nickname)
    TextView sWeChatNickname;
    @BindView(R.id.s_rl_phone_number)
    RelativeLayout sRlPhoneNumber;
    @BindView(R.id.s_phone_number)
    TextView sPhoneNumber;
    @BindView(R.id.s_change_password)
    RelativeLayout sChangePassword;
    @BindView(R.id.s_ll)
    LinearLayout sLl;

    /**
     * Holds the avatar being uploaded. It is set from the camera thumbnail and set again in
     * uploadAvatar from the compressed file, so the success handler caches and shows the bitmap of
     * the file that was actually sent.
     */
    private Bitmap avatarBitmap;
    /**
     * Written by the download worker thread and read on the main thread in imageHandler, only
     * after message 1 has been sent.
     */
    private File avatarFile;
    /**
     * Set in onViewClicked before leaving for another flow. onResume resets it to 0 before acting,
     * so each pending action is handled on one resume only.
     */
    private int pendingAction = 0;  // 0: 无操作, 1: 等待绑定微信, 2: 等待绑定手机号

    // 处理头像下载结果
    private final Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The Handler is built without a Looper argument, so it is bound to the thread that
            // creates the activity and runs on the UI thread. Message 1 means the download
            // finished and avatarFile is set, so compression and upload continue. Message 2 means
            // the download threw, so only the loading dialog is closed.
            switch (message.what) {
                case 1:
                    if (avatarFile != null) {
                        // 图片压缩
                        compressImage(avatarFile.getPath());
                    }
                    break;
                case 2:
                    LoadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * 图片压缩
     */
    private void compressImage(String imgPath) {
        // An empty path does nothing: there is no compression, no upload and no toast.
        if (!TextUtils.isEmpty(imgPath)) {
            Luban.Builder builder = Luban.with(this);
            builder.load(imgPath);
            // onStart and onError are empty, so a failed compression gives the user no feedback
            // and leaves any loading dialog as it is.
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File outFile) {
                    // The compressed output, not the original file, is what gets uploaded.
                    uploadAvatar(outFile);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            // Nothing runs until launch; the builder only collects settings before this call.
            builder.launch();
        }
    }

    /**
     * 打开图库
     */
    private void openAlbum() {
        // The picker is limited to JPEG and PNG and to a single image, which is why
        // onActivityResult reads only the first URI.
        SelectionCreator pickerBuilder = Matisse.from(SettingActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        pickerBuilder.countable(true);
        pickerBuilder.maxSelectable(1);
        pickerBuilder.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120));
        pickerBuilder.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        pickerBuilder.thumbnailScale(0.85f);
        pickerBuilder.theme(R.style.Matisse_Zhihu);
        pickerBuilder.imageEngine(new GlideImageLoader());
        pickerBuilder.capture(false);
        pickerBuilder.captureStrategy(new CaptureStrategy(true, "com.fensazo.easyaccounting.fileprovider"));
        // Request code 23 must match the case 23 branch in onActivityResult.
        pickerBuilder.forResult(23);

    }

    /**
     * 上传头像图片
     */
    private void uploadAvatar(File file) {
        try {
            // The bitmap is decoded before the request so the success handler can show and cache
            // the same image without decoding it again.
            avatarBitmap = MiscUtils.getBitmapFromFile(SettingActivity.this, file);
            //作为字符串编码方式上传
            String asStr = MiscUtils.fileToBase64(file.getPath());
            String nameStr = file.getName();

            // The request goes out only when the network check passes and both the base64 string
            // and the file name are non-empty. Otherwise the file-error toast is shown.
            if (MiscUtils.checkNetworkWithToast(this)
                    && (!TextUtils.isEmpty(asStr))
                    && (!TextUtils.isEmpty(nameStr))) {

                // Callback order is onRequestBefore, which shows the loading dialog, then exactly
                // one outcome. Every outcome dismisses the dialog.
                HttpClient.getInstance().setHeading(asStr, nameStr, new BaseCallback<CommonValueBean>() {
                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        LoadingDialog.dismiss();
                        DebugLogger.log("修改头像:" + commonValueBean.toString());
                        if (commonValueBean.issucc()) {
                            showToast("修改头像成功");

                            // The server's code field is stored as the avatar file preference,
                            // which logout later clears.
                            AppPreferences.getInstance().setAvatarFile(commonValueBean.getCode());
                            // The image is cached under the key "HeadPortrait", the same key that
                            // refreshUserInfo reads and that logout removes.
                            BitmapCacheUtils.saveBitmap(SettingActivity.this, "HeadPortrait", avatarBitmap);

                            ImageLoader.loadBitmapWithPlaceholder(getApplicationContext(), avatarBitmap, R.mipmap.zx_head_portrait, sHeadPortrait);
                            // Posts an SSMessageBean carrying 777 on the default EventBus for any
                            // subscriber that tracks avatar changes.
                            EventBus.getDefault().post(new SSMessageBean(777));


                        } else {
                            showToast(commonValueBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SettingActivity.this);
                    }
                });

            } else {
                showToast("文件异常");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定微信（签名校验失败时重试）
     */
    private void bindWeChat(WxMessageBean bean, int retryCount) {
        // When offline, the method returns before any request, which also ends any retry chain.
        if (!MiscUtils.checkNetworkWithToast(this)) return;
        // The sex value is turned into a string by concatenation. The current ukey is sent with
        // the WeChat identifiers.
        ApiClient.getInstance().bindWeChat(bean.getUnionid(), bean.getNickname(),
                bean.getSex() + "", AppPreferences.getInstance().getUkey(),
                new BaseCallback<CommonValueBean>() {
                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        DebugLogger.log("绑定微信:" + commonValueBean.toString());

                        if (commonValueBean.issucc()) {
                            showToast("绑定成功");
                            // openid, nickname and unionid are stored only after the server
                            // accepts the binding.
                            AppPreferences.getInstance().setOpenid(bean.getOpenid());
                            AppPreferences.getInstance().setNickname(bean.getNickname());
                            AppPreferences.getInstance().setUnionid(bean.getUnionid());
                            sWeChatNickname.setText(bean.getNickname());
                            // With an empty ukey, the WeChat avatar is shown at once from its URL
                            // and also downloaded, compressed and uploaded. In that case the
                            // dialog is closed later, by the handler or by the upload callbacks,
                            // instead of here.
                            if (TextUtils.isEmpty(AppPreferences.getInstance().getUkey())) {

                                if (!TextUtils.isEmpty(bean.getHeadimgurl())) {
                                    downloadAvatar(bean.getHeadimgurl());
                                    ImageLoader.loadUrlWithPlaceholder(SettingActivity.this, bean.getHeadimgurl(), R.mipmap.zx_head_portrait, sHeadPortrait);
                                }
                            } else {
                                LoadingDialog.dismiss();
                            }
                        } else {
                            String msg = commonValueBean.getMsg();
                            // A signature-check failure is found by matching the server message
                            // text. retryCount values 0 to 3 retry, so the first call with 0 leads
                            // to calls with 1, 2, 3 and 4, which is five attempts in all. The call
                            // with 4 shows the failure toast.
                            if (!TextUtils.isEmpty(msg) && msg.contains("数据签名验正失败")) {
                                // 数据签名验证失败时重试
                                if (retryCount <= 3) {
                                    bindWeChat(bean, retryCount + 1);
                                    // Returning here skips the dismiss, so the loading dialog
                                    // stays up while the retry request runs.
                                    return;
                                }
                                LoadingDialog.dismiss();
                                showToast("绑定失败");
                            } else {
                                LoadingDialog.dismiss();
                                showToast(commonValueBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        LoadingDialog.dismiss();
                        showToast("绑定失败");

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dismiss();
                        showToast("绑定失败");
                    }

                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SettingActivity.this);
                    }
                });
    }

    /**
     * 检查微信客户端是否可用: WeChat's sign-in is an outside service that this build has no client
     * for, so it is not available.
     */
    private boolean isWeChatAvailable() {
        // Because this value is constant, the WeChat branch in onViewClicked always ends with the
        // not-installed toast.
        return false;
    }

    /**
     * Reuses the fund_delete_dialog layout with its text replaced. Because the dialog is not
     * cancelable, only its two buttons close it.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        TextView fd_link = (TextView) view.findViewById(R.id.fd_link);
        fd_link.setText("您确定要退出登录吗？");
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        view.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every login field is reset. A wayLogin of 0 is what refreshUserInfo and
                // onViewClicked read as logged out.
                AppPreferences.getInstance().setUkey("");
                AppPreferences.getInstance().setPassword("");
                AppPreferences.getInstance().setMobileNo("");
                AppPreferences.getInstance().setAvatarFile("");
                AppPreferences.getInstance().setUserId(0);
                AppPreferences.getInstance().setWayLogin(0);

                AppPreferences.getInstance().setOpenid("");
                AppPreferences.getInstance().setNickname("");
                AppPreferences.getInstance().setUnionid("");
                AppPreferences.getInstance().setBookId("");
                // The billing sync time and unlock type go back to their fixed starting values, so
                // the next login starts from a clean state.
                AppPreferences.getInstance().setBillingSynchronizationTime("2000-01-01");
                AppPreferences.getInstance().setUnlockType(0);

                UserUtils.saveUserInfo("", "", "");
                // 清除缓存的头像
                BitmapCacheUtils.removeBitmap(SettingActivity.this, "HeadPortrait");

                // The ActivityHelper stack is cleared before the login screen opens.
                ActivityHelper.clearAll();
                startActivity(LogInActivity.class);
                dialog.dismiss();
            }
        });
    }

    /**
     * 刷新信息
     */
    private void refreshUserInfo() {
        // When wayLogin is 0 only the button text changes. The avatar, nickname and phone views
        // keep their layout defaults.
        if (AppPreferences.getInstance().getWayLogin() == 0) {
            sSignOut.setText("登录注册");
        } else {
            sSignOut.setText("退出登录");

            // The default avatar bitmap is passed as the fallback to the cache lookup under
            // "HeadPortrait".
            Bitmap headPortrait = ((BitmapDrawable) getResources().getDrawable(R.mipmap.zx_head_portrait)).getBitmap();
            Bitmap storeHead = BitmapCacheUtils.getOrPutBitmap(SettingActivity.this, "HeadPortrait", headPortrait);
            ImageLoader.loadBitmapWithPlaceholder(SettingActivity.this, storeHead, R.mipmap.zx_head_portrait, sHeadPortrait);

            String nicknameStr = AppPreferences.getInstance().getNickname();

            if (TextUtils.isEmpty(nicknameStr)) {
                sWeChatNickname.setText("未绑定");
            } else {
                sWeChatNickname.setText(nicknameStr);
            }
            String mobileNo = AppPreferences.getInstance().getMobileNo();
            if (TextUtils.isEmpty(mobileNo)) {
                sPhoneNumber.setText("未绑定");
                // With no bound phone, the change-password row is hidden. Nothing in this screen
                // makes it visible again.
                sChangePassword.setVisibility(View.GONE);
            } else {
                sPhoneNumber.setText(mobileNo);
            }
        }
    }

    /**
     * 自定义权限弹框
     */
    private void showPermissionDialog(final RequestExecutor executor) {
        // This is the rationale dialog that AndPermission shows. It is not cancelable, so the user
        // must pick one of its buttons, which either cancels or continues the pending request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.tanchuang_view, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(SettingActivity.this).playDefault();
                // cancel ends the permission request without showing the system prompt.
                executor.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(SettingActivity.this).playDefault();
                // execute continues to the system permission prompt.
                executor.execute();
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示头像popuWindows
     */
    private void showAvatarPopup() {

        // The first child of the content frame serves as the anchor for the popup.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View conentView = View.inflate(this, R.layout.modify_avatar_popwindow, null);

        // The first int is passed as the popup width and the second as its height, so the popup
        // spans the full screen.
        int h = getResources().getDisplayMetrics().widthPixels;
        int w = getResources().getDisplayMetrics().heightPixels;

        Button takePictures = (Button) (conentView.findViewById(R.id.choose_avatar_camera_shooting));
        Button openWorkerAlbum = (Button) conentView.findViewById(R.id.choose_avatar_album);
        Button cancel = (Button) conentView.findViewById(R.id.choose_avatar_cancel);

        final PopupWindow window = new PopupWindow(conentView, h, w);
        window.setAnimationStyle(R.style.AnimBottom);// 设置动画
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        // The translucent background dims the screen behind the popup. Because the popup is
        // focusable and ignores outside touches, only its buttons or the back key close it.
        window.setBackgroundDrawable(new ColorDrawable(0x30000000));

        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // 拍照
        takePictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // Way 1 opens the camera and way 2 opens the album, both through the permission
                // check in pickAvatar.
                pickAvatar(SettingActivity.this, 1);
            }
        });

        // 系统相册
        openWorkerAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                pickAvatar(SettingActivity.this, 2);

            }
        });

        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

    }

    /**
     * 根据微信头像地址下载头像并上传
     */
    private void downloadAvatar(final String imageUrl) {
        // Glide's downloadOnly(...).get() blocks until the file is ready, so it runs on its own
        // thread and reports back through imageHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file is requested at 200 by 200 pixels. avatarFile is assigned before
                    // message 1 is sent, so the handler sees it set.
                    avatarFile = Glide.with(SettingActivity.this).load(imageUrl).downloadOnly(200, 200).get();
                    Message message = new Message();
                    message.what = 1;
                    imageHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    imageHandler.sendMessage(message);
                }
            }
        }).start();
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, and bind must run before refreshUserInfo
        // touches the bound views.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        refreshUserInfo();
    }

    /**
     * 选择头像
     */
    public void pickAvatar(Context context, final int selectedWay) {
        // Camera and both storage permissions are requested together, whichever way was chosen.
        // The rationale step goes through showPermissionDialog.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .rationale((context1, permissions, executor) -> showPermissionDialog(executor))
                .onGranted(permissions -> {
                    if (selectedWay == 1) {
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // Request code 1 matches the camera branch in onActivityResult.
                        startActivityForResult(intent, 1);
                    } else if (selectedWay == 2) {
                        openAlbum();
                    }
                })
                .onDenied(permissions -> {
                    showToast("权限请求失败");
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a null intent is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    try {
                        // 拍照返回后的操作
                        Bundle extras = data.getExtras();
                        // A camera intent with no output URI returns a thumbnail bitmap in the
                        // "data" extra.
                        avatarBitmap = extras.getParcelable("data");

                        Uri uri;
                        // When the camera returns no URI, the thumbnail is inserted into
                        // MediaStore to get a content URI, which is then copied to a cache file
                        // like an album pick.
                        if (data.getData() == null) {
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), avatarBitmap, null, null));
                        } else {
                            uri = data.getData();
                        }

                        String strPath = MiscUtils.copyUriToCacheFile(SettingActivity.this, uri);

                        compressImage(strPath);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        DebugLogger.log("拍照错误:" + e.toString());

                    }
                    break;
                case 23:
                    // Only the first URI is used, which matches maxSelectable(1) in openAlbum.
                    List<Uri> imageList = Matisse.obtainResult(data);
                    if (imageList != null && imageList.size() > 0) {
                        String mImgPath = MiscUtils.copyUriToCacheFile(SettingActivity.this, imageList.get(0));
                        compressImage(mImgPath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查是否从微信授权或绑定手机号返回
        if (pendingAction == 1) {
            pendingAction = 0;

            // 读取微信授权返回的数据
            WxMessageBean bean = MyApplication.getInstance().getWxMessage();
            if (bean == null) return;

            // 执行绑定 (首次尝试)
            bindWeChat(bean, 0);
        } else if (pendingAction == 2) {
            pendingAction = 0;
            // 手机号绑定完成，刷新显示
            String mobileNo = AppPreferences.getInstance().getMobileNo();
            if (TextUtils.isEmpty(mobileNo)) {
                sPhoneNumber.setText("未绑定");
            } else {
                sPhoneNumber.setText(mobileNo);
            }
        }
    }

    @OnClick({R.id.s_iv_return, R.id.s_sign_out, R.id.s_head_portrait,
            R.id.s_rl_weChat_nickname, R.id.s_rl_phone_number, R.id.s_change_password})
    public void onViewClicked(View view) {
        // toActivity collects a target that is started once at the end. Branches that return early
        // never reach that start.
        Class toActivity = null;
        switch (view.getId()) {
            case R.id.s_iv_return:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.s_head_portrait:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                if (AppPreferences.getInstance().getWayLogin() == 0) {
                    showToast("请先登录");
                } else {
                    showAvatarPopup();
                }
                break;
            case R.id.s_change_password:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                toActivity = ChangePasswordActivity.class;
                break;
            case R.id.s_rl_phone_number:
                // When a phone is already bound this branch does nothing and plays no sound.
                String mobileNo = AppPreferences.getInstance().getMobileNo();
                if (TextUtils.isEmpty(mobileNo)) {
                    // 标记当前等待绑定手机号，然后跳转页面
                    pendingAction = 2;
                    toActivity = PhoneNumberBindingActivity.class;
                }
                break;
            case R.id.s_rl_weChat_nickname:
                String nickname = AppPreferences.getInstance().getNickname();
                // An already bound nickname ends the click with no action.
                if (!TextUtils.isEmpty(nickname)) return;
                // 未绑定时，依赖 isWeChatAvailable() 进行判断。
                pendingAction = 1;
                if (!isWeChatAvailable()) {
                    showToast("您还未安装微信客户端");
                    return;
                }
                break;
            case R.id.s_sign_out:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                // The same button opens login when the user is logged out and the logout dialog
                // otherwise, which matches the text set by refreshUserInfo.
                if (AppPreferences.getInstance().getWayLogin() == 0) {
                    toActivity = LogInActivity.class;
                } else {
                    showLogoutDialog();
                }
                break;
            default:
                break;
        }
        if (toActivity != null) {
            startActivity(toActivity);
        }
    }
}
