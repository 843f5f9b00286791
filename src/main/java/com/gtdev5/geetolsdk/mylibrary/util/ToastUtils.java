/*
 * Static helper that shows toast messages using the Context stored by init. Each show call makes a
 * new Toast and keeps a reference to it, and any exception is printed rather than thrown.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    private static Context context;

    /**
     * Keeps only the first context. Later calls log an error and change nothing.
     */
    public static void init(Context context) {
        if (ToastUtils.context == null) {
            ToastUtils.context = context;
            toast = new Toast(ToastUtils.context);
        } else {
            Log.e(com.gtdev5.geetolsdk.mylibrary.config.Constants.TAG, "未初始化lib");
        }
    }

    public static void showLong(String sss) {
        try {
            // Replaces the Toast built in init with a fresh one for each message.
            toast = Toast.makeText(context, sss, Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShort(String sss) {
        try {
            toast = Toast.makeText(context, sss, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
