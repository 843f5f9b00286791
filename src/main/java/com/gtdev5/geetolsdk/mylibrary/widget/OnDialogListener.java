/*
 * One callback per button, called when that button is pressed.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

/**
 * The two buttons of a tip dialog.
 */
public interface OnDialogListener {
    void OnDialogOK();

    void OnDialogExit();
}
