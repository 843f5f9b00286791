/*
 * Runs the books tab against a local BackendServer. It covers a personal book's life cycle, a
 * shared book joined by a second user who scans the owner's invitation QR code, and the owner's
 * member list. Accounts are made on the server outside the app and logged in through the real
 * login screen. Book grids are read from the tab's child fragments, and each book is found by the
 * name on its tile. Steps that cross threads or the network wait with Waits.until instead of a
 * fixed idle.
 */
package com.fensazo.easyaccounting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.fragment.BookManagement.PersonalAccountBookFragment;
import com.fensazo.easyaccounting.fragment.BookManagement.SharedLledgerFragment;
import com.fensazo.easyaccounting.fragment.main.BillFragment;
import com.fensazo.easyaccounting.fragment.main.BookManagementFragment;
import com.fensazo.easyaccounting.net.ServerApiTest;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.service.SynchronizeService;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.google.zxing.BinaryBitmap;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The books tab: personal and shared books, the invitation QR code, joining by a scan, members. */
@RunWith(AppTestRunner.class)
public class BooksTest {
    /**
     * The Robolectric application, used by every step of a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPersonalBookIsCreatedRenamedSelectedAndDeletedFromTheBooksTab() throws Exception {
        // start waits until the first book is in the database before it returns.
        BackendServer.startFor(app);
        MainActivity main = start(app);
        // A fresh install has one personal book; the blank last name is the add tile.
        assertEquals(Arrays.asList("个人账本", ""), names(books(main, 0)));

        // Tapping the add tile opens the name dialog.
        click(books(main, 0), "");
        enterName("旅行");
        assertEquals(Arrays.asList("个人账本", "旅行", ""), names(books(main, 0)));

        menu(books(main, 0), "旅行", R.id.bmd_book_edit);
        enterName("出差");
        assertEquals(Arrays.asList("个人账本", "出差", ""), names(books(main, 0)));
        // Index 1 of the personal books is the new one; its timestamp is the id that selecting it
        // stores.
        long trip = BookDao.queryByType(1).get(1).getBook_timestamp();

        menu(books(main, 0), "出差", R.id.bmd_book_selected);
        // The selected book's id is stored as a string.
        assertEquals("" + trip, AppPreferences.getInstance().getBookId());
        assertFalse("the bill tab shows the selected book", billTab(main).isHidden());

        // Delete asks for confirmation in a dialog before the book leaves the grid.
        menu(books(main, 0), "出差", R.id.bmd_book_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        assertEquals(Arrays.asList("个人账本", ""), names(books(main, 0)));
    }

    @Test
    public void aSharedBooksInvitationCodeIsScannedByAnotherUserWhoJoinsTheBook() throws Exception {
        BackendServer server = BackendServer.startFor(app);
        // Only the owner is marked paid, and both accounts are left logged out, so the app starts
        // with nobody logged in.
        String owner = account(server, true);
        String joiner = account(server, false);
        start(app);
        MainActivity main = logIn(owner);

        // On the shared page the add tile offers either creating or joining; creating opens the
        // same name dialog.
        click(books(main, 1), "");
        ShadowDialog.getLatestDialog().findViewById(R.id.nab_book_new).performClick();
        enterName("家庭");
        assertEquals(Arrays.asList("家庭", ""), names(books(main, 1)));
        long family = BookDao.queryByType(2).get(0).getBook_timestamp();

        menu(books(main, 1), "家庭", R.id.bmd_book_invite);
        InvitationJoinActivity invitation = MainScreen.next(InvitationJoinActivity.class);
        // The QR image is read back from its bitmap, and the text after the first '&' must be the
        // book's timestamp.
        String code = decode(((BitmapDrawable) ((ImageView) invitation.findViewById(R.id.ij_img)).getDrawable()).getBitmap());
        assertEquals("" + family, code.substring(code.indexOf('&') + 1));
        // The owner's sync puts the book on the server.
        SynchronousDataActviity synced = sync(app, main);
        Waits.until(() -> synced(synced));

        // Logging in as the joiner replaces the owner in the same app.
        MainActivity other = logIn(joiner);
        click(books(other, 1), "");
        ShadowDialog.getLatestDialog().findViewById(R.id.nab_password_join).performClick();
        // Joining by password starts the scanner, not always at once, so the test waits for the
        // started intent.
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // A scan given up (without the camera, say) comes back with no code and joins nothing.
        shadowOf(other).receiveResult(scan, Activity.RESULT_CANCELED, new Intent());
        // A successful scan returns the code in ZXing's standard result extra; the join then runs
        // in the background until one shared book is stored.
        shadowOf(other).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        Waits.until(() -> BookDao.queryByType(2).size() == 1);
        assertEquals(Arrays.asList("家庭", ""), names(books(other, 1)));
    }

    @Test
    public void theOwnerListsTheMembersOfTheCurrentSharedBookRemovesOneAndDeletesTheBook() throws Exception {
        BackendServer server = BackendServer.startFor(app);
        // The owner is registered and uploads a shared book straight through ApiClient; answer
        // blocks until the server replies.
        String owner = ServerApiTest.newPhone(server);
        answer(new ServerApiTest.Result<CommonValueBean>() { }, r -> ApiClient.getInstance().uploadBook(
                "1700000000000", "家庭", "2", "2024-05-01 10:00", r));
        // A second account joins the same book id through ApiClient, so the server has two members
        // before the app starts.
        String joiner = ServerApiTest.newPhone(server);
        answer(new ServerApiTest.Result<CommonValueBean>() { }, r -> ApiClient.getInstance().joinShareBook("1700000000000", r));
        // The app then starts with nobody logged in, and the owner logs in through the screen.
        UserUtils.saveUserInfo("", "", "");
        start(app);
        MainActivity main = logIn(owner);

        // Selecting the book makes it current, and the bill tab's member button then opens member
        // management for it.
        menu(books(main, 1), "家庭", R.id.bmd_book_selected);
        main.findViewById(R.id.bill_iv_fmw).performClick();
        MemberManagementActivity screen = MainScreen.next(MemberManagementActivity.class);
        RecyclerView list = screen.findViewById(R.id.mm_recycler_view);
        // Members load from the server, so the list is awaited; the owner comes first, then the
        // joiner.
        Waits.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(owner, joiner), texts(list, R.id.mm_item_account_number));

        // Removing the second row and confirming leaves only the owner once the server answers.
        MainScreen.rows(list).get(1).findViewById(R.id.mm_remove_member).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        Waits.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(owner), texts(list, R.id.mm_item_account_number));

        // Deleting the shared book leaves just the add tile.
        menu(books(main, 1), "家庭", R.id.bmd_book_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit).performClick();
        assertEquals(Arrays.asList(""), names(books(main, 1)));
        MainScreen.settle();
    }

    /** A new account (password "secret1"), made outside the app, which stays logged out. */
    static String account(BackendServer server, boolean paid) throws Exception {
        // The user id is read before the next line overwrites the saved user info, so the paid
        // mark goes to the new account, with an expiry far in the future.
        String tel = ServerApiTest.newPhone(server);
        if (paid) {
            server.markPaid(UserUtils.getUserId(), "2099-12-31");
        }
        UserUtils.saveUserInfo("", "", "");
        return tel;
    }

