/*
 * Shows chosen images read-only. It reuses the picker cell layout, hides its delete icon and loads
 * each ImageBean's path with the head-portrait placeholder.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.widget.ImageView;

import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class SelectedImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public SelectedImageAdapter(List<ImageBean> data) {
        super(R.layout.su_item_image_choose_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean item) {
        // Hidden on every bind, so no delete control appears in this list, including on recycled
        // cells.
        holder.setVisible(R.id.iv_del, false);
        ImageLoader.loadUrlWithPlaceholder(mContext,item.getPath(),
                R.mipmap.zx_head_portrait, (ImageView) holder.getView(R.id.iv));
    }
}
