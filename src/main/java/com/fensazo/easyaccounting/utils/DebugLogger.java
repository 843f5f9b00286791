/*
 * Writes debug messages to Logcat under the DebugLogger tag, with a fixed Chinese label before
 * each message.
 */
package com.fensazo.easyaccounting.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLogger {

    public static void log(String info) {
        Log.d("DebugLogger", "测试一下：" + info);
    }
}
