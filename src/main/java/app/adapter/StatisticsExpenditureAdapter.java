/*
 * Binds one row per expense category. Each row gets a progress bar colored by its position and
 * animated to the category's share, a line with the entry count and total amount, the share as a
 * percentage, and an icon looked up by category name with a default. The color and progress step
 * swallows any exception, so a failure there still lets the text and icon be set.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;

import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.StatisticsExpenditureBean;
import com.fensazo.easyaccounting.utils.AppConstants;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.widget.progressbar.MagicProgressBar;
import com.ydzf.cd.ydjz.R;

import java.util.HashMap;
import java.util.List;

public class StatisticsExpenditureAdapter extends BaseQuickAdapter <StatisticsExpenditureBean,BaseViewHolder> {

    private Context context;
    private HashMap<String,Integer> iconMap = new HashMap<>();

    public StatisticsExpenditureAdapter(Context context, int layoutResId, List<StatisticsExpenditureBean> data) {
        super(layoutResId, data);
        this.context = context;
        iconMap= MyApplication.getInstance().getNameIdMap();
    }


    @Override
    protected void convert(BaseViewHolder holder, StatisticsExpenditureBean item) {

        try {
            //进度条
            int position = holder.getAdapterPosition();
            MagicProgressBar progressBar = holder.getView(R.id.se_mpb);
            // Colors cycle through chartColors, falling back to the theme color when the array is
            // empty. Positions past the end wrap around using the remainder of the length. Any
            // exception is swallowed, so the bar keeps its old color and progress.
            progressBar.setFillColor(AppConstants.chartColors.length>0?
                    AppConstants.chartColors[position % AppConstants.chartColors.length]:
                    context.getResources().getColor(R.color.themeColor));
            // The share is treated as a percentage, as the "%" label below shows, and is divided
            // by 100 for the bar. Both branches animate over 3000 ms, and a share of zero animates
            // to empty.
            if(item.getSe_total_proportion()!=0){
                progressBar.setSmoothPercent(item.getSe_total_proportion()/100, 3000);
            }else progressBar.setSmoothPercent(0, 3000);

        }catch (Exception e){
            String message = e.getMessage();
        }
        holder.setText(R.id.statistics_expenditure_item_type, item.getSe_type());
        // For example, 3 entries show as "3笔" followed by three spaces and the formatted total
        // amount.
        holder.setText(R.id.statistics_expenditure_item_data, item.getSe_size() +"笔"+ "   "+MiscUtils.formatMoneyAmount(item.getSe_total_amount()));
        // The same share that drives the bar is shown as text, formatted by the shared decimal
        // format.
        holder.setText(R.id.statistics_expenditure_item_total_proportion, MiscUtils.createDecimalFormat().format(item.getSe_total_proportion())+"%");
        // The category name is the map key; a name not in the map gets the default z_9 icon, just
        // as in the recent bill list.
        Integer idImage = iconMap.get(item.getSe_type());
        if (idImage!=null){
            holder.setImageDrawable(R.id.statistics_expenditure_item_v1,context.getResources().getDrawable(idImage.intValue()));
        }else holder.setImageDrawable(R.id.statistics_expenditure_item_v1,context.getResources().getDrawable(R.mipmap.z_9));
    }
}
