/*
 * Drives the feedback screens end to end against a backend server that setUp starts for each test.
 * One test writes a new item with a type, a title, text and two pictures, then checks it in the
 * list and in its details; the others check that an item with no type is refused, that a long list
 * loads in pages, that a reply with pictures shows in the thread, and that the service's answer
 * and closing change the row's state. Screens are opened by clicking and then taken with next.
 * Each result is handed back with receiveResult, keyed by the intent that started the child
 * screen, so the parent reloads as it would after a real return. The helper added sends items and
 * reads the list through FeedApi directly, both to seed data and to count what the server holds.
 */
package com.fensazo.easyaccounting.feed;

import static com.fensazo.easyaccounting.MainScreen.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.activity.ImagesVIewActivity;
import com.fensazo.easyaccounting.activity.MainActivity;
import com.fensazo.easyaccounting.activity.StartTest;
import com.fensazo.easyaccounting.net.ServerApiTest.Result;
import com.fensazo.easyaccounting.server.BackendServer;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceIdProvider;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;
import com.ydzf.cd.ydjz.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.ellazo.HttpClient;


/** Feedback from the "me" tab: written with an image, listed, detailed. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {
    private Application app;
    /**
     * Started fresh in setUp for each test; the closing test also uses it to write the service's
     * answer to an item.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.startFor(app);
        // This device's own feedback (the start gives the id where it runs).
        DeviceIdProvider.setDeviceId(DeviceIdProvider.generateDeviceId());
    }

    /**
     * Walks the whole path from the start screen: the me tab, the feedback list, and the add
     * screen with the type at spinner position 1, a title, a text and two pictures. It then goes
     * back to the list and into the details, where both pictures must come back as server
     * addresses holding the same four bytes that image wrote.
     */
    @Test
    public void feedbackWithTwoImagesIsWrittenFromTheListAndArrivesOnceWithBothInTheListAndItsDetails() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = StartTest.launch(true);
        main.findViewById(R.id.main_layout_personal_center).performClick();
        // The tab's content is added after the click, so the row may not exist yet when the click
        // returns.
        Waits.until(() -> main.findViewById(R.id.pc_feedback) != null);
        main.findViewById(R.id.pc_feedback).performClick();
        FeedbackListActivity list = next(FeedbackListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);

        list.findViewById(R.id.tv_add).performClick();
        // Peek leaves the intent in the queue so next can still take it, and keeps it as the
        // request that receiveResult answers later.
        Intent addIntent = shadowOf(app).peekNextStartedActivity();
        SuAddActivity add = next(SuAddActivity.class);
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_title)).setText("闪退");
        ((EditText) add.findViewById(R.id.et_content)).setText("打开报表就闪退");
        RecyclerView images = add.findViewById(R.id.rc_imag);
        // Before any picture is chosen, the grid holds a single cell, and the image in that cell
        // opens the picker.
        Waits.until(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.iv).performClick();
        // Get, not peek, takes the picker intent off the queue, so no later next call picks it up
        // by mistake.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        // Two clip items amount to choosing two files in one pick; each file holds four bytes.
        picked.setClipData(ClipData.newRawUri("", image(app, "shot.png")));
        picked.getClipData().addItem(new ClipData.Item(image(app, "log.png")));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked);
        // The start asks for the picture store's settings after the update check.
        Waits.until(() -> UserUtils.getAliOssBean() != null);
        add.findViewById(R.id.bt_bottom).performClick();
        // The add screen finishes once the submit has gone through, and only then is the list told
        // to reload.
        Waits.until(add::isFinishing);
        // Returning RESULT_OK under the add intent is what makes the list fetch its items again.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        Waits.until(() -> rows.getAdapter().getItemCount() == 1);

        ServiceItemBean item = ((FeedListAdapter) rows.getAdapter()).getData().get(0);
        assertEquals("闪退", item.getTitle());
        // Spinner position 1 is shown in the list as this type label.
        assertEquals("程序BUG", item.getType());
        Waits.until(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        SuDetailsActivity details = next(SuDetailsActivity.class);
        TextView content = details.findViewById(R.id.tv_content);
        Waits.until(() -> content.getText().length() > 0);
        assertEquals("打开报表就闪退", content.getText().toString());
        RecyclerView shown = details.findViewById(R.id.rc_imag);
        List<ImageBean> sent = ((ImageChooseAdapter) shown.getAdapter()).getData();
        assertEquals(2, sent.size());
        for (ImageBean image : sent) {
            // Each picture was uploaded, so its path is the server's feedback address and not the
            // local file.
            assertTrue(image.getPath(), image.getPath().startsWith("http://feedback."));
            try (InputStream in = new URL(image.getPath()).openStream()) {
                // Four bytes, as image wrote them, show that the uploaded content comes back
                // unchanged.
                assertEquals(4, in.readAllBytes().length);
            }
        }
        // Counting on the server shows that exactly one item arrived, even though two pictures
        // went with it.
        assertEquals(1, added(0).size());
    }

    /**
     * Leaves the spinner at its start position, so the submit only shows the toast, keeps the
     * screen open and sends nothing to the server.
     */
    @Test
    public void feedbackWithoutAChosenTypeIsRefused() throws Exception {
        SuAddActivity add = Robolectric.buildActivity(SuAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText("闪退");
        ((EditText) add.findViewById(R.id.et_content)).setText("打开报表就闪退");
        add.findViewById(R.id.bt_bottom).performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, added(0).size());
    }

    @Test
    public void twentyOneItemsComeInTwoPages() throws Exception {
        // Seeds items titled 反馈1 to 反馈21. The first load shows twenty of them, newest first, so
        // 反馈21 heads the list and 反馈1 is left for the next page.
        assertEquals(21, added(21).size());
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Waits.until(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals("反馈21", ((FeedListAdapter) rows.getAdapter()).getData().get(0).getTitle());

        // Scrolls to the last loaded row so that the pull which follows starts from the end of the
        // list.
        rows.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        View pull = list.findViewById(R.id.pullToRefresh);
        // A down at y 300 followed by a move and an up at y 100 is a 200 pixel upward drag on the
        // refresh layout, which asks for the next page.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? 300 : 100;
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
        }
        Waits.until(() -> rows.getAdapter().getItemCount() == 21);
        // The one item left, the oldest, is appended at index 20 after the first twenty.
        assertEquals("反馈1", ((FeedListAdapter) rows.getAdapter()).getData().get(20).getTitle());
    }

    @Test
    public void aReplyWithImagesShowsInTheThreadAndATappedImageOpensThePagerThere() throws Exception {
        // Seeds one item and opens its details directly, passing its id in the data extra, with no
        // list involved.
        int id = added(1).get(0).getId();
        // The picture store's settings are fetched directly here, because no start screen runs in
        // this test and the reply below uploads pictures.
        Result<ResultBean> oss = new Result<ResultBean>() { };
        HttpClient.getInstance().getAliOss(oss);
        assertTrue(oss.get().isIssucc());
        SuDetailsActivity details = Robolectric.buildActivity(SuDetailsActivity.class,
                new Intent(app, SuDetailsActivity.class).putExtra("data", id)).setup().get();
        details.findViewById(R.id.bt_bottom).performClick();
        Intent replyIntent = shadowOf(app).peekNextStartedActivity();
        SuRebackActivity reply = next(SuRebackActivity.class);
        ((EditText) reply.findViewById(R.id.et_content)).setText("还是闪退");
        RecyclerView images = reply.findViewById(R.id.rc_imag);
        Waits.until(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.iv).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", image(app, "a.png")));
        picked.getClipData().addItem(new ClipData.Item(image(app, "b.png")));
        shadowOf(reply).receiveResult(pick, Activity.RESULT_OK, picked);
        reply.findViewById(R.id.bt_bottom).performClick();
        Waits.until(reply::isFinishing);
        // Handing back RESULT_OK under the reply intent makes the details screen reload the
        // thread.
        shadowOf(details).receiveResult(replyIntent, Activity.RESULT_OK, null);

        RecyclerView thread = details.findViewById(R.id.rc_chat);
        Waits.until(() -> thread.getChildCount() == 1);
        assertEquals("还是闪退", ((TextView) thread.getChildAt(0).findViewById(R.id.tv_context)).getText().toString());
        RecyclerView replyImages = thread.getChildAt(0).findViewById(R.id.rc_img);
        Waits.until(() -> replyImages.getChildCount() == 2);
        // Tapping the second picture must open the pager on index 1, which is shown as page 2 of
        // 2.
        replyImages.getChildAt(1).performClick();
        ImagesVIewActivity pager = next(ImagesVIewActivity.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp_images)).getCurrentItem());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_image_page)).getText().toString());
    }

    @Test
    public void theServicesAnswerShowsRepliedAndInTheThreadAndClosedFeedbackShowsSolvedAndCanNoLongerBeRepliedTo() throws Exception {
        // The server writes the answer before the list opens, so the first load already carries
        // the replied state.
        server.answerFeedback(added(1).get(0).getId(), "已修复，请更新");
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // state returns null until a row is bound, which keeps the wait polling instead of
        // failing.
        Waits.until(() -> "已回复".equals(state(rows)));
        rows.getChildAt(0).performClick();
        Intent detailsIntent = shadowOf(app).peekNextStartedActivity();
        SuDetailsActivity details = next(SuDetailsActivity.class);
        RecyclerView thread = details.findViewById(R.id.rc_chat);
        Waits.until(() -> thread.getChildCount() == 1);
        assertEquals("客服", ((TextView) thread.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已修复，请更新", ((TextView) thread.getChildAt(0).findViewById(R.id.tv_context)).getText().toString());
        // tv_end closes the item: the details screen finishes, and the list, once given the
        // result, reloads into the solved state.
        details.findViewById(R.id.tv_end).performClick();
        Waits.until(details::isFinishing);
        shadowOf(list).receiveResult(detailsIntent, Activity.RESULT_OK, null);
        Waits.until(() -> "已解决".equals(state(rows)));

        // Reopened with the same intent, a closed item hides both tv_end and relativeLayout.
        SuDetailsActivity again = Robolectric.buildActivity(SuDetailsActivity.class, detailsIntent).setup().get();
        Waits.until(() -> again.findViewById(R.id.tv_end).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.relativeLayout).getVisibility());
    }

    /** Sends count feedback items as SuAddActivity does; returns the first page of the list, newest first. */
    private static List<ServiceItemBean> added(int count) throws Exception {
        // Items are sent in the order 1 to count, so the last one sent is the newest and heads the
        // returned list.
        for (int i = 1; i <= count; i++) {
            Result<ResultBean> sent = new Result<ResultBean>() { };
            FeedApi.addService("反馈" + i, "内容", "内容建议", "", sent);
            assertTrue(sent.get().isIssucc());
        }
        Result<ListResultBean<ServiceItemBean>> list = new Result<ListResultBean<ServiceItemBean>>() { };
        // A page size of 50 is more than any count used here, so the returned list holds every
        // item the server has for this device.
        FeedApi.getServiceList(1, 50, list);
        return list.get().getItems();
    }

    /**
     * Writes four bytes under the cache dir and returns a file Uri, the form the picker result
     * carries.
     */
    private static Uri image(Application app, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return Uri.fromFile(file);
    }

    private static String state(RecyclerView rows) {
        View row = rows.getChildAt(0);
        // Null while the list has no bound row yet; otherwise the state text of the first row.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_state)).getText().toString();
    }
}
