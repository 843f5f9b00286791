// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// select().from(..) and delete(..) lead to where/orderBy/groupBy.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Collections;

public class From<T> {
    private final Class<T> table;
    private final String head;

    From(String statement, Class<T> table) {
        this.table = table;
        this.head = statement + "FROM " + FlowManager.getTableName(table);
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, head, Collections.emptyList(), conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<T> orderBy(OrderBy orderBy) {
        return where().orderBy(orderBy);
    }

    public Where<T> groupBy(NameAlias... columns) {
        return where().groupBy(columns);
    }
}
