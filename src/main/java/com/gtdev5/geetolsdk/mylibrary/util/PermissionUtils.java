/*
 * Covers the runtime-permission flow. A first check either reports success at once or asks the
 * system. A second check, made after the system's answer, sorts the permissions still denied into
 * refused but askable again, and refused for good. Both checks share the private denied helper.
 * The second check needs an Activity context for the rationale query. openAppSettings is the only
 * way forward in the never-ask-again case.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, request, and the three outcomes of a request.
 */
public class PermissionUtils {

    /** Called when every permission asked for is granted. */
    public interface SimpleListener {
        void onHasPermission();
    }

    public interface PermissionListener extends SimpleListener {
        /** Refused; the system may still ask again. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Refused with "don't ask again": only the app settings can grant it now. */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /** Calls listener at once when all are granted, else asks for them with requestCode. */
    public static void checkPermissions(Context context, String[] permissions, int requestCode, SimpleListener listener) {
        if (denied(context, permissions).isEmpty()) {
            listener.onHasPermission();
        } else {
            // The listener is not called on this path; the outcome reaches the activity's
            // onRequestPermissionsResult under requestCode.
            requestPermissions(context, permissions, requestCode);
        }
    }

    /** Tells listener the outcome of a request (from onRequestPermissionsResult). */
    public static void checkPermissions(Context context, String[] permissions, PermissionListener listener) {
        List<String> denied = denied(context, permissions);
        if (denied.isEmpty()) {
            listener.onHasPermission();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        for (String permission : denied) {
            // One denied permission that still allows a rationale is enough to report the whole
            // denied set as plain refusals; only when none allows one does the set count as
            // never-ask-again. For example, with CAMERA askable and RECORD_AUDIO not, both go to
            // onUserHasAlreadyTurnedDown.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                listener.onUserHasAlreadyTurnedDown(deniedArray);
                return;
            }
        }
        listener.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
    }

    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        // Because of the cast, only an Activity context works; any other context throws
        // ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /** Opens this app's page in the system settings. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Keeps the given order and repeats duplicates; an empty array gives an empty list, which the
     * callers treat as all granted.
     */
    private static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
