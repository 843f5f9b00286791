// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// MyApplication sets the minimum level; the stand-in logs each SQL statement at V.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public class FlowLog {
    /** In the order of android.util.Log's priorities, VERBOSE (2) to ASSERT (7). */
    public enum Level { V, D, I, W, E, WTF }

    private static Level minimumLevel = Level.E;

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    public static void log(Level level, String message) {
        if (level.ordinal() >= minimumLevel.ordinal()) {
            // DBFlow sends its WTF level through Log.wtf instead of println.
            Log.println(Log.VERBOSE + level.ordinal(), "FlowLog", message);
        }
    }
}
