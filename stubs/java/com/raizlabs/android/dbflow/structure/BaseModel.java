// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the beans extend it and the DAOs and SynchronizeService call save().
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {
    /** Inserts this model, or updates its row if it has one; true on success. */
    @SuppressWarnings("unchecked")
    public boolean save() {
        return FlowManager.getInstanceAdapter((Class<BaseModel>) getClass()).save(this);
    }
}
