/*
 * Renders a feedback conversation as a multi-type list. Item type 1 uses the right-hand layout and
 * is labelled as the user, and type 2 uses the left-hand layout with the staff name. Each reply
 * shows its text and, when it has images, a three-column grid of thumbnails. Tapping a thumbnail
 * opens the image viewer with the tapped index under pos and the whole image list as Gson JSON
 * under datas.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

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


    public ReplyAdapter(List<ReplyBean> datas) {
        super(datas);
          // 多类型布局 必须要添加
        addItemType(2, R.layout.su_item_reply_left_layout);
        addItemType(1, R.layout.su_item_reply_right_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyBean item) {
        // Item types other than 1 or 2 leave the name as the recycled row already had it.
        switch (item.getItemType()) {
            case 1:
                holder.setText(R.id.tv_name, "我");
                break;
            case 2:
                holder.setText(R.id.tv_name, item.getStaff());
                break;
        }
        holder.setText(R.id.tv_context, item.getDescribe());
        if (item.getImg() != null && item.getImg().size() > 0) {
            // setGone with true shows the grid and false hides it. The grid's layout manager and
            // adapter are rebuilt on each bind, so a recycled row never keeps another reply's
            // images.
            holder.setGone(R.id.rc_img, true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            RecyclerView rc_img = holder.getView(R.id.rc_img);
            rc_img.setLayoutManager(gridLayoutManager);
            BaseQuickAdapter<ImageBean, BaseViewHolder> selectedImageAdapter = new SelectedImageAdapter(item.getImg());
            rc_img.setAdapter(selectedImageAdapter);

            selectedImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, ImagesVIewActivity.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("datas", new Gson().toJson(adapter.getData()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.setGone(R.id.rc_img, false);
        }
    }


}
