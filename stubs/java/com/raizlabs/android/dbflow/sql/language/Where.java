// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the DAOs and SynchronizeService add orderBy/groupBy, then run queryList() or execute().
package com.raizlabs.android.dbflow.sql.language;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Written as WHERE .. GROUP BY .. ORDER BY .., whatever order the builder calls come in. */
public class Where<T> {
    private final Class<T> table;
    private final String head;
    private final List<Object> headArgs;
    private final SQLOperator[] conditions;
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(Class<T> table, String head, List<Object> headArgs, SQLOperator... conditions) {
        this.table = table;
        this.head = head;
        this.headArgs = headArgs;
        this.conditions = conditions;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getNameAlias().getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        this.orderBy.add(orderBy.getQuery());
        return this;
    }

    public Where<T> groupBy(NameAlias... columns) {
        for (NameAlias column : columns) {
            groupBy.add(column.getQuery());
        }
        return this;
    }

    /** Every row as a new model, in a new list that the caller may change. */
    public List<T> queryList() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        ModelAdapter<T> adapter = FlowManager.getInstanceAdapter(table);
        List<T> models = new ArrayList<>();
        FlowCursor cursor = FlowManager.getWritableDatabaseForTable(table).rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /** Runs an UPDATE or DELETE. */
    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        FlowManager.getWritableDatabaseForTable(table).execSQL(sql, args);
    }

    /** For a selectCountOf() query: whether the count is above 0. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(getQuery(args), args);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private String getQuery(List<Object> args) {
        StringBuilder sql = new StringBuilder(head);
        args.addAll(headArgs);
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendTo(sql, args);
        }
        if (!groupBy.isEmpty()) {
            sql.append(" GROUP BY ").append(TextUtils.join(",", groupBy));
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(TextUtils.join(",", orderBy));
        }
        return sql.toString();
    }
}
