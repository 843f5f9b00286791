/*
 * Watches global layouts of the activity's decor view and compares the window's visible bottom
 * with the root view height. attach registers a listener that reports only changes of the shown
 * state. detach removes that same listener object, so callers must keep what attach returns.
 */
package com.fensazo.easyaccounting.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, from how much of the window it covers.
 */
public class SoftKeyboardHelper {

    public interface OnKeyboardStateListener {
        /**
         * @param state  height in pixels that the keyboard covers, 0 when it is hidden
         * @param isShow whether the keyboard is shown
         */
        void onKeyboardStateChanged(int state, boolean isShow);
    }

    /**
     * Starts watching the activity's window; keep the result to pass to detach.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, final OnKeyboardStateListener listener) {
        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each listener has its own flag, which starts false, so a keyboard that is already
            // hidden at attach produces no call.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // For example, with a root of 2000px and a visible bottom at 1200, covered is 800,
                // which exceeds 500, so the keyboard counts as shown and 800 is reported.
                int covered = root.getRootView().getHeight() - visible.bottom;
                // A covered quarter of the screen is a keyboard; less is a navigation bar.
                boolean isShow = covered > root.getRootView().getHeight() / 4;
                // Layouts happen often, but the listener hears only a change from hidden to shown
                // or back.
                if (isShow != shown) {
                    shown = isShow;
                    listener.onKeyboardStateChanged(isShow ? covered : 0, isShow);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        // A null listener, as when attach was never called, is ignored.
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
