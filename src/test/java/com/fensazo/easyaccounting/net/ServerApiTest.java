/*
 * Drives the app's two HTTP clients, HttpClient and ApiClient, against a BackendServer started for
 * the application before each test. Each test checks the server's answers and also what the
 * clients store afterwards in UserUtils, PrefsHelper and UpdateHolder. Every request is handed an
 * anonymous Result subclass, and the test then calls get(), which waits until a callback has fired
 * and fails on a failure or error callback. Tests that need a logged-in user first call newPhone,
 * which registers a fresh number through the SMS-code flow and logs it in, so later requests carry
 * that user's id and key.
 */
package com.fensazo.easyaccounting.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fensazo.easyaccounting.bean.BookHttpBean;
import com.fensazo.easyaccounting.bean.CommonValueBean;
import com.fensazo.easyaccounting.bean.WritePenHttpBean;
import com.fensazo.easyaccounting.server.BackendServer;
import com.fensazo.easyaccounting.utils.ApiClient;
import com.fensazo.easyaccounting.feed.RequestParams;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ApiParams;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateHolder;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import net.ellazo.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.Waits;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP clients (net.ellazo.HttpClient, utils.ApiClient) against the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class ServerApiTest {
    /**
     * Shared by every test in the class and only ever incremented, so each newPhone call gets a
     * number not used before in this run: first the prefix plus 1000, then plus 1001.
     */
    private static int nextPhone = 1000;
    /**
     * Replaced in setUp; baseUrl() and smsCode() on it let tests address the running server and
     * finish registration.
     */
    private BackendServer server;

    /**
     * Runs before every test, so each test talks to a server started by BackendServer.startFor for
     * the current application.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MyApplication.onCreate has run the SDK init; the stand-in becomes the server.
        server = BackendServer.startFor(app);
    }

    @Test
    public void signedRequestIsAcceptedAndAWronglySignedOneRefused() throws Exception {
        // Device registration through the client's own register call, signed the normal way, is
        // the baseline that the refused request below is compared with.
        Result<ResultBean> registered = new Result<ResultBean>() { };
        HttpClient.getInstance().register(registered);
        assertTrue(registered.get().isIssucc());

        // A second null value makes the client sign without the app key.
        Map<String, String> params = ApiParams.deviceParams();
        params.put("mac", null);
        Result<ResultBean> refused = new Result<ResultBean>() { };
        // Goes to the same "reg" path through post2, so only the signing differs. The refusal must
        // come back as an answer with isIssucc false and the server's message, not as a failure
        // callback, since get() would fail on one.
        HttpClient.getInstance().post2(server.baseUrl() + "reg", params, refused);
        assertFalse(refused.get().isIssucc());
        assertEquals("数据签名验正失败", refused.get().getMsg());
    }

    @Test
    public void registerThenLoginKeepsUserIdAndKeyUntilTheLoginIsNoLongerValid() throws Exception {
        String tel = newPhone(server);
        Result<LoginInfoBean> login = new Result<LoginInfoBean>() { };
        // A successful login must leave the returned user_id and ukey in UserUtils, where the
        // assertions below read them.
        HttpClient.getInstance().login(tel, "secret1", login);
        assertTrue(login.get().isIssucc());
        assertEquals(login.get().getData().getUser_id(), UserUtils.getUserId());
        assertEquals(login.get().getData().getUkey(), UserUtils.getUserKey());

        Result<ResultBean> alive = new Result<ResultBean>() { };
        HttpClient.getInstance().requestStateLoginSms(alive);
        assertTrue(alive.get().isIssucc());
        // Keeps the user id but replaces the key with "stale", so the next check is sent with a
        // key the server did not issue.
        UserUtils.saveUserInfo(UserUtils.getUserId(), "stale", "");
        Result<ResultBean> stale = new Result<ResultBean>() { };
        HttpClient.getInstance().requestStateLoginSms(stale);
        assertFalse(stale.get().isIssucc());
        // A refused login check must clear the stored user id to the empty string.
        assertEquals("", UserUtils.getUserId());
    }

    @Test
    public void updateCheckLeavesMembershipUnpaidUntilTheUserIsMarkedPaid() throws Exception {
        // newPhone leaves a freshly registered, logged-in user who has not paid, so the first
        // update check reports isout true.
        newPhone(server);
        Result<UpdateBean> update = new Result<UpdateBean>() { };
        HttpClient.getInstance().checkUpdate(update);
        assertTrue(update.get().getVip().isIsout());
        // checkUpdate must store the returned bean in UpdateHolder as well as pass it to the
        // callback.
        assertTrue(UpdateHolder.getInstance().getUpdateBean().getVip().isIsout());

        // markPaid changes only the server's record; the client sees it on the next checkUpdate,
        // which must replace the cached bean so its time equals the value given here.
        server.markPaid(UserUtils.getUserId(), "2099-12-31");
        Result<UpdateBean> paid = new Result<UpdateBean>() { };
        HttpClient.getInstance().checkUpdate(paid);
        assertFalse(paid.get().getVip().isIsout());
        assertEquals("2099-12-31", UpdateHolder.getInstance().getUpdateBean().getVip().getTime());
    }

    @Test
    public void feedbackIsAddedListedDetailedRepliedToAndEnded() throws Exception {
        // The feedback paths are built on the "common_url" preference rather than
        // server.baseUrl(), so they only reach the server if that stored base URL points at it.
        String base = PrefsHelper.getInstance().getString("common_url");
        Result<ResultBean> added = new Result<ResultBean>() { };
        HttpClient.getInstance().post2(base + "sup.add_service_oss",
                RequestParams.buildFeedbackParams("记账闪退", "打开账本时闪退", "程序BUG", ""), added);
        assertTrue(added.get().isIssucc());

        // The list is fetched again after each step, so the statuses 0, 1 and 99 checked below
        // come from the server, not from this first item object.
        ServiceItemBean item = serviceList().get(0);
        assertEquals("记账闪退", item.getTitle());
        assertEquals(0, item.getStatus());
        Result<DataResultBean<ServiceItemBean>> details = new Result<DataResultBean<ServiceItemBean>>() { };
        // Details are fetched by the id taken from the list item and carry the description, which
        // the list item itself is not checked for.
        HttpClient.getInstance().getServiceDetails(item.getId(), details);
        assertEquals("打开账本时闪退", details.get().getData().getDescribe());

        Result<ResultBean> replied = new Result<ResultBean>() { };
        // A reply on the item must move it to status 1.
        HttpClient.getInstance().post2(base + "sup.add_reply_oss", RequestParams.buildServiceParams(item.getId(), "还是闪退", ""), replied);
        assertTrue(replied.get().isIssucc());
        assertEquals(1, serviceList().get(0).getStatus());

        Result<ResultBean> ended = new Result<ResultBean>() { };
        // endService must move it to 99; the same id from the first listing still addresses it
        // after the earlier changes.
        HttpClient.getInstance().endService(item.getId(), ended);
        assertTrue(ended.get().isIssucc());
        assertEquals(99, serviceList().get(0).getStatus());
    }

    /**
     * Fetches the service list with the arguments 1 and 20 and returns its items; callers only
     * ever read the first.
     */
    private List<ServiceItemBean> serviceList() throws Exception {
        Result<ListResultBean<ServiceItemBean>> list = new Result<ListResultBean<ServiceItemBean>>() { };
        HttpClient.getInstance().getService(1, 20, list);
        return list.get().getItems();
    }

    @Test
    public void booksAndBillsAreListedUploadedAndDeletedThroughApiClient() throws Exception {
        newPhone(server);
        Result<CommonValueBean<List<BookHttpBean>>> first = new Result<CommonValueBean<List<BookHttpBean>>>() { };
        // The first listing for a new user comes back with an empty list. Its code is kept as the
        // id of the book that the second listing then returns.
        ApiClient.getInstance().getAllBooks(first);
        assertTrue(first.get().getData().isEmpty());
        String bookId = first.get().getCode();

        Result<CommonValueBean<List<BookHttpBean>>> books = new Result<CommonValueBean<List<BookHttpBean>>>() { };
        ApiClient.getInstance().getAllBooks(books);
        // getId() is turned into a String with String.valueOf before it is compared with the code.
        assertEquals(bookId, String.valueOf(books.get().getData().get(0).getId()));

        Result<CommonValueBean> uploaded = new Result<CommonValueBean>() { };
        // The timestamp, amount and type go up as strings. On reading back, "1700000000123" must
        // come back as the long 1700000000123 and "12.50" as the double 12.5.
        ApiClient.getInstance().uploadWritePen(bookId, "1700000000123", "2024-05-01 12:30", "12.50", "1",
                "餐饮", "现金", "午饭", uploaded);
        // CommonValueBean reports success through issucc(), while ResultBean uses isIssucc().
        assertTrue(uploaded.get().issucc());
        Result<CommonValueBean<List<WritePenHttpBean>>> bills = new Result<CommonValueBean<List<WritePenHttpBean>>>() { };
        ApiClient.getInstance().getWritePens("2000-01-01", bills);
        assertEquals(1700000000123L, bills.get().getData().get(0).getWp_timestamp());
        assertEquals(12.5, bills.get().getData().get(0).getWp_amount_money(), 0);

        Result<CommonValueBean> deleted = new Result<CommonValueBean>() { };
        ApiClient.getInstance().deleteBook(bookId, deleted);
        assertTrue(deleted.get().issucc());
        Result<CommonValueBean> again = new Result<CommonValueBean>() { };
        // Deleting the same book a second time is not a failure callback but an answer whose code
        // is "0x0042".
        ApiClient.getInstance().deleteBook(bookId, again);
        assertEquals("0x0042", again.get().getCode());

        // Same stale-key step as in the login test; ApiClient must report it through the code
        // "0x1002" rather than a failure callback.
        UserUtils.saveUserInfo(UserUtils.getUserId(), "stale", "");
        Result<CommonValueBean<List<BookHttpBean>>> stale = new Result<CommonValueBean<List<BookHttpBean>>>() { };
        ApiClient.getInstance().getAllBooks(stale);
        assertEquals("0x1002", stale.get().getCode());
    }

    /** Registers a new phone number with the SMS code the stand-in sent, and logs it in. */
    public static String newPhone(BackendServer server) throws Exception {
        // The password is always "secret1" here, so the login below matches the registration.
        String tel = "1380000" + (nextPhone++);
        register(server, tel, "secret1");
        Result<LoginInfoBean> login = new Result<LoginInfoBean>() { };
        HttpClient.getInstance().login(tel, "secret1", login);
        assertTrue(login.get().isIssucc());
        return tel;
    }

    /** Registers tel with the SMS code the stand-in sent. */
    public static void register(BackendServer server, String tel, String password) throws Exception {
        Result<ResultBean> sms = new Result<ResultBean>() { };
        // Asks for an SMS code; the returned code is kept as smsKey and sent back with the
        // registration.
        HttpClient.getInstance().getVerifyCode(tel, "STP_110151", "", sms);
        String smsKey = sms.get().getCode();
        Result<ResultBean> registered = new Result<ResultBean>() { };
        // server.smsCode(tel) reads the code the server generated for this number, in place of
        // what a user would type.
        HttpClient.getInstance().registerAccount(tel, server.smsCode(tel), password, smsKey, registered);
        // The server's message is the assertion text, so a refused registration shows why.
        assertTrue(registered.get().getMsg(), registered.get().isIssucc());
    }

    /** Keeps what the client delivers; get() runs the main looper until it has come. */
    public abstract static class Result<T> extends BaseCallback<T> {
        private T value;
        private String error;
        /**
         * Set by whichever of the three outcome callbacks arrives first; get() waits on it.
         */
        private boolean done;

        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Failures and errors are kept as text so that get() can fail with it; value stays
            // null.
            error = "failure: " + e;
            done = true;
        }

        @Override
        public void onSuccess(Response response, T t) {
            value = t;
            done = true;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            error = "error " + code + ": " + e;
            done = true;
        }

        /**
         * Waits.until returns once done is true. A recorded error then fails the assertEquals with
         * its text; on success the delivered value is returned as is, null included.
         */
        public T get() {
            Waits.until(() -> done);
            assertEquals(null, error);
            return value;
        }
    }
}
