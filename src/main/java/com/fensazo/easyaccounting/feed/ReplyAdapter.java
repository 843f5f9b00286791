/*
 * Binds a list of reply records to a chat-like list in which each record's item type picks one of
 * two row layouts. Every row shows the reply text and its time. When a record carries images, a
 * nested three-column grid shows them, and tapping one opens a full-screen viewer with that
 * reply's whole image list.
 */
package com.fensazo.easyaccounting.feed;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.fensazo.easyaccounting.activity.ImagesVIewActivity;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class ReplyAdapter extends BaseMultiItemQuickAdapter<ReplyBean, BaseViewHolder> {
    Context context;

    public ReplyAdapter(List<ReplyBean> data, Context context) {
        super(data);
        this.context = context;
        // Item type 2 selects the left row layout and type 1 the right one; convert sets the text
        // only for these two types.
        addItemType(2,R.layout.su_item_reply_left_layout);
        addItemType(1,R.layout.su_item_reply_right_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {
        int position = helper.getAdapterPosition();
        int count=getData().size();
        String strContent = "";
        switch (item.getItemType()) {
            case 1:
                // Concatenating onto the empty string turns a null description into the text
                // "null"; type 2 below passes the value on unchanged.
                strContent = strContent + item.getDescribe();
                helper.setText(R.id.tv_context, strContent);
                break;
            case 2:
                strContent = item.getDescribe();
                helper.setText(R.id.tv_context, strContent);

                break;

        }
        helper.setText(R.id.tv_time,"回复时间:  "+item.getAddtime());
        if (item.getImg() != null && item.getImg().size() > 0) {
            // setGone with true shows the grid and with false hides it. A fresh layout manager and
            // adapter are built on every bind because row views are recycled between records.
            helper.setGone(R.id.rc_img, true);
            //图片网格布局
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mContext,3);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rc_img);
            recyclerView.setLayoutManager(gridLayoutManager3);
            BaseQuickAdapter<ImageBean, BaseViewHolder> imageChooseAdapter = new ImageChooseAdapter(item.getImg(), context);
            recyclerView.setAdapter(imageChooseAdapter);
            imageChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent i = new Intent(mContext, ImagesVIewActivity.class);
                    i.putExtra("pos", position);
                    // The viewer receives the tapped index under "pos", and all images of this
                    // reply, serialized to JSON with Gson, under "datas".
                    i.putExtra("datas", new Gson().toJson(adapter.getData()));
                    mContext.startActivity(i);
                }
            });
        } else {
            helper.setGone(R.id.rc_img, false);

        }

    }
}
