/*
 * Walks one invoice title through its whole life across three screens: the list, the add/edit form
 * and the details. The list's ActivityController is kept so it can be resumed with
 * `MainScreen.back`, and its rows are reread after each return. The details screen is reached by a
 * row click and reopens the same form to edit. Deleting from the details empties the list, but the
 * row stays in InvoiceDao with sync status 3, where `getUnsynced` still finds it.
 */
package com.fensazo.easyaccounting.activity;

import static com.fensazo.easyaccounting.MainScreen.click;
import static com.fensazo.easyaccounting.MainScreen.text;
import static com.fensazo.easyaccounting.MainScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA;
import com.fensazo.easyaccounting.utils.database.InvoiceDao;
import com.ydzf.cd.ydjz.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Invoice titles from the "me" tab: one created, edited, shown and deleted. */
@RunWith(AppTestRunner.class)
public class InvoiceAssistantActivityTest {

    @Test
    public void aTitleIsCreatedEditedShownAndDeleted() throws Exception {
        // The controller is kept so the list can be resumed after the other screens finish.
        ActivityController<InvoiceAssistantActivity> list = MainScreen.openFromMeTab(R.id.pc_invoice_generation, InvoiceAssistantActivity.class);
        click(list.get().findViewById(R.id.ia_add));
        AddInvoiceAssistantActvity add = MainScreen.next(AddInvoiceAssistantActvity.class);
        type(add, R.id.aia_name, "某某公司");
        type(add, R.id.aia_tax_number, "91110000123");
        type(add, R.id.aia_telephone_number, "010-1234");
        click(add.findViewById(R.id.aia_ok));
        // Saving closes the form.
        assertTrue(add.isFinishing());

        RecyclerView rows = MainScreen.back(list).findViewById(R.id.ia_recycler_view);
        // The list shows the new title once resumed.
        assertEquals(1, rows.getAdapter().getItemCount());
        MainScreen.clickRow(rows, 0);
        ActivityController<InvoiceDetailsActivity> details = MainScreen.started(InvoiceDetailsActivity.class);
        assertEquals("某某公司", text(details.get(), R.id.id_name));
        // An address left empty shows as "(无)".
        assertEquals("(无)", text(details.get(), R.id.id_unit_address));

        click(details.get().findViewById(R.id.id_modify));
        AddInvoiceAssistantActvity edit = MainScreen.next(AddInvoiceAssistantActvity.class);
        // The form opens filled with the saved values.
        assertEquals("91110000123", text(edit, R.id.aia_tax_number));
        type(edit, R.id.aia_unit_address, "北京市某路1号");
        click(edit.findViewById(R.id.aia_ok));
        // Returning closes the form so the details can be resumed with the edit in place.
        click(edit.findViewById(R.id.aia_iv_return));
        // The phone number typed at creation survives the edit of the address.
        InvoiceDetailsActivity shown = MainScreen.back(details);
        assertEquals("北京市某路1号", text(shown, R.id.id_unit_address));
        assertEquals("010-1234", text(shown, R.id.id_telephone_number));

        click(shown.findViewById(R.id.id_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The deletion takes effect only through the dialog's submit button.
        click(confirm.findViewById(R.id.fd_submit));
        assertTrue(shown.isFinishing());
        RecyclerView after = MainScreen.back(list).findViewById(R.id.ia_recycler_view);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) after.getAdapter()).getData().size());
        List<InvoiceAssistantBeanEA> kept = InvoiceDao.getUnsynced();
        // The list is empty, yet the deleted row is still stored locally, marked with status 3 and
        // still listed by `getUnsynced`.
        assertEquals(3, kept.get(0).getIa_synchronization_status());
    }
}
