/*
 * Lazily created singleton that wraps the default SharedPreferences of the Context given to init.
 * init must be called before any getter or putter, because preferences stays null until then.
 * Writes use commit, so they run synchronously on the calling thread.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PrefsHelper {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PrefsHelper instance = null;

    private Context context;
    private SharedPreferences preferences;

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return preferences.getString(key, "");
    }

    public String getStringOrDefault(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit returns whether the write succeeded, and that result is discarded here.
        editor.commit();
    }

    /**
     * The first context wins. Any later call only logs an error and leaves the existing
     * preferences in place.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            Log.e(com.gtdev5.geetolsdk.mylibrary.config.Constants.TAG, "未初始化lib");
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


}
