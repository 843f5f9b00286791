/*
 * Lists a day's calendar records with two row layouts. The first position (type 1) shows the day's
 * income, expenditure and balance together with that record's time, amount and icon. Every later
 * position (type 2) shows only a record's time, amount and icon. Icons come from the app-wide
 * category-name-to-drawable map, with a fallback drawable for unknown categories. Records of type
 * 0 are drawn in the expenditure colour, and all others in black.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;

import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.CalendarBean;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.ydzf.cd.ydjz.R;

import java.util.HashMap;
import java.util.List;

/**
 * 日历底部适配器
 */
public class CalendarAdapter extends BaseMultiItemQuickAdapter<CalendarBean, BaseViewHolder> {

    private HashMap<String, Integer> iconMap = new HashMap<>();

    private Context context;

    public CalendarAdapter(Context context, int layoutResId, List<CalendarBean> data) {
        super(data);
        // These view type numbers must match the values returned by getDefItemViewType, or no
        // layout is found for a row.
        addItemType(1, R.layout.calenar_top_item);
        addItemType(2, R.layout.calenar_income_item);

        this.context = context;

        // Replaces the empty map with the shared map from the application, and all icon lookups go
        // through it.
        iconMap = MyApplication.getInstance().getNameIdMap();

    }

    @Override
    protected int getDefItemViewType(int position) {
        // The row type depends only on position, so the daily totals are always read from
        // whichever bean comes first in the data.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarBean item) {

        switch (helper.getItemViewType()) {
            case 1:
                // The daily totals are read only here, so they only need to be set on the first
                // bean.
                helper.setText(R.id.calendar_top_day_income, MiscUtils.createDecimalFormat().format(item.getCbSameDayIncome()));
                helper.setText(R.id.calendar_top_expenditure_day, MiscUtils.createDecimalFormat().format(item.getCbSameSayExpenditure()));
                helper.setText(R.id.calendar_top_balance_day, MiscUtils.createDecimalFormat().format(item.getCbBalanceDay()));
                String data = MiscUtils.formatDateByType(item.getCbTime(), 5, "yyyy-MM-dd HH:mm");
                helper.setText(R.id.calendar_top_time, data);   //设置时间
                String amount_money = MiscUtils.createDecimalFormat().format(item.getCbAmountMoney());
                helper.setText(R.id.calendar_top_amount_money, amount_money);  //金额

                // A category missing from the map gives null, which selects the fallback drawable.
                Integer resourceId = iconMap.get(item.getCbSourceUse());
                if (resourceId != null) {
                    helper.setImageDrawable(R.id.calendar_top_circle_image, context.getResources().getDrawable(resourceId.intValue()));
                } else {
                    helper.setImageDrawable(R.id.calendar_top_circle_image, context.getResources().getDrawable(R.mipmap.s_5));
                }

                // Type 0 is an expenditure and gets the expenditure colour; any other value uses
                // black.
                if (item.getCbType() != 0) {
                    helper.setTextColor(R.id.calendar_top_time, context.getResources().getColor(R.color.black));
                    helper.setTextColor(R.id.calendar_top_amount_money, context.getResources().getColor(R.color.black));
                } else {
                    helper.setTextColor(R.id.calendar_top_time, context.getResources().getColor(R.color.expenditure));
                    helper.setTextColor(R.id.calendar_top_amount_money, context.getResources().getColor(R.color.expenditure));
                }
                break;
            case 2:
                // Same record binding as the top row, but on the plain row's view ids and without
                // totals.
                String data1 = MiscUtils.formatDateByType(item.getCbTime(), 5, "yyyy-MM-dd HH:mm");
                helper.setText(R.id.calender_income_item_time, data1);   //设置时间
                String amount_money1 = MiscUtils.createDecimalFormat().format(item.getCbAmountMoney());
                helper.setText(R.id.calender_income_item_amount_money, amount_money1);  //金额

                Integer resourceId1 = iconMap.get(item.getCbSourceUse());
                if (resourceId1 != null) {
                    helper.setImageDrawable(R.id.calender_income_item_type, context.getResources().getDrawable(resourceId1.intValue()));
                } else {
                    helper.setImageDrawable(R.id.calender_income_item_type, context.getResources().getDrawable(R.mipmap.s_5));
                }

                if (item.getCbType() != 0) {
                    helper.setTextColor(R.id.calender_income_item_time, context.getResources().getColor(R.color.black));
                    helper.setTextColor(R.id.calender_income_item_amount_money, context.getResources().getColor(R.color.black));
                } else {
                    helper.setTextColor(R.id.calender_income_item_time, context.getResources().getColor(R.color.expenditure));
                    helper.setTextColor(R.id.calender_income_item_amount_money, context.getResources().getColor(R.color.expenditure));
                }
                break;

        }
    }
}
