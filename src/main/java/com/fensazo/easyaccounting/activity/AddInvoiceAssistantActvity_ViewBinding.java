/*
 * Connects AddInvoiceAssistantActvity's fields to the views in its layout and sends clicks on the
 * return and OK views to its onViewClicked. The constructor looks up each view by id inside
 * source, and Utils raises an error naming the field when a view is missing or has the wrong type.
 * The two clickable views are also kept here so that unbind can detach their listeners. unbind
 * clears the fields and listeners once, and a second call throws.
 */
package com.fensazo.easyaccounting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ydzf.cd.ydjz.R;

public class AddInvoiceAssistantActvity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    private AddInvoiceAssistantActvity target;

    private View viewAiaIvReturn;
    private View viewAiaOk;

    public AddInvoiceAssistantActvity_ViewBinding(final AddInvoiceAssistantActvity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and appears in the error if the
        // id is not found in source.
        view = Utils.findRequiredView(source, R.id.aia_iv_return, "field 'aiaIvReturn' and method 'onViewClicked'");
        target.aiaIvReturn = Utils.castView(view, R.id.aia_iv_return, "field 'aiaIvReturn'", ImageView.class);
        viewAiaIvReturn = view;
        // The debouncing listener ignores clicks that arrive before its re-enable step on the main
        // thread has run. This damps double taps on OK before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.aiaSelectedDate = Utils.findRequiredViewAsType(source, R.id.aia_selected_date, "field 'aiaSelectedDate'", TextView.class);
        target.aiaTitle = Utils.findRequiredViewAsType(source, R.id.aia_title, "field 'aiaTitle'", RelativeLayout.class);
        // aiaVi is only needed as a plain View, so no type cast is applied.
        target.aiaVi = Utils.findRequiredView(source, R.id.aia_vi, "field 'aiaVi'");
        target.aiaName = Utils.findRequiredViewAsType(source, R.id.aia_name, "field 'aiaName'", EditText.class);
        target.aiaTaxNumber = Utils.findRequiredViewAsType(source, R.id.aia_tax_number, "field 'aiaTaxNumber'", EditText.class);
        target.aiaUnitAddress = Utils.findRequiredViewAsType(source, R.id.aia_unit_address, "field 'aiaUnitAddress'", EditText.class);
        target.aiaTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.aia_telephone_number, "field 'aiaTelephoneNumber'", EditText.class);
        target.aiaBankAccount = Utils.findRequiredViewAsType(source, R.id.aia_bank_account, "field 'aiaBankAccount'", EditText.class);
        target.aiaBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.aia_bank_account_number, "field 'aiaBankAccountNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.aia_ok, "field 'aiaOk' and method 'onViewClicked'");
        target.aiaOk = Utils.castView(view, R.id.aia_ok, "field 'aiaOk'", Button.class);
        viewAiaOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddInvoiceAssistantActvity target = this.target;
        // Stops a second unbind from touching a target whose bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aiaIvReturn = null;
        target.aiaSelectedDate = null;
        target.aiaTitle = null;
        target.aiaVi = null;
        target.aiaName = null;
        target.aiaTaxNumber = null;
        target.aiaUnitAddress = null;
        target.aiaTelephoneNumber = null;
        target.aiaBankAccount = null;
        target.aiaBankAccountNumber = null;
        target.aiaOk = null;

        // Listeners are removed so the views no longer hold the anonymous listeners that refer
        // back to the activity.
        viewAiaIvReturn.setOnClickListener(null);
        viewAiaIvReturn = null;
        viewAiaOk.setOnClickListener(null);
        viewAiaOk = null;
    }
}
