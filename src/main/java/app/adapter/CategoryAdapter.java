/*
 * Binds each category record to a list row, showing its name and an icon looked up by that name in
 * the application-wide name-to-drawable map. Records with a null or empty name leave the row
 * unbound. Names missing from the map, or a null or empty map, fall back to one default mipmap
 * icon.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fensazo.easyaccounting.app.MyApplication;
import com.fensazo.easyaccounting.bean.CategoryBeanEA;
import com.ydzf.cd.ydjz.R;

import java.util.HashMap;
import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryBeanEA, BaseViewHolder> {

    private Context context;
    private HashMap<String, Integer> iconMap = new HashMap<>();

    public CategoryAdapter(Context context, int layoutId, List<CategoryBeanEA> list) {
        super(layoutId, list);
        this.context = context;
        // The empty map from the field initializer is replaced by the map held by the application
        // instance. A null result is tolerated because convert checks for it before any lookup.
        iconMap = MyApplication.getInstance().getNameIdMap();
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBeanEA item) {
        String category_name = item.getCategory_name();
        // Returning early skips both setters, so a recycled row keeps whatever icon and text the
        // previous item bound to it.
        if (category_name == null || "".equals(category_name)) {
            return;
        }
        Drawable drawable = null;
        if (iconMap != null && !iconMap.isEmpty()) {
            Integer iconId = iconMap.get(category_name);
            if (iconId != null) {
                drawable = context.getResources().getDrawable(iconId);
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.z_9);
            }
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.z_9);
        }
        helper.setImageDrawable(R.id.write_account_aategory_item_civ, drawable);
        helper.setText(R.id.write_account_aategory_item_name, item.getCategory_name());
    }
}
