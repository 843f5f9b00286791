/*
 * Shows a currency list that mixes group header rows (type 1) with currency rows. Each item's type
 * serves as the view type, which picks the holder, and convert uses it again to pick how to bind.
 * Header rows get a HeaderViewHolder built from the pinned-header layout, while all other types
 * use the library's default holder for switch_currency_item. findPositionByName finds a header's
 * index in the current data.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.easyaccounting.bean.SwitchCurrencyPingyingBean;
import com.ydzf.cd.ydjz.R;

import java.util.HashMap;
import java.util.List;

public class CurrencySwitchAdapter extends BaseQuickAdapter<SwitchCurrencyPingyingBean, BaseViewHolder> {
    private HashMap<String, Integer> flagByName = new HashMap<>();

    public CurrencySwitchAdapter(List<SwitchCurrencyPingyingBean> list, Context context) {
        super(R.layout.switch_currency_item, list);

        // Pairs the two constant arrays index by index, so currencyFlags must be at least as long
        // as currencyCodes or the loop throws ArrayIndexOutOfBoundsException. A repeated code
        // keeps the flag of its last occurrence.
        String[] currencyMap = com.fensazo.easyaccounting.utils.AppConstants.currencyCodes;
        int[] nation = com.fensazo.easyaccounting.utils.AppConstants.currencyFlags;
        for (int i = 0; i < currencyMap.length; i++) {
            String name = currencyMap[i];
            flagByName.put(name, nation[i]);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The item's own type becomes the view type, and onCreateDefViewHolder branches on it.
        return getItem(position).getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 类型 1 为分组标题
        if (viewType == 1) {
            return new HeaderViewHolder(getItemView(R.layout.item_pinned_header, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final SwitchCurrencyPingyingBean bean) {
        // The cast relies on onCreateDefViewHolder having built a HeaderViewHolder for every
        // type-1 row.
        if (bean.getType() == 1) {
            ((HeaderViewHolder)holder).nameView.setText(bean.getErif_name());
        }else {
            holder.setText(R.id.sci_name, bean.getErif_name());
            holder.setText(R.id.sci_abbreviation, bean.getErif_abbreviation());
        }

    }

    public class HeaderViewHolder extends BaseViewHolder{
        private TextView nameView;

        public HeaderViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.sci_tip);
        }
    }

    /**
     * Scans linearly and matches header rows only, so a currency row with the same name is
     * skipped. It returns the first matching header's index, or -1 when none matches.
     */
    public int findPositionByName(String name){
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType() == 1 && getData().get(i).getErif_name().equals(name))
                return i;
        }
        return -1;
    }

}
