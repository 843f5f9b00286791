/*
 * Binds InvitationJoinActivity's six annotated views from the inflated layout and routes clicks on
 * the return icon to its onViewClicked through a debounced listener. unbind later nulls those
 * fields and removes the listener, and it throws if called a second time.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class InvitationJoinActivity_ViewBinding implements Unbinder {
    private InvitationJoinActivity target;

    /**
     * Held so unbind can detach the listener; the other views need no reference because no
     * listener is set on them.
     */
    private View ijIvReturnView;

    public InvitationJoinActivity_ViewBinding(final InvitationJoinActivity target, View source) {
        this.target = target;

        target.ijRlName = Utils.findRequiredViewAsType(source, R.id.ij_rl_name, "field 'ijRlName'", TextView.class);
        View view2;
        // The description names both the field and the method, so ButterKnife's exception for a
        // missing view says which binding needs it.
        view2 = Utils.findRequiredView(source, R.id.ij_iv_return, "field 'ijIvReturn' and method 'onViewClicked'");
        target.ijIvReturn = Utils.castView(view2, R.id.ij_iv_return, "field 'ijIvReturn'", ImageView.class);
        ijIvReturnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.onViewClicked();
            }
        });
        target.ijRlTitle = Utils.findRequiredViewAsType(source, R.id.ij_rl_title, "field 'ijRlTitle'", RelativeLayout.class);
        target.ijImg = Utils.findRequiredViewAsType(source, R.id.ij_img, "field 'ijImg'", ImageView.class);
        target.addBookPrompt = Utils.findRequiredViewAsType(source, R.id.add_book_prompt, "field 'addBookPrompt'", TextView.class);
        target.ijLl = Utils.findRequiredViewAsType(source, R.id.ij_ll, "field 'ijLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InvitationJoinActivity target = this.target;
        // target doubles as the bound flag: it is cleared first, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ijRlName = null;
        target.ijIvReturn = null;
        target.ijRlTitle = null;
        target.ijImg = null;
        target.addBookPrompt = null;
        target.ijLl = null;

        ijIvReturnView.setOnClickListener(null);
        ijIvReturnView = null;

    }
}
