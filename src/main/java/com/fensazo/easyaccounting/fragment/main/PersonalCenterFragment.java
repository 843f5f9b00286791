/*
 * Builds the personal-center tab: it binds its views with ButterKnife, decides from the shared
 * update data whether to show the share entry, and fills the login header and VIP line from stored
 * preferences. Every click goes through one handler that mostly plays a click sound and opens a
 * screen, while the login-dependent rows first check the stored login mode. The fragment registers
 * on the EventBus when its view is created and unregisters when the view is destroyed, and a
 * message's status picks between reloading only the avatar or the whole header. The avatar comes
 * from a local bitmap cache when present, or otherwise from the network, with the downloaded image
 * written back to the cache.
 */
package com.fensazo.easyaccounting.fragment.main;

import net.ellazo.HttpClient;
import app.ui.base.BaseFragment;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.ConfigManager;
import com.gtdev5.geetolsdk.mylibrary.util.ShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.activity.AboutActivity;
import com.fensazo.easyaccounting.activity.AssetStewardActivity;
import com.fensazo.easyaccounting.activity.BrowserUsActivity;
import com.fensazo.easyaccounting.activity.CalculatorActivity;
import com.fensazo.easyaccounting.activity.ExchangeRateCalculatorActivity;
import com.fensazo.easyaccounting.activity.ExportDataActivity;
import com.fensazo.easyaccounting.activity.InvoiceAssistantActivity;
import com.fensazo.easyaccounting.activity.LogInActivity;
import com.fensazo.easyaccounting.activity.MemberCentreActivity;
import com.fensazo.easyaccounting.activity.PasswordUnlockActivity;
import com.fensazo.easyaccounting.activity.SettingActivity;
import com.fensazo.easyaccounting.activity.SettingNewActivitu;
import com.fensazo.easyaccounting.activity.ShareActivity;
import com.fensazo.easyaccounting.activity.SynchronousDataActviity;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.ConstantsBean;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.feed.FeedbackListActivity;
import com.fensazo.easyaccounting.feed.LogoutHelper;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.fensazo.easyaccounting.utils.ActivityHelper;
import com.fensazo.easyaccounting.utils.BitmapCacheUtils;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps no data of its own beyond the bound views; login mode, nickname, mobile number and avatar
 * key are read from AppPreferences, and update and VIP data from static fields of ConstantsBean
 * that other screens also use.
 */
public class PersonalCenterFragment extends BaseFragment {


