package com.fensazo.easyaccounting.feed;

import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO00o_2;
import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0O0_2;
import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0OO_2;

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

public class ReplyAdapter extends OooO00o_2<ReplyBean, OooO0OO_2> {
    Context context;

    public ReplyAdapter(List<ReplyBean> data, Context context) {
        super(data);
        this.context = context;
        // Item type 2 uses the left bubble layout and type 1 the right one. The bind cases below
        // must use the same values.
        o00Ooo(2,R.layout.su_item_reply_left_layout);
        o00Ooo(1,R.layout.su_item_reply_right_layout);
    }

    @Override
    protected void OooOOOo(OooO0OO_2 helper, ReplyBean item) {
        int position = helper.getAdapterPosition();
        int count=OooOo().size();
        String strContent = "";
        switch (item.getItemType()) {
            case 1:
                strContent = strContent + item.getDescribe();
                helper.OooOO0O(R.id.tv_context, strContent);
                break;
            case 2:
                strContent = item.getDescribe();
                helper.OooOO0O(R.id.tv_context, strContent);

                break;

        }
        // The time is set for every row, whatever its type.
        helper.OooOO0O(R.id.tv_time,"回复时间:  "+item.getAddtime());
        if (item.getImg() != null && item.getImg().size() > 0) {
            helper.OooO0oo(R.id.rc_img, true);
            //图片网格布局
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(OooOo0o,3);
            RecyclerView recyclerView = (RecyclerView) helper.OooO0o0(R.id.rc_img);
            recyclerView.setLayoutManager(gridLayoutManager3);
            OooO0O0_2<ImageBean, OooO0OO_2> imageChooseAdapter = new ImageChooseAdapter(item.getImg(), context);
            recyclerView.setAdapter(imageChooseAdapter);
            imageChooseAdapter.o0OoOo0(new OooO0O0_2.OooOO0O() {
                @Override
                public void OooO00o(OooO0O0_2 adapter, View view, int position) {
                    // The viewer gets the tapped index and the whole image list as JSON, so it can
                    // page through all images of this reply.
                    Intent i = new Intent(OooOo0o, ImagesVIewActivity.class);
                    i.putExtra("pos", position);
                    i.putExtra("datas", new Gson().toJson(adapter.OooOo()));
                    OooOo0o.startActivity(i);
                }
            });
        } else {
            // The grid is hidden when there are no images, so a recycled row does not keep images
            // from another reply.
            helper.OooO0oo(R.id.rc_img, false);

        }

    }
}
