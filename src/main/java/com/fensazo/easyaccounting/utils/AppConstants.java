/*
 * Holds fixed lookup tables for the UI: two sets of category names, each with a matching array of
 * icon resource ids, a list of account names, currency codes with matching flag resource ids, and
 * a palette of chart colors. Callers pair the arrays by shared index, so each name array and its
 * icon array must keep the same length and order.
 */
package com.fensazo.easyaccounting.utils;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.ydzf.cd.ydjz.R;

public class AppConstants {
    /**
     * Nine names, and index i pairs with expenseIcons[i]. For example, index 0 gives the first
     * name with R.mipmap.z_1, and index 8 gives "其它" with z_9.
     */
    public static final String[] expenseNames = {"餐饮", "购物", "教育", "人情", "交通", "医疗", "娱乐", "住宿", "其它"};
    public static final int[] expenseIcons = {R.mipmap.z_1, R.mipmap.z_2, R.mipmap.z_3, R.mipmap.z_4, R.mipmap.z_5, R.mipmap.z_6, R.mipmap.z_7, R.mipmap.z_8, R.mipmap.z_9};

    /**
     * The same pairing rule applies here: nine entries, each matched by index to incomeIcons.
     */
    public static final String[] incomeNames = {"工资", "红包", "生活费", "奖金", "报销", "兼职", "借贷", "投资", "其它"};
    public static final int[] incomeIcons = {R.mipmap.s_1, R.mipmap.s_2, R.mipmap.s_3, R.mipmap.s_4, R.mipmap.s_5, R.mipmap.s_6, R.mipmap.s_7, R.mipmap.s_8, R.mipmap.s_9};

    /**
     * Seven entries, with no icon array to keep in step.
     */
    public static final String[] accountNames = {"现金", "银行卡", "支付宝", "微信", "花呗", "投资", "工资"};


    /**
     * 36 codes, each matched by index to currencyFlags. For example, index 5 is USD and
     * currencyFlags[5] is R.mipmap.flag_usd, so a new code must be inserted together with its flag
     * at the same position.
     */
    public static final String[] currencyCodes = {"CNY", "HKD", "JPY", "KRW", "THB", "USD", "GBP", "EUR", "AUD", "TWD", "MOP", "BRL", "ISK", "PLN", "DKK", "PHP", "KZT", "CAD", "CZK", "QAR", "MYR", "RUB", "RON", "ZAR", "NPR", "NOK", "SEK", "CHF", "SAR", "LKR", "SGD", "NZD", "INR", "IDR", "AED", "AMD"};
    public static final int[] currencyFlags = {R.mipmap.flag_cny, R.mipmap.flag_hkd, R.mipmap.flag_jpy, R.mipmap.flag_krw, R.mipmap.flag_thb, R.mipmap.flag_usd, R.mipmap.flag_gbp, R.mipmap.flag_eur, R.mipmap.flag_aud, R.mipmap.flag_twd, R.mipmap.flag_mop, R.mipmap.flag_brl, R.mipmap.flag_isk, R.mipmap.flag_pln, R.mipmap.flag_dkk, R.mipmap.flag_php, R.mipmap.flag_kzt, R.mipmap.flag_cad, R.mipmap.flag_czk, R.mipmap.flag_qar, R.mipmap.flag_myr, R.mipmap.flag_rub, R.mipmap.flag_ron, R.mipmap.flag_zar, R.mipmap.flag_npr, R.mipmap.flag_nok, R.mipmap.flag_sek, R.mipmap.flag_chf, R.mipmap.flag_sar, R.mipmap.flag_lkr, R.mipmap.flag_sgd, R.mipmap.flag_nzd, R.mipmap.flag_inr, R.mipmap.flag_idr, R.mipmap.flag_aed, R.mipmap.flag_amd};


    /**
     * 24 colors. MPAndroidChart's ColorTemplate.rgb parses each hex string into an opaque color
     * int once, when the class loads.
     */
    public static final int[] chartColors = new int[]{
            ColorTemplate.rgb("#da8f97"),
            ColorTemplate.rgb("#499070"),
            ColorTemplate.rgb("#61adab"),
            ColorTemplate.rgb("#72487d"),
            ColorTemplate.rgb("#dbb6a5"),
            ColorTemplate.rgb("#215461"),
            ColorTemplate.rgb("#a3c965"),
            ColorTemplate.rgb("#c6d39e"),
            ColorTemplate.rgb("#4b4992"),
            ColorTemplate.rgb("#746f3c"),
            ColorTemplate.rgb("#e6d085"),
            ColorTemplate.rgb("#d58b66"),
            ColorTemplate.rgb("#7ca7c6"),
            ColorTemplate.rgb("#c9e0cf"),
            ColorTemplate.rgb("#925474"),
            ColorTemplate.rgb("#8e76a0"),
            ColorTemplate.rgb("#578296"),
            ColorTemplate.rgb("#f7936e"),
            ColorTemplate.rgb("#c65e5c"),
            ColorTemplate.rgb("#1d5f4e"),
            ColorTemplate.rgb("#d28050"),
            ColorTemplate.rgb("#58323f"),
            ColorTemplate.rgb("#dbc350"),
            ColorTemplate.rgb("#3499a9")};

}
