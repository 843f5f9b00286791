/*
 * Wires the image viewer's views into its activity: the constructor looks up each required view in
 * the source hierarchy, casts it to the stated type and stores it in the activity's fields, and
 * hooks the return icon to the activity's onViewClicked through a debounced listener. unbind
 * reverses this by nulling every field and detaching the listener, and it may run only once per
 * binding.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.easyaccounting.widget.MutipleTouchViewPager;
import com.ydzf.cd.ydjz.R;

public class ImagesVIewActivity_ViewBinding implements Unbinder {
    private ImagesVIewActivity target;

    /**
     * Kept only so unbind can remove the click listener from the return view.
     */
    private View sivReturnView;

    public ImagesVIewActivity_ViewBinding(final ImagesVIewActivity target, View source) {
        this.target = target;

        target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", MutipleTouchViewPager.class);
        target.tvImagePage = Utils.findRequiredViewAsType(source, R.id.tv_image_page, "field 'tvImagePage'", TextView.class);
        target.sivName = Utils.findRequiredViewAsType(source, R.id.siv_name, "field 'sivName'", TextView.class);
        View view;
        // Looked up untyped first because this one view both fills sivReturn and receives the
        // click listener; a missing id makes ButterKnife throw with this description.
        view = Utils.findRequiredView(source, R.id.siv_return, "field 'sivReturn' and method 'onViewClicked'");
        target.sivReturn = Utils.castView(view, R.id.siv_return, "field 'sivReturn'", ImageView.class);
        sivReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.onViewClicked();
            }
        });
        target.sivTitle = Utils.findRequiredViewAsType(source, R.id.siv_title, "field 'sivTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ImagesVIewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpImages = null;
        target.tvImagePage = null;
        target.sivName = null;
        target.sivReturn = null;
        target.sivTitle = null;

        sivReturnView.setOnClickListener(null);
        sivReturnView = null;

    }
}
