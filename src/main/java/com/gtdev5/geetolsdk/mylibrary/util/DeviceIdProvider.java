/*
 * Keeps one device id in a static field, in the preferences under device_id, and in a file of the
 * same name in the app's files directory, and offers two ways to get a new one: the system's
 * ANDROID_ID or a random UUID. setDeviceId updates the field and the preferences together, while
 * the file is written and read only through storeDeviceId and getStoredDeviceId; nothing here
 * chooses among the sources.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The device id sent with every request (form field device): held in memory and in the
 * preferences, and also kept in a file so that it is found again.
 */
public class DeviceIdProvider {
    private static final String KEY = "device_id";
    private static String deviceId;

    /** The id in memory, else the one in the preferences ("" if none yet). */
    public static String getDeviceId() {
        // An empty cached id is retried too, so a value saved to the preferences later is picked
        // up on the next call.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = PrefsHelper.getInstance().getString(KEY);
        }
        return deviceId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
        PrefsHelper.getInstance().putString(KEY, id);
    }

    public static void storeDeviceId(String id, Context context) {
        // Replaces the file's content on each call; a write failure is only printed.
        try (FileOutputStream out = new FileOutputStream(idFile(context))) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The id kept in the file, or "" when there is none. */
    public static String getStoredDeviceId(Context context) {
        try {
            File file = idFile(context);
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** The id the system gives this device (may be empty). */
    public static String readDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String generateDeviceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static File idFile(Context context) {
        return new File(context.getFilesDir(), KEY);
    }
}
