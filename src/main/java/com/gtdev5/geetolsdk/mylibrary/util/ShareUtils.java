/*
 * Sends a title and a link as plain text, with the title also used as the subject and as the
 * chooser heading.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a link through the system's share sheet.
 */
public class ShareUtils {

    public static void share(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        // The chooser makes the system ask every time instead of using a default app.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
