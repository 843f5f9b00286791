package com.fensazo.easyaccounting.bean;

import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0OO.OooOO0;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0OO.OooOOO0;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.Oooo000;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO00o_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO0O0_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO0OO_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o0OoOo0;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00O0O;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.OooOOOO;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.OooOo;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.OooO0o_2;

import java.util.Date;

/**
 * Maps BookBeanEA to the `BookBeanEA` table. Column order is fixed across the property list, the
 * SQL strings and every bind method; adding or moving a column means changing all of them
 * together.
 */
public final class BookBeanEA_Table extends o00O0O<BookBeanEA> {
    public static final OooO0O0_2<Integer> book_id = new OooO0O0_2<>(BookBeanEA.class, "book_id");

    public static final OooO0O0_2<Long> book_timestamp = new OooO0O0_2<>(BookBeanEA.class, "book_timestamp");

    public static final OooO0O0_2<String> book_name = new OooO0O0_2<>(BookBeanEA.class, "book_name");

    /**
     * Stored as INTEGER but exposed as Date, so this property resolves its converter through the
     * adapter registered for the model class instead of holding one itself.
     */
    public static final OooO0OO_2<Long, Date> book_data = new OooO0OO_2<>(BookBeanEA.class, "book_data", true,
        new OooO0OO_2.OooO00o_2() {
        @Override
        public OooOOO0 getTypeConverter(Class<?> modelClass) {
            BookBeanEA_Table adapter = (BookBeanEA_Table)
                FlowManager.OooO0Oo(modelClass);
            return adapter.global_typeConverterDateConverter;
        }
    });

    public static final OooO0O0_2<Integer> book_type = new OooO0O0_2<>(BookBeanEA.class, "book_type");

    public static final OooO0O0_2<Integer> book_number_users = new OooO0O0_2<>(BookBeanEA.class, "book_number_users");

    public static final OooO0O0_2<Integer> book_icon_type = new OooO0O0_2<>(BookBeanEA.class, "book_icon_type");

    public static final OooO0O0_2<String> book_user_id = new OooO0O0_2<>(BookBeanEA.class, "book_user_id");

    public static final OooO0O0_2<Integer> book_synchronization_status;

    public static final OooO00o_2[] ALL_COLUMN_PROPERTIES;

    private final OooOO0 global_typeConverterDateConverter;

    static {
        book_synchronization_status = new OooO0O0_2<>(BookBeanEA.class, "book_synchronization_status");

        // Order matches the column order of the creation and compiled insert queries.
        ALL_COLUMN_PROPERTIES =
            new OooO00o_2[]{book_id, book_timestamp, book_name, book_data, book_type,
                        book_number_users, book_icon_type, book_user_id, book_synchronization_status};
    }