    /** The first start on this device, with the permissions the app asks for granted. */
    static MainActivity start(Application app) {
        // The permissions are granted before the launch, so the permission checks at first start
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = StartTest.launch(true);
        // The default book is made in the background; the wait makes sure it exists before any
        // grid is read.
        Waits.until(() -> !BookDao.queryAll().isEmpty());
        return main;
    }

    /** Logs tel in on the login screen; returns the main screen it opens, once the user's books are in. */
    static MainActivity logIn(String tel) {
        // A fresh login screen; every account made here uses the password secret1.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        MainScreen.type(login, R.id.login_registered_et_phone, tel);
        MainScreen.type(login, R.id.login_registered_pwd, "secret1");
        login.findViewById(R.id.login_but).performClick();
        // The login screen finishes once the server accepts. Only then is MainActivity started,
        // and the user's books arrive after that.
        Waits.until(login::isFinishing);
        MainActivity main = MainScreen.next(MainActivity.class);
        Waits.until(() -> !BookDao.queryAll().isEmpty());
        return main;
    }

    /**
     * Opens the sync screen from the me tab and runs the service it starts as the system would (its
     * intent handled, then the service stopped); the answers may still be on their way.
     */
    static SynchronousDataActviity sync(Application app, MainActivity main) {
        // The list is cleared so that the next started service is the one the sync screen starts,
        // not an earlier one.
        shadowOf(app).clearStartedServices();
        MainScreen.click(main, R.id.main_layout_personal_center);
        MainScreen.click(main, R.id.pc_data_synchronization);
        SynchronousDataActviity screen = MainScreen.next(SynchronousDataActviity.class);
        // Robolectric does not run started services by itself, so the service is created and given
        // its start command by hand.
        ServiceController<SynchronizeService> service = Robolectric.buildService(SynchronizeService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The test waits until the service stops itself; destroy then completes its lifecycle.
        Waits.until(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        return screen;
    }

    /** Whether every row of the sync screen shows success. */
    static boolean synced(SynchronousDataActviity screen) {
        // A row counts only if its icon is visible and its background came from the success image;
        // a hidden, blank or different icon means not yet.
        for (int id : new int[]{R.id.sd_iv1, R.id.sd_iv2, R.id.sd_iv3, R.id.sd_iv4, R.id.sd_iv5, R.id.sd_iv6}) {
            View icon = screen.findViewById(id);
            if (icon.getVisibility() != View.VISIBLE || icon.getBackground() == null
                    || shadowOf(icon.getBackground()).getCreatedFromResId() != R.mipmap.albb_success) {
                return false;
            }
        }
        return true;
    }

    /** Sends a request through the callback and waits for its answer. */
    static <T> T answer(ServerApiTest.Result<T> result, java.util.function.Consumer<ServerApiTest.Result<T>> request) {
        // The same callback object is handed to the request and then waited on, so the caller gets
        // the reply value.
        request.accept(result);
        return result.get();
    }

    /** Opens the books tab on page 0 (personal) or 1 (shared); the page's grid. */
    private static RecyclerView books(MainActivity main, int page) {
        // The books tab is opened again on each call, so callers can read a grid after visiting
        // any other screen.
        main.findViewById(R.id.main_layout_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SmartTabLayout) main.findViewById(R.id.bm_smartTabLayout)).getTabAt(page).performClick();
        // Past a frame: the pager adds its pages when it is first laid out.
        MainScreen.idle(100);
        Class<?> type = page == 0 ? PersonalAccountBookFragment.class : SharedLledgerFragment.class;
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(BookManagementFragment.class.getName());
        // The personal and shared pages are child fragments of the tab's fragment, and both put
        // their grid under the same id.
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.pa_recycler);
            }
        }
        // If no fragment of that type is found, the page was never added.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static BillFragment billTab(MainActivity main) {
        return (BillFragment) main.getSupportFragmentManager().findFragmentByTag(BillFragment.class.getName());
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : MainScreen.rows(list)) {
            // Every row must have a TextView with that id; a row without one throws.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<String> names(RecyclerView grid) {
        return texts(grid, R.id.personal_account_book_item_name);
    }

    private static void click(RecyclerView grid, String name) {
        // The name must be in the grid: a missing name gives index -1, and get then throws.
        MainScreen.rows(grid).get(names(grid).indexOf(name)).performClick();
    }

    /** Opens a book's menu and taps one of its items. */
    private static void menu(RecyclerView grid, String name, int item) {
        click(grid, name);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // Idling lets the item's action, and any dialog it opens, happen before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a book name into the name dialog and confirms it. */
    private static void enterName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nab_name)).setText(name);
        dialog.findViewById(R.id.nab_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String decode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The ARGB pixels feed ZXing's luminance source; decode throws if it finds no QR code.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }
}
