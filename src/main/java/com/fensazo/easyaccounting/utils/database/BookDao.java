/*
 * Stores and reads account books in the local database through DbFlow, each keyed by a timestamp
 * and scoped to the current user id, which is the stored user id as text or, when that id is 0,
 * the configured appid. Local edits made through saveBook and updateBook set sync status 1.
 * syncBooks writes books from the server with status 0, so status splits the books that must go up
 * from those that came down. deleteByTimestamp also removes the book's pen records through
 * WritePenBeanDao. Each method catches its own exceptions and reports failure as false or an empty
 * list instead of throwing.
 */
package com.fensazo.easyaccounting.utils.database;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import com.gtdev5.geetolsdk.mylibrary.util.AppConfig;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.BookBeanEA_Table;
import com.fensazo.easyaccounting.bean.BookHttpBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账本数据库操作类
 */
public class BookDao {
    /**
     * 保存新的账本
     */
    public static Boolean saveBook(long book_timestamp, String book_name, int book_type) {
        // The user id is resolved on every call, so a stored id of 42 tags the book "42" and an id
        // of 0 tags it with the appid. The queries below filter on the same expression, so a book
        // saved under one id is not found while a different id is current.
        try {
            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            // 创建新的账本对象
            BookBeanEA book = new BookBeanEA();
            // 设置账本名称
            book.setBook_name(book_name);
            // 设置账本唯一标识时间戳
            book.setBook_timestamp(book_timestamp);
            // 设置账本日期为当前日期
            book.setBook_data(MiscUtils.getCurrentDate());
            // 设置账本类型
            book.setBook_type(book_type);
            // 设置账本用户ID，优先使用内部存储的用户ID，若无则使用appid
            book.setBook_user_id(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + "");
            // 设置账本图标类型，默认为0
            book.setBook_icon_type(0);
            // 设置账本所属用户数量，默认为1
            book.setBook_number_users(1);
            // 设置账本同步状态为1：新账本待同步上传
            book.setBook_synchronization_status(1);
            // 保存账本信息到数据库
            return book.save();
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        // Reached only when an exception was caught; a normal run returns the result of save()
        // instead.
        return false;
    }

    /**
     * 根据账本的时间戳删除指定的账本及其记录。
     *
     * @param book_timestamp 要删除的账本的时间戳。
     * @return 删除操作是否成功。
     */
    public static boolean deleteByTimestamp(long book_timestamp) {
        // The book row is deleted before its records are looked up. If the record lookup or a
        // record delete throws, the book is already gone yet false is returned. A timestamp that
        // matches no book deletes nothing and still returns true.
        try {
            SQLite.delete(BookBeanEA.class) // 删除指定的 BookBeanEA 类型的实体类数据。
                    .where(BookBeanEA_Table.book_timestamp.eq(book_timestamp)) // 构建查询条件，匹配数据库表中 book_timestamp 列的值等于时间戳 book_timestamp
                    .execute(); // 执行删除操作。
            // Pen records are looked up by the book timestamp written as a decimal string, e.g.
            // 12345L becomes "12345".
            List<WritePenBeanEA> records = WritePenBeanDao.queryRecordsByBook(book_timestamp + "");
            if (records != null && records.size() != 0) {
                for (int i = 0; i < records.size(); i++) {
                    // Records are deleted one at a time by their own wp_timestamp; a throw here
                    // stops the loop and leaves the remaining records in place.
                    WritePenBeanDao.deleteByTimestamp(records.get(i).getWp_timestamp());
                }
            }
            return true;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return false;
    }

    /**
     * 更新账本
     */
    public static boolean updateBook(long book_timestamp, int book_type, String book_name) {
        // Besides the name and type, every edit forces icon type 0 and sync status 1. Any other
        // icon type is overwritten, and a book already synced is queued for upload again.
        try {
            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            // The user id column is rewritten as well, so the book moves to whichever id is
            // current at the time of the edit.
            SQLite.update(BookBeanEA.class) // 更新指定的 BookBeanEA 实体类数据。
                    .set(
                            BookBeanEA_Table.book_name.eq(book_name), // 要更新的账本名称
                            BookBeanEA_Table.book_type.eq(book_type), // 要更新的账本类型
                            BookBeanEA_Table.book_user_id.is(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + ""), // 账本用户ID，如果用户ID为0，则使用 appid 作为用户ID
                            BookBeanEA_Table.book_icon_type.eq(0), // 账本图标类型，默认为 0
                            BookBeanEA_Table.book_synchronization_status.eq(1)  // 账本同步状态设为 1
                    )
                    .where(BookBeanEA_Table.book_timestamp.eq(book_timestamp)) // 构建查询条件，指定要更新的账本的时间戳。
                    .execute(); // 执行更新操作。
            // true only means no exception was thrown; it is returned even when no book has this
            // timestamp.
            return true;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return false;
    }

    /**
     * 更新账本同步状态
     */
    public static boolean updateSyncStatus(long book_timestamp, int book_synchronization_status) {
        // Besides the status, the user id is rewritten to the current one, which is the value
        // every query here filters on.
        try {
            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            SQLite.update(BookBeanEA.class) // 更新指定的 BookBeanEA 实体类数据。
                    .set(
                            BookBeanEA_Table.book_synchronization_status.eq(book_synchronization_status), // 账本同步状态
                            BookBeanEA_Table.book_user_id.is(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + "") // 账本用户ID，如果用户ID为0，则使用 appid 作为用户ID
                    )
                    .where(BookBeanEA_Table.book_timestamp.eq(book_timestamp)) // 构造查询条件，指定要更新的时间戳。
                    .execute(); // 执行更新操作。
            // As in updateBook, true is returned even if no row matched the timestamp.
            return true;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return false;
    }

    /**
     * 同步账本数据。
     *
     * @param bookHttpBeans 要同步的账本数据。
     * @return 操作是否成功。
     */
    public static boolean syncBooks(List<BookHttpBean> bookHttpBeans) {
        // A null list throws at size() and is caught, so false is returned. An empty list logs a
        // count of zero and returns true.
        try {

            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            DebugLogger.log("得到账本数据" + bookHttpBeans.size() + "条，开始同步。");
            for (int i = 0; i < bookHttpBeans.size(); i++) {
                BookHttpBean bookHttpBean = bookHttpBeans.get(i);
                // The lookup only sees books of the current user id, and a lookup that throws
                // yields an empty list. In both cases the server book is inserted as a new row.
                List<BookBeanEA> bookBeans = queryByTimestamp(bookHttpBean.getId());
                if (bookBeans == null || bookBeans.size() <= 0) {
                    BookBeanEA book = new BookBeanEA(); // 创建新的账本对象
                    book.setBook_name(bookHttpBean.getBook_name()); // 设置账本名称
                    book.setBook_timestamp(bookHttpBean.getId()); // 设置账本唯一标识时间戳
                    // The server date string is parsed with the pattern yyyy-MM-dd HH:mm before it
                    // is stored as the book date.
                    book.setBook_data(MiscUtils.parseDateWithPattern(bookHttpBean.getBook_date(), "yyyy-MM-dd HH:mm")); // 设置账本日期
                    book.setBook_type(bookHttpBean.getBook_type()); // 设置账本类型
                    book.setBook_icon_type(0); // 设置账本图标类型，默认为0
                    book.setBook_user_id(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + ""); // 设置账本用户ID，优先使用内部存储的用户ID，若无则使用appid
                    book.setBook_number_users(1); // 设置账本所属用户数量，默认为1
                    // New books from the server start at sync status 0, which
                    // queryPendingUpload leaves out.
                    book.setBook_synchronization_status(0); // 设置账本同步状态为0
                    book.save(); // 保存账本信息到数据库
                } else {
                    // Only a name difference triggers an update; changes to type or date are not
                    // applied, nor is a local rename still waiting for upload overwritten. A null
                    // local name throws and aborts the whole sync.
                    if (!bookBeans.get(0).getBook_name().equals(bookHttpBean.getBook_name())
                            && bookBeans.get(0).getBook_synchronization_status() == 0) {
                        SQLite.update(BookBeanEA.class) // 更新指定的 BookBeanEA 实体类数据。
                                .set(
                                        BookBeanEA_Table.book_name.eq(bookHttpBean.getBook_name()), // 要更新的账本名称
                                        BookBeanEA_Table.book_user_id.is(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + ""), // 账本用户ID，如果用户ID为0，则使用 appid 作为用户ID
                                        BookBeanEA_Table.book_synchronization_status.eq(0)
                                )
                                .where(BookBeanEA_Table.book_timestamp.eq((long) bookHttpBean.getId())) // 构建查询条件，指定要更新的账本的时间戳。
                                .execute(); // 执行更新操作。
                    }
                }
            }
            // Books handled before a later throw stay written, because each save or update runs on
            // its own and nothing is rolled back.
            return true;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return false;
    }

    /**
     * 根据时间戳查询当前用户的账本信息
     *
     * @return 账本列表
     */
    public static List<BookBeanEA> queryByTimestamp(long book_timestamp) {
        // Both conditions must hold, so a book is found only when its timestamp matches and it
        // belongs to the current user id.
        try {
            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            Where queryBooks = SQLite.select() // 查询操作
                    .from(BookBeanEA.class) // 指定要查询的实体类。
                    .where(BookBeanEA_Table.book_timestamp.is(book_timestamp), // 账本时间戳
                            BookBeanEA_Table.book_user_id.is(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + ""));
            {
                queryBooks.orderBy(BookBeanEA_Table.book_data, true); // 根据 book_data 字段排序，true 表示升序
            }
            {
                // Grouping by book_id returns at most one row for each distinct book_id.
                queryBooks.groupBy(NameAlias.of("book_id"));
            }
            List<BookBeanEA> results = queryBooks.queryList(); // 执行查询操作，并返回查询结果的列表。
            return results;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        // On any exception the caller gets an empty list, which syncBooks reads as the book being
        // absent locally.
        return new ArrayList<>();
    }

    /**
     * 根据账簿类型查询账簿列表。
     *
     * @param book_type 账簿类型
     * @return 账簿列表
     */
    public static List<BookBeanEA> queryByType(int book_type) {
        try {
            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            // Lists the current user's books of one type, dropping those with sync status 2 but
            // keeping statuses 0 and 1, in ascending book_data order.
            Where queryBooks = SQLite.select() // 查询操作
                    .from(BookBeanEA.class) // 指定要查询的实体类。
                    .where(BookBeanEA_Table.book_type.is(book_type), // 账本类型
                            BookBeanEA_Table.book_synchronization_status.notEq(2), // 账本同步状态
                            BookBeanEA_Table.book_user_id.is(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + "")
                    );
            {
                queryBooks.orderBy(BookBeanEA_Table.book_data, true); // 根据 book_data 字段排序，true 表示升序
            }
            {
                queryBooks.groupBy(NameAlias.of("book_id"));
            }
            List<BookBeanEA> results = queryBooks.queryList(); // 执行查询操作，并返回查询结果的列表。
            return results;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return new ArrayList<>();
    }

    /**
     * 获取当前用户的所有账本列表。
     *
     * @return 所有账本列表。
     */
    public static List<BookBeanEA> queryAll() {
        // Unlike queryByType, this query applies no sync status filter, so books with status 2
        // appear here too.
        try {
            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            Where queryBooks = SQLite.select() // 查询操作
                    .from(BookBeanEA.class)
                    .where(BookBeanEA_Table.book_user_id.is(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + "")); // 账本用户ID，用户ID为0时使用 appid

            {
                queryBooks.orderBy(BookBeanEA_Table.book_data, true); // 根据账本日期进行排序
            }
            {
                queryBooks.groupBy(NameAlias.of("book_id"));
            }
            List<BookBeanEA> results = queryBooks.queryList(); // 执行查询并获取所有的 BookBeanEA 对象
            return results;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return new ArrayList<>();
    }

    /**
     * 获取待上传的账本列表。
     *
     * @return 待上传的账本列表。
     */
    public static List<BookBeanEA> queryPendingUpload() {
        try {
            // 使用 AppPreferences 实例来获取用户ID
            AppPreferences appPreferences = AppPreferences.getInstance();
            // Status 0 is what syncBooks inserts and renames in syncBooks assign, so those books
            // are left out here; saveBook's new books (1) and deleted ones (2) are selected.
            Where queryBooks = SQLite.select() // 查询操作
                    .from(BookBeanEA.class)
                    .where(
                            BookBeanEA_Table.book_synchronization_status.notEq(0), // 查询条件：按同步状态 0 筛选
                            BookBeanEA_Table.book_user_id.is(appPreferences.getUserId() == 0 ? AppConfig.getValue("appid") : appPreferences.getUserId() + "") // 账本用户ID，用户ID为0时使用 appid
                    );
            {
                queryBooks.orderBy(BookBeanEA_Table.book_data, true); // 根据账本日期进行排序，true 表示升序
            }
            {
                queryBooks.groupBy(NameAlias.of("book_id"));
            }

            // Both statuses 1 and 2 can come back in this list, so a caller has to read each
            // book's status to tell them apart.
            List<BookBeanEA> results = queryBooks.queryList(); // 执行查询并返回符合条件的 BookBeanEA 对象列表
            return results;
        } catch (Exception e) {
            // 获取异常信息
            e.getMessage();
        }
        return new ArrayList<>();
    }
}
