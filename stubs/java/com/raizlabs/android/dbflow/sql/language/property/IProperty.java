// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the *_Table column lists and orderBy(column, ascending) take it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {
    NameAlias getNameAlias();
}
