package com.fensazo.easyaccounting.bean;

import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.Oooo000;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO00o_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO0O0_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o0OoOo0;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00O0O;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.OooOOOO;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.OooOo;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.OooO0OO_2;

/**
 * Column adapter for the ExchangeRateInformationBean table; the SQL strings, the bind order and
 * ALL_COLUMN_PROPERTIES must all keep one column order.
 */
public final class ExchangeRateInformationBean_Table extends o00O0O<ExchangeRateInformationBean> {
    public static final OooO00o_2[] ALL_COLUMN_PROPERTIES;
    public static final OooO0O0_2<Integer> erif_id = new OooO0O0_2<>(ExchangeRateInformationBean.class, "erif_id");
    public static final OooO0O0_2<String> erif_name = new OooO0O0_2<>(ExchangeRateInformationBean.class, "erif_name");
    public static final OooO0O0_2<String> erif_abbreviation = new OooO0O0_2<>(ExchangeRateInformationBean.class, "erif_abbreviation");
    public static final OooO0O0_2<Double> erif_renminbi = new OooO0O0_2<>(ExchangeRateInformationBean.class, "erif_renminbi");
    public static final OooO0O0_2<Double> erif_torenminbi = new OooO0O0_2<>(ExchangeRateInformationBean.class, "erif_torenminbi");

    static {
        // Order matches getCreationQuery and getCompiledStatementQuery.
        ALL_COLUMN_PROPERTIES = new OooO00o_2[]{erif_id, erif_name, erif_abbreviation, erif_renminbi, erif_torenminbi};
    }

    public ExchangeRateInformationBean_Table(OooO0OO_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ExchangeRateInformationBean exchangeRateInformationBean) {
        // The id is written here only; bindToInsertValues leaves it out so the table can assign
        // it.
        contentValues.put("`erif_id`", Integer.valueOf(exchangeRateInformationBean.getErif_id()));
        bindToInsertValues(contentValues, exchangeRateInformationBean);
    }

    @Override
    public final void bindToDeleteStatement(OooOOOO statement, ExchangeRateInformationBean exchangeRateInformationBean) {
        statement.OooO0oo(1, exchangeRateInformationBean.getErif_id());
    }

    @Override
    public final void bindToInsertStatement(OooOOOO statement, ExchangeRateInformationBean exchangeRateInformationBean, int i) {
        // Offset i is 0 for getInsertStatementQuery (name at 1) and 1 from bindToStatement (name
        // at 2, after the id).
        statement.OooO0Oo(i + 1, exchangeRateInformationBean.getErif_name());
        statement.OooO0Oo(i + 2, exchangeRateInformationBean.getErif_abbreviation());
        // Both rates are bound as REAL values.
        statement.OooO0oO(i + 3, exchangeRateInformationBean.getErif_renminbi());
        statement.OooO0oO(i + 4, exchangeRateInformationBean.getErif_torenminbi());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ExchangeRateInformationBean exchangeRateInformationBean) {
        contentValues.put("`erif_name`", exchangeRateInformationBean.getErif_name());
        contentValues.put("`erif_abbreviation`", exchangeRateInformationBean.getErif_abbreviation());
        contentValues.put("`erif_renminbi`", Double.valueOf(exchangeRateInformationBean.getErif_renminbi()));
        contentValues.put("`erif_torenminbi`", Double.valueOf(exchangeRateInformationBean.getErif_torenminbi()));
    }

