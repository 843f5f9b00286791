/*
 * Shows chosen images in a quick-adapter list. Each row loads its bean's path with Glide and keeps
 * the delete icon hidden, so rows here only display images.
 */
package com.fensazo.easyaccounting.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class ImageChooseAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    Context context;
    public ImageChooseAdapter(List<ImageBean> data, Context context) {
        super(R.layout.su_item_image_choose_layout, data);
        // The context is kept because Glide.with needs it on every bind.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        // The delete icon is hidden on every bind, so recycled rows never show it.
        helper.setVisible(R.id.iv_del, false);

        Glide.with(context).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
