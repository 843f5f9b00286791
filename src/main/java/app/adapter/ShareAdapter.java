/*
 * Binds one row per shared-account entry: the WeChat nickname, the head image loaded from its URL
 * with a placeholder, and an activation label that reads activated only when state equals 1.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fensazo.easyaccounting.bean.WechatShareBean;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.ydzf.cd.ydjz.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShareAdapter extends BaseQuickAdapter<WechatShareBean, BaseViewHolder> {

    private Context context;

    public ShareAdapter(Context context, List<WechatShareBean> data) {
        super(R.layout.share_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatShareBean item) {
        // A null item leaves the recycled row showing its previous values.
        if (item != null) {
            helper.setText(R.id.si_name, item.getWechat_nick());
            ImageView imageView = helper.getView(R.id.si_svatar);
            ImageLoader.loadUrlWithPlaceholder(context, item.getWechat_head(), R.mipmap.zx_head_portrait, imageView);
            helper.setText(R.id.si_activation_state, item.getState()==1?"已激活":"未激活");
        }
    }
}
