/*
 * Reads device and app facts from Build, from the display metrics and from the package manager.
 * getVersionCode uses the SDK's stored context, while the other context-based calls take the
 * context from the caller.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gtdev5.geetolsdk.mylibrary.SdkInitializer;

/**
 * Facts about the device and the app, sent with the device registration.
 */
public class PhoneInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        // Pixels of the current display metrics, so width and height swap when the screen turns.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The app's version code. */
    public static String getVersionCode() {
        Context context = SdkInitializer.getContext();
        try {
            // versionCode is the integer field, turned into text; the catch yields an empty
            // string, though a lookup of the app's own package is not expected to fail.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Where the app was installed from (null when unknown). */
    public static String getAgent(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
