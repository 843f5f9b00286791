/*
 * Stores and reads bookkeeping entries (WritePenBeanEA rows) through DBFlow's SQLite query
 * builders, using only static, stateless methods. saveRecord inserts a row keyed by its creation
 * time in wp_timestamp. updateSyncStatus, updateRecord and deleteByTimestamp later find rows by
 * that key. Most queries limit rows to the current owner and hide rows whose sync status is 3.
 * Status is set to 1 on save and 2 on edit, and queryPendingRecords returns every status except 0.
 * Database failures are caught: saves return false, queries return an empty list and updates
 * return silently.
 */
package com.fensazo.easyaccounting.utils.database;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.util.ConfigUtils;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.bean.WritePenBeanEA_Table;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each method builds one statement and runs it at once, with nothing cached between calls. So
 * every call re-reads the user id and, where used, the current book id from AppPreferences.
 */
public class WritePenBeanDao {
    /**
     * 保存记录
     */
    public static boolean saveRecord(double amount, int type,
                                     String userEntry, String accountType,
                                     Date date,
                                     String AccountBookId,String remarks) {
        try {
            AppPreferences prefs =  (AppPreferences.getInstance());

            WritePenBeanEA record = new WritePenBeanEA();

            record.setWp_book_id(AccountBookId);
            // The creation time in milliseconds becomes the row's lookup key for updateSyncStatus,
            // updateRecord and deleteByTimestamp. The caller's date goes separately into wp_data
            // and drives the range queries.
            record.setWp_timestamp(System.currentTimeMillis());
            record.setWp_data(date);
            record.setWp_amount_money(amount);
            record.setWp_type(type);

            // Owner key: user id 0 is stored under the "appid" config string, and any other id
            // under its decimal text, e.g. id 42 becomes "42". Every owner filter below builds the
            // same string, so saved rows match later queries.
            record.setWp_user_id(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+"");

            record.setWp_source_use(userEntry);
            record.setWp_saccount_type(accountType);
            record.setWp_remarks(remarks);
            // New rows start at sync status 1, so queryPendingRecords returns them, since it
            // excludes only status 0.
            record.setWp_synchronization_status(1);

            return record.save();
        } catch (Exception e) {
            // Any exception, including one from save(), ends as a false return; the message is
            // read but not logged.
            e.getMessage();
            return false;
        }
    }

    /**
     * 根据日期范围和类型查询记录
     */
    public static List<WritePenBeanEA> queryRecordsByTypeAndDateOrderedBySource(
            int type, Date startDate, Date endDate, String bookId) {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            String targetBookId = bookId;
            // A null, empty or "0" book id falls back to the book currently selected in
            // AppPreferences, e.g. bookId "0" queries prefs.getBookId() instead.
            if (TextUtils.isEmpty(bookId)||bookId.equals("0")) {
                targetBookId = prefs.getBookId();
            }
            com.raizlabs.android.dbflow.sql.language.From builder = SQLite.select()
                    .from(WritePenBeanEA.class);

            // All conditions are ANDed, and BETWEEN includes both startDate and endDate.
            Where query = builder.where(
                    WritePenBeanEA_Table.wp_type.is(type),
                    WritePenBeanEA_Table.wp_book_id.eq(targetBookId),
                    WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+""),
                    WritePenBeanEA_Table.wp_data.between(startDate)
                            .and(endDate),
                    WritePenBeanEA_Table.wp_synchronization_status.notEq(3)
            );

            // Sorts ascending by entry date, because the second argument is true.
            query.orderBy(
                    WritePenBeanEA_Table.wp_data,
                    true
            );

            // Grouping by the row id leaves one result per row, so no entries are merged.
            query.groupBy(NameAlias.of("wp_id"));

            return query.queryList();
        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * 根据日期范围、类型和账本查询记录，按wp_source_use处理
     */
    public static List<WritePenBeanEA> queryRecordsByTypeAndDateBySource(
            int type, Date startDate, Date endDate, String bookId) {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            String targetBookId = bookId;
            if (TextUtils.isEmpty(bookId)||bookId.equals("0")) {
                targetBookId = prefs.getBookId();
            }
            com.raizlabs.android.dbflow.sql.language.From builder = SQLite.select()
                    .from(WritePenBeanEA.class);

            // Uses the same filters as the method above, but then collapses rows per source.
            Where query = builder.where(
                    WritePenBeanEA_Table.wp_type.is(type),
                    WritePenBeanEA_Table.wp_data.between(startDate)
                            .and(endDate),
                    WritePenBeanEA_Table.wp_synchronization_status.notEq(3),
                    WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+""),
                    WritePenBeanEA_Table.wp_book_id.eq(targetBookId)
            );

