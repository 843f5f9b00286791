/*
 * Shows one feedback entry with its images and reply thread, looked up by an integer id passed in
 * the Intent extra "data". onCreate binds views and then calls initData, which calls loadDetails
 * when an id is present; a successful response fills the views through showDetails. The reply
 * button opens SuRebackActivity with request code 121, and a RESULT_OK from it reloads the same
 * id. The end control calls HttpClient.endService for that id, then returns RESULT_OK and
 * finishes. Tapping an image opens ImagesVIewActivity with the tapped position and the whole image
 * list as JSON.
 */
package com.fensazo.easyaccounting.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.easyaccounting.activity.ImagesVIewActivity;
import com.ydzf.cd.ydjz.R;

import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

public class SuDetailsActivity extends AppCompatActivity   {

    private ImageView dismissImage;
    private ProgressBar progressBar;

    private TextView timeView;
    private TextView typeView;
    private TextView titleView;
    private TextView contentView;
    private RecyclerView imageList;
    private RecyclerView replyList;

    private Button replyButton;
    private RelativeLayout relativeLayout;
    private TextView endView;
    /**
     * -1 means no id was supplied; initData then loads nothing, and the views keep their layout
     * defaults.
     */
    private int dataId = -1;
    private ImageChooseAdapter imageAdapter;
    private ReplyAdapter replyAdapter;
    private NestedScrollView nestedScroll;


    /**
     * Ends the conversation for dataId. The progress bar is shown before the request and hidden on
     * every outcome. Only a non-null, successful result toasts, sets RESULT_OK and closes the
     * screen; errors and failures close nothing and show no message.
     */
    private void endService() {
        HttpClient.getInstance().endService(dataId, new BaseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int i, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                progressBar.setVisibility(View.GONE);
                if (resultBean != null && resultBean.isIssucc()) {
                    ToastUtils.showShort("服务已结束");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * The parameter shadows the field. It is called from initData and again after a successful
     * reply, each time with the same id.
     */
    private void loadDetails(int dataId) {
        FeedApi.getServiceDetails(dataId, new BaseCallback<DataResultBean<ServiceDetailBean>>() {
            @Override
            public void onSuccess(Response response, DataResultBean<ServiceDetailBean> resultBean) {
                progressBar.setVisibility(View.GONE);
                if (resultBean != null && resultBean.getIssucc()) {
                    // A successful response with no data is treated as invalid, and showDetails is
                    // not reached.
                    if(resultBean.getData()==null){
                      ToastUtils.showShort("数据无效");
                      return;
                    }
                    showDetails(resultBean.getData());
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bindViews() {
        dismissImage = findViewById(R.id.iv_dis);
        TextView titleLeft =  findViewById(R.id.tv_title2);
        endView = findViewById(R.id.tv_end);
        ConstraintLayout rootLayout =  findViewById(R.id.cl_);

        timeView = findViewById(R.id.tv_time);
        typeView = findViewById(R.id.tv_type);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        imageList = findViewById(R.id.rc_imag);
        replyList =findViewById(R.id.rc_chat);
        nestedScroll = findViewById(R.id.ns);
        progressBar = findViewById(R.id.progressBar2);
        replyButton =  findViewById(R.id.bt_bottom);
        relativeLayout = findViewById(R.id.relativeLayout);
        replyButton.setText("回复");
        // The current id goes under "data"; the 121 request code is matched in onActivityResult to
        // trigger a reload.
        replyButton.setOnClickListener(v -> {
            Intent intent = new Intent(SuDetailsActivity.this,SuRebackActivity.class);
            intent.putExtra("data", dataId);
            startActivityForResult(intent,121);
        });
        dismissImage.setOnClickListener(v -> finish());
        imageAdapter = new ImageChooseAdapter(null,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(imageAdapter);
        // Nested scrolling is turned off on both lists so they scroll as part of the outer
        // NestedScrollView instead of on their own.
        replyList.setNestedScrollingEnabled(false);
        imageList.setNestedScrollingEnabled(false);
        LinearLayoutManager chatLayout =  new LinearLayoutManager(this);
        replyList.setLayoutManager(chatLayout);
        replyAdapter = new ReplyAdapter(null,this);
        replyList.setAdapter(replyAdapter);

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(SuDetailsActivity.this,ImagesVIewActivity.class);
                intent.putExtra("pos",i);
                // The full image list is serialized with Gson so the viewer can page through all
                // images, starting at index i.
                intent.putExtra("datas",new Gson().toJson(imageAdapter.getData()));
                startActivity(intent);
            }
        });

        endView.setOnClickListener(v -> {
                endService();
        });




    }

    private void showDetails(ServiceDetailBean serviceDetailBean) {
        if(serviceDetailBean==null){
            ToastUtils.showShort("数据无效");
            return;
        }
        timeView.setText("反馈时间:  "+serviceDetailBean.getAddtime());
        // When the status is 99, the end control and relativeLayout are hidden.
        if(serviceDetailBean.getStatus()==99){
          endView.setVisibility(View.GONE);
          relativeLayout.setVisibility(View.GONE);
        }
        typeView.setText(""+serviceDetailBean.getType());
        // Known type strings pick a background drawable, and two pairs of types share one each;
        // any other type keeps the view's default background.
        switch (serviceDetailBean.getType()){
            case "程序BUG":
                typeView.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_hon));
                break;
            case "内容建议":
                typeView.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lv));
                break;
            case "网络问题":
                typeView.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lan));
                break;
            case "功能建议":
                typeView.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lan));
                break;
            case "其他":
                typeView.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lv));
                break;

        }
        titleView.setText(serviceDetailBean.getTitle());
        contentView.setText(serviceDetailBean.getDescribe());
        imageAdapter.setNewData(serviceDetailBean.getImg());
        // Reverses the bean's own reply list in place before handing it to the adapter, so replies
        // show in the opposite order to the one received.
        Collections.reverse(serviceDetailBean.getReply());
        replyAdapter.setNewData(serviceDetailBean.getReply());
        // Posted so the scroll runs after the new list content has been laid out; scrolling
        // immediately would use the old height.
        nestedScroll.post(() -> {
            // 滚动到底部
            nestedScroll.fullScroll(View.FOCUS_DOWN);
        });

    }

    private void initData() {
        dataId = getIntent().getIntExtra("data",-1);
        if(dataId!=-1){
            loadDetails(dataId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after a reply screen reports success; a cancelled reply leaves the shown
        // data as it is.
        if(requestCode==121&&resultCode== Activity.RESULT_OK){
            loadDetails(dataId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_details);
        // Views must be bound before initData, because the request callbacks and showDetails touch
        // progressBar and the other views.
        bindViews();
        initData();
    }
}