    @Override
    public final void bindToStatement(OooOOOO statement, ExchangeRateInformationBean exchangeRateInformationBean) {
        statement.OooO0oo(1, exchangeRateInformationBean.getErif_id());
        // The id fills index 1, so the four other columns go to indexes 2 to 5.
        bindToInsertStatement(statement, exchangeRateInformationBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(OooOOOO statement, ExchangeRateInformationBean exchangeRateInformationBean) {
        // Indexes 1 to 5 fill the SET list; index 6 repeats the id for the WHERE clause.
        statement.OooO0oo(1, exchangeRateInformationBean.getErif_id());
        statement.OooO0Oo(2, exchangeRateInformationBean.getErif_name());
        statement.OooO0Oo(3, exchangeRateInformationBean.getErif_abbreviation());
        statement.OooO0oO(4, exchangeRateInformationBean.getErif_renminbi());
        statement.OooO0oO(5, exchangeRateInformationBean.getErif_torenminbi());
        statement.OooO0oo(6, exchangeRateInformationBean.getErif_id());
    }

    @Override
    public final OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO0OO_2<ExchangeRateInformationBean> createSingleModelSaver() {
        return new OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO00o_2<>();
    }

    @Override
    public final boolean exists(ExchangeRateInformationBean exchangeRateInformationBean, OooOo databaseWrapper) {
        // An id of zero or below counts as not saved, and the query is skipped.
        return exchangeRateInformationBean.getErif_id() > 0 && o0OoOo0.OooO0O0().OooO0O0(ExchangeRateInformationBean.class).OooOOo0(getPrimaryConditionClause(exchangeRateInformationBean)).OooO(databaseWrapper);
    }

    @Override
    public final OooO00o_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "erif_id";
    }

    @Override
    public final Number getAutoIncrementingId(ExchangeRateInformationBean exchangeRateInformationBean) {
        return Integer.valueOf(exchangeRateInformationBean.getErif_id());
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ExchangeRateInformationBean`(`erif_id`,`erif_name`,`erif_abbreviation`,`erif_renminbi`,`erif_torenminbi`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ExchangeRateInformationBean`(`erif_id` INTEGER PRIMARY KEY AUTOINCREMENT, `erif_name` TEXT, `erif_abbreviation` TEXT, `erif_renminbi` REAL, `erif_torenminbi` REAL)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ExchangeRateInformationBean` WHERE `erif_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ExchangeRateInformationBean`(`erif_name`,`erif_abbreviation`,`erif_renminbi`,`erif_torenminbi`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class<ExchangeRateInformationBean> getModelClass() {
        return ExchangeRateInformationBean.class;
    }

    @Override
    public final Oooo000 getPrimaryConditionClause(ExchangeRateInformationBean exchangeRateInformationBean) {
        Oooo000 clause = Oooo000.OooOOo();
        clause.OooOOOo(erif_id.OooO0o0(Integer.valueOf(exchangeRateInformationBean.getErif_id())));
        return clause;
    }

    @Override
    public final OooO0O0_2 getProperty(String str) {
        char c;
        // The name is passed through a helper first, and the case labels include backticks.
        String columnName = OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0OO_2.OooOOo0(str);
        switch (columnName) {
            case "`erif_id`":
                c = 0;
                break;
            case "`erif_abbreviation`":
                c = 2;
                break;
            case "`erif_torenminbi`":
                c = 4;
                break;
            case "`erif_name`":
                c = 1;
                break;
            case "`erif_renminbi`":
                c = 3;
                break;
            default:
                // 65535 matches none of the branches below, so it reaches the exception.
                c = 65535;
                break;
        }
        if (c == 0) {
            return erif_id;
        }
        if (c == 1) {
            return erif_name;
        }
        if (c == 2) {
            return erif_abbreviation;
        }
        if (c == 3) {
            return erif_renminbi;
        }
        if (c == 4) {
            return erif_torenminbi;
        }
        // Thrown for any name that is not one of this table's five columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getTableName() {
        return "`ExchangeRateInformationBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ExchangeRateInformationBean` SET `erif_id`=?,`erif_name`=?,`erif_abbreviation`=?,`erif_renminbi`=?,`erif_torenminbi`=? WHERE `erif_id`=?";
    }

    @Override
    public final void loadFromCursor(OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.Oooo000 cursor, ExchangeRateInformationBean exchangeRateInformationBean) {
        exchangeRateInformationBean.setErif_id(cursor.Oooo0OO("erif_id"));
        exchangeRateInformationBean.setErif_name(cursor.Oooo0oo("erif_name"));
        exchangeRateInformationBean.setErif_abbreviation(cursor.Oooo0oo("erif_abbreviation"));
        exchangeRateInformationBean.setErif_renminbi(cursor.Oooo0("erif_renminbi"));
        exchangeRateInformationBean.setErif_torenminbi(cursor.Oooo0("erif_torenminbi"));
    }

    @Override
    public final ExchangeRateInformationBean newInstance() {
        return new ExchangeRateInformationBean();
    }

    @Override
    public final void updateAutoIncrement(ExchangeRateInformationBean exchangeRateInformationBean, Number number) {
        // Stores the id assigned by the table back into the model after insert.
        exchangeRateInformationBean.setErif_id(number.intValue());
    }
}