            query.orderBy(OrderBy.fromNameAlias
                    (NameAlias.of("wp_source_use"))
            );

            // Returns one row per distinct wp_source_use value. SQLite fills the other columns
            // from one row of each group, so amounts are not summed and the list shows sources,
            // not totals.
            query.groupBy(NameAlias.of("wp_source_use"));
            return query.queryList();
        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * 根据日期范围和类型查询记录
     */
    public static List<WritePenBeanEA> queryRecordsByTypeRange(
            int type, Date startDate, Date endDate) {

        // Fetched before the try, so an exception from getInstance() reaches the caller instead of
        // producing an empty list.
        AppPreferences prefs = (AppPreferences.getInstance());
        try {
            com.raizlabs.android.dbflow.sql.language.From builder = SQLite.select()
                    .from(WritePenBeanEA.class);
            Where query;
            // Only types 0 and 1 filter on wp_type; any other value, e.g. 2, returns rows of every
            // type within the range. Both branches take the book from AppPreferences, since this
            // method has no book parameter.
            if (type == 0 || type == 1) {
                query = builder.where(
                        WritePenBeanEA_Table.wp_type.is(type),
                        WritePenBeanEA_Table.wp_data.between(startDate)
                                .and(endDate),
                        WritePenBeanEA_Table.wp_synchronization_status.notEq(3),
                        WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+""),
                        WritePenBeanEA_Table.wp_book_id.eq(AppPreferences.getInstance().getBookId())
                );
            } else {
                // 其他类型不按类型筛选
                query = builder.where(
                        WritePenBeanEA_Table.wp_book_id.eq(AppPreferences.getInstance().getBookId()),
                        WritePenBeanEA_Table.wp_synchronization_status.notEq(3),
                        WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+""),
                        WritePenBeanEA_Table.wp_data.between(startDate)
                                .and(endDate)
                );
            }

            query.orderBy(OrderBy.fromNameAlias
                    (NameAlias.of("wp_source_use"))
            );

