/*
 * Binds feedback list rows, filling each row's time, type, title, content and state text from a
 * ServiceItemBean. The type text picks the badge background and the numeric status picks the state
 * label.
 */
package com.fensazo.easyaccounting.feed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class FeedListAdapter extends BaseQuickAdapter<ServiceItemBean, BaseViewHolder> {
    public FeedListAdapter(List<ServiceItemBean> data) {
        super(R.layout.feed_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        // The creation time is shown as returned, behind a fixed Chinese prefix.
        helper.setText(R.id.tv_time, "创建于：" + item.getAddtime());
        helper.setText(R.id.tv_feed_type, item.getType());
        helper.setText(R.id.tv_title, item.getTitle());
        String content = item.getDescribe();
        String type = item.getType();
        // The type must not be null, because a String switch on null throws NullPointerException.
        // A type outside these five cases sets no background, so a recycled row keeps its previous
        // one.
        switch (type) {
            case "其他":
            case "内容建议":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lv);
                break;
            case "网络问题":
            case "功能建议":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lan);
                break;
            case "程序BUG":
                helper.setBackgroundRes(R.id.tv_feed_type, R.drawable.bg_dialog_bt_hon);
                break;
        }
        helper.setText(R.id.tv_content, content);
        int status = item.getStatus();
        String stateStr = "";
        // Statuses 0 and 1 both read as awaiting a reply, 2 as replied and 99 as solved.
        switch (status) {
            case 0:
            case 1:
                stateStr = "待回复";
                break;
            case 2:
                stateStr = "已回复";
                break;
            case 99:
                stateStr = "已解决";
                break;
            default:
                // For any other status the method returns before tv_state is written, so the row
                // keeps whatever state text it already showed.
                return;
        }
        helper.setText(R.id.tv_state, stateStr);
    }
}
