/*
 * Holds one switch as its code and its numeric val1, read-only.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A feature switch from the update check (val1 1 = on).
 */
public class Swt {
    private String code;
    private int val1;

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }
}
