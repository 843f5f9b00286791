/*
 * Connects InvoiceAssistantActivity's layout to its fields: every annotated view is looked up as a
 * required view of the stated type. The return icon and the add button each get a debounced
 * listener that calls the same onViewClicked with the clicked view, which then switches on its id.
 * unbind clears every field and both listeners, and it throws if run twice.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

public class InvoiceAssistantActivity_ViewBinding implements Unbinder {
    private InvoiceAssistantActivity target;

    /**
     * References to the two clickable views, kept only so unbind can remove their listeners.
     */
    private View returnView;

    private View addView;

    public InvoiceAssistantActivity_ViewBinding(final InvoiceAssistantActivity target, View source) {
        this.target = target;

        View view2;
        view2 = Utils.findRequiredView(source, R.id.ia_iv_return, "field 'iaIvReturn' and method 'onViewClicked'");
        target.iaIvReturn = Utils.castView(view2, R.id.ia_iv_return, "field 'iaIvReturn'", ImageView.class);
        returnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 // Passing v rather than a fixed value lets one handler tell the two buttons apart
                 // by id.
                 target.onViewClicked(v);
            }
        });
        target.iaSelectedDate = Utils.findRequiredViewAsType(source, R.id.ia_selected_date, "field 'iaSelectedDate'", TextView.class);
        target.iaTitle = Utils.findRequiredViewAsType(source, R.id.ia_title, "field 'iaTitle'", RelativeLayout.class);
        target.iaRecyclerView = Utils.findRequiredViewAsType(source, R.id.ia_recycler_view, "field 'iaRecyclerView'", RecyclerView.class);
        View view5;
        view5 = Utils.findRequiredView(source, R.id.ia_add, "field 'iaAdd' and method 'onViewClicked'");
        target.iaAdd = Utils.castView(view5, R.id.ia_add, "field 'iaAdd'", TextView.class);
        addView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.onViewClicked(v);
            }
        });
        target.iaSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.ia_smartrefreshlayout, "field 'iaSmartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InvoiceAssistantActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iaIvReturn = null;
        target.iaSelectedDate = null;
        target.iaTitle = null;
        target.iaRecyclerView = null;
        target.iaAdd = null;
        target.iaSmartrefreshlayout = null;

        // The saved references are needed here because target's fields have already been nulled.
        returnView.setOnClickListener(null);
        returnView = null;

        addView.setOnClickListener(null);
        addView = null;

    }
}
