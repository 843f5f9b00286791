/*
 * Screen with two jobs. It lists, from the server, the users who joined through this user's share
 * link, and it shares that link. The list is built empty with an empty-state view, then one
 * request fills it. The callbacks either replace the adapter's data or show a toast. The share row
 * plays the click sound and hands the share URL from ConfigManager's stored config to ShareUtils.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.ShareAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.WechatShareBean;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ConfigManager;
import com.gtdev5.geetolsdk.mylibrary.util.ShareUtils;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * "Share to earn": the users who joined through this user's share link, from the server, and the
 * share link itself (from the update check) offered through the system share.
 */
public class ShareActivity extends BaseActivity {
    /**
     * Created in initViews before the request starts, so the callbacks always find it set.
     */
    private ShareAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_share);
        findViewById(R.id.share_iv_return).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            finish();
        });
        findViewById(R.id.share_link).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            ShareUtils.share(this, "", ConfigManager.getInstance().getConfig().getShare_url());
        });
        RecyclerView recyclerView = findViewById(R.id.share_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so the empty layout shows until a successful reply arrives.
        adapter = new ShareAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Inflated with no parent. The adapter shows it whenever its data is empty, including
        // after a reply with an empty list.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
        // Sent once per screen creation. There is no retry, so a failure leaves the empty view
        // until the screen is opened again.
        ApiClient.getInstance().getShareList(new BaseCallback<CommonValueBean<List<WechatShareBean>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, CommonValueBean<List<WechatShareBean>> bean) {
                // A reply can arrive with issucc false. The server's message is then shown, and
                // the list keeps whatever it held, here the empty view.
                if (bean.issucc()) {
                    // setNewData replaces the whole list rather than appending to it.
                    adapter.setNewData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // onError and onFailure each show their own fixed message, and neither changes the
                // list.
                showToast("获取分享记录失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                showToast("当前网络不可用");
            }
        });
    }
}
