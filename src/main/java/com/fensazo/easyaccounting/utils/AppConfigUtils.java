/*
 * Reads a switch from the app's resources, so the value is fixed per build rather than stored at
 * run time.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;

import com.ydzf.cd.ydjz.R;

/**
 * Switches of the app's build, kept as resources.
 */
public class AppConfigUtils {

    /**
     * Whether a stored login is renewed at each start (resource bool auto_login).
     */
    public static boolean isAutoLoginEnabled(Context context) {
        // Throws Resources.NotFoundException if the bool is absent from the resources.
        return context.getResources().getBoolean(R.bool.auto_login);
    }
}
