/*
 * Reduces Chinese text to pinyin initials with pinyin4j: a character that pinyin4j can map becomes
 * the first letter of its first reading, and any other character is kept unchanged.
 */
package com.fensazo.easyaccounting.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtils {
    public static String getFirstLetter(String chinese) {
        String s = "";
        // An empty string yields an empty result, and a null argument throws at the length call.
        if (chinese.length() >= 1) {
            char char1 = chinese.charAt(0);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(char1);
            if (pinyinArray != null) {
                // For a character with several readings, only the first array entry is used.
                s += pinyinArray[0].charAt(0);
            } else {
                s += char1;
            }
        }
        return s;
    }

    public static String getPinyin(String chinese) {
        String s = "";
        for (int i = 0; i < chinese.length(); i++) {
            char char1 = chinese.charAt(i);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(char1);
            if (pinyinArray != null) {
                s += pinyinArray[0].charAt(0);
            } else {
                s += char1;
            }
        }
        return s;
    }
}
