/*
 * Tracks created screens in one static list so they can all be finished at once. addActivity
 * prunes destroyed screens before adding, so the list does not grow with screens that are gone.
 * finishAllActivities finishes the rest and empties the list.
 */
package com.fensazo.easyaccounting.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps every screen that BaseActivity creates, so that logging in or out can close them all
 * before the next screen opens.
 */
public class ActivityHelper {

    /**
     * Holds strong references, so a screen stays reachable here until it is pruned or the list is
     * cleared.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Removes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Finishes every kept screen that is still open and forgets them all.
     */
    public static void finishAllActivities() {
        for (Activity activity : activities) {
            // Screens already finishing are skipped, so none is asked to finish twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * clearAll and clearStack are other names for finishAllActivities and behave the same.
     */
    public static void clearAll() {
        finishAllActivities();
    }

    public static void clearStack() {
        finishAllActivities();
    }
}
