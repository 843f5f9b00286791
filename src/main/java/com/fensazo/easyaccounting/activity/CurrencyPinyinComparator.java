/*
 * Orders currency beans by the pinyin of their names, upper-cased so letter case does not affect
 * the order, and compared lexicographically. A null bean on either side counts as equal to the
 * other.
 */
package com.fensazo.easyaccounting.activity;

import com.fensazo.easyaccounting.bean.SwitchCurrencyPingyingBean;
import com.fensazo.easyaccounting.utils.PinyinUtils;

import java.util.Comparator;

/**
 *拼音排序
 */

class CurrencyPinyinComparator implements Comparator<SwitchCurrencyPingyingBean> {
    @Override
    public int compare(SwitchCurrencyPingyingBean codeBean, SwitchCurrencyPingyingBean t1) {
        //按名称的拼音比较
        if (codeBean != null && t1 != null) {
            String spell1 = PinyinUtils.getPinyin(codeBean.getErif_name()).toUpperCase();
            String spell2 = PinyinUtils.getPinyin(t1.getErif_name()).toUpperCase();
            if (spell1 != null && spell2 != null) {
                return spell1.compareTo(spell2);
            }
        }
        return 0;

    }
}
