/*
 * Must run once, with the server address, before any HTTP use. init stores the application context
 * for getContext and prepares the helpers in order. The preferences come first, since the address
 * check reads them.
 */
package com.gtdev5.geetolsdk.mylibrary;

import android.content.Context;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.util.ApiParams;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

/**
 * Set-up of the SDK classes, run once from Application.onCreate.
 */
public class SdkInitializer {
    private static Context context;

    /**
     * Keeps the application context, initialises the preferences, toasts and request parameters,
     * and keeps url as the server address (preference common_url, read by the HTTP clients)
     * unless that preference is already set: setting it points the app at another server.
     */
    public static void init(Context ctx, String url) {
        // Keeping the application context means no activity is held in the static field.
        context = ctx.getApplicationContext();
        PrefsHelper.getInstance().init(context);
        ToastUtils.init(context);
        ApiParams.init(context);
        if (TextUtils.isEmpty(PrefsHelper.getInstance().getString("common_url"))) {
            PrefsHelper.getInstance().putString("common_url", url);
        }
    }

    public static Context getContext() {
        // Null until init has run.
        return context;
    }
}
