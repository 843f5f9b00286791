/*
 * Binds invoice-assistant entries to rows, showing the name and a prefixed tax number, and fills
 * each row's marker view with the theme colour.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class InvoiceAssistantAdapter extends BaseQuickAdapter<InvoiceAssistantBeanEA, BaseViewHolder> {
    private String themeColor;

    public InvoiceAssistantAdapter(Context context, int layoutId, List<InvoiceAssistantBeanEA> list) {
        super(layoutId, list);
        // The theme colour is read once, so a later change shows only in a newly built adapter.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        this.themeColor = com.fensazo.easyaccounting.utils.AppPreferences.getInstance().getThemeColor();
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceAssistantBeanEA item) {
        if (item != null) {
            helper.setText(R.id.iai_name, item.getIa_name());
            helper.setText(R.id.iai_tax_number, "税号：" + item.getIa_tax_number());

            View vi = helper.getView(R.id.iai_vi);
            // The cast requires the marker view's background to be a GradientDrawable (a shape
            // drawable), or a ClassCastException is thrown.
            GradientDrawable gradientDrawable = (GradientDrawable) vi.getBackground();
            gradientDrawable.setColor(Color.parseColor(themeColor));
        }
    }
}
