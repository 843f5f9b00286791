/*
 * Binds a PersonalCenterFragment to its inflated layout: the constructor finds each needed view in
 * the source view by resource id, stores 27 of them in the fragment's fields, and hooks 19
 * clickable views to the fragment's one onViewClicked(View) handler. unbind() reverses this by
 * nulling those fields and detaching the listeners. The two calls must run in order, constructor
 * first and unbind at most once, because a second unbind throws. The fragment and the clickable
 * views are shared between the two methods through the fields of this class.
 */
package com.fensazo.easyaccounting.fragment.main;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.CircleImageView;
import com.ydzf.cd.ydjz.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind() when
 * its views are torn down.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs; unbind uses the null value to tell that
     * bindings were already cleared.
     */
    private PersonalCenterFragment target;

    /**
     * Each of the View fields from here to loginOutView holds a view that got a click listener.
     * unbind() can then detach that listener even when the fragment keeps no field for the view,
     * as with loginOutView.
     */
    private View customerServiceView;
    private View headPortraitView;
    private View loginStatusView;
    private View memberCentreView;
    private View exportFileView;
    private View dataSynchronizationView;
    private View assetManagementView;
    private View exchangeRateConversionView;
    private View invoiceGenerationView;
    private View calculatorView;
    private View passwordUnlockView;
    private View shareItView;
    private View updateView;
    private View feedbackView;
    private View settingView;
    private View yszcView;
    private View yhxyView;
    private View oneclickSharingView;
    private View loginOutView;

    /**
     * Any lookup here throws IllegalStateException if source lacks the id, or if the view is not
     * of the requested type. The quoted description strings only serve to name the failing field
     * or method in that exception message. Binding stops at the first failure, so earlier fields
     * stay set.
     */
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener: it keeps the untyped
        // lookup so the same object can be cast for the field and also saved for unbinding.
        View view;
        // A view that only needs a field, with no click handler, is looked up and cast in one
        // step.
        target.pcName = Utils.findRequiredViewAsType(source, R.id.pc_name, "field 'pcName'", TextView.class);
        target.pcSkinning = Utils.findRequiredViewAsType(source, R.id.pc_skinning, "field 'pcSkinning'", ImageView.class);
        // Split from the cast below because the same view needs a listener too; the description
        // names both the field and the method so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.pc_customer_service, "field 'pcCustomerService' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails with the same kind of
        // exception as a missing id, naming the field.
        target.pcCustomerService = Utils.castView(view, R.id.pc_customer_service, "field 'pcCustomerService'", ImageView.class);
        // Kept so unbind() can clear this listener later; without it the listener would stay
        // attached to the view.
        customerServiceView = view;
        // Every debounced listener in this constructor forwards to the same target.onViewClicked,
        // passing the clicked view. The handler gets nothing but that view to tell the 19 sources
        // apart. ButterKnife's DebouncingOnClickListener drops a click that comes right after
        // another before it re-enables handling, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Captures the final constructor parameter target, not the field, so it still
                // reaches the fragment after unbind() nulls this.target, until the listener itself
                // is removed.
                target.onViewClicked(v);
            }
        });
        // Plain field bindings are mixed in between the clickable ones. The order of lookups does
        // not matter for the result, since each one is independent of the others.
        target.pcRlTitle = Utils.findRequiredViewAsType(source, R.id.pc_rl_title, "field 'pcRlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.pc_head_portrait, "field 'pcHeadPortrait' and method 'onViewClicked'");
        // The head portrait is cast to the app's CircleImageView, so the layout must use that
        // class or a subclass at this id.
        target.pcHeadPortrait = Utils.castView(view, R.id.pc_head_portrait, "field 'pcHeadPortrait'", CircleImageView.class);
        headPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_login_status, "field 'pcLoginStatus' and method 'onViewClicked'");
        target.pcLoginStatus = Utils.castView(view, R.id.pc_login_status, "field 'pcLoginStatus'", LinearLayout.class);
        loginStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_member_centre, "field 'pcMemberCentre' and method 'onViewClicked'");
        target.pcMemberCentre = Utils.castView(view, R.id.pc_member_centre, "field 'pcMemberCentre'", LinearLayout.class);
        memberCentreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_export_file, "field 'pcExportFile' and method 'onViewClicked'");
        target.pcExportFile = Utils.castView(view, R.id.pc_export_file, "field 'pcExportFile'", LinearLayout.class);
        exportFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_data_synchronization, "field 'pcDataSynchronization' and method 'onViewClicked'");
        target.pcDataSynchronization = Utils.castView(view, R.id.pc_data_synchronization, "field 'pcDataSynchronization'", LinearLayout.class);
        dataSynchronizationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_asset_management, "field 'pcAssetManagement' and method 'onViewClicked'");
        target.pcAssetManagement = Utils.castView(view, R.id.pc_asset_management, "field 'pcAssetManagement'", LinearLayout.class);
        assetManagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // pcMenu and pcCl get fields but no listeners, so unbind() only nulls their fields.
        target.pcMenu = Utils.findRequiredViewAsType(source, R.id.pc_menu, "field 'pcMenu'", LinearLayout.class);
        // ConstraintLayout comes from the support library package imported above, so the layout
        // must declare that same class for the cast to pass.
        target.pcCl = Utils.findRequiredViewAsType(source, R.id.pc_cl, "field 'pcCl'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.pc_exchange_rate_conversion, "field 'pcExchangeRateConversion' and method 'onViewClicked'");
        target.pcExchangeRateConversion = Utils.castView(view, R.id.pc_exchange_rate_conversion, "field 'pcExchangeRateConversion'", LinearLayout.class);
        exchangeRateConversionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_invoice_generation, "field 'pcInvoiceGeneration' and method 'onViewClicked'");
        target.pcInvoiceGeneration = Utils.castView(view, R.id.pc_invoice_generation, "field 'pcInvoiceGeneration'", LinearLayout.class);
        invoiceGenerationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_calculator, "field 'pcCalculator' and method 'onViewClicked'");
        target.pcCalculator = Utils.castView(view, R.id.pc_calculator, "field 'pcCalculator'", LinearLayout.class);
        calculatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_password_unlock, "field 'pcPasswordUnlock' and method 'onViewClicked'");
        target.pcPasswordUnlock = Utils.castView(view, R.id.pc_password_unlock, "field 'pcPasswordUnlock'", LinearLayout.class);
        passwordUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_share_it, "field 'pcShareIt' and method 'onViewClicked'");
        target.pcShareIt = Utils.castView(view, R.id.pc_share_it, "field 'pcShareIt'", LinearLayout.class);
        shareItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_update, "field 'pcUpdate' and method 'onViewClicked'");
        target.pcUpdate = Utils.castView(view, R.id.pc_update, "field 'pcUpdate'", LinearLayout.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_feedback, "field 'pcFeedback' and method 'onViewClicked'");
        target.pcFeedback = Utils.castView(view, R.id.pc_feedback, "field 'pcFeedback'", LinearLayout.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_setting, "field 'pcSetting' and method 'onViewClicked'");
        target.pcSetting = Utils.castView(view, R.id.pc_setting, "field 'pcSetting'", LinearLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two login status text views are display-only here; clicks on the login area go
        // through pcLoginStatus above.
        target.pcLoginStatusTv = Utils.findRequiredViewAsType(source, R.id.pc_login_status_tv, "field 'pcLoginStatusTv'", TextView.class);
        target.pcLoginStatusTv2 = Utils.findRequiredViewAsType(source, R.id.pc_login_status_tv2, "field 'pcLoginStatusTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pc_yszc, "field 'pcYszc' and method 'onViewClicked'");
        target.pcYszc = Utils.castView(view, R.id.pc_yszc, "field 'pcYszc'", LinearLayout.class);
        yszcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_yhxy, "field 'pcYhxy' and method 'onViewClicked'");
        target.pcYhxy = Utils.castView(view, R.id.pc_yhxy, "field 'pcYhxy'", LinearLayout.class);
        yhxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_oneclick_sharing, "field 'pcOneclickSharing' and method 'onViewClicked'");
        target.pcOneclickSharing = Utils.castView(view, R.id.pc_oneclick_sharing, "field 'pcOneclickSharing'", LinearLayout.class);
        oneclickSharingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field-only bindings like the two above, with no listener to detach later.
        target.pcStanding01 = Utils.findRequiredViewAsType(source, R.id.pc_standing_01, "field 'pcStanding01'", LinearLayout.class);
        target.pcStanding02 = Utils.findRequiredViewAsType(source, R.id.pc_standing_02, "field 'pcStanding02'", LinearLayout.class);
        // Bound only for its click method, with no fragment field, so the description names just
        // the method. unbind() has no field to null for it and only detaches the listener through
        // loginOutView.
        view = Utils.findRequiredView(source, R.id.pc_login_out, "method 'onViewClicked'");
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws IllegalStateException when called a second time. Otherwise it clears the 27 fragment
     * fields and the 19 listeners set in the constructor, in that order.
     */
    @Override
    public void unbind() {
        // Copied to a local because this.target is nulled before the fields are cleared through
        // it.
        PersonalCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this first makes any later unbind() call fail at the check above instead of
        // clearing things twice.
        this.target = null;

        // After this block, fragment code that reads these fields gets null, so anything touching
        // views after unbind must check for it.
        target.pcName = null;
        target.pcSkinning = null;
        target.pcCustomerService = null;
        target.pcRlTitle = null;
        target.pcHeadPortrait = null;
        target.pcLoginStatus = null;
        target.pcMemberCentre = null;
        target.pcExportFile = null;
        target.pcDataSynchronization = null;
        target.pcAssetManagement = null;
        target.pcMenu = null;
        target.pcCl = null;
        target.pcExchangeRateConversion = null;
        target.pcInvoiceGeneration = null;
        target.pcCalculator = null;
        target.pcPasswordUnlock = null;
        target.pcShareIt = null;
        target.pcUpdate = null;
        target.pcFeedback = null;
        target.pcSetting = null;
        target.pcLoginStatusTv = null;
        target.pcLoginStatusTv2 = null;
        target.pcYszc = null;
        target.pcYhxy = null;
        target.pcOneclickSharing = null;
        target.pcStanding01 = null;
        target.pcStanding02 = null;

        // Removing the listeners drops the views' references to the listener objects that capture
        // the fragment, so the views no longer keep it reachable. Nulling each field then releases
        // the view from this binder.
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        loginStatusView.setOnClickListener(null);
        loginStatusView = null;
        memberCentreView.setOnClickListener(null);
        memberCentreView = null;
        exportFileView.setOnClickListener(null);
        exportFileView = null;
        dataSynchronizationView.setOnClickListener(null);
        dataSynchronizationView = null;
        assetManagementView.setOnClickListener(null);
        assetManagementView = null;
        exchangeRateConversionView.setOnClickListener(null);
        exchangeRateConversionView = null;
        invoiceGenerationView.setOnClickListener(null);
        invoiceGenerationView = null;
        calculatorView.setOnClickListener(null);
        calculatorView = null;
        passwordUnlockView.setOnClickListener(null);
        passwordUnlockView = null;
        shareItView.setOnClickListener(null);
        shareItView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        yszcView.setOnClickListener(null);
        yszcView = null;
        yhxyView.setOnClickListener(null);
        yhxyView = null;
        oneclickSharingView.setOnClickListener(null);
        oneclickSharingView = null;
        // The logout view is cleared last, matching its binding position at the end of the
        // constructor, even though it has no fragment field.
        loginOutView.setOnClickListener(null);
        loginOutView = null;
    }
}