            // Collapses to one row per source, as in queryRecordsByTypeAndDateBySource.
            query.groupBy(NameAlias.of("wp_source_use"));
            return query.queryList();

        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * 更新记录同步状态
     */
    public static void updateSyncStatus(long timestamp, int status) {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            // Matches on both the creation timestamp and the current owner key, so another owner's
            // row with the same timestamp is left unchanged. A timestamp with no match updates
            // nothing and raises no error.
            SQLite.update(WritePenBeanEA.class)
                    .set(WritePenBeanEA_Table.wp_synchronization_status.eq(status))
                    .where(WritePenBeanEA_Table.wp_timestamp.eq(timestamp),
                            WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+""))
                    .execute();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Rewrites every editable column of the row whose wp_timestamp equals id and marks it with
     * sync status 2. The id is the creation key set in saveRecord, not wp_id. Unlike
     * updateSyncStatus, it does not filter by owner.
     */
    public static void updateRecord(long id, double amount, int type,
                                    String userEntry, String accountType,
                                    String accountBook, String remarks, Date date) {
        try {
            Update where = SQLite.update(WritePenBeanEA.class);
            where.set(
                    WritePenBeanEA_Table.wp_amount_money.eq(amount),
                    WritePenBeanEA_Table.wp_type.eq(type),
                    WritePenBeanEA_Table.wp_source_use.eq(userEntry),
                    WritePenBeanEA_Table.wp_saccount_type.eq(accountType),
                    WritePenBeanEA_Table.wp_book_id.eq(accountBook),
                    WritePenBeanEA_Table.wp_remarks.eq(remarks),
                    WritePenBeanEA_Table.wp_data.eq(date),
                    WritePenBeanEA_Table.wp_synchronization_status.eq(2)
            ).where(WritePenBeanEA_Table.wp_timestamp.eq(id)).execute();

            DebugLogger.log("修改的账单id" + id);

            // Reads every row of the table, with no owner, book or status filter, grouped per
            // source, only to log them after the edit. The list does not affect the update.
            com.raizlabs.android.dbflow.sql.language.From builder1 = SQLite.select()
                    .from(WritePenBeanEA.class);
            Where query1 = builder1
                    .orderBy( OrderBy.fromNameAlias
                            (NameAlias.of("wp_source_use")));
            query1.groupBy(NameAlias.of("wp_source_use"));
            List<WritePenBeanEA> records = query1.queryList();

            for (int i = 0; i < records.size(); i++) {
                DebugLogger.log("修改的账单" + records.get(i).toString());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 根据账本ID查询记录
     */
    public static List<WritePenBeanEA> queryRecordsByBook(String bookId) {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            // Uses the book id exactly as given, with no fallback to the current book, unlike the
            // two source queries above.
            Where query = SQLite.select()
                    .from(WritePenBeanEA.class)
                    .where(
                            WritePenBeanEA_Table.wp_book_id.eq(bookId),
                            WritePenBeanEA_Table.wp_synchronization_status.notEq(3),
                            WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+"")
                    );

            query.orderBy(
                    WritePenBeanEA_Table.wp_data,
                    true
            );

            // As elsewhere, grouping by wp_id keeps every row; the result is sorted by date
            // ascending.
            query.groupBy(NameAlias.of("wp_id"));

            return query.queryList();
        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * Returns all of the current owner's rows whose sync status is not 0, across every book and
     * oldest date first. It includes the status 3 rows that the other queries hide.
     */
    public static List<WritePenBeanEA> queryPendingRecords() {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            Where query = SQLite.select()
                    .from(WritePenBeanEA.class)
                    .where(
                            WritePenBeanEA_Table.wp_synchronization_status.notEq(0),
                            WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+"")
                    );
            query.orderBy(
                    WritePenBeanEA_Table.wp_data,
                    true
            );
            query.groupBy(NameAlias.of("wp_id"));
            return query.queryList();
        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

    /**
     * 根据时间戳删除记录
     */
    public static void deleteByTimestamp(long timestamp) {

        try {
            // Removes the row outright instead of changing its status. It matches only the
            // timestamp, so rows of any owner with that creation time are deleted.
            SQLite.delete(WritePenBeanEA.class)
                    .where(WritePenBeanEA_Table.wp_timestamp.eq(timestamp))
                    .execute();

        } catch (Exception e) {
            e.getMessage();
        }

    }

    public static List<WritePenBeanEA> queryRecordsByAccountType(String accountType) {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            // Filters by account type across all of the current owner's books, skipping status 3
            // and sorting oldest date first.
            Where query = SQLite.select()
                    .from(WritePenBeanEA.class)
                    .where(
                            WritePenBeanEA_Table.wp_saccount_type.eq(accountType),
                            WritePenBeanEA_Table.wp_synchronization_status.notEq(3),
                            WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+"")
                    );
            query.orderBy(
                    WritePenBeanEA_Table.wp_data,
                    true
            );
            query.groupBy(NameAlias.of("wp_id"));
            return query.queryList();
        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

    public static List<WritePenBeanEA> queryBookRecordsInRange(String accountBook, Date startDate, Date endDate) {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            // Uses the book id as given; queryRecordsInDateRange runs the same filters against the
            // book selected in AppPreferences.
            Where query = SQLite.select()
                    .from(WritePenBeanEA.class)
                    .where(WritePenBeanEA_Table.wp_data.between(startDate)
                                    .and(endDate)

                            , WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+"")

                            , WritePenBeanEA_Table.wp_book_id.eq(accountBook)
                            , WritePenBeanEA_Table.wp_synchronization_status.notEq(3));
            query.orderBy(
                    WritePenBeanEA_Table.wp_data,
                    true
            );
            query.groupBy(NameAlias.of("wp_id"));
            return query.queryList();
        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

    public static List<WritePenBeanEA> queryRecordsInDateRange(Date startDate, Date endDate) {
        try {
            AppPreferences prefs = (AppPreferences.getInstance());
            com.raizlabs.android.dbflow.sql.language.From builder = SQLite.select()
                    .from(WritePenBeanEA.class);

            // Covers every type within the range, for the current owner and the book from
            // AppPreferences, excluding status 3 and sorted by date ascending.
            Where query = builder.where(
                    WritePenBeanEA_Table.wp_data.between(startDate)
                            .and(endDate),
                    WritePenBeanEA_Table.wp_user_id.eq(prefs.getUserId()==0 ? ConfigUtils.getString("appid") : prefs.getUserId()+""),
                    WritePenBeanEA_Table.wp_book_id.eq(AppPreferences.getInstance().getBookId()),
                    WritePenBeanEA_Table.wp_synchronization_status.notEq(3)
            );

            query.orderBy(
                    WritePenBeanEA_Table.wp_data,
                    true
            );

            query.groupBy(NameAlias.of("wp_id"));

            return query.queryList();
        } catch (Exception e) {
            e.getMessage();
            return new ArrayList<>();
        }
    }

}
