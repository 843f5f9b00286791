/*
 * Shows recent bills as a two-level expandable list. Type 0 rows are day headers that show the
 * date, the weekday, income and expenditure totals, and an expand or collapse toggle. Type 1 rows
 * are single entries. The bills field mirrors the adapter's data so that an entry row can find its
 * day header by index, and setNewData keeps the two in step. Tapping an entry gathers every entry
 * of its day and starts BillingDetailsActivty with the day, the entry's offset within that day and
 * the list. Icons are looked up by name in the application's map, with a default icon when the
 * name is missing.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fensazo.easyaccounting.activity.BillingDetailsActivty;
import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.RecentBill01Bean;
import com.fensazo.easyaccounting.bean.RecentBill02Bean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.ydzf.cd.ydjz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RecentBillAdapter extends BaseMultiItemQuickAdapter <MultiItemEntity,BaseViewHolder> {

    private Context context;
    /**
     * Must be the same list the adapter displays, since the indices from getParentPosition are
     * used to read it; a different list would yield the wrong header or a failed cast.
     */
    private List<MultiItemEntity> bills;
    /**
     * Shared by every instance and changed on every header bind; neither class is synchronized, so
     * binding has to stay on one thread.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final Calendar calendar = Calendar.getInstance();
    /**
     * The empty map is replaced in the constructor by the application's name-to-drawable map.
     */
    private  HashMap<String,Integer> iconMap = new HashMap<>();


    public RecentBillAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        bills = data;
        this.context = context;
        // Each entity's item type must be 0 or 1 to pick one of these layouts and a branch of
        // convert.
        addItemType(0, R.layout.recen_bill_lv0_item);
        addItemType(1, R.layout.recen_bill_lv1_item);
        iconMap= MyApplication.getInstance().getNameIdMap();
    }

    /**
     * Shows only the hour and minute of a "yyyy-MM-dd HH:mm" string, for example hour 9 and minute
     * 5 become "9:05". The minute is zero-padded but the hour is not, and on a parse failure the
     * text view is left unchanged.
     */
    private void setTimeText(TextView timeTextView, String time) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            calendar.get(Calendar.YEAR);
            calendar.get(Calendar.MONTH);
            calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            String formattedDate = hour + ":" + (minute < 10 ? "0" + minute : minute);
            timeTextView.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewData(List<MultiItemEntity> data) {
        // The field is reassigned after the base call so that later parent lookups read the new
        // list.
        super.setNewData(data);
        this.bills = data;
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity bill) {
        // The view type comes from the entity's item type, so the casts below rely on type 0 being
        // a header and type 1 an entry.
        switch (holder.getItemViewType()) {
            case 0:
                RecentBill01Bean parentNode = (RecentBill01Bean) bill;
                if (parentNode != null) {
                    // 展开收起
                    holder.setImageResource(R.id.recen_bill_lvo_iv, parentNode.isExpanded() ? R.mipmap.albb_down : R.mipmap.albb_right);
                    // 日期
                    try {
                        // Expects the day as "yyyy-MM-dd"; if parsing fails, the recycled row
                        // keeps its previous date text.
                        Date date = dateFormat.parse(parentNode.getDate());
                        calendar.setTime(date);
                        // Calendar months start at zero, so one is added for display.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        String week = "";
                        // Calendar numbers the weekdays 1 for Sunday through 7 for Saturday. Each
                        // case writes, for example, month 3, day 5 and weekday 3 as "3月 5号  周二".
                        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                            case 1:
                                week = "周日";
                                holder.setText(R.id.recen_bill_lvo_date, month + "月 " + dayOfMonth + "号  " + week);
                                break;
                            case 2:
                                week = "周一";
                                holder.setText(R.id.recen_bill_lvo_date, month + "月 " + dayOfMonth + "号  " + week);
                                break;
                            case 3:
                                week = "周二";
                                holder.setText(R.id.recen_bill_lvo_date, month + "月 " + dayOfMonth + "号  " + week);
                                break;
                            case 4:
                                week = "周三";
                                holder.setText(R.id.recen_bill_lvo_date, month + "月 " + dayOfMonth + "号  " + week);
                                break;
                            case 5:
                                week = "周四";
                                holder.setText(R.id.recen_bill_lvo_date, month + "月 " + dayOfMonth + "号  " + week);
                                break;
                            case 6:
                                week = "周五";
                                holder.setText(R.id.recen_bill_lvo_date, month + "月 " + dayOfMonth + "号  " + week);
                                break;
                            case 7:
                                week = "周六";
                                holder.setText(R.id.recen_bill_lvo_date, month + "月 " + dayOfMonth + "号  " + week);
                                break;

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    /* 统计收入与支出，使用parentNode.getSubItems()方法得到二级条目列表 */
                    double totalIncome = 0.0;
                    double totalExpenditure = 0.0;
                    for (int i = 0; i < parentNode.getSubItems().size(); i++) {
                        if (parentNode.getSubItem(i).getWritePenBean().getWp_type() == 0) {
                            totalExpenditure += parentNode.getSubItem(i).getWritePenBean().getWp_amount_money();
                        } else {
                            totalIncome += parentNode.getSubItem(i).getWritePenBean().getWp_amount_money();
                        }
                    }
                    holder.setText(R.id.recen_bill_lvo_income_amount, MiscUtils.formatMoneyAmount(totalIncome));
                    holder.setText(R.id.recen_bill_lvo_expenditure_amount, MiscUtils.formatMoneyAmount(totalExpenditure));

                    // 设置item点击监听
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundPlayer.getInstance(context).playDefault();
                            // The position is read when the click happens, not at bind time, so it
                            // still points at this header after rows above it have been inserted
                            // or removed.
                            int position = holder.getAdapterPosition();
                            if (parentNode.isExpanded()) {
                                // Collapse and expand remove or insert this day's entry rows
                                // directly after the header.
                                collapse(position);
                            } else {
                                expand(position);
                            }
                        }
                    });
                }
                break;
            case 1:
                RecentBill02Bean childNode = (RecentBill02Bean) bill;
                if (childNode != null) {
                    //找到其父级条目
                    int position = holder.getAdapterPosition();
                    // Entry rows sit directly after their header, so this index is both the
                    // header's place in bills and the base for the entry's offset within its day.
                    int parentIndex = getParentPosition(getItem(position));
                    RecentBill01Bean parent = (RecentBill01Bean) bills.get(parentIndex);

                    WritePenBeanEA wpModle = childNode.getWritePenBean();
                    // 类型
                    String type = "";
                    // Colors are set in both branches because a recycled row keeps the colors of
                    // its previous entry.
                    if (wpModle.getWp_type() == 0) {
                        type = "支出";
                        holder.setTextColor(R.id.rbli_data, context.getResources().getColor(R.color.themeColor));
                        holder.setTextColor(R.id.rbli_name, context.getResources().getColor(R.color.themeColor));
                        holder.setTextColor(R.id.rbli_type, context.getResources().getColor(R.color.themeColor));
                        holder.setTextColor(R.id.rbli_amount, context.getResources().getColor(R.color.themeColor));
                    } else {
                        type = "收入";
                        holder.setTextColor(R.id.rbli_data, context.getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.rbli_name, context.getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.rbli_type, context.getResources().getColor(R.color.black));
                        holder.setTextColor(R.id.rbli_amount, context.getResources().getColor(R.color.black));
                    }
                    holder.setText(R.id.rbli_type, type);
                    holder.setText(R.id.rbli_amount, MiscUtils.formatMoneyAmount(wpModle.getWp_amount_money()));
                    holder.setText(R.id.rbli_name, wpModle.getWp_source_use());
                    try {
                        TextView textView=holder.getView(R.id.rbli_data);
                        // The entry's date is first rendered as "yyyy-MM-dd HH:mm" and then
                        // re-parsed by setTimeText. Any exception is swallowed, leaving the old
                        // time text.
                        String timeFormat = MiscUtils.formatDate(wpModle.getWp_data(), "yyyy-MM-dd HH:mm");
                        setTimeText(textView,timeFormat);
                    } catch (Exception e) {
                        String message = e.getMessage();
                    }
                    // The key is the source or use name; an unknown name falls back to the default
                    // z_9 icon.
                    Integer idImage = iconMap.get(wpModle.getWp_source_use());
                    if (idImage != null) {
                        holder.setImageDrawable(R.id.rbli_circle_image, context.getResources().getDrawable(idImage.intValue()));
                    } else {
                        holder.setImageDrawable(R.id.rbli_circle_image, context.getResources().getDrawable(R.mipmap.z_9));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundPlayer.getInstance(context).playDefault();
                            // The entries are listed in the header's sub-item order, so the offset
                            // sent as "position" indexes this list.
                            ArrayList<WritePenBeanEA> writePenBeans = new ArrayList<>();
                            int count = parent.getSubItems().size();
                            for (int i = 0; i < count; i++) {
                                writePenBeans.add(((RecentBill02Bean) parent.getSubItem(i)).getWritePenBean());
                            }
                            // 创建要启动的 Activity 的意图
                            Intent intent = new Intent(context, BillingDetailsActivty.class);
                            // 添加数据到意图中
                            intent.putExtra("time", parent.getDate());
                            // For example, a header at 4 and an entry at 6 send the offset 6 - 4 -
                            // 1 = 1, the second entry of the day.
                            intent.putExtra("position", position - parentIndex - 1);
                            intent.putExtra("writePenBeans", writePenBeans);
                            // 启动 Activity
                            context.startActivity(intent);
                        }
                    });
                }
                break;

        }
    }
}
