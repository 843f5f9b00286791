/*
 * Drives RecentBillAdapter through a full cycle on one day that holds two bills: expand, open a
 * bill, collapse. Each click is followed by idling the main looper, so the RecyclerView lays out
 * again before its rows are counted. Child indexes follow list order, with the day header first
 * and its bills after it. The bills are built with types 0 and 1 and fixed times, so names and
 * HH:mm text can be compared.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fensazo.easyaccounting.activity.BillingDetailsActivty;
import com.fensazo.easyaccounting.bean.RecentBill01Bean;
import com.fensazo.easyaccounting.bean.RecentBill02Bean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.ydzf.cd.ydjz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import com.fensazo.easyaccounting.AppTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class RecentBillAdapterTest {

    @Test
    public void tappingADayShowsAndHidesItsBills() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        RecentBill01Bean day = new RecentBill01Bean();
        day.setDate("2024-05-04");
        day.addSubItem(bill(0, "餐饮", "2024-05-04 09:05"));
        day.addSubItem(bill(1, "工资", "2024-05-04 18:30"));
        List<MultiItemEntity> rows = new ArrayList<>();
        rows.add(day);
        list.setAdapter(new RecentBillAdapter(rows, activity));
        idle();
        // Only the day header shows, since a day starts collapsed.
        assertEquals(1, list.getChildCount());

        list.getChildAt(0).performClick();
        idle();
        // The day row plus its two bills.
        assertEquals(3, list.getChildCount());
        assertEquals(R.mipmap.albb_down, iconOf(list.getChildAt(0).findViewById(R.id.recen_bill_lvo_iv)));
        assertEquals("餐饮", ((TextView) list.getChildAt(1).findViewById(R.id.rbli_name)).getText().toString());
        // The row shows only the time part of the bill's date: 18:30 from 2024-05-04 18:30.
        assertEquals("18:30", ((TextView) list.getChildAt(2).findViewById(R.id.rbli_data)).getText().toString());

        // A bill opens the details of its day at its own place in that day.
        list.getChildAt(2).performClick();
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back here.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingDetailsActivty.class.getName(), details.getComponent().getClassName());
        assertEquals("2024-05-04", details.getStringExtra("time"));
        // The clicked row is the day's second bill, hence position 1.
        assertEquals(1, details.getIntExtra("position", -1));

        list.getChildAt(0).performClick();
        idle();
        assertEquals(1, list.getChildCount());
        assertEquals(R.mipmap.albb_right, iconOf(list.getChildAt(0).findViewById(R.id.recen_bill_lvo_iv)));
    }

    private static RecentBill02Bean bill(int type, String category, String time) throws Exception {
        WritePenBeanEA pen = new WritePenBeanEA();
        pen.setWp_type(type);
        pen.setWp_amount_money(10);
        pen.setWp_source_use(category);
        // The pattern has no seconds and must match exactly; a mismatch throws ParseException,
        // which is why the helper declares Exception.
        pen.setWp_data(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time));
        RecentBill02Bean bill = new RecentBill02Bean();
        bill.setWritePenBean(pen);
        return bill;
    }

    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
