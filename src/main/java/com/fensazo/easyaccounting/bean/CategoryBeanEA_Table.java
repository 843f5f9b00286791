/*
 * Maps CategoryBeanEA objects to the SQLite table `CategoryBeanEA` for DBFlow. It supplies the SQL
 * text, binds each bean field to the matching ? slot, reads rows back from a cursor, and resolves
 * column names to Property objects for queries. category_id is the auto-increment primary key: the
 * plain insert leaves it out so SQLite assigns it, and updateAutoIncrement copies the new value
 * back, while the compiled insert, the update and the delete bind it explicitly. Each binder's
 * slot order must stay in step with the column list of its query string. The boolean
 * category_customize is stored as INTEGER 1 or 0.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class CategoryBeanEA_Table extends ModelAdapter<CategoryBeanEA> {
    /**
     * Lists every column in the same order as the creation and compiled-insert queries;
     * getProperty's indexes 0 to 5 follow this order too.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    /**
     * Each Property names one column and is used to build typed conditions, as category_id.eq(...)
     * does in getPrimaryConditionClause.
     */
    public static final Property<Integer> category_id = new Property<>(CategoryBeanEA.class, "category_id");
    public static final Property<Long> category_timestamp = new Property<>(CategoryBeanEA.class, "category_timestamp");
    public static final Property<Integer> category_type = new Property<>(CategoryBeanEA.class, "category_type");
    public static final Property<Boolean> category_customize = new Property<>(CategoryBeanEA.class, "category_customize");
    public static final Property<Integer> category_display_state = new Property<>(CategoryBeanEA.class, "category_display_state");
    public static final Property<String> category_name = new Property<>(CategoryBeanEA.class, "category_name");

    static {
        // Static initializers run in textual order, so the six Property fields above are already
        // set when this array is built.
        ALL_COLUMN_PROPERTIES = new IProperty[]{category_id, category_timestamp, category_type, category_customize, category_display_state, category_name};
    }

    public CategoryBeanEA_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, CategoryBeanEA categoryBeanEA) {
        // Adds the key first and then reuses the insert values, so the ContentValues hold the full
        // row including category_id.
        contentValues.put("`category_id`", Integer.valueOf(categoryBeanEA.getCategory_id()));
        bindToInsertValues(contentValues, categoryBeanEA);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, CategoryBeanEA categoryBeanEA) {
        // Fills the single ? of getDeleteStatementQuery.
        statement.bindLong(1, categoryBeanEA.getCategory_id());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CategoryBeanEA categoryBeanEA, int i) {
        // The offset i lets one binder serve two queries: with i = 0 it fills slots 1 to 5 of
        // getInsertStatementQuery, and with i = 1 from bindToStatement it fills slots 2 to 6 after
        // the id.
        statement.bindLong(i + 1, categoryBeanEA.getCategory_timestamp());
        statement.bindLong(i + 2, categoryBeanEA.getCategory_type());
        // SQLite has no boolean type, so true is stored as 1 and false as 0 in the INTEGER column.
        statement.bindLong(i + 3, categoryBeanEA.isCategory_customize() ? 1L : 0L);
        statement.bindLong(i + 4, categoryBeanEA.getCategory_display_state());
        // A null name is bound as SQL NULL rather than failing.
        statement.bindStringOrNull(i + 5, categoryBeanEA.getCategory_name());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, CategoryBeanEA categoryBeanEA) {
        contentValues.put("`category_timestamp`", Long.valueOf(categoryBeanEA.getCategory_timestamp()));
        contentValues.put("`category_type`", Integer.valueOf(categoryBeanEA.getCategory_type()));
        // Uses the same 1 or 0 encoding as the statement binders, so rows written either way read
        // back identically.
        contentValues.put("`category_customize`", Integer.valueOf(categoryBeanEA.isCategory_customize() ? 1 : 0));
        contentValues.put("`category_display_state`", Integer.valueOf(categoryBeanEA.getCategory_display_state()));
        contentValues.put("`category_name`", categoryBeanEA.getCategory_name());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CategoryBeanEA categoryBeanEA) {
        // Slot 1 takes the id, and the insert binder is shifted by one, matching the six
        // placeholders of getCompiledStatementQuery.
        statement.bindLong(1, categoryBeanEA.getCategory_id());
        bindToInsertStatement(statement, categoryBeanEA, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, CategoryBeanEA categoryBeanEA) {
        // Slots 1 to 6 are the SET values and slot 7 is the WHERE key. The id is bound twice, so
        // the row found by its current id keeps that same id.
        statement.bindLong(1, categoryBeanEA.getCategory_id());
        statement.bindLong(2, categoryBeanEA.getCategory_timestamp());
        statement.bindLong(3, categoryBeanEA.getCategory_type());
        statement.bindLong(4, categoryBeanEA.isCategory_customize() ? 1L : 0L);
        statement.bindLong(5, categoryBeanEA.getCategory_display_state());
        statement.bindStringOrNull(6, categoryBeanEA.getCategory_name());
        statement.bindLong(7, categoryBeanEA.getCategory_id());
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<CategoryBeanEA> createSingleModelSaver() {
        // Supplies DBFlow's auto-increment saver, which works with getAutoIncrementingId and
        // updateAutoIncrement below.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final boolean exists(CategoryBeanEA categoryBeanEA, DatabaseWrapper databaseWrapper) {
        // An id of 0 or below returns false without touching the database, so a new bean counts as
        // absent. For id 5, it runs a count query with WHERE category_id = 5 and returns whether
        // any row matched.
        return categoryBeanEA.getCategory_id() > 0 && SQLite.selectCountOf().from(CategoryBeanEA.class).where(getPrimaryConditionClause(categoryBeanEA)).hasData(databaseWrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Unquoted, unlike the backticked names used in the SQL strings.
        return "category_id";
    }

    @Override
    public final Number getAutoIncrementingId(CategoryBeanEA categoryBeanEA) {
        // Boxes the int id as a Number for the saver.
        return Integer.valueOf(categoryBeanEA.getCategory_id());
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this names category_id explicitly, so the caller
        // supplies the key through bindToStatement.
        return "INSERT INTO `CategoryBeanEA`(`category_id`,`category_timestamp`,`category_type`,`category_customize`,`category_display_state`,`category_name`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless. AUTOINCREMENT stops SQLite from reusing
        // the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `CategoryBeanEA`(`category_id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_timestamp` INTEGER, `category_type` INTEGER, `category_customize` INTEGER, `category_display_state` INTEGER, `category_name` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CategoryBeanEA` WHERE `category_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits category_id so SQLite assigns the key; its five placeholders are filled by
        // bindToInsertStatement with i = 0.
        return "INSERT INTO `CategoryBeanEA`(`category_timestamp`,`category_type`,`category_customize`,`category_display_state`,`category_name`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final Class<CategoryBeanEA> getModelClass() {
        return CategoryBeanEA.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CategoryBeanEA categoryBeanEA) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key condition is a single equality on category_id, which exists uses to find the
        // row.
        clause.and(category_id.eq(Integer.valueOf(categoryBeanEA.getCategory_id())));
        return clause;
    }

    @Override
    public final Property getProperty(String str) {
        char c;
        // Wrapping the name in backticks when needed lets both "category_id" and "`category_id`"
        // match the quoted cases below.
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        // Maps the name to an index that follows ALL_COLUMN_PROPERTIES order. The ifs below turn
        // that index into a Property.
        switch (columnName) {
            case "`category_display_state`":
                c = 4;
                break;
            case "`category_id`":
                c = 0;
                break;
            case "`category_timestamp`":
                c = 1;
                break;
            case "`category_name`":
                c = 5;
                break;
            case "`category_type`":
                c = 2;
                break;
            case "`category_customize`":
                c = 3;
                break;
            default:
                // No valid index has this value, so an unknown name falls through every check to
                // the exception.
                c = 65535;
                break;
        }
        if (c == 0) {
            return category_id;
        }
        if (c == 1) {
            return category_timestamp;
        }
        if (c == 2) {
            return category_type;
        }
        if (c == 3) {
            return category_customize;
        }
        // Only index 4 skips this block and returns category_display_state; index 5 returns the
        // name and anything else throws.
        if (c != 4) {
            if (c == 5) {
                return category_name;
            }
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
        return category_display_state;
    }

    @Override
    public final String getTableName() {
        return "`CategoryBeanEA`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `CategoryBeanEA` SET `category_id`=?,`category_timestamp`=?,`category_type`=?,`category_customize`=?,`category_display_state`=?,`category_name`=? WHERE `category_id`=?";
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, CategoryBeanEA categoryBeanEA) {
        // The OrDefault reads fall back to a default value when the column is absent from the
        // cursor or its value is NULL.
        categoryBeanEA.setCategory_id(cursor.getIntOrDefault("category_id"));
        categoryBeanEA.setCategory_timestamp(cursor.getLongOrDefault("category_timestamp"));
        categoryBeanEA.setCategory_type(cursor.getIntOrDefault("category_type"));
        int columnIndex = cursor.getColumnIndex("category_customize");
        // Handled by hand: a missing column (index -1) or a NULL value yields false, and otherwise
        // the stored 1 or 0 is read as a boolean.
        categoryBeanEA.setCategory_customize((columnIndex == -1 || cursor.isNull(columnIndex)) ? false : cursor.getBoolean(columnIndex));
        categoryBeanEA.setCategory_display_state(cursor.getIntOrDefault("category_display_state"));
        categoryBeanEA.setCategory_name(cursor.getStringOrDefault("category_name"));
    }

    @Override
    public final CategoryBeanEA newInstance() {
        // Gives the loader an empty bean to fill with loadFromCursor.
        return new CategoryBeanEA();
    }

    @Override
    public final void updateAutoIncrement(CategoryBeanEA categoryBeanEA, Number number) {
        // Writes the database-assigned key back into the bean. intValue narrows the Number to an
        // int to fit the field.
        categoryBeanEA.setCategory_id(number.intValue());
    }
}
