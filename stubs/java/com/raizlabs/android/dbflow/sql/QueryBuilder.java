// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the *_Table classes quote column names with it.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /** `name` in backticks, unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.startsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
