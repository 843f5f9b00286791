/*
 * Process-wide mutable statics shared by all callers; vip starts as true.
 */
package com.fensazo.easyaccounting.bean;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

public class ConstantsBean {
    public static UpdateBean mUpdateBean;
    public static Vip mVip = new Vip();
    public static boolean vip = true;
}
