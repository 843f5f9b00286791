// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// every *_Table's createSingleModelSaver; BaseModel.save() ends here.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Updates a model whose row exists, else inserts it and stores the new row id in it. */
public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public boolean save(T model) {
        DatabaseWrapper database = FlowManager.getWritableDatabaseForTable(modelAdapter.getModelClass());
        if (modelAdapter.exists(model, database)) {
            DatabaseStatement statement = database.compileStatement(modelAdapter.getUpdateStatementQuery());
            try {
                modelAdapter.bindToUpdateStatement(statement, model);
                // If nothing changes this returns false; DBFlow's save then inserts the model.
                return statement.executeUpdateDelete() != 0;
            } finally {
                statement.close();
            }
        }
        // DBFlow also notifies model-change listeners after a save; this stub notifies no one.
        return insert(model, database) > -1;
    }

    private long insert(T model, DatabaseWrapper database) {
        DatabaseStatement statement = database.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}
