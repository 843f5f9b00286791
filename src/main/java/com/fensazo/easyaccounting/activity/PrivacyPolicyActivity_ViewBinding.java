/*
 * Connects PrivacyPolicyActivity's view fields to the views under source, and clears them again.
 * The constructor finds each required view by id, casts it to the field's type and stores it on
 * the activity. The return icon also gets a debounced click listener that calls the activity's
 * onViewClicked. unbind may run only once; after it, the activity's view fields are null and the
 * icon no longer holds a listener.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

/**
 * Binds the title and text views of PrivacyPolicyActivity and wires the return button to
 * onViewClicked.
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    /**
     * Kept so that unbind can detach the listener from the same view. target.ppIvReturn cannot
     * serve, because unbind nulls that field first.
     */
    private View viewPpIvReturn;

    public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, since this one view feeds both.
        // ButterKnife puts it in the error it throws when the id is missing.
        view = Utils.findRequiredView(source, R.id.pp_iv_return, "field 'ppIvReturn' and method 'onViewClicked'");
        target.ppIvReturn = Utils.castView(view, R.id.pp_iv_return, "field 'ppIvReturn'", ImageView.class);
        viewPpIvReturn = view;
        // The debouncing listener drops further clicks until the main thread's next pass, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.ppRlName = Utils.findRequiredViewAsType(source, R.id.pp_rl_name, "field 'ppRlName'", TextView.class);
        target.ppRlTitle = Utils.findRequiredViewAsType(source, R.id.pp_rl_title, "field 'ppRlTitle'", RelativeLayout.class);
        target.pp01 = Utils.findRequiredViewAsType(source, R.id.pp_01, "field 'pp01'", TextView.class);
        target.pp02 = Utils.findRequiredViewAsType(source, R.id.pp_02, "field 'pp02'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so that a second call fails the null check above.
        this.target = null;

        target.ppIvReturn = null;
        target.ppRlName = null;
        target.ppRlTitle = null;
        target.pp01 = null;
        target.pp02 = null;

        // Detaching the listeners drops the references they hold to the activity.
        viewPpIvReturn.setOnClickListener(null);
        viewPpIvReturn = null;
    }
}