    @BindView(R.id.pc_head_portrait)
    CircleImageView pcHeadPortrait;
    @BindView(R.id.pc_name)
    TextView pcName;
    @BindView(R.id.pc_skinning)
    ImageView pcSkinning;
    @BindView(R.id.pc_customer_service)
    ImageView pcCustomerService;
    @BindView(R.id.pc_rl_title)
    RelativeLayout pcRlTitle;
    @BindView(R.id.pc_data_synchronization)
    LinearLayout pcDataSynchronization;
    @BindView(R.id.pc_calculator)
    LinearLayout pcCalculator;
    @BindView(R.id.pc_asset_management)
    LinearLayout pcAssetManagement;
    @BindView(R.id.pc_invoice_generation)
    LinearLayout pcInvoiceGeneration;
    @BindView(R.id.pc_export_file)
    LinearLayout pcExportFile;
    @BindView(R.id.pc_exchange_rate_conversion)
    LinearLayout pcExchangeRateConversion;
    @BindView(R.id.pc_member_centre)
    LinearLayout pcMemberCentre;
    @BindView(R.id.pc_feedback)
    LinearLayout pcFeedback;
    @BindView(R.id.pc_password_unlock)
    LinearLayout pcPasswordUnlock;
    @BindView(R.id.pc_cl)
    ConstraintLayout pcCl;
    @BindView(R.id.pc_share_it)
    LinearLayout pcShareIt;
    @BindView(R.id.pc_oneclick_sharing)
    LinearLayout pcOneclickSharing;
    /**
     * Set visible in onCreateView and never hidden by this class.
     */
    @BindView(R.id.pc_standing_02)
    LinearLayout pcStanding02;
    /**
     * Visible by default; hidden only when the share switch turns pcShareIt on, so the two never
     * show together after onCreateView.
     */
    @BindView(R.id.pc_standing_01)
    LinearLayout pcStanding01;
    @BindView(R.id.pc_yhxy)
    LinearLayout pcYhxy;
    @BindView(R.id.pc_yszc)
    LinearLayout pcYszc;
    @BindView(R.id.pc_update)
    LinearLayout pcUpdate;
    @BindView(R.id.pc_setting)
    LinearLayout pcSetting;
    @BindView(R.id.pc_menu)
    LinearLayout pcMenu;
    @BindView(R.id.pc_login_status_tv)
    TextView pcLoginStatusTv;
    @BindView(R.id.pc_login_status_tv2)
    TextView pcLoginStatusTv2;
    @BindView(R.id.pc_login_status)
    LinearLayout pcLoginStatus;
    /**
     * Released in onDestroyView, so the bound view fields must not be touched after that point.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this);
        // Defaults are set first: share row hidden, both standing rows visible. The switch loop
        // below can only override them, so a missing update bean or switch list keeps this layout.
        pcShareIt.setVisibility(View.GONE);
        pcStanding01.setVisibility(View.VISIBLE);
        pcStanding02.setVisibility(View.VISIBLE);
        if (ConstantsBean.mUpdateBean != null) {
            List<Swt> swt = ConstantsBean.mUpdateBean.getSwt();
            if (swt!=null) {
                for (Swt s : swt) {
                    // Entries are matched by code; only a matching entry with val1 equal to 1
                    // shows the share row and hides pcStanding01. Nothing resets them afterwards,
                    // so if several entries share the code, any one with val1 1 is enough.
                    if ("S1980001".equals(s.getCode())) {
                        if (s.getVal1() == 1) {
                            pcShareIt.setVisibility(View.VISIBLE);
                            pcStanding01.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Must come after ButterKnife.bind because it writes into the bound text views.
        refreshLoginStatus();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and unregistering right after stops later events from
        // reaching handlers that use those views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the handlers can update views directly. Status 777 reloads
     * only the avatar; status 555 redraws the whole header, which also reloads the avatar when
     * logged in; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean ssMessageBean) {
        if (ssMessageBean == null) {
            return;
        }
        if (ssMessageBean.getStatus() == 777) {
            loadHeadPortrait();
        } else if (ssMessageBean.getStatus() == 555) {
            refreshLoginStatus();
        }
    }

    /**
     * A single handler serves every listed id, including pc_login_out, which has no field of its
     * own; the switch on the view id picks the action.
     */
    @OnClick({R.id.pc_head_portrait, R.id.pc_calculator, R.id.pc_password_unlock, R.id.pc_exchange_rate_conversion, R.id.pc_invoice_generation, R.id.pc_asset_management, R.id.pc_export_file, R.id.pc_feedback, R.id.pc_data_synchronization, R.id.pc_update, R.id.pc_setting, R.id.pc_member_centre, R.id.pc_customer_service, R.id.pc_login_status, R.id.pc_yhxy, R.id.pc_yszc, R.id.pc_oneclick_sharing, R.id.pc_share_it, R.id.pc_login_out})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Avatar and login row fall through to the same code. With login mode 0 the activity
            // stack is cleared, the login screen opens and the host activity finishes, so Back
            // cannot return here. Any other mode opens SettingActivity.
            case R.id.pc_head_portrait://头像
            case R.id.pc_login_status://登录
                SoundPlayer.getInstance(getActivity()).playDefault();
                if (AppPreferences.getInstance().getWayLogin() == 0) {
                    ActivityHelper.clearStack();
                    openActivity(LogInActivity.class);
                    getActivity().finish();
                } else {
                    openActivity(SettingActivity.class);
                }
                break;
            case R.id.pc_login_out://退出
                // Logout is refused with a toast while login mode is 0, so the dialog only appears
                // for a logged-in user.
                if (AppPreferences.getInstance().getWayLogin() == 0) {
                    ToastUtils.showShort("您还未登录");
                    return;
                }
                // LogoutHelper's dialog handles both the confirmation and the logout itself.
                new LogoutHelper()
                        .showLogoutDialog(getActivity(), new LogoutHelper.LogoutCallback() {
                            @Override
                            public void onLogoutSuccess() {

                            }
                        });
                break;
            case R.id.pc_calculator://计算器
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(CalculatorActivity.class);
                break;
            case R.id.pc_password_unlock://密码解锁
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(PasswordUnlockActivity.class);
                break;

