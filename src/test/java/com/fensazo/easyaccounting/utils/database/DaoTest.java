/*
 * Exercises the database DAOs for bills, books, categories, accounts, invoices and exchange rates,
 * calling them in the order a screen would and checking what comes back. setUp fixes the
 * AppPreferences user id to 0 and the selected book to BOOK, because many queries take the user
 * and book from there instead of from arguments. Counts such as "one bill" assume each test starts
 * with empty tables. Sync status numbers are checked alongside the data: new rows and edits are
 * marked as waiting for upload, and deletes are marked before rows are removed.
 */
package com.fensazo.easyaccounting.utils.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensazo.easyaccounting.bean.AssetStewardBeanEA;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.CategoryBeanEA;
import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.AppConstants;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;

import org.junit.Before;
import org.junit.Test;
import com.fensazo.easyaccounting.AppTestRunner;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The DAOs on real SQLite (opened by MyApplication's FlowManager.init), called the way the screens call them. */
@RunWith(AppTestRunner.class)
public class DaoTest {
    /**
     * Used both as the selected book id string and, through Long.parseLong, as a book timestamp,
     * so the personal book and its bills match.
     */
    private static final String BOOK = "1700000000000";
    private AppPreferences prefs;

    @Before
    public void setUp() {
        prefs = AppPreferences.getInstance();
        // User 0 means not logged in; rowsBelongToTheCurrentUser shows that rows then carry the
        // app id.
        prefs.setUserId(0);
        prefs.setBookId(BOOK);
    }

    private static Date at(String time) {
        // Minute precision only; the same string always gives an equal Date, which lets tests
        // compare stored dates with assertEquals.
        return MiscUtils.parseDateWithPattern(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Keeps the query's order, so assertions on the returned names also check ordering.
     */
    private static List<String> categories(List<WritePenBeanEA> records) {
        List<String> names = new ArrayList<>();
        for (WritePenBeanEA record : records) {
            names.add(record.getWp_source_use());
        }
        return names;
    }

    @Test
    public void billIsSavedReadBackAndEdited() {
        // WriteNoteActivity saves a bill; BillFragment reads the month it falls in.
        assertTrue(WritePenBeanDao.saveRecord(25.5, 0, "餐饮", "现金", at("2024-05-10 12:30"), BOOK, "午饭"));
        // Covers the month from its first midnight to the next month's first midnight, for the
        // preference book only; a bill shows only when its book id matches AppPreferences.
        List<WritePenBeanEA> may = WritePenBeanDao.queryRecordsInDateRange(at("2024-05-01 00:00"), at("2024-06-01 00:00"));
        assertEquals(1, may.size());
        WritePenBeanEA bill = may.get(0);
        assertEquals(at("2024-05-10 12:30"), bill.getWp_data());
        assertEquals(25.5, bill.getWp_amount_money(), 0);
        assertEquals(0, bill.getWp_type());
        assertEquals("餐饮", bill.getWp_source_use());
        assertEquals("现金", bill.getWp_saccount_type());
        assertEquals(BOOK, bill.getWp_book_id());
        assertEquals("午饭", bill.getWp_remarks());
        // A newly saved bill has sync status 1.
        assertEquals(1, bill.getWp_synchronization_status());

        // Edited in WriteNoteActivity: every field is rewritten and the bill waits for upload (2).
        WritePenBeanDao.updateRecord(bill.getWp_timestamp(), 30, 1, "红包", "微信", BOOK, "", at("2024-05-11 09:00"));
        bill = WritePenBeanDao.queryRecordsInDateRange(at("2024-05-01 00:00"), at("2024-06-01 00:00")).get(0);
        assertEquals(30, bill.getWp_amount_money(), 0);
        assertEquals(1, bill.getWp_type());
        assertEquals("红包", bill.getWp_source_use());
        assertEquals("微信", bill.getWp_saccount_type());
        assertEquals(at("2024-05-11 09:00"), bill.getWp_data());
        assertEquals(2, bill.getWp_synchronization_status());
    }

    @Test
    public void monthAndDateRangeQueriesKeepToTheirBookAndDates() {
        // Four cash bills: one on the last day of the month and one on the 2nd, both in the
        // preference book, one on the first of the next month, and one in book "42".
        WritePenBeanDao.saveRecord(12, 0, "交通", "现金", at("2024-05-31 23:59"), BOOK, "");
        WritePenBeanDao.saveRecord(10, 0, "餐饮", "现金", at("2024-05-02 08:00"), BOOK, "");
        WritePenBeanDao.saveRecord(8, 0, "交通", "现金", at("2024-06-01 08:00"), BOOK, "");
        WritePenBeanDao.saveRecord(9, 0, "交通", "现金", at("2024-05-12 08:00"), "42", "");

        // BillFragment: the preference book's May, in date order.
        List<WritePenBeanEA> may = WritePenBeanDao.queryRecordsInDateRange(at("2024-05-01 00:00"), at("2024-06-01 00:00"));
        // Saved last-day first, yet returned 餐饮 (the 2nd) before 交通 (the last day); the next-month
        // bill and the book "42" bill are left out.
        assertEquals(Arrays.asList("餐饮", "交通"), categories(may));
        // ExportDataActivity: the chosen book between two days.
        List<WritePenBeanEA> export = WritePenBeanDao.queryBookRecordsInRange("42", at("2024-05-01 00:00"), at("2024-05-31 00:00"));
        assertEquals(1, export.size());
        assertEquals(9, export.get(0).getWp_amount_money(), 0);
        // AssetStewardActivity: an account's bills in every book.
        assertEquals(4, WritePenBeanDao.queryRecordsByAccountType("现金").size());
    }

    @Test
    public void reportsGetEveryBillOfATypeAndEachCategoryOnce() {
        Date start = at("2024-05-01 00:00");
        Date end = at("2024-06-01 00:00");
        WritePenBeanDao.saveRecord(10, 0, "餐饮", "现金", at("2024-05-02 08:00"), BOOK, "");
        WritePenBeanDao.saveRecord(20, 0, "餐饮", "现金", at("2024-05-03 08:00"), BOOK, "");
        WritePenBeanDao.saveRecord(5, 0, "交通", "现金", at("2024-05-04 08:00"), BOOK, "");
        WritePenBeanDao.saveRecord(100, 1, "工资", "银行卡", at("2024-05-05 08:00"), BOOK, "");
        WritePenBeanDao.saveRecord(7, 0, "购物", "现金", at("2024-05-06 08:00"), "42", "");

        // ExpenditureFragment/IncomeFragment: the totals come from every bill of the type...
        double total = 0;
        // Only book BOOK's type 0 bills count: 10 + 20 + 5 = 35, and book "42"'s 7 is left out.
        for (WritePenBeanEA record : WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(0, start, end, BOOK)) {
            total += record.getWp_amount_money();
        }
        assertEquals(35, total, 0);
        // Type 1 holds only the 100 bill.
        assertEquals(1, WritePenBeanDao.queryRecordsByTypeAndDateOrderedBySource(1, start, end, BOOK).size());
        // ...and the category rows from one bill per category ("" is the preference book).
        assertEquals(Arrays.asList("餐饮", "交通"), categories(WritePenBeanDao.queryRecordsByTypeAndDateBySource(0, start, end, "")));
        assertEquals(Arrays.asList("购物"), categories(WritePenBeanDao.queryRecordsByTypeAndDateBySource(0, start, end, "42")));
        // queryRecordsByTypeRange: the preference book's categories of one type, or of all types.
        assertEquals(Arrays.asList("工资"), categories(WritePenBeanDao.queryRecordsByTypeRange(1, start, end)));
        // Type 2 takes every type; the expected order 餐饮, 工资 (the 5th), 交通 (the 4th) is not date
        // order.
        assertEquals(Arrays.asList("餐饮", "工资", "交通"), categories(WritePenBeanDao.queryRecordsByTypeRange(2, start, end)));
    }

    @Test
    public void bookIsCreatedRenamedSelectedAndDeleted() {
        long trip = 1700000000001L;
        // BookListAdapter creates a shared book (type 2); MainActivity the personal one (type 1).
        assertTrue(BookDao.saveBook(trip, "旅行", 2));
        // The personal book uses BOOK as its timestamp, so it is the preference book.
        assertTrue(BookDao.saveBook(Long.parseLong(BOOK), "个人账本", 1));
        // Each type has one book so far, so get(0) is the one just saved.
        assertEquals("旅行", BookDao.queryByType(2).get(0).getBook_name());
        assertEquals("个人账本", BookDao.queryByType(1).get(0).getBook_name());

        // renameBook: the new name waits, like the new books, for the sync's upload (1)...
        assertTrue(BookDao.updateBook(trip, 2, "出差"));
        BookBeanEA book = BookDao.queryByTimestamp(trip).get(0);
        assertEquals("出差", book.getBook_name());
        assertEquals(1, book.getBook_synchronization_status());
        // Both books, saved and not yet synced, count as pending, so two.
        assertEquals(2, BookDao.queryPendingUpload().size());
        // ...which marks each book synced (0).
        assertTrue(BookDao.updateSyncStatus(trip, 0));
        assertTrue(BookDao.updateSyncStatus(Long.parseLong(BOOK), 0));
        assertTrue(BookDao.queryPendingUpload().isEmpty());

        // Selected: the bill screens read the preference book.
        prefs.setBookId("" + trip);
        // The bill goes to the trip book, which now matches the preference, so the month query
        // finds exactly it.
        WritePenBeanDao.saveRecord(50, 0, "住宿", "现金", at("2024-05-02 20:00"), "" + trip, "");
        assertEquals(1, WritePenBeanDao.queryRecordsInDateRange(at("2024-05-01 00:00"), at("2024-06-01 00:00")).size());

        // syncDeleteBook marks it deleted (2): off the book lists, waiting for upload...
        BookDao.updateSyncStatus(trip, 2);
        assertTrue(BookDao.queryByType(2).isEmpty());
        assertEquals(trip, BookDao.queryPendingUpload().get(0).getBook_timestamp());
        // ...and once the server has it deleted, the book and its bills go.
        assertTrue(BookDao.deleteByTimestamp(trip));
        assertTrue(BookDao.queryByTimestamp(trip).isEmpty());
        assertTrue(WritePenBeanDao.queryRecordsByBook("" + trip).isEmpty());
        assertEquals(1, BookDao.queryAll().size());
    }

    @Test
    public void defaultCategoriesAndAccountsAreAddedOnce() {
        // WriteNoteActivity and AssetStewardActivity add the defaults on every start.
        for (int i = 0; i < 2; i++) {
            // Run twice; the sizes below, equal to the array lengths, show that the second call
            // adds nothing.
            CategoryDao.initDefaults(AppConstants.expenseNames, AppConstants.incomeNames);
            AssetStewardDao.initDefaults(AppConstants.accountNames);
        }
        List<CategoryBeanEA> expense = CategoryDao.queryByTypeAndState(0, 0);
        List<CategoryBeanEA> income = CategoryDao.queryByTypeAndState(1, 0);
        assertEquals(AppConstants.expenseNames.length, expense.size());
        // Defaults keep the array order and are not marked as customized.
        assertEquals(AppConstants.expenseNames[0], expense.get(0).getCategory_name());
        assertFalse(expense.get(0).isCategory_customize());
        assertEquals(AppConstants.incomeNames.length, income.size());
        assertEquals(AppConstants.incomeNames[0], income.get(0).getCategory_name());
        List<AssetStewardBeanEA> accounts = AssetStewardDao.queryAll();
        assertEquals(AppConstants.accountNames.length, accounts.size());
        assertEquals(AppConstants.accountNames[0], accounts.get(0).getAs_name());

        // AddAssetStewardActivity adds an account only under a new name.
        assertTrue(AssetStewardDao.existsByName("现金"));
        assertFalse(AssetStewardDao.existsByName("信用卡"));
        assertTrue(AssetStewardDao.saveRecord(500, "信用卡", 1));
        assertTrue(AssetStewardDao.existsByName("信用卡"));
        // The new account, with amount 500, comes after the defaults, at index accounts.size().
        assertEquals(500, AssetStewardDao.queryAll().get(accounts.size()).getAs_amount(), 0);
    }

    @Test
    public void invoiceIsSavedUpdatedAndDeleted() {
        // A new invoice has sync status 1; its timestamp is the key for the later calls.
        assertTrue(InvoiceDao.save("某公司", "91110000X", "北京", "010-1", "工商银行", "6222"));
        InvoiceAssistantBeanEA invoice = InvoiceDao.getAll().get(0);
        long id = invoice.getIa_timestamp();
        assertEquals("91110000X", invoice.getIa_tax_number());
        assertEquals(1, invoice.getIa_synchronization_status());

        // AddInvoiceAssistantActvity edits it (status 2, waiting for upload).
        assertTrue(InvoiceDao.updateInfo(id, "某公司2", "91110000Y", "上海", "021-1", "建设银行", "6227"));
        invoice = InvoiceDao.getByTimestamp(id).get(0);
        assertEquals("某公司2", invoice.getIa_name());
        assertEquals("上海", invoice.getIa_unit_address());
        assertEquals("建设银行", invoice.getIa_bank_account());
        assertEquals("6227", invoice.getIa_bank_account_number());
        assertEquals(2, invoice.getIa_synchronization_status());

        // InvoiceDetailsActivity deletes it: off the list, and the sync's to delete (3)...
        assertTrue(InvoiceDao.markSynced(id));
        assertTrue(InvoiceDao.getAll().isEmpty());
        assertEquals(3, InvoiceDao.getUnsynced().get(0).getIa_synchronization_status());
        // ...until the server has deleted it too.
        InvoiceDao.deleteByTimestamp(id);
        assertTrue(InvoiceDao.getUnsynced().isEmpty());
    }

    @Test
    public void exchangeRatesAreSavedOncePerNameAndReadBack() {
        // ExchangeRateCalculatorActivity saves each fetched rate, then 人民币 at 1.
        assertTrue(ExchangeRateDao.saveRate("美元", "USD", "0", "7.1"));
        assertTrue(ExchangeRateDao.saveRate("人民币", "CNY", "0", "1"));
        // Saving 美元 again replaces 7.1 with 7.2 instead of adding a row, so two rows remain, in
        // first-save order.
        assertTrue(ExchangeRateDao.saveRate("美元", "USD", "0", "7.2"));

        List<ExchangeRateInformationBean> rates = ExchangeRateDao.queryAll();
        assertEquals(2, rates.size());
        assertEquals("美元", rates.get(0).getErif_name());
        assertEquals("USD", rates.get(0).getErif_abbreviation());
        assertEquals(7.2, rates.get(0).getErif_torenminbi(), 0);
        assertEquals("CNY", rates.get(1).getErif_abbreviation());
        assertEquals(1.0, rates.get(1).getErif_torenminbi(), 0);
        // A rate that is not a number is refused, and nothing is written.
        assertFalse(ExchangeRateDao.saveRate("欧元", "EUR", "0", "n/a"));
        assertEquals(2, ExchangeRateDao.queryAll().size());
    }

    @Test
    public void rowsBelongToTheCurrentUser() {
        Date start = at("2024-05-01 00:00");
        Date end = at("2024-06-01 00:00");
        // Not logged in: rows belong to the app id.
        WritePenBeanDao.saveRecord(10, 0, "餐饮", "现金", at("2024-05-02 08:00"), BOOK, "");
        BookDao.saveBook(Long.parseLong(BOOK), "个人账本", 1);
        InvoiceDao.save("某公司", "91110000X", "", "", "", "");
        // The stored user id is the string "10001", not "0".
        assertEquals("10001", WritePenBeanDao.queryRecordsInDateRange(start, end).get(0).getWp_user_id());

        // Logged in as user 42: none of them, only what 42 saves.
        prefs.setUserId(42);
        // Queries filter on the current user, so after the switch to 42 the user-0 bill, book and
        // invoice are all hidden.
        assertTrue(WritePenBeanDao.queryRecordsInDateRange(start, end).isEmpty());
        assertTrue(BookDao.queryAll().isEmpty());
        assertTrue(InvoiceDao.getAll().isEmpty());
        WritePenBeanDao.saveRecord(20, 0, "交通", "现金", at("2024-05-03 08:00"), BOOK, "");
        assertEquals("42", WritePenBeanDao.queryRecordsInDateRange(start, end).get(0).getWp_user_id());

        // Back as user 0, only the 餐饮 bill saved before the switch shows; the bill saved as 42
        // stays hidden.
        prefs.setUserId(0);
        assertEquals(Arrays.asList("餐饮"), categories(WritePenBeanDao.queryRecordsInDateRange(start, end)));
    }
}
