// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the conditions and SET values that Property, OperatorGroup and Operator.Between build.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends this piece of SQL; each value it holds is added to args and written as '?'. */
    void appendTo(StringBuilder sql, List<Object> args);
}
