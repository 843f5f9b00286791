/*
 * Shows the member centre screen: the user's name, avatar and VIP days remaining, a three-column
 * grid of purchase plans, and two pay buttons whose labels carry the chosen plan's price.
 * initViews binds views, registers with EventBus and calls refreshPage. refreshPage reads
 * AppPreferences and the static ConstantsBean state, fills the grid and starts loadHeadPortrait.
 * loadUpdateInfo refetches account data from the server, writes the VIP state back into
 * ConstantsBean and ConfigStore, and redraws through refreshPage; it runs when an EventBus
 * WeChat-pay message reports success. Both pay buttons open the same pay-type popup, and the two
 * payment choices in it only show a toast.
 */
package com.fensazo.easyaccounting.activity;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;
import app.adapter.MemberInformationAdapter;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.ConstantsBean;
import com.fensazo.easyaccounting.bean.MessageWXZF;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.BitmapCacheUtils;
import com.fensazo.easyaccounting.utils.ConfigStore;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCentreActivity extends BaseActivity {

    @BindView(R.id.mc_rl_name)
    TextView mcRlName;
    @BindView(R.id.mc_iv_return)
    ImageView mcIvReturn;
    @BindView(R.id.mc_rl_title)
    RelativeLayout mcRlTitle;
    @BindView(R.id.pc_head_portrait)
    CircleImageView pcHeadPortrait;
    @BindView(R.id.pc_login_status_tv)
    TextView pcLoginStatusTv;
    @BindView(R.id.pc_login_status_tv2)
    TextView pcLoginStatusTv2;
    @BindView(R.id.pc_login_status)
    LinearLayout pcLoginStatus;
    @BindView(R.id.jm_recycler_view)
    RecyclerView jmRecyclerView;
    @BindView(R.id.mc_get_right_now)
    Button mcGetRightNow;
    @BindView(R.id.mc_ll02)
    LinearLayout mcLl02;
    @BindView(R.id.mc_immediately_wx)
    Button mcImmediatelyWx;
    @BindView(R.id.mc_immediately_zfb)
    Button mcImmediatelyZfb;


    /**
     * Grid adapter; it is created in initViews before refreshPage runs, because refreshPage hands
     * it the plan list.
     */
    private MemberInformationAdapter adapter;
    /**
     * One list instance reused by refreshPage: it is cleared, filled from the server data and
     * reversed, then cleared again and refilled with fixed entries before it goes to the adapter.
     */
    private List<Gds> gdsList = new ArrayList<>();
    /**
     * Plan whose prices the pay buttons show; set by refreshPage to the first entry after the
     * reversal, and by the adapter's selection callback.
     */
    private Gds selectedGds;

    public MemberCentreActivity() {
        //支付结果处理
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                PayResult payResult = new PayResult((Map) msg.obj);
                if (msg.what == 1) {
                    DebugLogger.log("PayResult: " + payResult.toString());
                    String resultStatus = payResult.getResultStatus();
                    switch (resultStatus) {
                        case "9000":
                            loadUpdateInfo();
                            showToast("支付成功");
                            break;
                        case "8000":
                        case "6004":
                            showToast("正在处理中");
                            break;
                        case "4000":
                            showToast("订单支付失败");
                            break;
                        case "5000":
                            showToast("重复请求");
                            break;
                        case "6001":
                            showToast("已取消支付");
                            break;
                        case "6002":
                            showToast("网络连接出错");
                            break;
                        default:
                            showToast("支付失败");
                            break;
                    }
                }
            }
        };
    }

    /**
     * Requests account data through HttpClient.checkUpdate; errors and failures are only logged,
     * so the page keeps showing the previous state.
     */
    private void loadUpdateInfo() {

        HttpClient.getInstance().checkUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onError(Response response, int code, Exception e) {
                DebugLogger.log("更新数据失败:" + response.body().toString() + "\nerrorCode: " + code + "\nError: " + e.toString());
            }

            @Override
            public void onFailure(Request request, Exception e) {
                DebugLogger.log("更新数据失败:" + request.toString() + "\nError: " + e.toString());
            }

            @Override
            public void onSuccess(Response response, UpdateBean mUpdateBean) {
                DebugLogger.log("更新数据:" + mUpdateBean.toString());
                EventBus.getDefault().post(new SSMessageBean(555));
                // Replaces the shared static state that refreshPage reads; vip mirrors isIsout,
                // and refreshPage treats a true isIsout as no active VIP.
                ConstantsBean.mUpdateBean=mUpdateBean;
                ConstantsBean.mVip=mUpdateBean.getVip();
                ConstantsBean.vip=mUpdateBean.getVip().isIsout();
                ConfigStore.getInstance(MemberCentreActivity.this).putString("vip_date", mUpdateBean.getVip().getTime());
                ConfigStore.getInstance(MemberCentreActivity.this).putBoolean("vip_is_out", mUpdateBean.getVip().isIsout());

                // Redraws from the state just stored; refreshPage reads ConstantsBean, not
                // mUpdateBean directly.
                refreshPage();
            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /**
     * Builds a new popup from choose_pay_type_item on every call, sized to the display's full
     * pixel width and height and anchored at the bottom centre.
     */
    private void showPayPopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.choose_pay_type_item, null);
        final LinearLayout payWechat = (LinearLayout) inflate.findViewById(R.id.cpt_wechat);
        final LinearLayout payAlipay = (LinearLayout) inflate.findViewById(R.id.cpt_alipay);
        final TextView payCancel = (TextView) inflate.findViewById(R.id.cpt_cancel);
        int screenWidth01 = getResources().getDisplayMetrics().widthPixels;
        int screenHeight01 = getResources().getDisplayMetrics().heightPixels;
        final PopupWindow popupWindow01 = new PopupWindow(inflate, screenWidth01, screenHeight01);
        popupWindow01.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow01.setAnimationStyle(R.style.AnimBottom);
        popupWindow01.setFocusable(true);
        popupWindow01.setOutsideTouchable(true);
        // 0x30000000 is black at alpha 0x30, about 19% opacity, so the popup's background only
        // dims what lies behind it.
        ColorDrawable cd = new ColorDrawable(0x30000000);
        popupWindow01.setBackgroundDrawable(cd);
        popupWindow01.showAtLocation(inflate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        //微信支付
        payWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("功能待开通");
            }
        });
        //支付宝支付
        payAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("功能待开通");
            }
        });
        //取消
        payCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cancel row dismisses the popup; the two payment rows leave it showing.
                SoundPlayer.getInstance(MemberCentreActivity.this).playDefault();
                popupWindow01.dismiss();
            }
        });

    }

    /**
     * Order matters here: the layout must be set before ButterKnife.bind looks views up, and the
     * adapter must exist before refreshPage calls setGdsList.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_member_centre);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; it is needed so that onGetMessage receives
        // MessageWXZF events.
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        jmRecyclerView.setLayoutManager(layoutManager);
        adapter = new MemberInformationAdapter(this, jmRecyclerView);
        jmRecyclerView.setAdapter(adapter);
        // When the user picks a plan, both button labels switch to its prices; unlike refreshPage,
        // this makes the WeChat button visible without checking the WeChat id or the payway.
        adapter.setOnGdsSelectedListener((gdsId) -> {
            selectedGds = gdsId;
            mcImmediatelyWx.setVisibility(View.VISIBLE);
            mcImmediatelyWx.setText("微信支付(" + gdsId.getXwprice() + "元)");
            mcImmediatelyZfb.setText("支付宝支付(" + selectedGds.getPrice() + "元)");
            try {

                showToast("功能待开通");
            } catch (Exception e) {
                showToast("支付失败");
            }
        });
        refreshPage();
    }

    /**
     * Prefers the bitmap cached under HeadPortrait. Only when nothing is cached, an avatar file
     * name is stored and the network is up does it download the avatar as Base64, decode it, cache
     * it and show it. With no cache and no network nothing is shown or retried. With no stored
     * file name the else branch passes a null bitmap to ImageLoader along with the placeholder
     * resource.
     */
    private void loadHeadPortrait() {
        Bitmap cached = BitmapCacheUtils.load(this, "HeadPortrait", null);
        if (cached == null && !TextUtils.isEmpty(AppPreferences.getInstance().getAvatarFile())) {
            if (MiscUtils.isNetworkAvailable(MemberCentreActivity.this)) {
                HttpClient.getInstance().getHeading(AppPreferences.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                    @Override
                    public void onSuccess(Response response, CommonValueBean<String> result) {
                        DebugLogger.log("获取头像:" + result.toString());
                        // Only a successful result is decoded, and failures and errors are dropped
                        // silently. Once a bitmap is saved, later calls take the cache path and
                        // skip the request.
                        if (result.issucc()) {
                            Bitmap bitmap = MiscUtils.decodeBase64ToBitmap(result.getData());
                            BitmapCacheUtils.save(MemberCentreActivity.this, "HeadPortrait", bitmap);
                            ImageLoader.loadBitmapWithPlaceholder(MemberCentreActivity.this, bitmap, R.mipmap.zx_head_portrait, pcHeadPortrait);
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception t) {
                    }

                    @Override
                    public void onError(Response response, int errorCount, Exception exception) {
                    }

                    @Override
                    public void onRequestBefore() {
                    }
                });
            }
        } else {
            ImageLoader.loadBitmapWithPlaceholder(MemberCentreActivity.this, cached, R.mipmap.zx_head_portrait, pcHeadPortrait);
        }
    }

    /**
     * Redraws the header, the VIP line, the pay buttons and the plan grid from AppPreferences and
     * the static ConstantsBean fields. It is called from initViews and after each successful
     * loadUpdateInfo.
     */
    private void refreshPage() {
        // The header name falls back from nickname to mobile number, and then to the app name.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getNickname())) {
            if (TextUtils.isEmpty(AppPreferences.getInstance().getMobileNo())) {
                pcLoginStatusTv.setText(R.string.app_name);
            } else {
                pcLoginStatusTv.setText(AppPreferences.getInstance().getMobileNo());
            }
        } else {
            pcLoginStatusTv.setText(AppPreferences.getInstance().getNickname());
        }

        // A false isIsout means active VIP: the label shows the days from today to the stored
        // yyyy-MM-dd date. An empty date leaves the previous text, and a parse error is only
        // logged and also leaves it.
        if (!ConstantsBean.mVip.isIsout()) {
            try {
                String vipDate = ConstantsBean.mVip.getTime();
                if(!TextUtils.isEmpty(vipDate)) {

                    Date vipDate02 = MiscUtils.parseDateWithPattern(vipDate, "yyyy-MM-dd");
                    int daysLeft = MiscUtils.daysBetween(MiscUtils.getCurrentDate(), vipDate02);
                    pcLoginStatusTv2.setText("会员到期时间：" + daysLeft + "天");
                }
            }catch (Exception e){
                DebugLogger.log("MemberCentreActivity出现错误："+e.toString());
            }
        } else {
            pcLoginStatusTv2.setText("未开通Vip");
        }

        if (ConstantsBean.mUpdateBean != null) {


            gdsList.clear();
            gdsList.addAll(ConstantsBean.mUpdateBean.getGds());
            if (gdsList != null && gdsList.size() > 0) {
                // Server plans are reversed so the last one listed becomes the default; for
                // example [A, B, C] becomes [C, B, A] and selectedGds is C.
                Collections.reverse(gdsList);
                selectedGds = gdsList.get(0);
                // The WeChat button appears only when a WeChat id is configured and the plan's
                // payway string contains the character 1; the Alipay label is updated either way.
                if (MiscUtils.isWxidConfigured(ConstantsBean.mUpdateBean) && selectedGds.getPayway().indexOf("1") != -1) {

                    mcImmediatelyWx.setVisibility(View.VISIBLE);
                    mcImmediatelyWx.setText("微信支付(" + selectedGds.getXwprice() + "元)");
                } else {
                    mcImmediatelyWx.setVisibility(View.GONE);
                }
                mcImmediatelyZfb.setText("支付宝支付(" + selectedGds.getPrice() + "元)");


            }

        }
        // The list is cleared again here, so the adapter receives only these three fixed plans;
        // the server plans above only set selectedGds and the button labels.
        gdsList.clear();
        Gds gds01= new Gds();

        gds01.setXwprice("0.01");
        gds01.setPrice("0.01");
        gds01.setOriginal("38.8");
        gds01.setName("试用7天");

        Gds gds02= new Gds();

        gds02.setXwprice("58.00");
        gds02.setPrice("58.00");
        gds02.setOriginal("88.800");
        gds02.setName("连续包月");
        Gds gds03= new Gds();

        gds03.setXwprice("98.00");
        gds03.setPrice("98.00");
        gds03.setOriginal("168.00");
        gds03.setName("连续包季");
        gdsList.add(gds01);
        gdsList.add(gds02);
        gdsList.add(gds03);
        adapter.setGdsList(gdsList);

        loadHeadPortrait();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A null message is ignored, a result of exactly 888 reloads the
     * account data, and any other value is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWXZF message) {
        if (message != null) {
            if (message.getResult() == 888) {
                DebugLogger.log("微信支付成功");
                loadUpdateInfo();
            } else {
                DebugLogger.log("微信支付失败");
            }

        }
    }

    /**
     * mc_get_right_now finishes this screen before opening ShareActivity, so going back from there
     * does not return here; both pay buttons open the same popup whichever one was tapped.
     */
    @OnClick({R.id.mc_get_right_now, R.id.mc_iv_return, R.id.mc_immediately_wx, R.id.mc_immediately_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mc_get_right_now:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                startActivity(ShareActivity.class);
                break;
            case R.id.mc_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
            case R.id.mc_immediately_wx:
            case R.id.mc_immediately_zfb:
                SoundPlayer.getInstance(this).playDefault();
                showPayPopup();
                break;
        }
    }




}
