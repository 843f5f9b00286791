/*
 * Checks PinyinUtils' single initial for a name and its string of one initial per character.
 */
package com.fensazo.easyaccounting.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The currency list's index letters and sort keys come from the pinyin of the names. */
public class PinyinUtilsTest {

    @Test
    public void aCurrencyNameGivesTheInitialOfItsFirstCharacter() {
        assertEquals("m", PinyinUtils.getFirstLetter("美元"));
        assertEquals("r", PinyinUtils.getFirstLetter("日元"));
        // A Latin first character is returned unchanged, upper case included; an empty name gives
        // "" without throwing.
        assertEquals("Z", PinyinUtils.getFirstLetter("ZAR南非兰特"));
        assertEquals("", PinyinUtils.getFirstLetter(""));
    }

    @Test
    public void theSortKeyHasOneInitialPerCharacter() {
        assertEquals("gb", PinyinUtils.getPinyin("港币"));
        // Latin characters inside a name pass through, so "澳D元" gives "a", "D", "y".
        assertEquals("aDy", PinyinUtils.getPinyin("澳D元"));
    }
}
