/*
 * Stores and queries invoice-information rows in the InvoiceAssistantBeanEA table through DBFlow,
 * with one static method per operation. Rows are found by ia_timestamp, which save fills from the
 * current time. Every method except deleteByTimestamp either limits its rows to one owner string
 * or writes that string: the user id as text, or the "appid" config value when the user id is 0.
 * save writes status 1, updateInfo writes 2, markSynced writes 3 and updateStatus writes any value
 * the caller gives; getAll hides status 3 and getUnsynced hides status 0. Every method catches any
 * exception and returns false or an empty list instead of throwing.
 */
package com.fensazo.easyaccounting.utils.database;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.gtdev5.geetolsdk.mylibrary.util.AppConfig;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA_Table;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDao {

    /**
     * Deletes every row with this timestamp, whatever its owner; a timestamp with no match deletes
     * nothing.
     */
    public static void deleteByTimestamp(long timestamp) {
        try {
            SQLite.delete(InvoiceAssistantBeanEA.class)
                    .where(InvoiceAssistantBeanEA_Table.ia_timestamp.eq(timestamp))
                    .execute();
        } catch (Exception p) {
            p.getMessage();
        }
    }

    /**
     * Sets status 3 on the rows with this timestamp and rewrites their owner to the current one,
     * so user id 42 is stored as "42". Returns true whenever no exception is thrown, even if no
     * row matched.
     */
    public static boolean markSynced(long timestamp) {
        try {
            AppPreferences p = AppPreferences.getInstance();
            SQLite.update(InvoiceAssistantBeanEA.class)
                    .set(InvoiceAssistantBeanEA_Table.ia_synchronization_status.eq(3),
                            InvoiceAssistantBeanEA_Table.ia_user_id.is( p.getUserId() == 0 ? AppConfig.getString("appid") : p.getUserId() + ""))
                    .where(InvoiceAssistantBeanEA_Table.ia_timestamp.is(timestamp)).execute();
        } catch (Exception p) {
            p.getMessage();
            return false;
        }
        return true;

    }

    /**
     * Lists the current owner's rows whose status is anything but 3, sorted by ia_date ascending;
     * grouping on ia_id leaves one row per id. An empty list comes back both on error and when
     * nothing matches.
     */
    public static List<InvoiceAssistantBeanEA> getAll() {
        try {
            AppPreferences p = AppPreferences.getInstance();
            Where query = SQLite.select()
                    .from(InvoiceAssistantBeanEA.class).where(
                            InvoiceAssistantBeanEA_Table.ia_synchronization_status.notEq(3),
                            InvoiceAssistantBeanEA_Table.ia_user_id.is(p.getUserId() == 0 ? AppConfig.getString("appid") : p.getUserId() + ""));
            query.orderBy(InvoiceAssistantBeanEA_Table.ia_date, true);
            query.groupBy(NameAlias.of("ia_id"));
            return query.queryList();
        } catch (Exception p) {
            p.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * Same query shape as getAll, but it selects by timestamp instead of status, so rows of any
     * status with this timestamp are returned for the current owner.
     */
    public static List<InvoiceAssistantBeanEA> getByTimestamp(long timestamp) {
        try {
            AppPreferences p = AppPreferences.getInstance();
            Where query = SQLite.select()
                    .from(InvoiceAssistantBeanEA.class).where(
                            InvoiceAssistantBeanEA_Table.ia_timestamp.eq(timestamp),
                            InvoiceAssistantBeanEA_Table.ia_user_id.is(p.getUserId() == 0 ? AppConfig.getString("appid") : p.getUserId() + ""));
            query.orderBy(InvoiceAssistantBeanEA_Table.ia_date, true);
            query.groupBy(NameAlias.of("ia_id"));
            return query.queryList();
        } catch (Exception p) {
            p.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * Inserts a new row with timestamp and date taken from now and status 1; that millisecond
     * timestamp is the value the update, delete and lookup methods later match on. Returns the
     * bean's own save result, or false on an exception.
     */
    public static boolean save(String name, String tax_number, String unit_address, String telephone_number, String bank_account, String bank_account_number) {
        try {
            AppPreferences p = AppPreferences.getInstance();
            InvoiceAssistantBeanEA invoiceAssistantBean = new InvoiceAssistantBeanEA();
            invoiceAssistantBean.setIa_timestamp(System.currentTimeMillis());
            invoiceAssistantBean.setIa_name(name);
            invoiceAssistantBean.setIa_user_id(p.getUserId() == 0 ? AppConfig.getString("appid") : p.getUserId() + "");
            invoiceAssistantBean.setIa_tax_number(tax_number);
            invoiceAssistantBean.setIa_unit_address(unit_address);
            invoiceAssistantBean.setIa_telephone_number(telephone_number);
            invoiceAssistantBean.setIa_bank_account(bank_account);
            invoiceAssistantBean.setIa_bank_account_number(bank_account_number);
            invoiceAssistantBean.setIa_date(MiscUtils.getCurrentDate());
            invoiceAssistantBean.setIa_synchronization_status(1);
            return invoiceAssistantBean.save();
        } catch (Exception p) {
            p.getMessage();
            return false;
        }
    }

    /**
     * Lists the current owner's rows with any status except 0, sorted and grouped like getAll, so
     * rows with status 1, 2 or 3 are all included.
     */
    public static List<InvoiceAssistantBeanEA> getUnsynced() {
        try {
            AppPreferences p = AppPreferences.getInstance();

            Where query = SQLite.select()
                    .from(InvoiceAssistantBeanEA.class).where(
                            InvoiceAssistantBeanEA_Table.ia_synchronization_status.notEq(0),
                            InvoiceAssistantBeanEA_Table.ia_user_id.is(p.getUserId() == 0 ? AppConfig.getString("appid") : p.getUserId() + ""));
            query.orderBy(InvoiceAssistantBeanEA_Table.ia_date, true);
            query.groupBy(NameAlias.of("ia_id"));
            return query.queryList();
        } catch (Exception p) {
            p.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * Overwrites the six text fields of the rows with this timestamp, writes the current owner and
     * sets status 2. Returns true once execute finishes, whether or not a row matched.
     */
    public static boolean updateInfo(long timestamp, String name, String tax_number, String unit_address, String telephone_number, String bank_account, String bank_account_number) {
        try {
            AppPreferences p = AppPreferences.getInstance();
            SQLite.update(InvoiceAssistantBeanEA.class)
                    .set(InvoiceAssistantBeanEA_Table.ia_name.eq(name),
                            InvoiceAssistantBeanEA_Table.ia_tax_number.eq(tax_number),
                            InvoiceAssistantBeanEA_Table.ia_unit_address.eq(unit_address),
                            InvoiceAssistantBeanEA_Table.ia_telephone_number.eq(telephone_number),
                            InvoiceAssistantBeanEA_Table.ia_bank_account.eq(bank_account),
                            InvoiceAssistantBeanEA_Table.ia_user_id.is(p.getUserId() == 0 ? AppConfig.getString("appid") : p.getUserId() + ""),
                            InvoiceAssistantBeanEA_Table.ia_bank_account_number.eq(bank_account_number),
                            InvoiceAssistantBeanEA_Table.ia_synchronization_status.eq(2))
                    .where(InvoiceAssistantBeanEA_Table.ia_timestamp.is(timestamp)).execute();
            return true;
        } catch (Exception p) {
            p.getMessage();
            return false;
        }
    }

    /**
     * Works like markSynced, but the caller chooses the status, which is stored without any range
     * check.
     */
    public static boolean updateStatus(long timestamp, int status) {
        try {
            AppPreferences p = AppPreferences.getInstance();
            SQLite.update(InvoiceAssistantBeanEA.class)
                    .set(InvoiceAssistantBeanEA_Table.ia_synchronization_status.eq(status),
                            InvoiceAssistantBeanEA_Table.ia_user_id.is(p.getUserId() == 0 ? AppConfig.getString("appid") : p.getUserId() + ""))
                    .where(InvoiceAssistantBeanEA_Table.ia_timestamp.is(timestamp))
                    .execute();
        } catch (Exception p) {
            p.getMessage();
            return false;
        }
        return true;

    }
}
