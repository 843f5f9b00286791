/*
 * Runs once per activity. The constructor looks up every view by id in source and assigns it to
 * the matching field of target, and three of those views also get click listeners that call
 * target.onViewClicked with the clicked view. unbind undoes this by clearing the fields and
 * listeners, and may be called only once.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

/**
 * Binds the invoice detail views of InvoiceDetailsActivity and routes the return, delete and modify
 * buttons to onViewClicked.
 */
public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind and null afterwards, which is how unbind spots a
     * repeat call.
     */
    private InvoiceDetailsActivity target;

    /**
     * The three clickable views are kept in their own fields, so unbind can remove their listeners
     * even after target's fields are cleared.
     */
    private View viewIdDelete;

    private View viewIdModify;

    private View viewIdIvReturn;

    public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when source lacks the id, naming the field
        // and method from the description string; castView throws likewise when the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.id_iv_return, "field 'idIvReturn' and method 'onViewClicked'");
        target.idIvReturn = Utils.castView(view, R.id.id_iv_return, "field 'idIvReturn'", ImageView.class);
        viewIdIvReturn = view;
        // ButterKnife's debouncing listener drops clicks that come before the main thread has
        // re-enabled clicking after the previous one, so a fast double tap usually yields a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a listener are only looked up and type-checked; a wrong type throws just
        // as it does for the buttons.
        target.idSelectedDate = Utils.findRequiredViewAsType(source, R.id.id_selected_date, "field 'idSelectedDate'", TextView.class);
        target.idTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'idTitle'", RelativeLayout.class);
        target.idName = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'idName'", TextView.class);
        target.idTaxNumber = Utils.findRequiredViewAsType(source, R.id.id_tax_number, "field 'idTaxNumber'", TextView.class);
        target.idUnitAddress = Utils.findRequiredViewAsType(source, R.id.id_unit_address, "field 'idUnitAddress'", TextView.class);
        target.idTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.id_telephone_number, "field 'idTelephoneNumber'", TextView.class);
        target.idBankAccount = Utils.findRequiredViewAsType(source, R.id.id_bank_account, "field 'idBankAccount'", TextView.class);
        target.idBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.id_bank_account_number, "field 'idBankAccountNumber'", TextView.class);
        target.idCreationTime = Utils.findRequiredViewAsType(source, R.id.id_creation_time, "field 'idCreationTime'", TextView.class);
        // Delete and modify use the same handler as return, so onViewClicked receives all three
        // and has only the passed view to tell them apart.
        view = Utils.findRequiredView(source, R.id.id_delete, "field 'idDelete' and method 'onViewClicked'");
        target.idDelete = Utils.castView(view, R.id.id_delete, "field 'idDelete'", Button.class);
        viewIdDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_modify, "field 'idModify' and method 'onViewClicked'");
        target.idModify = Utils.castView(view, R.id.id_modify, "field 'idModify'", Button.class);
        viewIdModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.idLl = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'idLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InvoiceDetailsActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected with the layout; target sees null in
        // them after this.
        target.idIvReturn = null;
        target.idSelectedDate = null;
        target.idTitle = null;
        target.idName = null;
        target.idTaxNumber = null;
        target.idUnitAddress = null;
        target.idTelephoneNumber = null;
        target.idBankAccount = null;
        target.idBankAccountNumber = null;
        target.idCreationTime = null;
        target.idDelete = null;
        target.idModify = null;
        target.idLl = null;

        // Detaching the listeners drops the references they hold to the activity.
        viewIdDelete.setOnClickListener(null);
        viewIdDelete = null;
        viewIdModify.setOnClickListener(null);
        viewIdModify = null;
        viewIdIvReturn.setOnClickListener(null);
        viewIdIvReturn = null;
    }
}
