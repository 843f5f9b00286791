/*
 * Converts an amount between two user-chosen currencies, using each currency's value in yuan
 * (torenminbi). On start it reads stored rates from ExchangeRateDao. If none are stored, or they
 * are over an hour old and the network check passes, it scrapes a rate page on a worker thread,
 * saves each rate and posts message 3 to the main-thread handler, which hides the loading dialog
 * and resolves rate1 and rate2 from the displayed names. Two text watchers keep the fields in step
 * with amount*rate1/rate2 and its inverse, and focus flags stop them feeding back into each other.
 * Currency rows open SwitchCurrencyActivity, and its result updates a name, a rate and the
 * opposite field.
 */
package com.fensazo.easyaccounting.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean;
import com.fensazo.easyaccounting.bean.SwitchCurrencyPingyingBean;
import com.fensazo.easyaccounting.utils.AppConstants;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.ExchangeRateDao;
import com.fensazo.easyaccounting.widget.CircleImageView;
import com.fensazo.easyaccounting.widget.LoadingDialog;
import com.ydzf.cd.ydjz.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//汇率计算器
public class ExchangeRateCalculatorActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind(this) in initViews and are null before that
     * call.
     */
    @BindView(R.id.erc_iv_return)
    ImageView ercIvReturn;
    @BindView(R.id.erc_rl_name)
    TextView ercRlName;
    @BindView(R.id.erc_rl_title)
    RelativeLayout ercRlTitle;
    @BindView(R.id.erc_img_1)
    CircleImageView ercImg1;
    @BindView(R.id.erc_name_1)
    TextView ercName1;
    @BindView(R.id.erc_abbreviation_1)
    TextView ercAbbreviation1;
    @BindView(R.id.erc_ll_1)
    LinearLayout ercLl1;
    @BindView(R.id.erc_1)
    LinearLayout erc1;
    @BindView(R.id.erc_et_1)
    EditText ercEt1;
    @BindView(R.id.erc_view_1)
    View ercView1;
    @BindView(R.id.erc_img_2)
    CircleImageView ercImg2;
    @BindView(R.id.erc_name_2)
    TextView ercName2;
    @BindView(R.id.erc_abbreviation_2)
    TextView ercAbbreviation2;
    @BindView(R.id.erc_ll_2)
    LinearLayout ercLl2;
    @BindView(R.id.erc_2)
    LinearLayout erc2;
    @BindView(R.id.erc_et_2)
    EditText ercEt2;
    @BindView(R.id.erc_view_2)
    View ercView2;
    /**
     * Yuan value of one unit of the currency in field 1 and field 2. Both stay 0 until a rate
     * entry's name matches the displayed name. Example: rate1 7.1 and rate2 1 turn 100 in field 1
     * into 710 in field 2.
     */
    private double rate1 = 0, rate2 = 0;
    /**
     * Tracks which input holds focus, so a watcher can skip overwriting the field the user is
     * typing in.
     */
    private boolean focus1 = false, focus2 = false;
    private List<ExchangeRateInformationBean> rateList = new ArrayList<>();  //汇率信息数据集合
    private HashMap<String, Integer> iconIds = new HashMap<>();  //币种与图标资源的对应表
    /**
     * The handler is built while the activity is constructed on the main thread, so the
     * no-argument Handler delivers there; fetchRates sends message 3 to it from the worker thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    LoadingDialog.hide();
                    // If the fetch added nothing, the dialog is still hidden and rate1 and rate2
                    // keep their previous values.
                    if (rateList.size() > 0) {
                        String name = ercName1.getText().toString();
                        String name2 = ercName2.getText().toString();
                        // Entries from the store come first and fetched ones are appended after
                        // them, so the last match (the fresh rate) wins. Because of the else-if,
                        // one entry sets at most one rate, and if both fields show the same name
                        // only rate1 is set.
                        for (ExchangeRateInformationBean erbflag : rateList) {
                            if (name.equals(erbflag.getErif_name())) {
                                rate1 = erbflag.getErif_torenminbi();
                            } else if (name2.equals(erbflag.getErif_name())) {
                                rate2 = erbflag.getErif_torenminbi();
                            }
                        }

                        try {
                            //以100为单位的换算结果作为提示
                            double everyTimes = rate1 * 100 / rate2;
                            ercEt2.setHint(MiscUtils.createDecimalFormat().format(everyTimes));
                        } catch (Exception e) {
                            DebugLogger.log("错误警告" + e.toString());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_exchange_rate_calculator);
        ButterKnife.bind(this);

        // Builds a map from currency code to flag resource by pairing the two arrays by index, so
        // currencyFlags must be at least as long as currencyCodes.
        String[] iconNames = AppConstants.currencyCodes;
        int[] iconResource = AppConstants.currencyFlags;
        for (int ii = 0; ii < iconNames.length; ii++) {
            iconIds.put(iconNames[ii], iconResource[ii]);
        }


        setupInputs();
        refreshRates();
    }

    private void refreshRates() {
        // Replaces the in-memory list with the stored rates; fetchRates later appends to this same
        // list.
        rateList = ExchangeRateDao.queryAll();
        if (rateList != null && rateList.size() > 0) {
            long lastUpdate = AppPreferences.getInstance().getExchangeRate();
            Long currentTime = System.currentTimeMillis();
            // Elapsed minutes since the last successful fetch. Example: 5,400,000 ms ago / 60,000
            // = 90 minutes, which is at least 60, so a refetch starts.
            Long currentTimes = (currentTime - lastUpdate) / (1000 * 60) + 0;
            // 缓存超过一小时且有网络时重新获取，否则使用缓存
            if (currentTimes >= 60 && MiscUtils.checkNetworkWithToast(this)) {
                if (!MiscUtils.checkNetworkWithToast(this)) {
                    return;
                }
                // The dialog is shown before the thread starts; every path through fetchRates
                // sends message 3, whose handler hides it.
                LoadingDialog.show(this);
                // The network request runs off the main thread because Android forbids network
                // access on it.
                final Thread mcThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchRates();
                    }
                });
                mcThread.start();
            } else {
                // With a fresh cache, the rates and the 100-unit hint are resolved here directly,
                // the same way handler case 3 does it, and no dialog is shown.
                String name = ercName1.getText().toString();
                String name2 = ercName2.getText().toString();
                for (ExchangeRateInformationBean erbflag : rateList) {
                    if (name.equals(erbflag.getErif_name())) {
                        rate1 = erbflag.getErif_torenminbi();
                    } else if (name2.equals(erbflag.getErif_name())) {
                        rate2 = erbflag.getErif_torenminbi();
                    }
                }

                try {
                    //以100为单位的换算结果作为提示
                    double everyTimes = rate1 * 100 / rate2;
                    ercEt2.setHint(MiscUtils.createDecimalFormat().format(everyTimes));
                } catch (Exception e) {
                    DebugLogger.log("错误警告" + e.toString());
                }
            }
        } else {
            // With nothing stored and no network, the method returns and both rates stay 0.
            if (!MiscUtils.checkNetworkWithToast(this)) {
                return;
            }
            LoadingDialog.show(this);
            final Thread mcThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    fetchRates();
                }
            });
            mcThread.start();
        }
    }

    private void setupInputs() {
        ercEt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Returning "" rejects the inserted text and returning null accepts it. The checks look at
        // the existing text (spanned), not at where the text goes. A "." typed into an empty field
        // becomes "0.". Once there are two digits after the dot (for example "12.34", where ".34"
        // has length 3), every further insertion is rejected. Without a dot, 8 characters such as
        // "12345678" block any more input, including a dot. Deletions still work, because their
        // replacement text is already empty.
        InputFilter lengthfilter = new InputFilter() {
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                if (charSequence.equals(".") && ((spanned.toString()).length() == 0)) {
                    return "0.";
                }
                if (spanned.toString().contains(".")) {
                    // 小数点后已有两位时不再输入
                    int index = spanned.toString().indexOf(".");
                    int length = spanned.toString().substring(index).length();
                    if (length == 3) {
                        return "";
                    }
                } else {
                    // 判断小数点前几位
                    int length = spanned.toString().length();
                    if (length == 8) {
                        return "";
                    }
                }
                return null;
            }
        };
        ercEt1.setFilters(new InputFilter[]{lengthfilter});

        ercEt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Same input rules as field 1, applied to field 2.
        InputFilter lengthfiltertwo = new InputFilter() {
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                if (charSequence.equals(".") && ((spanned.toString()).length() == 0)) {
                    return "0.";
                }
                if (spanned.toString().contains(".")) {
                    // 小数点后已有两位时不再输入
                    int index = spanned.toString().indexOf(".");
                    int length = spanned.toString().substring(index).length();
                    if (length == 3) {
                        return "";
                    }
                } else {
                    // 判断小数点前几位
                    int length = spanned.toString().length();
                    if (length == 8) {
                        return "";
                    }
                }
                return null;
            }
        };
        ercEt2.setFilters(new InputFilter[]{lengthfiltertwo});
        // The focus flags only record state; the text watchers read them to decide whether to
        // write into the other field.
        ercEt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus1 = hasFocus;
            }
        });
        ercEt2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus2 = hasFocus;
            }
        });
        ercEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field resets both fields to "0". Setting ercEt1 here re-enters this
                // watcher with "0", which writes a converted 0 into ercEt2 unless ercEt2 has
                // focus.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        // When field 2 already has text and has focus, the user is typing there,
                        // so skipping the write breaks the loop of field 2 → field 1 → field 2. An
                        // empty field 2 is always filled.
                        if (!TextUtils.isEmpty(ercEt2.getText().toString())) {
                            double everyTime = Double.parseDouble(s.toString()) * rate1 / rate2;
                            if (focus2) {
                                return;
                            }
                            ercEt2.setText(MiscUtils.createDecimalFormat().format(everyTime));
                        } else {
                            double everyTime1 = Double.parseDouble(s.toString()) * rate1 / rate2;
                            ercEt2.setText(MiscUtils.createDecimalFormat().format(everyTime1));
                        }
                    } catch (Exception e) {
                        DebugLogger.log("错误警告" + e.toString());
                    }

                } else {
                    ercEt1.setText("0");
                    ercEt2.setText("0");
                }
            }
        });
        ercEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the field 1 watcher: an emptied field resets both fields to "0", and
                // focus1 suppresses the write back into field 1.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        if (!TextUtils.isEmpty(ercEt1.getText().toString())) {
                            // Inverse conversion. Example: 710 in field 2 with rate2 1 and rate1
                            // 7.1 gives 710*1/7.1 = 100 in field 1.
                            double everyTime = Double.parseDouble(s.toString()) * rate2 / rate1;
                            if (focus1) {
                                return;
                            }
                            ercEt1.setText(MiscUtils.createDecimalFormat().format(everyTime));
                        } else {
                            double everyTime1 = Double.parseDouble(s.toString()) * rate2 / rate1;
                            ercEt1.setText(MiscUtils.createDecimalFormat().format(everyTime1));
                        }
                    } catch (Exception e) {
                        DebugLogger.log("错误警告" + e.toString());
                    }

                } else {
                    ercEt1.setText("0");
                    ercEt2.setText("0");
                }
            }
        });
    }

    // 从网页解析各币种对人民币的汇率并保存
    private void fetchRates() {
        try {

            // The page address comes from the exchange_rate_url preference, with a built-in
            // default.
            Connection connection = Jsoup.connect(com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper.getInstance().getStringOrDefault("exchange_rate_url", "http://hl.anseo.cn/rate_CNY.aspx"));
            connection.timeout(0);//不限制超时时间
            Document doc = connection.get();
            // getElementById returns null when the page has no "inverse" element; the resulting
            // exception is caught below, which still sends the message so the dialog is hidden.
            Elements uls = doc.getElementById("inverse").getElementsByTag("ul");

            // Each li is parsed from its text. The value stored in currencyname is the text
            // between "1" and "(", and cnyrate is the text between "=" and "人民币", both with
            // whitespace removed; currencyallname is the first link's text. A malformed item, such
            // as one without a link or with a non-numeric rate, is logged and skipped by the inner
            // catch. saveRate runs before parseDouble, so a non-numeric rate is stored but not
            // added to rateList.
            for (Element koradocs : uls) {
                Elements items = koradocs.getElementsByTag("li");
                for (Element doc2 : items) {
                    try {
                        String geshi = doc2.text();
                        String currencyallname = doc2.select("a").first().text();
                        String currencyname = MiscUtils.substringBetween(geshi, "1", "(");
                        currencyname = currencyname.replaceAll("\\s*", "");
                        String cnyrate = MiscUtils.substringBetween(geshi, "=", "人民币");
                        cnyrate = cnyrate.replaceAll("\\s*", "");
                        ExchangeRateDao.saveRate(currencyname, currencyallname, "0", cnyrate);

                        DebugLogger.log("内容：" + geshi);
                        DebugLogger.log("简称：" + currencyallname + "=币种全称:" + currencyname + "=币种汇率:" + cnyrate);
                        ExchangeRateInformationBean erbean = new ExchangeRateInformationBean();
                        erbean.setErif_abbreviation(currencyallname);
                        erbean.setErif_name(currencyname);
                        erbean.setErif_renminbi(0);
                        erbean.setErif_torenminbi(Double.parseDouble(cnyrate));
                        rateList.add(erbean);
                    } catch (Exception e) {
                        DebugLogger.log("错误警告" + e.toString());

                    }


                }
                // The yuan entry with rate 1 is saved, and the timestamp is written, once per ul.
                // If the page has no ul, the timestamp is left unchanged, so the next visit
                // fetches again.
                ExchangeRateDao.saveRate("人民币", "CNY", "0", "1");
                ExchangeRateInformationBean erbean2 = new ExchangeRateInformationBean();
                erbean2.setErif_abbreviation("CNY");
                erbean2.setErif_name("人民币");
                erbean2.setErif_renminbi(0);
                erbean2.setErif_torenminbi(1);
                rateList.add(erbean2);
                AppPreferences.getInstance().setExchangeRate(System.currentTimeMillis());
            }

            // The message is sent here after parsing, including an empty result; a failure sends
            // it from the catch below.
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessage(msg);
        } catch (Exception e) {
            DebugLogger.log("错误警告" + e.toString());
            // A failed fetch still sends message 3, so the loading dialog is hidden.
            handler.sendEmptyMessage(3);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 is field 1 and 10082 is field 2, as set in onViewClicked. Result code
        // 13145 means a currency was picked, and it arrives as a SwitchCurrencyPingyingBean extra.
        switch (requestCode) {
            case 10082:
                if (resultCode == 13145) {
                    SwitchCurrencyPingyingBean excitem = (SwitchCurrencyPingyingBean) data.getSerializableExtra("SwitchCurrencyPingyingBean");
                    // Changing currency 2 recomputes field 1 from field 2's amount. Setting field
                    // 1 then fires its watcher, which rewrites field 2 unless field 2 has focus.
                    ercName2.setText(excitem.getErif_name());
                    rate2 = excitem.getErif_torenminbi();
                    ercAbbreviation2.setText("(" + excitem.getErif_abbreviation() + ")");
                    if (TextUtils.isEmpty(ercEt2.getText().toString())) {
                        return;

                    }
                    double everyTime = Double.parseDouble(ercEt2.getText().toString());

                    try {
                        double everyTime1 = everyTime * rate2 / rate1;
                        ercEt1.setText(MiscUtils.createDecimalFormat().format(everyTime1));
                    } catch (Exception e) {
                        DebugLogger.log("错误警告" + e.toString());
                    }

                }
                break;
            case 10086:
                // Changing currency 1 recomputes field 2 from field 1's amount using the new
                // rate1.
                if (resultCode == 13145) {
                    SwitchCurrencyPingyingBean excitem = (SwitchCurrencyPingyingBean) data.getSerializableExtra("SwitchCurrencyPingyingBean");
                    ercName1.setText(excitem.getErif_name());
                    ercAbbreviation1.setText("(" + excitem.getErif_abbreviation() + ")");
                    rate1 = excitem.getErif_torenminbi();
                    if (TextUtils.isEmpty(ercEt1.getText().toString())) {
                        return;

                    }
                    double everyTime = Double.parseDouble(ercEt1.getText().toString());
                    try {

                        double everyTime1 = everyTime * rate1 / rate2;
                        ercEt2.setText(MiscUtils.createDecimalFormat().format(everyTime1));
                    } catch (Exception e) {
                        DebugLogger.log("错误警告" + e.toString());
                    }

                }
                break;

        }
    }


    /**
     * Every click plays the default sound. The two currency rows open the picker with their own
     * request code, and the return icon closes the screen.
     */
    @OnClick({R.id.erc_iv_return, R.id.erc_ll_1, R.id.erc_ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.erc_ll_1:
                SoundPlayer.getInstance(this).playDefault();
                Intent intent = new Intent(this, SwitchCurrencyActivity.class);
                startActivityForResult(intent, 10086);
                break;
            case R.id.erc_ll_2:
                SoundPlayer.getInstance(this).playDefault();
                Intent intent2 = new Intent(this, SwitchCurrencyActivity.class);
                startActivityForResult(intent2, 10082);
                break;
            case R.id.erc_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
        }
    }
}
