/*
 * Attaches AssetStewardActivity's view fields to the inflated layout and forwards clicks on the
 * return and add icons to its onViewClicked. The constructor resolves every id against source, and
 * each lookup raises an error naming the field when the view is absent or has another type. The
 * two clickable views are also kept here, because unbind must strip their listeners. unbind nulls
 * the target's fields and listeners and may run only once.
 */
package com.fensazo.easyaccounting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

public class AssetStewardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AssetStewardActivity target;

    /**
     * Kept only so that unbind can detach this view's listener.
     */
    private View viewAssetStewardIvReturn;
    private View viewCalendarIvAdd;

    public AssetStewardActivity_ViewBinding(final AssetStewardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used for views that need both a field and a
        // click listener, so the same View can be stored and wired.
        view = Utils.findRequiredView(source, R.id.asset_steward_iv_return, "field 'assetStewardIvReturn' and method 'onViewClicked'");
        target.assetStewardIvReturn = Utils.castView(view, R.id.asset_steward_iv_return, "field 'assetStewardIvReturn'", ImageView.class);
        viewAssetStewardIvReturn = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released on the main thread. This limits duplicate screen launches from quick taps on
        // either icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.assetStewardSelectedDate = Utils.findRequiredViewAsType(source, R.id.asset_steward_selected_date, "field 'assetStewardSelectedDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.calendar_iv_add, "field 'calendarIvAdd' and method 'onViewClicked'");
        target.calendarIvAdd = Utils.castView(view, R.id.calendar_iv_add, "field 'calendarIvAdd'", ImageView.class);
        viewCalendarIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.assetStewardTitle = Utils.findRequiredViewAsType(source, R.id.asset_steward_title, "field 'assetStewardTitle'", RelativeLayout.class);
        // The three counters must be RiseNumberTextView, because loadData calls setFloat and start
        // on them.
        target.assetStewardTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_assets, "field 'assetStewardTotalAssets'", RiseNumberTextView.class);
        target.assetStewardLlTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_ll_total_assets, "field 'assetStewardLlTotalAssets'", LinearLayout.class);
        target.assetStewardTotalRevenue = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_revenue, "field 'assetStewardTotalRevenue'", RiseNumberTextView.class);
        target.assetStewardTotalExpenses = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_expenses, "field 'assetStewardTotalExpenses'", RiseNumberTextView.class);
        target.assetStewardLl2TotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_ll2_total_assets, "field 'assetStewardLl2TotalAssets'", LinearLayout.class);
        target.assetStewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.asset_steward_recycler_view, "field 'assetStewardRecyclerView'", RecyclerView.class);
        target.assetStewardTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_assets, "field 'assetStewardTvTotalAssets'", TextView.class);
        target.assetStewardTvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_revenue, "field 'assetStewardTvTotalRevenue'", TextView.class);
        target.assetStewardTvTotalExpenses = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_expenses, "field 'assetStewardTvTotalExpenses'", TextView.class);
        // The refresh layout is the last binding, and initViews configures it only after this
        // constructor has filled the field.
        target.asSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.as_smartrefreshlayout, "field 'asSmartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AssetStewardActivity target = this.target;
        // A second call fails at once instead of writing into an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity's view fields are null, so code that uses them, such as
        // loadData, must not run after unbind.
        target.assetStewardIvReturn = null;
        target.assetStewardSelectedDate = null;
        target.calendarIvAdd = null;
        target.assetStewardTitle = null;
        target.assetStewardTotalAssets = null;
        target.assetStewardLlTotalAssets = null;
        target.assetStewardTotalRevenue = null;
        target.assetStewardTotalExpenses = null;
        target.assetStewardLl2TotalAssets = null;
        target.assetStewardRecyclerView = null;
        target.assetStewardTvTotalAssets = null;
        target.assetStewardTvTotalRevenue = null;
        target.assetStewardTvTotalExpenses = null;
        target.asSmartrefreshlayout = null;

        // Listeners are cleared before the references are dropped, so the views no longer point
        // back at the activity.
        viewAssetStewardIvReturn.setOnClickListener(null);
        viewAssetStewardIvReturn = null;
        viewCalendarIvAdd.setOnClickListener(null);
        viewCalendarIvAdd = null;
    }
}
