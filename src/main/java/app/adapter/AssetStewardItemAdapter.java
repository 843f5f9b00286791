/*
 * Binds each asset-steward list entry to a row of a quick-adapter list. The nested steward bean
 * supplies the name and the balance, while the entry itself supplies the income and expense
 * totals. The name selects one of seven bundled icons, and any other name gets a fallback icon.
 * When the name is null or empty, nothing is written to the row.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;

import com.fensazo.easyaccounting.bean.AssetStewardLisrBean;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.ydzf.cd.ydjz.R;

import java.util.List;

/**
 * 资产管家适配器
 */
public class AssetStewardItemAdapter extends BaseQuickAdapter<AssetStewardLisrBean, BaseViewHolder> {

    /**
     * Used only to load icon drawables during convert.
     */
    private Context context;

    public AssetStewardItemAdapter(Context context, int layoutResId, List<AssetStewardLisrBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetStewardLisrBean item) {
        // Read once; it decides whether the row is bound at all and which icon is used.
        String name = item.getAssetStewardBean().getAs_name(); //资产管家名称
        if(!TextUtils.isEmpty(name)){
            //设置名称
            helper.setText(R.id.asi_name,item.getAssetStewardBean().getAs_name());
            //设置图标
            // 现金  支付宝  微信  工资  银行卡   投资  花呗
            switch (name){
                // Cases match whole strings exactly, so a name with extra spaces or other text
                // falls through to the default icon.
                case "现金":
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_xj));
                    break;
                case "支付宝":
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_zfb));
                    break;
                case "微信":
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_wx));
                    break;
                case "工资":
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_gz));
                    break;
                case "银行卡":
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_ykk));
                    break;
                case "投资":
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_tz));
                    break;
                case "花呗":
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_hb));
                    break;
                // Covers every name outside the seven built-in ones, such as user-created
                // stewards.
                default:
                    helper.setImageDrawable(R.id.asi_civ, context.getResources().getDrawable(R.mipmap.as_mr));
                    break;
            }

            //设置额度
            helper.setText(R.id.asi_amount, MiscUtils.formatMoneyAmount(item.getAssetStewardBean().getAs_amount()));
            // Income and expense totals come from the list entry itself, not from the nested
            // steward bean.
            helper.setText(R.id.asi_income,MiscUtils.formatMoneyAmount(item.getTotal_revenue()));
            helper.setText(R.id.asi_expenditure,MiscUtils.formatMoneyAmount(item.getTotal_expenses()));
        }

    }
}
