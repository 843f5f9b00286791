// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// every *_Table's createSingleModelSaver returns one. The app saves only new models (id 0),
// which ModelSaver inserts without the id, so the row gets the next AUTOINCREMENT id.
package com.raizlabs.android.dbflow.sql.saveable;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
}
