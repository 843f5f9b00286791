/*
 * Binds the splash layout's container, bottom bar and image to GuidePagesActivity's fields by id,
 * throwing if any view is missing or has another type. unbind nulls those three fields and throws
 * if called a second time. No click listeners are registered.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class GuidePagesActivity_ViewBinding implements Unbinder {
    private GuidePagesActivity target;

    public GuidePagesActivity_ViewBinding(GuidePagesActivity target, View source) {
        this.target = target;

        target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.splashImg = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splashImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuidePagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashContainer = null;
        target.llBottom = null;
        target.splashImg = null;

    }
}
