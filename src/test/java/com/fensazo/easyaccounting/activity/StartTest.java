/*
 * Plays a first start and a second start the way a user makes them, from the splash screen to the
 * main screen. `launch` builds the splash and agrees to the agreement dialog when one is expected.
 * It then idles and returns the main activity started next, checking that no second agreement
 * dialog is showing. The first start must create exactly one default book, store its timestamp as
 * the current book id and register the device once with the server. The second start shows no
 * agreement and creates no second registration or book.
 */
package com.fensazo.easyaccounting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.fragment.main.BillFragment;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceIdProvider;
import com.ydzf.cd.ydjz.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start as a user makes it: splash, agreement, main screen with the default book; then again. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void aNewUserAgreesAndLandsOnTheMainScreenWithTheDefaultBookAndALaterStartGoesStraightThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.startFor(app);
        // The permissions are granted up front so no permission request interrupts the start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity main = launch(true);
        // All four bottom tabs are visible.
        for (int id : new int[]{R.id.main_layout_bill, R.id.main_layout_book,
                R.id.main_layout_financial_statements, R.id.main_layout_personal_center}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(BillFragment.class.getName()));
        // The book id stays "0" until the default book is created off the main thread.
        Waits.until(() -> !AppPreferences.getInstance().getBookId().equals("0"));
        List<BookBeanEA> books = BookDao.queryAll();
        assertEquals(1, books.size());
        assertEquals("个人账本", books.get(0).getBook_name());
        // The current book id is the book's timestamp as a string.
        assertEquals(String.valueOf(books.get(0).getBook_timestamp()), AppPreferences.getInstance().getBookId());
        String device = DeviceIdProvider.getDeviceId();
        assertEquals(1, server.registrations(device));

        main.finish();
        // The second start must find the agreement already accepted.
        launch(false);
        MainScreen.idle();
        // Still one registration and one book, so nothing is repeated on a later start.
        assertEquals(1, server.registrations(device));
        assertEquals(1, BookDao.queryAll().size());
    }

    /** Starts the splash; agrees when the agreement shows; returns the main screen it opens. */
    public static MainActivity launch(boolean agreementShows) {
        // `getLatestDialog` can be null when the splash showed no dialog, which the else branch
        // allows.
        Robolectric.buildActivity(GuidePagesActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreementShows) {
            assertTrue(agreement.isShowing());
            agreement.findViewById(R.id.sa_agree).performClick();
        } else {
            assertTrue(agreement == null || !agreement.isShowing());
        }
        // Idling lets the splash start the main screen before `next` looks for it.
        MainScreen.idle();
        MainActivity main = MainScreen.next(MainActivity.class);
        Dialog last = ShadowDialog.getLatestDialog();
        // A different dialog that is showing and has an agree button would mean the agreement was
        // offered a second time.
        assertFalse("no second agreement on the main screen", last != agreement && last != null && last.isShowing()
                && last.findViewById(R.id.sa_agree) != null);
        return main;
    }
}
