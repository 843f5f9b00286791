/*
 * Screen that either creates a new invoice record or edits an existing one, chosen by the "type"
 * intent extra. Type 1 loads the record whose id came in the "id" extra into the form, and any
 * other value starts with an empty form. initViews binds the views, reads the extras and prefills
 * the form. onViewClicked checks name and tax number, then passes the six field texts to
 * InvoiceDao.updateInfo or InvoiceDao.save. After a successful save the screen closes, while an
 * edit keeps the user on the page.
 */
package com.fensazo.easyaccounting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.InvoiceDao;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class AddInvoiceAssistantActvity extends BaseActivity {

    @BindView(R.id.aia_iv_return)
    ImageView aiaIvReturn;
    @BindView(R.id.aia_selected_date)
    TextView aiaSelectedDate;
    @BindView(R.id.aia_title)
    RelativeLayout aiaTitle;
    @BindView(R.id.aia_vi)
    View aiaVi;
    @BindView(R.id.aia_name)
    EditText aiaName;
    @BindView(R.id.aia_tax_number)
    EditText aiaTaxNumber;
    @BindView(R.id.aia_unit_address)
    EditText aiaUnitAddress;
    @BindView(R.id.aia_telephone_number)
    EditText aiaTelephoneNumber;
    @BindView(R.id.aia_bank_account)
    EditText aiaBankAccount;
    @BindView(R.id.aia_bank_account_number)
    EditText aiaBankAccountNumber;
    @BindView(R.id.aia_ok)
    Button aiaOk;

    /**
     * Mode flag from the "type" extra. initViews prefills only when it is 1, while onViewClicked
     * takes every non-zero value as the edit path.
     */
    private int assetType=0;
    /**
     * Key of the record being edited, from the "id" extra. 0 means no record, and both fillFields
     * and the update branch show "发票异常" instead of touching the database.
     */
    private long invoiceId=0;




    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_invoice_assistant);
        ButterKnife.bind(this);
        // A missing extra reads as 0, which is the add mode.
        assetType=getIntent().getIntExtra("type",0);
        if(assetType==1){
            invoiceId=getIntent().getLongExtra("id",0);
            // fillFields must run after ButterKnife.bind, because it writes into the bound
            // EditTexts.
            fillFields();
            aiaSelectedDate.setText("修改发票信息");
        }else {
            aiaSelectedDate.setText("新增发票");
        }

    }

    private void fillFields(){
        if (invoiceId!=0){
            // The id is looked up through getByTimestamp, and only the first match fills the form.
            // A null or empty result leaves the fields blank without any message.
            List<InvoiceAssistantBeanEA> invoiceAssistantBeanEAS=InvoiceDao.getByTimestamp(invoiceId);
            if (invoiceAssistantBeanEAS!=null && invoiceAssistantBeanEAS.size()>0){
                InvoiceAssistantBeanEA invoiceAssistantBeanEA = invoiceAssistantBeanEAS.get(0);
                aiaName.setText(invoiceAssistantBeanEA.getIa_name());
                aiaTaxNumber.setText(invoiceAssistantBeanEA.getIa_tax_number());
                aiaUnitAddress.setText(invoiceAssistantBeanEA.getIa_unit_address());
                aiaTelephoneNumber.setText(invoiceAssistantBeanEA.getIa_telephone_number());
                aiaBankAccount.setText(invoiceAssistantBeanEA.getIa_bank_account());
                aiaBankAccountNumber.setText(invoiceAssistantBeanEA.getIa_bank_account_number());
            }
        }else {
            showToast("发票异常");
        }
    }

    @OnClick({R.id.aia_iv_return, R.id.aia_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aia_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
            case R.id.aia_ok:
                SoundPlayer.getInstance(this).playDefault();

                String name = aiaName.getText().toString();
                // Only name and tax number are required. TextUtils.isEmpty rejects "" but lets a
                // string of spaces through.
                if (TextUtils.isEmpty(name)) {
                    showToast("名字不能为空");
                    return;
                }
                String tNumber = aiaTaxNumber.getText().toString();
                if (TextUtils.isEmpty(tNumber)) {
                    showToast("税号不能为空");
                    return;
                }

                // The edit branch always returns, so the finish() below is reached only after a
                // successful insert.
                if (assetType != 0) {
                    //修改发票操作，完成后停留在本页
                    if(invoiceId!=0){
                        boolean updateInvoice = InvoiceDao.updateInfo(invoiceId, name, tNumber, aiaUnitAddress.getText().toString(), aiaTelephoneNumber.getText().toString(), aiaBankAccount.getText().toString(), aiaBankAccountNumber.getText().toString());
                        if (updateInvoice==true){
                            showToast("修改成功！");
                        }else {
                            showToast("修改失败！");
                        }
                    }else showToast("发票异常");
                    return;
                } else {
                    //保存新增的发票
                    if (InvoiceDao.save(name, tNumber, aiaUnitAddress.getText().toString(), aiaTelephoneNumber.getText().toString(), aiaBankAccount.getText().toString(), aiaBankAccountNumber.getText().toString())==false){
                        showToast("新建发票失败");
                        return;
                    }
                    showToast("新建发票成功");
                }

                finish();
                break;
        }
    }
}
