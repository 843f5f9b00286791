/*
 * Binds bookkeeping entries to detail rows, showing each entry's category, its amount prefixed as
 * expense or income, and its formatted date.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;

import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.ydzf.cd.ydjz.R;

import java.util.List;

/**
 * 记账明细适配器
 */
public class WritePenDetailAdapter extends BaseQuickAdapter<WritePenBeanEA, BaseViewHolder> {

    public WritePenDetailAdapter(Context context, int layoutResId, List<WritePenBeanEA> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritePenBeanEA item) {
        // A null item leaves the row unbound.
        if (item != null) {
            //类别名称
            helper.setText(R.id.fdi_category, item.getWp_source_use());
            //类型  收入 支出
            if (item.getWp_type() == 0) { //0：支出 其他：收入
                // Type 0 is an expense: for example, an amount of 12.5 shows as "支出:" followed by
                // 12.5 in the shared decimal format. Any other type gets "收入:".
                helper.setText(R.id.fdi_amount, "支出:" + MiscUtils.createDecimalFormat().format(item.getWp_amount_money()));
            } else {
                helper.setText(R.id.fdi_amount, "收入:" + MiscUtils.createDecimalFormat().format(item.getWp_amount_money()));
            }
            //日期
            String date = MiscUtils.formatDateWithType(item.getWp_data(), 7, "yyyy-MM-dd HH:mm");
            helper.setText(R.id.fdi_date, date);
        }
    }
}
