/*
 * Checks the sync screen against a running backend: pending local changes go up, the server's
 * copies come down, and only a member sends anything. `logInAndRecord` makes a user, starts the
 * app, logs in, and records a second book (旅行) and a bill in the default book. It stores the phone
 * number, main screen, default book id, new book's timestamp and the bill's timestamp in fields
 * that the tests reuse. `syncFully` runs the sync screen until every step reports success.
 * `contents` flattens the local books, bills and invoices into one string, so a fresh install can
 * be compared with the state before. `serverBooks` and `serverBills` read the server's side
 * through ApiClient.
 */
package com.fensazo.easyaccounting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.bean.AllNvoiceDataBean;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.BookHttpBean;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.ConstantsBean;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.bean.WritePenHttpBean;
import com.fensazo.easyaccounting.net.ServerApiTest;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.utils.database.InvoiceDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The sync screen: what is pending goes up, the server's copies come down; only for a member. */
@RunWith(AppTestRunner.class)
public class SyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by logInAndRecord and read later; each test calls it first.
     */
    private String tel;
    private MainActivity main;
    /**
     * The default book's id, a timestamp string as bills store it.
     */
    private String home;
    /**
     * The new book's creation time, which is also its id.
     */
    private long trip;
    /**
     * Timestamp of the bill in the default book, used to find it again for the edit.
     */
    private long lunch;

    @Test
    public void aMembersBooksBillsAndInvoiceComeBackToAFreshInstallAfterItsSync() throws Exception {
        logInAndRecord(true);
        bill(800, "住宿", "" + trip, "酒店");
        InvoiceDao.save("某某科技有限公司", "91310000MA1K", "上海市浦东新区", "021-12345678", "工商银行", "6222000011112222");
        // A snapshot taken before the sync, compared word for word after the reinstall.
        String recorded = contents();
        assertTrue(recorded, recorded.contains("酒店") && recorded.contains("工商银行"));
        syncFully(main);

        // After local storage is wiped, the member logs in again and syncs; the comparison then
        // needs every book, bill and invoice to come back unchanged.
        reinstall();
        BackendServer.startFor(app);
        BooksTest.start(app);
        syncFully(BooksTest.logIn(tel));
        assertEquals(recorded, contents());
    }

    @Test
    public void anEditAndADeleteReachTheServerAtTheNextSync() throws Exception {
        logInAndRecord(true);
        long coffee = bill(18, "餐饮", home, "咖啡");
        syncFully(main);

        // As WriteNoteActivity edits a bill and BillingDetailsActivty deletes one; as the books tab
        // renames a book and deletes one whose delete did not reach the server at once.
        WritePenBeanDao.updateRecord(lunch, 35, 0, "餐饮", "现金", home, "午饭", at("2024-05-01 12:30"));
        // A status of 3 on the coffee bill and 2 on the trip book mark them the way those screens
        // do.
        WritePenBeanDao.updateSyncStatus(coffee, 3);
        BookDao.updateBook(Long.parseLong(home), 1, "日常");
        BookDao.updateSyncStatus(trip, 2);
        syncFully(main);

        List<BookHttpBean> books = serverBooks();
        // Only the renamed default book is left; the trip book is gone from the server.
        assertEquals(1, books.size());
        assertEquals("日常", books.get(0).getBook_name());
        List<WritePenHttpBean> bills = serverBills();
        // The coffee bill is gone and the lunch bill carries the edited 35 instead of 32.5.
        assertEquals(1, bills.size());
        assertEquals(35, bills.get(0).getWp_amount_money(), 0);
        // Nothing is left waiting locally after a full sync.
        assertTrue(BookDao.queryPendingUpload().isEmpty());
        assertTrue(WritePenBeanDao.queryPendingRecords().isEmpty());
    }

    @Test
    public void aNonMembersSyncSendsNothing() throws Exception {
        logInAndRecord(false);
        InvoiceDao.save("某某科技有限公司", "91310000MA1K", "", "", "", "");

        // A non-member's sync runs without waiting for success, since the steps are not expected
        // to finish as a member's do.
        BooksTest.sync(app, main);
        // Only one book is on the server, so the locally added 旅行 book never went up, and neither
        // did the bill or the invoice.
        assertEquals(1, serverBooks().size());
        assertTrue(serverBills().isEmpty());
        assertTrue(BooksTest.answer(new ServerApiTest.Result<CommonValueBean<List<AllNvoiceDataBean>>>() { },
                r -> ApiClient.getInstance().getAllInvoices(r)).getData().isEmpty());
    }

    /** A new user, a member or not, logged in on the app, with a new book and a bill in the default one. */
    private void logInAndRecord(boolean member) throws Exception {
        tel = BooksTest.account(BackendServer.startFor(app), member);
        BooksTest.start(app);
        main = BooksTest.logIn(tel);
        home = AppPreferences.getInstance().getBookId();
        // This timestamp becomes the id of the new book saved next.
        trip = System.currentTimeMillis();
        BookDao.saveBook(trip, "旅行", 1);
        lunch = bill(32.5, "餐饮", home, "午饭");
    }

    /** Runs the sync screen until every step shows success. */
    private void syncFully(MainActivity from) {
        SynchronousDataActviity screen = BooksTest.sync(app, from);
        Waits.until(() -> BooksTest.synced(screen));
    }

    /** Records a bill as WriteNoteActivity does; its timestamp. */
    private static long bill(double amount, String category, String book, String remarks) throws InterruptedException {
        // The 2 ms pause makes `before` later than every earlier bill's timestamp, so the match
        // below finds only the bill just saved.
        Thread.sleep(2);
        long before = System.currentTimeMillis();
        WritePenBeanDao.saveRecord(amount, 0, category, "现金", at("2024-05-01 12:30"), book, remarks);
        for (WritePenBeanEA bill : WritePenBeanDao.queryRecordsByBook(book)) {
            // The first bill at or after `before` is taken as the new one, which holds as long as
            // only one is saved per call.
            if (bill.getWp_timestamp() >= before) {
                return bill.getWp_timestamp();
            }
        }
        throw new AssertionError("bill not saved");
    }

    private static Date at(String minute) {
        // All bills are dated 2024-05-01 12:30, so the test does not depend on today's date.
        return MiscUtils.parseDateWithPattern(minute, "yyyy-MM-dd HH:mm");
    }

    /** The user's books, bills and invoices as the screens read them. */
    private static String contents() {
        StringBuilder s = new StringBuilder();
        for (BookBeanEA book : BookDao.queryAll()) {
            // Each bill is listed under its book, in the order the DAO returns them.
            s.append(book.getBook_timestamp()).append(' ').append(book.getBook_name()).append(' ').append(book.getBook_type()).append('\n');
            for (WritePenBeanEA bill : WritePenBeanDao.queryRecordsByBook("" + book.getBook_timestamp())) {
                s.append("  ").append(bill.getWp_timestamp()).append(' ').append(bill.getWp_data()).append(' ')
                        .append(bill.getWp_amount_money()).append(' ').append(bill.getWp_type()).append(' ')
                        .append(bill.getWp_source_use()).append(' ').append(bill.getWp_saccount_type()).append(' ')
                        .append(bill.getWp_remarks()).append('\n');
            }
        }
        for (InvoiceAssistantBeanEA invoice : InvoiceDao.getAll()) {
            s.append(invoice.getIa_timestamp()).append(' ').append(invoice.getIa_name()).append(' ')
                    .append(invoice.getIa_tax_number()).append(' ').append(invoice.getIa_unit_address()).append(' ')
                    .append(invoice.getIa_telephone_number()).append(' ').append(invoice.getIa_bank_account()).append(' ')
                    .append(invoice.getIa_bank_account_number()).append('\n');
        }
        return s.toString();
    }

    /** What a fresh install on this device starts with: no database, no preferences. */
    private void reinstall() {
        // FlowManager is initialised again after the file is removed, so the app gets a fresh
        // empty database.
        app.deleteDatabase("AppDatabase.db");
        FlowManager.init(app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        // Both the default preferences and the app's own file are cleared, so no login or book id
        // survives.
        app.getSharedPreferences("get_easyaccounting", Context.MODE_PRIVATE).edit().clear().commit();
        // ConstantsBean.vip is a static field, so clearing storage leaves it as it was; it is set
        // here explicitly.
        ConstantsBean.vip = true;
    }

    private static List<BookHttpBean> serverBooks() {
        return BooksTest.answer(new ServerApiTest.Result<CommonValueBean<List<BookHttpBean>>>() { },
                r -> ApiClient.getInstance().getAllBooks(r)).getData();
    }

    private static List<WritePenHttpBean> serverBills() {
        return BooksTest.answer(new ServerApiTest.Result<CommonValueBean<List<WritePenHttpBean>>>() { },
                r -> ApiClient.getInstance().getWritePens("2000-01-01", r)).getData();
    }
}
