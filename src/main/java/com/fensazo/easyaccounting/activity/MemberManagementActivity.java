/*
 * Loads the members of the book whose id AppPreferences holds and shows them in a MemberAdapter.
 * Tapping a row's remove control asks for confirmation, then sends a remove request for that
 * member. After a successful removal the whole list is fetched again, so the rows always come from
 * the server and are never edited locally.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.MemberAdapter;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.MemberManagementBean;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Members of the current shared book (from the bill tab's member icon): the list from the server,
 * and removing a member, which the server allows the book's creator only.
 */
public class MemberManagementActivity extends BaseActivity {
    /**
     * Created in initViews before any request is sent, so the callbacks can always reach it.
     */
    private MemberAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_member_management);
        findViewById(R.id.mm_iv_return).setOnClickListener(v -> {
            SoundPlayer.getInstance(this).playDefault();
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.mm_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows appear only once a load succeeds.
        adapter = new MemberAdapter(this, R.layout.member_management_item, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // MemberAdapter routes the remove button of each row to the child-click listener.
        adapter.setOnItemChildClickListener((a, view, position) -> confirmRemove(adapter.getData().get(position)));
        loadMembers();
    }

    private void loadMembers() {
        ApiClient.getInstance().getBookMembers(AppPreferences.getInstance().getBookId(),
                new BaseCallback<CommonValueBean<List<MemberManagementBean>>>() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(MemberManagementActivity.this);
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean<List<MemberManagementBean>> bean) {
                        LoadingDialog.dismiss();
                        // On a failed flag the old rows stay and only the server's message is
                        // shown.
                        if (bean.issucc()) {
                            adapter.setNewData(bean.getData());
                        } else {
                            showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        LoadingDialog.dismiss();
                        showToast("获取成员失败");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dismiss();
                        showToast("当前网络不可用");
                    }
                });
    }

    private void confirmRemove(MemberManagementBean member) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        ((TextView) view.findViewById(R.id.fd_link)).setText("确定将" + member.getTel() + "移出该账本吗？");
        builder.setView(view);
        // The dialog is captured by both button lambdas, so either button can close it.
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.fd_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.fd_submit).setOnClickListener(v -> {
            // Only confirm plays the sound; cancel just closes the dialog.
            SoundPlayer.getInstance(this).playDefault();
            dialog.dismiss();
            removeMember(member);
        });
    }

    private void removeMember(MemberManagementBean member) {
        // The user id is turned into a string by concatenation, whatever its type.
        ApiClient.getInstance().removeBookMember(AppPreferences.getInstance().getBookId(), member.getUser_id() + "",
                new BaseCallback<CommonValueBean<String>>() {
                    // No loading dialog is shown for a removal.
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean<String> bean) {
                        // The server's message is shown whether or not the removal succeeded; a
                        // refusal, such as for a non-creator, leaves the list as it is.
                        showToast(bean.getMsg());
                        if (bean.issucc()) {
                            loadMembers();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        showToast("移除失败");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        showToast("当前网络不可用");
                    }
                });
    }
}
