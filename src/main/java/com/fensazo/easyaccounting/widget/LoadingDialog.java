/*
 * Keeps at most one blocking progress dialog for the whole app, in a static field. show always
 * closes the previous dialog before making a new one, and dismiss closes it and clears the field.
 * The other methods only forward to these two.
 */
package com.fensazo.easyaccounting.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "loading" dialog of the app: a request shows it before it starts and hides it when its
 * answer comes. Showing it again first closes the one on screen.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        // A screen that is closing cannot hold a dialog any more.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The field keeps this dialog, and with it this context, until dismiss runs, so every show
        // needs a matching dismiss.
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Neither the back key nor a touch outside can close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window of a destroyed screen is already gone.
            }
        }
        dialog = null;
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }
}
