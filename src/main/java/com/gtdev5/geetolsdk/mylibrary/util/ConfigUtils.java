/*
 * Forwards each lookup unchanged to AppConfig.getValue, so a missing name also yields an empty
 * string.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

/**
 * The app's string settings by name (see AppConfig).
 */
public class ConfigUtils {

    public static String getString(String name) {
        return AppConfig.getValue(name);
    }
}
