/*
 * Looks up string resources by name at run time through the SDK's stored context, so each app that
 * declares those names supplies its own values.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.SdkInitializer;

/**
 * The app's settings by name: each is the app's string resource of that name (appid, appkey).
 */
public class AppConfig {

    public static String getValue(String name) {
        // SdkInitializer.getContext must already return a context; a null one fails on the next
        // line.
        android.content.Context context = SdkInitializer.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String getString(String name) {
        return getValue(name);
    }
}
