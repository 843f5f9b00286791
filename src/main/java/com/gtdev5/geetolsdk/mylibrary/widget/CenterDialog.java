/*
 * Shows a layout chosen by the caller, centred in its window, and hooks a click handler onto each
 * listed view id once the content exists. A click first closes the dialog when dismissOnClick is
 * set and then goes to the listener, so in that case the listener sees a dismissed dialog. Views
 * are only found once onCreate has run, normally through show(), so setViewText works only after
 * that.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog in the middle of the screen showing a layout; a click on any of the listed views goes
 * to the listener.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private final int layoutResId;
    private final int[] listenedItems;
    private final boolean dismissOnClick;
    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    /**
     * @param dismissOnClick whether a click on a listed view also closes the dialog
     */
    public CenterDialog(Context context, int layoutResId, int[] listenedItems, boolean dismissOnClick) {
        super(context);
        this.layoutResId = layoutResId;
        this.listenedItems = listenedItems;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        getWindow().setGravity(Gravity.CENTER);
        for (int id : listenedItems) {
            // Every listed id must exist in the layout, else findViewById returns null and this
            // throws NullPointerException.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /** Sets the text of a TextView of the layout (the dialog must be shown). */
    public void setViewText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onClick(View view) {
        if (dismissOnClick) {
            dismiss();
        }
        // With no listener set, a click only dismisses the dialog, or does nothing when
        // dismissOnClick is false.
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
