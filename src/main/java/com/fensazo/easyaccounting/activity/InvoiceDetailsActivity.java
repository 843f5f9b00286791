/*
 * Shows one invoice entry and lets the user edit or delete it. The "id" extra, an ia_timestamp
 * from the list screen, is the key for InvoiceDao.getByTimestamp. showInvoice fills the text views
 * from the first match at startup and again on onRestart, so edits show when this screen returns.
 * Delete asks for confirmation in a dialog before passing the id to InvoiceDao and closing, while
 * modify opens AddInvoiceAssistantActvity with type 1 and the same id.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.InvoiceDao;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class InvoiceDetailsActivity extends BaseActivity {
    @BindView(R.id.id_iv_return)
    ImageView idIvReturn;
    @BindView(R.id.id_selected_date)
    TextView idSelectedDate;
    @BindView(R.id.id_title)
    RelativeLayout idTitle;
    @BindView(R.id.id_name)
    TextView idName;
    @BindView(R.id.id_tax_number)
    TextView idTaxNumber;
    @BindView(R.id.id_unit_address)
    TextView idUnitAddress;
    @BindView(R.id.id_telephone_number)
    TextView idTelephoneNumber;
    @BindView(R.id.id_bank_account)
    TextView idBankAccount;
    @BindView(R.id.id_bank_account_number)
    TextView idBankAccountNumber;
    @BindView(R.id.id_creation_time)
    TextView idCreationTime;
    @BindView(R.id.id_delete)
    Button idDelete;
    @BindView(R.id.id_modify)
    Button idModify;
    @BindView(R.id.id_ll)
    LinearLayout idLl;

    /**
     * 0 means no id was passed; it blocks the modify action but not the delete.
     */
    private long invoiceId = 0L;

    private void showInvoice() {
        List<InvoiceAssistantBeanEA> invoiceList = InvoiceDao.getByTimestamp(invoiceId);
        // With a null or empty result the views keep whatever text the layout gives them.
        if (invoiceList != null && invoiceList.size() > 0) {
            // Only the first row is shown, even if several share the timestamp.
            InvoiceAssistantBeanEA invoice = invoiceList.get(0);
            idName.setText(invoice.getIa_name());
            idTaxNumber.setText(invoice.getIa_tax_number());
            // Optional fields that are null or empty show the placeholder (无); name and tax number
            // are set as they are.
            idUnitAddress.setText(TextUtils.isEmpty(invoice.getIa_unit_address()) ? "(无)" : invoice.getIa_unit_address());
            idTelephoneNumber.setText(TextUtils.isEmpty(invoice.getIa_telephone_number()) ? "(无)" : invoice.getIa_telephone_number());
            idBankAccount.setText(TextUtils.isEmpty(invoice.getIa_bank_account()) ? "(无)" : invoice.getIa_bank_account());
            idBankAccountNumber.setText(TextUtils.isEmpty(invoice.getIa_bank_account_number()) ? "(无)" : invoice.getIa_bank_account_number());
            idCreationTime.setText(MiscUtils.formatDateWithType(invoice.getIa_date(), 7, "yyyy-MM-dd HH:mm"));
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        TextView tvDeleteLink = view.findViewById(R.id.fd_link);
        tvDeleteLink.setText("您确定删除该发票信息吗？");
        builder.setView(view);
        // Not cancelable, so a back press or an outside tap cannot close it; only the two buttons
        // do.
        builder.setCancelable(false);
        // show() both builds and displays the dialog, and the returned instance is what the button
        // listeners dismiss.
        final AlertDialog dialog = builder.show();
        view.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is marked for deletion (status 3, hidden from the list) before the
                // toast and finish; the next sync deletes it on the server and then locally.
                InvoiceDao.markSynced(invoiceId);
                Toast.makeText(InvoiceDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                // Dismissed before finish so the dialog window does not outlive the activity.
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_invoice_details);
        ButterKnife.bind(this);
        invoiceId = getIntent().getLongExtra("id", 0L);
        showInvoice();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when this stopped activity comes back, for example after the edit screen
        // closes, so the fields are read again from the database.
        showInvoice();
    }

    @OnClick({R.id.id_delete, R.id.id_modify, R.id.id_iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_delete:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                showDeleteDialog();
                break;
            case R.id.id_iv_return:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                finish();
                break;
            case R.id.id_modify:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                // Without a valid id the edit screen is not opened, and the tap only plays the
                // sound.
                if (invoiceId != 0L) {
                    Intent intent = new Intent(this, AddInvoiceAssistantActvity.class);
                    // The same activity used for adding is launched here, with type 1 and the
                    // invoice id as extras.
                    intent.putExtra("type", 1);
                    intent.putExtra("id", invoiceId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
