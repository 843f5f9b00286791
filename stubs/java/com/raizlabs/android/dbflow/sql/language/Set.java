// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// update(..).set(column.eq(value), ..).where(..).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class Set<T> {
    private final Class<T> table;
    private final String head;
    private final List<Object> args = new ArrayList<>();

    Set(Class<T> table, SQLOperator... values) {
        this.table = table;
        StringBuilder sql = new StringBuilder("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sql.append(',');
            }
            // Values are bound as '?' args here; DBFlow writes them into the SQL text.
            values[i].appendTo(sql, args);
        }
        head = sql.toString();
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, head, args, conditions);
    }
}
