/*
 * Maps BookBeanEA objects to and from the SQLite table `BookBeanEA` for DBFlow. Static Property
 * fields name each column for typed queries. The bind methods copy a model's getters into
 * ContentValues or into positional statement parameters, and loadFromCursor copies a row back
 * through the setters. Positional bindings must follow the column order of the SQL strings
 * returned by the query methods. Adding or reordering a column therefore means changing the
 * property array, every bind method, the query strings, loadFromCursor and getProperty together.
 * The Date column goes through a DateConverter taken from the database definition at construction
 * and is stored as INTEGER.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import java.util.Date;

public final class BookBeanEA_Table extends ModelAdapter<BookBeanEA> {
    public static final Property<Integer> book_id = new Property<>(BookBeanEA.class, "book_id");

    public static final Property<Long> book_timestamp = new Property<>(BookBeanEA.class, "book_timestamp");

    public static final Property<String> book_name = new Property<>(BookBeanEA.class, "book_name");

    /**
     * book_data is the only converted column: Date in the model, Long in SQL. The getter looks up
     * the adapter instance through FlowManager because the converter lives in an instance field,
     * not a static one, so the cast succeeds only when the adapter registered for modelClass is
     * this class.
     */
    public static final TypeConvertedProperty<Long, Date> book_data = new TypeConvertedProperty<>(BookBeanEA.class, "book_data", true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            BookBeanEA_Table adapter = (BookBeanEA_Table)
                FlowManager.getInstanceAdapter(modelClass);
            return adapter.global_typeConverterDateConverter;
        }
    });

    public static final Property<Integer> book_type = new Property<>(BookBeanEA.class, "book_type");

    public static final Property<Integer> book_number_users = new Property<>(BookBeanEA.class, "book_number_users");

    public static final Property<Integer> book_icon_type = new Property<>(BookBeanEA.class, "book_icon_type");

    public static final Property<String> book_user_id = new Property<>(BookBeanEA.class, "book_user_id");

    public static final Property<Integer> book_synchronization_status;

    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    /**
     * Set once in the constructor and used for every read and write of book_data.
     */
    private final DateConverter global_typeConverterDateConverter;

    static {
        book_synchronization_status = new Property<>(BookBeanEA.class, "book_synchronization_status");

        // Element order matches the CREATE TABLE column order, and getAllColumnProperties returns
        // this same shared array rather than a copy.
        ALL_COLUMN_PROPERTIES =
            new IProperty[]{book_id, book_timestamp, book_name, book_data, book_type,
                        book_number_users, book_icon_type, book_user_id, book_synchronization_status};
    }

    /**
     * databaseDefinition supplies the Date converter, while holder goes to ModelAdapter. If the
     * converter registered for Date is not a DateConverter, the cast throws ClassCastException.
     */
    public BookBeanEA_Table(DatabaseHolder databaseDefinition,
                            com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
        super(holder);
        this.global_typeConverterDateConverter = (DateConverter)
            databaseDefinition.getTypeConverterForClass(Date.class);
    }

    /**
     * Puts every column except book_id, so an insert leaves the AUTOINCREMENT key to SQLite. Keys
     * are backtick-quoted to match the table's quoted names, and a null Date is stored as SQL NULL
     * without calling the converter.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, BookBeanEA model) {
        values.put("`book_timestamp`", Long.valueOf(model.getBook_timestamp()));
        values.put("`book_name`", model.getBook_name());
        values.put("`book_data`", (model.getBook_data() != null) ?
            this.global_typeConverterDateConverter.getDBValue(model.getBook_data()) :
            null);
        values.put("`book_type`", Integer.valueOf(model.getBook_type()));
        values.put("`book_number_users`", Integer.valueOf(model.getBook_number_users()));
        values.put("`book_icon_type`", Integer.valueOf(model.getBook_icon_type()));
        values.put("`book_user_id`", model.getBook_user_id());
        values.put("`book_synchronization_status`",
            Integer.valueOf(model.getBook_synchronization_status()));
    }

    @Override
    public final void bindToContentValues(ContentValues values, BookBeanEA model) {
        // Adds the key first, then reuses the insert binding for the other eight columns.
        values.put("`book_id`", Integer.valueOf(model.getBook_id()));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BookBeanEA model) {
        // Binds book_id at index 1 and delegates with start=1, so the other eight columns take
        // indexes 2 through 9, matching the nine placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.getBook_id());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Uses indexes start+1 through start+8 in the column order of getInsertStatementQuery. With
     * start=0 they fill its eight placeholders; with start=1 they follow the key bound by
     * bindToStatement.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BookBeanEA model, int start) {
        statement.bindLong(start + 1, model.getBook_timestamp());
        statement.bindStringOrNull(start + 2, model.getBook_name());
        statement.bindNumberOrNull(start + 3, (model.getBook_data() != null) ?
            this.global_typeConverterDateConverter.getDBValue(model.getBook_data()) :
            null);
        statement.bindLong(start + 4, model.getBook_type());
        statement.bindLong(start + 5, model.getBook_number_users());
        statement.bindLong(start + 6, model.getBook_icon_type());
        statement.bindStringOrNull(start + 7, model.getBook_user_id());
        statement.bindLong(start + 8, model.getBook_synchronization_status());
    }

    /**
     * Binds ten parameters for getUpdateStatementQuery. Indexes 1 to 9 are the SET list, which
     * rewrites book_id with its own value, and index 10 is the WHERE key, so book_id is bound
     * twice.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BookBeanEA model) {
        statement.bindLong(1, model.getBook_id());
        statement.bindLong(2, model.getBook_timestamp());
        statement.bindStringOrNull(3, model.getBook_name());
        statement.bindNumberOrNull(4, (model.getBook_data() != null) ?
            this.global_typeConverterDateConverter.getDBValue(model.getBook_data()) :
            null);
        statement.bindLong(5, model.getBook_type());
        statement.bindLong(6, model.getBook_number_users());
        statement.bindLong(7, model.getBook_icon_type());
        statement.bindStringOrNull(8, model.getBook_user_id());
        statement.bindLong(9, model.getBook_synchronization_status());
        statement.bindLong(10, model.getBook_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BookBeanEA model) {
        // Binds the only placeholder, the book_id in the DELETE's WHERE clause.
        statement.bindLong(1, model.getBook_id());
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<BookBeanEA> createSingleModelSaver() {
        // Returns a saver suited to the auto-increment key; together with updateAutoIncrement it
        // lets the id of a newly inserted row be written back into the model.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<BookBeanEA> getModelClass() {
        return BookBeanEA.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BookBeanEA model) {
        // Builds a single condition `book_id = model's id`, which exists uses to look the row up.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(book_id
                .eq(model.getBook_id()));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Lists no book_id, so SQLite assigns the key; bindToInsertValues and
        // bindToInsertStatement supply exactly these eight columns.
        return "INSERT INTO `BookBeanEA`(`book_timestamp`,`book_name`,`book_data`,`book_type`,`book_number_users`,`book_icon_type`,`book_user_id`,`book_synchronization_status`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BookBeanEA` SET `book_id`=?,`book_timestamp`=?,`book_name`=?,`book_data`=?,`book_type`=?,`book_number_users`=?,`book_icon_type`=?,`book_user_id`=?,`book_synchronization_status`=? WHERE `book_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BookBeanEA` WHERE `book_id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same insert including book_id, for the nine values bound by bindToStatement.
        return "INSERT INTO `BookBeanEA`(`book_id`,`book_timestamp`,`book_name`,`book_data`,`book_type`,`book_number_users`,`book_icon_type`,`book_user_id`,`book_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes re-running creation on an existing table a no-op; book_data is
        // declared INTEGER to hold the converter's Long.
        return "CREATE TABLE IF NOT EXISTS `BookBeanEA`(`book_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_timestamp` INTEGER, `book_name` TEXT, `book_data` INTEGER, `book_type` INTEGER, `book_number_users` INTEGER, `book_icon_type` INTEGER, `book_user_id` TEXT, `book_synchronization_status` INTEGER)";
    }

    @Override
    public final String getTableName() {
        return "`BookBeanEA`";
    }

    @Override
    public final void updateAutoIncrement(BookBeanEA model, Number id) {
        // The new id arrives as a Number and is narrowed with intValue to fit the model's int
        // field.
        model.setBook_id(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(BookBeanEA model) {
        return model.getBook_id();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "book_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, BookBeanEA model) {
        // The OrDefault reads fall back to a default when the column is absent from the cursor or
        // its value is null, so rows from narrower projections still load.
        model.setBook_id(cursor.getIntOrDefault("book_id"));
        model.setBook_timestamp(cursor.getLongOrDefault("book_timestamp"));
        model.setBook_name(cursor.getStringOrDefault("book_name"));
        // book_data is read by hand: index -1 means the projection lacks the column. That case and
        // a null cell both take the else branch, which asks the converter for the model value of
        // null.
        int index_book_data = cursor.getColumnIndex("book_data");
        if (index_book_data != -1 && !cursor.isNull(index_book_data)) {
            model.setBook_data(this.global_typeConverterDateConverter
                    .getModelValue(Long.valueOf(cursor
                        .getLong(index_book_data))));
        } else {
            model.setBook_data(this.global_typeConverterDateConverter.getModelValue(null));
        }

        model.setBook_type(cursor.getIntOrDefault("book_type"));
        model.setBook_number_users(cursor.getIntOrDefault("book_number_users"));
        model.setBook_icon_type(cursor.getIntOrDefault("book_icon_type"));
        model.setBook_user_id(cursor.getStringOrDefault("book_user_id"));
        model.setBook_synchronization_status(cursor
                .getIntOrDefault("book_synchronization_status"));
    }

    @Override
    public final boolean exists(BookBeanEA model, DatabaseWrapper wrapper) {
        // Ids of 0 or below return false without querying, since SQLite AUTOINCREMENT keys start
        // at 1. A positive id still needs a row with that key to count as existing.
        return (model.getBook_id() > 0 && SQLite.selectCountOf()
                .from(BookBeanEA.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper));
    }

    @Override
    public final Property getProperty(String columnName) {
        // Normalises the name to backtick form so both book_id and `book_id` match a case. Any
        // other name falls through to the exception.
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`book_id`":
                return book_id;
            case "`book_timestamp`":
                return book_timestamp;
            case "`book_name`":
                return book_name;
            case "`book_data`":
                return book_data;
            case "`book_type`":
                return book_type;
            case "`book_number_users`":
                return book_number_users;
            case "`book_icon_type`":
                return book_icon_type;
            case "`book_user_id`":
                return book_user_id;
            case "`book_synchronization_status`":
                return book_synchronization_status;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final BookBeanEA newInstance() {
        return new BookBeanEA();
    }
}
