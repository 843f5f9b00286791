/*
 * Connects SynchronousDataActviity's annotated fields and its return-button handler to views in
 * the inflated layout; ButterKnife.bind locates this class from the activity's class name and
 * calls the constructor. The constructor looks up each id in source, checks the view's type,
 * writes it into the activity's field and wires a click listener on the return icon. unbind
 * reverses this once, clearing every bound field and the listener, and throws if called again.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class SynchronousDataActviity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which also marks the bindings as cleared.
     */
    private SynchronousDataActviity target;

    /**
     * Kept so that unbind can remove the click listener after the target's field has been cleared.
     */
    private View returnView;

    public SynchronousDataActviity_ViewBinding(final SynchronousDataActviity target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first because the same view serves both the field and the click
        // handler. The description string appears in the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.sd_iv_return, "field 'sdIvReturn' and method 'onViewClicked'");
        // castView throws if the view is not an ImageView.
        target.sdIvReturn = Utils.castView(view, R.id.sd_iv_return, "field 'sdIvReturn'", ImageView.class);
        returnView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has finished
        // being handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures target, so the activity stays reachable through this view
                // until unbind removes the listener.
                target.onViewClicked();
            }
        });
        // Each remaining field is looked up and type-checked in one call. A missing id or wrong
        // type throws at that point and leaves the later fields unset.
        target.sdTitle = Utils.findRequiredViewAsType(source, R.id.sd_title, "field 'sdTitle'", TextView.class);
        target.sdRlTitle = Utils.findRequiredViewAsType(source, R.id.sd_rl_title, "field 'sdRlTitle'", RelativeLayout.class);
        target.sdTv1 = Utils.findRequiredViewAsType(source, R.id.sd_tv1, "field 'sdTv1'", TextView.class);
        target.pbNormal = Utils.findRequiredViewAsType(source, R.id.pbNormal, "field 'pbNormal'", ProgressBar.class);
        target.sdIv1 = Utils.findRequiredViewAsType(source, R.id.sd_iv1, "field 'sdIv1'", ImageView.class);
        target.sdTv01 = Utils.findRequiredViewAsType(source, R.id.sd_tv_01, "field 'sdTv01'", TextView.class);
        target.sdTv2 = Utils.findRequiredViewAsType(source, R.id.sd_tv2, "field 'sdTv2'", TextView.class);
        target.pbNorma2 = Utils.findRequiredViewAsType(source, R.id.pbNorma2, "field 'pbNorma2'", ProgressBar.class);
        target.sdTv02 = Utils.findRequiredViewAsType(source, R.id.sd_tv_02, "field 'sdTv02'", TextView.class);
        target.sdIv2 = Utils.findRequiredViewAsType(source, R.id.sd_iv2, "field 'sdIv2'", ImageView.class);
        target.sdTv3 = Utils.findRequiredViewAsType(source, R.id.sd_tv3, "field 'sdTv3'", TextView.class);
        target.pbNorma3 = Utils.findRequiredViewAsType(source, R.id.pbNorma3, "field 'pbNorma3'", ProgressBar.class);
        target.sdTv03 = Utils.findRequiredViewAsType(source, R.id.sd_tv_03, "field 'sdTv03'", TextView.class);
        target.sdIv3 = Utils.findRequiredViewAsType(source, R.id.sd_iv3, "field 'sdIv3'", ImageView.class);
        target.sdTv4 = Utils.findRequiredViewAsType(source, R.id.sd_tv4, "field 'sdTv4'", TextView.class);
        target.pbNorma4 = Utils.findRequiredViewAsType(source, R.id.pbNorma4, "field 'pbNorma4'", ProgressBar.class);
        target.sdTv04 = Utils.findRequiredViewAsType(source, R.id.sd_tv_04, "field 'sdTv04'", TextView.class);
        target.sdIv4 = Utils.findRequiredViewAsType(source, R.id.sd_iv4, "field 'sdIv4'", ImageView.class);
        target.sdTv5 = Utils.findRequiredViewAsType(source, R.id.sd_tv5, "field 'sdTv5'", TextView.class);
        target.pbNorma5 = Utils.findRequiredViewAsType(source, R.id.pbNorma5, "field 'pbNorma5'", ProgressBar.class);
        target.sdTv05 = Utils.findRequiredViewAsType(source, R.id.sd_tv_05, "field 'sdTv05'", TextView.class);
        target.sdIv5 = Utils.findRequiredViewAsType(source, R.id.sd_iv5, "field 'sdIv5'", ImageView.class);
        target.sdTv6 = Utils.findRequiredViewAsType(source, R.id.sd_tv6, "field 'sdTv6'", TextView.class);
        target.pbNorma6 = Utils.findRequiredViewAsType(source, R.id.pbNorma6, "field 'pbNorma6'", ProgressBar.class);
        target.sdTv06 = Utils.findRequiredViewAsType(source, R.id.sd_tv_06, "field 'sdTv06'", TextView.class);
        target.sdIv6 = Utils.findRequiredViewAsType(source, R.id.sd_iv6, "field 'sdIv6'", ImageView.class);
    }

    @Override
    public void unbind() {
        SynchronousDataActviity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to its views.
        target.sdIvReturn = null;
        target.sdTitle = null;
        target.sdRlTitle = null;
        target.sdTv1 = null;
        target.pbNormal = null;
        target.sdIv1 = null;
        target.sdTv01 = null;
        target.sdTv2 = null;
        target.pbNorma2 = null;
        target.sdTv02 = null;
        target.sdIv2 = null;
        target.sdTv3 = null;
        target.pbNorma3 = null;
        target.sdTv03 = null;
        target.sdIv3 = null;
        target.sdTv4 = null;
        target.pbNorma4 = null;
        target.sdTv04 = null;
        target.sdIv4 = null;
        target.sdTv5 = null;
        target.pbNorma5 = null;
        target.sdTv05 = null;
        target.sdIv5 = null;
        target.sdTv6 = null;
        target.pbNorma6 = null;
        target.sdTv06 = null;
        target.sdIv6 = null;

        // Removing the listener drops the anonymous class that holds target.
        returnView.setOnClickListener(null);
        returnView = null;

    }
}
