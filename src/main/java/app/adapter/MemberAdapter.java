/*
 * Binds one row per member in a list. Each bind starts an asynchronous avatar request, shows the
 * phone number, wires the remove button and shows the administrator tag only when identity is 1.
 * The avatar comes back as a Base64 string inside a success-flagged wrapper. It is decoded to a
 * bitmap and handed to the image loader with a placeholder. Failure and error callbacks do
 * nothing, so the image view keeps whatever it last showed.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.MemberManagementBean;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.ImageLoader;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.ydzf.cd.ydjz.R;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 成员管理适配器实现
 */
public class MemberAdapter extends BaseQuickAdapter <MemberManagementBean,BaseViewHolder> {

    /**
     * Kept for the image loader in the avatar callback, which runs after convert has returned.
     */
    private Context context;


    public MemberAdapter(Context context, int resId, List<MemberManagementBean> data) {
        super(resId, data);
        this.context = context;

    }

    /**
     * The request asks for the avatar file named by the url argument. The response is written
     * into this holder's view whenever it arrives, even if the row has been recycled to another
     * member by then.
     */
    private void loadHeadImage(final BaseViewHolder holder, String url) {
        HttpClient.getInstance().getHeading(url, new BaseCallback<CommonValueBean<String>>() {
            @Override
            public void onSuccess(Response response, CommonValueBean<String> stringCommonValueBean) {
                DebugLogger.log("获取头像:"+stringCommonValueBean.toString());

                // Only a wrapper reporting success is decoded, so an unsuccessful reply leaves the
                // current image in place.
                if (stringCommonValueBean.issucc()){
                           Bitmap bitmap = MiscUtils.decodeBase64ToBitmap(stringCommonValueBean.getData());
                           ImageLoader.loadBitmapWithPlaceholder(context, bitmap, R.mipmap.zx_head_portrait, (ImageView)holder.getView(R.id.mm_item_portrait));
                       }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    protected void convert(BaseViewHolder holder, MemberManagementBean bean) {
        // A null bean leaves the recycled row exactly as it was last bound.
        if (bean!=null){
            loadHeadImage(holder,bean.getHeadimg());
            // Concatenating with an empty string turns the value into text, so a null phone number
            // would show as "null".
            holder.setText(R.id.mm_item_account_number,""+bean.getTel());
            // The remove button's clicks go to the adapter's child-click listener rather than
            // being handled here.
            holder.addOnClickListener(R.id.mm_remove_member);
            TextView tv_tip= holder.getView(R.id.mm_item_administrator);
            // Both branches set visibility because a recycled row may still carry the tag from its
            // previous member.
            if (bean.getIdentity()==1){
                tv_tip.setVisibility(View.VISIBLE);
            }else {
                tv_tip.setVisibility(View.GONE);
            }
        }
    }
}
