package com.fensazo.easyaccounting.feed;

import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0O0_2;
import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0OO_2;

import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class FeedListAdapter extends OooO0O0_2<ServiceItemBean, OooO0OO_2> {
    public FeedListAdapter(List<ServiceItemBean> data) {
        super(R.layout.feed_list_item, data);
    }

    @Override
    protected void OooOOOo(OooO0OO_2 helper, ServiceItemBean item) {
        helper.OooOO0O(R.id.tv_time, "创建于：" + item.getAddtime());
        helper.OooOO0O(R.id.tv_feed_type, item.getType());
        helper.OooOO0O(R.id.tv_title, item.getTitle());
        String content = item.getDescribe();
        String type = item.getType();
        switch (type) {
            case "其他":
            case "内容建议":
                helper.OooO0oO(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lv);
                break;
            case "网络问题":
            case "功能建议":
                helper.OooO0oO(R.id.tv_feed_type, R.drawable.bg_dialog_bt_lan);
                break;
            case "程序BUG":
                helper.OooO0oO(R.id.tv_feed_type, R.drawable.bg_dialog_bt_hon);
                break;
        }
        helper.OooOO0O(R.id.tv_content, content);
        int status = item.getStatus();
        String stateStr = "";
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
                return;
        }
        helper.OooOO0O(R.id.tv_state, stateStr);
    }
}
