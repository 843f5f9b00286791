/*
 * Sends the user to system settings, trying the security screen first and falling back to the main
 * settings page if no activity handles it.
 */
package com.fensazo.easyaccounting.widget.fingerprint;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system screen where fingerprints are enrolled.
 */
public class FingerprintSettingsHelper {

    public static void openFingerprintSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        // This flag is needed to start an activity from a context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices without a security screen get the main settings.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
