/*
 * Form for adding an asset item by name and amount. An input filter limits what can be typed in
 * the amount field. On OK the code checks that the name is not empty, that the amount is not empty
 * and parses as a number, and that no item with that name exists. It then saves through
 * AssetStewardDao.saveRecord and closes the screen only when the save reports success.
 */
package com.fensazo.easyaccounting.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.AssetStewardDao;
import com.ydzf.cd.ydjz.R;

/**
 * 添加资产项
 */
public class AddAssetStewardActivity extends BaseActivity {


    @BindView(R.id.add_as_iv_return)
    ImageView addAsIvReturn;
    @BindView(R.id.add_as_title)
    TextView addAsTitle;
    @BindView(R.id.add_as_rl_title)
    RelativeLayout addAsRlTitle;
    @BindView(R.id.add_as_name)
    EditText addAsName;
    @BindView(R.id.add_as_ll_name)
    LinearLayout addAsLlName;
    @BindView(R.id.add_book_vi01)
    View addBookVi01;
    @BindView(R.id.add_as_amount)
    EditText addAsAmount;
    @BindView(R.id.add_as_ll_amount)
    LinearLayout addAsLlAmount;
    @BindView(R.id.add_as_ok)
    Button addAsOk;
    @BindView(R.id.add_as_ll)
    LinearLayout addAsLl;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_asset_steward);
        ButterKnife.bind(this);
        //只允许输入数字，无小数点时最多8位，小数最多2位

        addAsAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The filter is called with dest as the current text and source as the incoming text.
        // Returning null accepts the input, and returning "" discards it.
        addAsAmount.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Typing "." into an empty field inserts "0." instead.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            // dvalue counts the dot plus its digits. For "12.34" the index is 2
                            // and the length is 5, so dvalue is 3 and further input is rejected
                            // whatever the cursor position. Deletions still work, because their
                            // source is already empty.
                            int dvalue = dest.toString().length() - index;
                            if (dvalue == 3) {
                                return "";
                            }
                        } else if (dest.toString().length() == 8) {
                            return "";
                        }
                        return null;
                    }
                }
        });
    }

    @OnClick({R.id.add_as_iv_return, R.id.add_as_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_as_iv_return:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                finish();
                break;

            case R.id.add_as_ok:
                SoundPlayer.getInstance(this).play(R.raw.buling);
                String asName = addAsName.getText().toString();
                if (TextUtils.isEmpty(asName)) {
                    showToast("名字不能为空");
                    return;
                }
                String asAmount = addAsAmount.getText().toString();
                if (TextUtils.isEmpty(asAmount)) {
                    showToast("金额不能为空");
                    return;
                }
                // Double.parseDouble accepts forms the filter produces, such as "0." (giving 0.0),
                // and rejects text like "." with an exception.
                double d;
                try {
                     d = Double.parseDouble(asAmount);
                } catch (Exception e) {
                    showToast("金额格式不正确");
                    return;
                }
                // Names must be unique; a duplicate is refused before anything is saved.
                if (AssetStewardDao.existsByName(asName)) {
                    showToast("已存在该资金项");
                    return;
                }
                // If the save returns false, no toast is shown and the screen stays open.
                if (AssetStewardDao.saveRecord(d, asName, 1)) {
                    showToast("新增成功");
                    finish();
                }
                break;
        }
    }
}