            case R.id.pc_export_file://导出文件
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(ExportDataActivity.class);
                break;
            case R.id.pc_customer_service://客服
                SoundPlayer.getInstance(getActivity()).playDefault();
                showServiceDialog();
                break;

            case R.id.pc_data_synchronization://数据同步
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(SynchronousDataActviity.class);
                break;
            case R.id.pc_exchange_rate_conversion://汇率换算
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(ExchangeRateCalculatorActivity.class);
                break;
            case R.id.pc_invoice_generation://发票
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(InvoiceAssistantActivity.class);
                break;
            case R.id.pc_asset_management://资产管家
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(AssetStewardActivity.class);
                break;
            case R.id.pc_member_centre://开通会员
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(MemberCentreActivity.class);
                break;
            case R.id.pc_feedback://帮助与反馈
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(FeedbackListActivity.class);
                break;
            case R.id.pc_setting://设置
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(SettingNewActivitu.class);
                break;
            case R.id.pc_update://关于我们
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(AboutActivity.class);
                break;
            case R.id.pc_share_it://分享赚钱
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(ShareActivity.class);
                break;
            case R.id.pc_oneclick_sharing://一键分享
                // Unlike the other rows, this one plays no click sound. The link comes from
                // ConfigManager's config and is shared with an empty title.
                String shareURL = ConfigManager.getInstance().getConfig().getShare_url();
                ShareUtils.share(getActivity(), "", shareURL);
                break;
            case R.id.pc_yhxy: {
                //用户协议
                SoundPlayer.getInstance(getActivity()).playDefault();
                // The page address and title travel to BrowserUsActivity as the extras "URL" and
                // "name"; the privacy case below uses the same keys.
                Intent intent = new Intent(getActivity(), BrowserUsActivity.class);
                intent.putExtra("URL", "https://legal.example/app/user_agreemen.html");
                intent.putExtra("name", "用户协议");
                startActivity(intent);
                break;
            }
            case R.id.pc_yszc: {
                //隐私政策
                SoundPlayer.getInstance(getActivity()).playDefault();
                Intent intent = new Intent(getActivity(), BrowserUsActivity.class);
                intent.putExtra("URL", "https://legal.example/app/privacy_policy.html");
                intent.putExtra("name", "隐私政策");
                startActivity(intent);
                break;
            }

        }
    }

    /**
     * Shows the contact number from the update bean's contract, or from the QQ string resource
     * when there is no bean or contract. An empty number leaves the layout's own text in place.
     * The confirm button opens the chat and then dismisses the dialog.
     */
    private void showServiceDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ccs_dialog, null);
        TextView qqText = (TextView) dialogView.findViewById(R.id.ccs_qq);
        String qq = "";
        if (ConstantsBean.mUpdateBean != null && ConstantsBean.mUpdateBean.getContract() != null) {
            qq = ConstantsBean.mUpdateBean.getContract().getNum();
        } else {
            qq = getActivity().getResources().getString(R.string.QQ);
        }
        if (!TextUtils.isEmpty(qq)) {
            qqText.setText(qq);
        }
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        // show() both displays and returns the dialog; it is kept final so the button listener can
        // dismiss it.
        final AlertDialog dialog = dialogBuilder.show();
        dialogView.findViewById(R.id.css_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SoundPlayer.getInstance(context).playDefault();
                openQqChat();
                dialog.dismiss();

            }
        });
    }

    /**
     * 打开QQ会话
     *
     */
    private void openQqChat() {
        String qq = "";
        // getApplicationInfo throws NameNotFoundException when the package is absent, so this call
        // serves as the install check and jumps straight to the toast. The number lookup that
        // follows uses the same order as showServiceDialog.
        try {
            // 检查是否安装了QQ
            getActivity().getPackageManager().getApplicationInfo(
                    "com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);

            //自动获取QQ号码
            if (ConstantsBean.mUpdateBean != null && ConstantsBean.mUpdateBean.getContract() != null) {
                qq = ConstantsBean.mUpdateBean.getContract().getNum();
            } else {
                qq = getActivity().getResources().getString(R.string.QQ);
            }
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        } catch (PackageManager.NameNotFoundException e) {
            // 没有安装QQ
            showToast("请先安装QQ");
        }
    }

    /**
     * The cache key "HeadPortrait" is shared with the save in onSuccess below. If a cached bitmap
     * exists, or no avatar file is recorded, the bitmap (possibly null) is loaded together with
     * the zx_head_portrait placeholder. The network is tried only when there is no cache but an
     * avatar file is recorded.
     */
    private void loadHeadPortrait() {
        /**
         缓存头像到本地
         **/
        Bitmap avatar = BitmapCacheUtils.getBitmap(getActivity(), "HeadPortrait", null);
        if (avatar != null || TextUtils.isEmpty(AppPreferences.getInstance().getAvatarFile())) {
            ImageLoader.loadBitmapWithPlaceholder(getActivity(), avatar, R.mipmap.zx_head_portrait,
                    pcHeadPortrait);
        } else if (MiscUtils.isNetworkAvailable(getActivity())) {//如果没缓存图片，取网络上的
            // The server answers with the image as Base64 text in the bean's data field.
            HttpClient.getInstance().getHeading(AppPreferences.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onSuccess(Response response, CommonValueBean<String> valueBean) {
                    DebugLogger.log("获取头像:" + valueBean.toString());
                    // The reply can arrive after the fragment is detached or its views are
                    // unbound; in that case it returns before caching or drawing anything.
                    if (getActivity() == null || pcHeadPortrait == null) {
                        return;
                    }

                    // Only a reply flagged as successful is decoded. The bitmap is saved under the
                    // same key, so the next call takes the cache branch and skips the request.
                    if (valueBean.issucc()) {
                        Bitmap bitmap = MiscUtils.decodeBase64ToBitmap(valueBean.getData());
                        BitmapCacheUtils.saveBitmap(getActivity(), "HeadPortrait", bitmap);
                        ImageLoader.loadBitmapWithPlaceholder(getActivity(), bitmap, R.mipmap.zx_head_portrait,
                                pcHeadPortrait);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }
            });
        }
    }

    /**
     * The main line chooses the nickname, then the mobile number, then the app name, whichever is
     * first non-empty. For example, an empty nickname with a stored mobile number shows the
     * number. With login mode 0 it shows the login prompt instead and loads no avatar.
     */
    private void refreshLoginStatus() {
        if (AppPreferences.getInstance().getWayLogin() == 0) {
            pcLoginStatusTv.setText("登录/注册");
            pcLoginStatusTv2.setText("登录享受更多服务");
        } else {
            if (TextUtils.isEmpty(AppPreferences.getInstance().getNickname())) {
                if (TextUtils.isEmpty(AppPreferences.getInstance().getMobileNo())) {
                    pcLoginStatusTv.setText(R.string.app_name);
                } else {
                    pcLoginStatusTv.setText(AppPreferences.getInstance().getMobileNo());
                }
            } else {
                pcLoginStatusTv.setText(AppPreferences.getInstance().getNickname());
            }
            // Cleared for logged-in users; the VIP block below may fill it again.
            pcLoginStatusTv2.setText("");

            loadHeadPortrait();

        }
        // Runs whether or not the user is logged in. When the membership is not expired and has an
        // expiry string, that string is parsed as yyyy-MM-dd and the line shows the day count that
        // daysBetween returns from today to that date.
        if (!ConstantsBean.mVip.isIsout()) {//判断会员是否过期
            try {
                String expiredTime = ConstantsBean.mVip.getTime();
                if(!TextUtils.isEmpty(expiredTime)) {
                    Date d = MiscUtils.parseDateWithPattern(expiredTime, "yyyy-MM-dd");
                    int mCustomDays = MiscUtils.daysBetween(MiscUtils.getCurrentDate(),d);
                    pcLoginStatusTv2.setText("会员到期时间：" + mCustomDays + "天");
                }
            } catch (Exception e) {
                DebugLogger.log("MemberCentreActivity出现错误：" + e.toString());
            }
        } else {
            int i = AppPreferences.getInstance().getWayLogin();
        }

    }
}