    public BookBeanEA_Table(OooO0o_2 databaseDefinition,
                            com.raizlabs.android.dbflow.config.OooO0OO_2 holder) {
        super(holder);
        // The Date converter comes from the database definition, so every bind and load in this
        // adapter shares one conversion rule.
        this.global_typeConverterDateConverter = (OooOO0)
            databaseDefinition.getTypeConverterForClass(Date.class);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BookBeanEA model) {
        values.put("`book_timestamp`", Long.valueOf(model.getBook_timestamp()));
        values.put("`book_name`", model.getBook_name());
        // A null date is written as SQL NULL rather than being passed to the converter.
        values.put("`book_data`", (model.getBook_data() != null) ?
            this.global_typeConverterDateConverter.OooO00o(model.getBook_data()) :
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
        // Puts book_id first, then reuses the insert binding for the remaining eight columns.
        values.put("`book_id`", Integer.valueOf(model.getBook_id()));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(OooOOOO statement, BookBeanEA model) {
        // Binds book_id at index 1 and shifts the rest by one (start = 1), matching the nine
        // placeholders of the compiled insert query.
        statement.OooO0oo(1, model.getBook_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertStatement(OooOOOO statement, BookBeanEA model, int start) {
        statement.OooO0oo(start + 1, model.getBook_timestamp());
        statement.OooO0Oo(start + 2, model.getBook_name());
        statement.OooO0o0(start + 3, (model.getBook_data() != null) ?
            this.global_typeConverterDateConverter.OooO00o(model.getBook_data()) :
            null);
        statement.OooO0oo(start + 4, model.getBook_type());
        statement.OooO0oo(start + 5, model.getBook_number_users());
        statement.OooO0oo(start + 6, model.getBook_icon_type());
        statement.OooO0Oo(start + 7, model.getBook_user_id());
        statement.OooO0oo(start + 8, model.getBook_synchronization_status());
    }

    @Override
    public final void bindToUpdateStatement(OooOOOO statement, BookBeanEA model) {
        statement.OooO0oo(1, model.getBook_id());
        statement.OooO0oo(2, model.getBook_timestamp());
        statement.OooO0Oo(3, model.getBook_name());
        statement.OooO0o0(4, (model.getBook_data() != null) ?
            this.global_typeConverterDateConverter.OooO00o(model.getBook_data()) :
            null);
        statement.OooO0oo(5, model.getBook_type());
        statement.OooO0oo(6, model.getBook_number_users());
        statement.OooO0oo(7, model.getBook_icon_type());
        statement.OooO0Oo(8, model.getBook_user_id());
        statement.OooO0oo(9, model.getBook_synchronization_status());
        statement.OooO0oo(10, model.getBook_id());
    }

    @Override
    public final void bindToDeleteStatement(OooOOOO statement, BookBeanEA model) {
        statement.OooO0oo(1, model.getBook_id());
    }

    @Override
    public final OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO0OO_2<BookBeanEA> createSingleModelSaver() {
        return new OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO00o_2<>();
    }

    @Override
    public final Class<BookBeanEA> getModelClass() {
        return BookBeanEA.class;
    }

    @Override
    public final Oooo000 getPrimaryConditionClause(BookBeanEA model) {
        // The primary condition matches on book_id alone, which is also what the delete and update
        // queries key on.
        Oooo000 clause = Oooo000.OooOOo();
        clause.OooOOOo(book_id
                .OooO0o0(model.getBook_id()));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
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
        return "INSERT INTO `BookBeanEA`(`book_id`,`book_timestamp`,`book_name`,`book_data`,`book_type`,`book_number_users`,`book_icon_type`,`book_user_id`,`book_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `BookBeanEA`(`book_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_timestamp` INTEGER, `book_name` TEXT, `book_data` INTEGER, `book_type` INTEGER, `book_number_users` INTEGER, `book_icon_type` INTEGER, `book_user_id` TEXT, `book_synchronization_status` INTEGER)";
    }

    @Override
    public final String getTableName() {
        return "`BookBeanEA`";
    }

    @Override
    public final void updateAutoIncrement(BookBeanEA model, Number id) {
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
    public final OooO00o_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.Oooo000 cursor, BookBeanEA model) {
        model.setBook_id(cursor.Oooo0OO("book_id"));
        model.setBook_timestamp(cursor.Oooo0o("book_timestamp"));
        model.setBook_name(cursor.Oooo0oo("book_name"));
        int index_book_data = cursor.getColumnIndex("book_data");
        if (index_book_data != -1 && !cursor.isNull(index_book_data)) {
            model.setBook_data(this.global_typeConverterDateConverter
                    .OooO0OO(Long.valueOf(cursor
                        .getLong(index_book_data))));
        } else {
            // The converter receives null here instead of the model being left unchanged, so any
            // earlier date on a reused model is replaced.
            model.setBook_data(this.global_typeConverterDateConverter.OooO0OO(null));
        }

        model.setBook_type(cursor.Oooo0OO("book_type"));
        model.setBook_number_users(cursor.Oooo0OO("book_number_users"));
        model.setBook_icon_type(cursor.Oooo0OO("book_icon_type"));
        model.setBook_user_id(cursor.Oooo0oo("book_user_id"));
        model.setBook_synchronization_status(cursor
                .Oooo0OO("book_synchronization_status"));
    }

    @Override
    public final boolean exists(BookBeanEA model, OooOo wrapper) {
        // An id of 0 or less is treated as never saved and skips the query; only positive ids are
        // checked against the table.
        return (model.getBook_id() > 0 && o0OoOo0.OooO0O0()
                .OooO0O0(BookBeanEA.class)
                .OooOOo0(getPrimaryConditionClause(model)).OooO(wrapper));
    }

    @Override
    public final OooO0O0_2 getProperty(String columnName) {
        // The name is normalised before matching, because the cases below are written with
        // backtick quotes.
        columnName = OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0OO_2.OooOOo0(columnName);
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
        // Unknown names fail fast instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final BookBeanEA newInstance() {
        return new BookBeanEA();
    }
}
