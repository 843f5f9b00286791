package com.fensazo.easyaccounting.utils;

import OooO0OO.OooO.OooO00o.OooO_2;

/**
 * 调试日志
 */
public class DebugLogger {

    /**
     * Every message gets a fixed prefix so debug lines are easy to pick out.
     */
    public static void log(String info) {
        OooO_2.OooO00o("测试一下：" + info);
    }
}
