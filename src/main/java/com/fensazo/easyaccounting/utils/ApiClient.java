/*
 * Sends the app's requests as JSON POST bodies through one shared OkHttp client and hands each
 * answer back on the main thread through a BaseCallback. Each public call goes through post, which
 * merges the common parameters with its own key/value pairs and builds the URL from the stored
 * common_url. postRequest then enqueues the call. On the background thread, postRequest first runs
 * a side effect chosen by requestType, such as saving login info, OSS parameters or update info,
 * and only then parses the body into the callback's type and posts success or error through the
 * main-thread Handler. callback.onRequestBefore runs synchronously on the calling thread before
 * the request is enqueued.
 */
package com.fensazo.easyaccounting.utils;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.ApiParams;
import com.gtdev5.geetolsdk.mylibrary.util.JsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateHolder;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求的工具类
 */
public class ApiClient {
    /**
     * Lazily created single instance shared by every caller; the constructor is private, so
     * getInstance is the only way to obtain it.
     */
    private static ApiClient instance;
    /**
     * Shared by all requests, so its dispatcher limit applies across every call made through this
     * class.
     */
    private OkHttpClient httpClient;
    /**
     * Used only when the callback asks for a type other than String; it parses the whole response
     * body into callback.mType.
     */
    private Gson gson;
    /**
     * Bound to the main looper, so onSuccess, onError and onFailure run on the UI thread whichever
     * OkHttp thread finished the call.
     */
    private Handler handler;

    /**
     * Double-checked creation: the first test skips the lock once the instance exists, and the
     * second test inside the lock keeps two threads that both saw null from each building a
     * client.
     */
    public static ApiClient getInstance() {
        if (null == instance) {
            synchronized (ApiClient.class) {
                if (null == instance) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Enqueues an asynchronous POST and routes its outcome to one of onSuccess, onError or
     * onFailure. requestType picks the side effect that runs before the callback: pub_user_login
     * and sms.userlogin save the user id, key and head image; get_ali_oss saves the data string;
     * update caches the UpdateBean; sms.statelogin clears the saved user when issucc is false. Any
     * other value, such as default, runs no side effect.
     */
    public void postRequest(String url, Map<String, String> paramsMap, final BaseCallback callback, final String requestType) {
        // Runs on the caller's thread before the request is even built, so a loading indicator
        // shown here appears before any network work starts.
        callback.onRequestBefore();
        Request request = buildRequest(url, paramsMap);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport-level failure such as no connection, a timeout or a cancellation
                // produces no Response, so the request is passed back instead.
                postFailure(call.request(), callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Non-2xx statuses skip parsing entirely and fall through to the postError at the
                // end with a null exception.
                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so the text is kept in string and reused
                        // by both the side effects and the typed parse.
                        String string = response.body().string();
                        Log.e("请求返回数据：", requestType);
                        //登录信息
                        if (requestType.equals("pub_user_login")||requestType.equals("sms.userlogin")) {
                            LoginInfoBean loginInfoBean;
                            loginInfoBean = JsonUtils.fromJson(string, LoginInfoBean.class);
                            // User info is saved only when the parse succeeded and the server
                            // flagged success; a failed login leaves the earlier values in place.
                            if (loginInfoBean != null && loginInfoBean.isIssucc()) {
                                UserUtils.saveUserInfo(loginInfoBean.getData().getUser_id(),
                                        loginInfoBean.getData().getUkey(), loginInfoBean.getData().getHeadimg());
                            }
                        } else if (requestType.equals("get_ali_oss")) {
                            // JSON errors here are caught locally, so a malformed OSS answer still
                            // reaches the typed parse and the callback below.
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                boolean isSucc = jsonObject.getBoolean("issucc");
                                if (isSucc) {
                                    String data = jsonObject.getString("data");
                                    // With an empty data string saveAliOssParam is not called, so
                                    // nothing stored earlier is overwritten on this path.
                                    if (!TextUtils.isEmpty(data)) {
                                        Log.e("请求返回数据", "阿里云数据已获取");
                                        UserUtils.saveAliOssParam(data);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (requestType.equals("update")) {
                            UpdateBean updateBean;
                            updateBean = JsonUtils.fromJson(string, UpdateBean.class);
                            if (updateBean != null)
                                UpdateHolder.getInstance().setUpdateBean(updateBean);
                        } else if(requestType.equals("sms.statelogin")){
                            ResultBean loginBean = JsonUtils.fromJson(string, ResultBean.class);
                            if(loginBean!=null){
                                // Only an explicit failure flag clears the saved user by writing
                                // empty strings; a body that cannot be parsed leaves the saved
                                // user untouched.
                                if(!loginBean.isIssucc()){
                                    //退出登录
                                    UserUtils.saveUserInfo("","","");
                                }
                            }
                        }
                        // mType is compared by identity with String.class; String callbacks get
                        // the raw body unparsed.
                        if (callback.mType == String.class) {
                            postSuccess(response, string, callback);
                        } else {
                            try {
                                // The cast to Type lets Gson build generic targets; a body that
                                // does not match the type throws JsonSyntaxException.
                                Object object = gson.fromJson(string, (Type) callback.mType);
                                //解析到object中
                                postSuccess(response, object, callback);
                            } catch (JsonSyntaxException e) {//解析错误也要返回error
                                e.printStackTrace();
                                // Unlike the outer catch, this passes the parse exception on to
                                // onError.
                                postError(response, callback, e);
                            }
                        }
                        // Returning here keeps the postError below from firing a second time after
                        // a success or parse error has already been posted.
                        return;
                    } catch (Exception e) {
                        // Any other exception, such as one thrown while reading the body or inside
                        // a side effect, is only printed and then reported through the postError
                        // below with a null exception.
                        e.printStackTrace();
                    }
                }
                postError(response, callback, null);
            }
        });

    }

    /**
     * The app's own calls. Each posts the common parameters (appid, device, user_id, user_key)
     * plus its own to common_url + path; every answer is a CommonValueBean.
     */
    private void post(String path, String requestType, BaseCallback callback, String... keysAndValues) {
        // Common parameters go in first, so a caller key with the same name overwrites the common
        // value.
        Map<String, String> params = ApiParams.commonParams();
        // keysAndValues is read in pairs, key then value; for example deleteBook("42", cb) adds
        // book_id=42 to the map. An odd count throws ArrayIndexOutOfBoundsException on the last
        // key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The base URL is read from preferences on every call, so a changed common_url takes
        // effect on the next request.
        postRequest(PrefsHelper.getInstance().getString("common_url") + path, params, callback, requestType);
    }

    /** The user's books (data: List of BookHttpBean); with none, code is the id of a new default book. */
    public void getAllBooks(BaseCallback callback) {
        // requestType default matches no branch in postRequest, so no side effect runs; the same
        // holds for every call here except the two logins.
        post("book.list", "default", callback);
    }

    /** Creates or renames the user's book under its local id (the book's timestamp). */
    public void uploadBook(String bookId, String name, String type, String date, BaseCallback callback) {
        post("book.upload", "default", callback, "book_id", bookId, "book_name", name, "book_type", type, "book_date", date);
    }

    /** Joins the shared book with this id (from its QR code). */
    public void joinShareBook(String bookId, BaseCallback callback) {
        post("book.join", "default", callback, "book_id", bookId);
    }

    public void deleteBook(String bookId, BaseCallback callback) {
        post("book.delete", "default", callback, "book_id", bookId);
    }

    /** Members of the shared book with this id (data: List of MemberManagementBean). */
    public void getBookMembers(String bookId, BaseCallback callback) {
        post("book.members", "default", callback, "book_id", bookId);
    }

    /** Takes a member out of the shared book; only the book's owner may. */
    public void removeBookMember(String bookId, String memberId, BaseCallback callback) {
        post("book.remove_member", "default", callback, "book_id", bookId, "member_id", memberId);
    }

    /** The users who joined through this user's share link (data: List of WechatShareBean). */
    public void getShareList(BaseCallback callback) {
        post("share.list", "default", callback);
    }

    /** Bills of the user's books dated from since on (data: List of WritePenHttpBean, oldest first). */
    public void getWritePens(String since, BaseCallback callback) {
        post("bill.list", "default", callback, "since", since);
    }

    public void uploadWritePen(String bookId, String timestamp, String date, String amount, String type,
                               String sourceUse, String accountType, String remarks, BaseCallback callback) {
        post("bill.upload", "default", callback, "book_id", bookId, "wp_timestamp", timestamp, "wp_date", date,
                "wp_amount_money", amount, "wp_type", type, "wp_source_use", sourceUse,
                "wp_saccount_type", accountType, "wp_remarks", remarks);
    }

    public void deleteWritePen(String timestamp, String bookId, BaseCallback callback) {
        post("bill.delete", "default", callback, "wp_timestamp", timestamp, "book_id", bookId);
    }

    /** The user's invoice titles (data: List of AllNvoiceDataBean). */
    public void getAllInvoices(BaseCallback callback) {
        post("invoice.list", "default", callback);
    }

    public void uploadInvoice(String timestamp, String date, String name, String taxNumber, String unitAddress,
                              String telephone, String bank, String bankAccount, BaseCallback callback) {
        post("invoice.upload", "default", callback, "use_invoice_timestamp", timestamp,
                "use_invoice_starting_time", date, "use_invoice_name", name, "use_invoice_number", taxNumber,
                "use_invoice_unit_address", unitAddress, "use_invoice_telephone_number", telephone,
                "use_invoice_bank", bank, "use_invoice_silver_account", bankAccount);
    }

    public void deleteInvoice(String timestamp, BaseCallback callback) {
        post("invoice.delete", "default", callback, "use_invoice_timestamp", timestamp);
    }

    /** Gives the logged-in user this phone number and password (SMS code and key from getvarcode). */
    public void bindPhone(String tel, String code, String password, String smsKey, BaseCallback callback) {
        post("user.bind_phone", "default", callback, "tel", tel, "code", code, "pwd", password, "ckey", smsKey);
    }

    public void bindWeChat(String unionid, String nickname, String sex, String ukey, BaseCallback callback) {
        post("user.bind_wechat", "default", callback, "unionid", unionid, "nickname", nickname, "sex", sex, "ukey", ukey);
    }

    /** Logs in again with the user id and key of an earlier login (data: LoginInformationBean). */
    public void autoLogin(String id, String token, BaseCallback callback) {
        // requestType pub_user_login makes postRequest save the returned user id, key and head
        // image through UserUtils before the callback runs.
        post("user.auto_login", "pub_user_login", callback, "id", id, "token", token);
    }

    /** Logs in with account and password (data: LoginInformationBean); the id and key are kept. */
    public void login(String username, String password, String app, String loginParam, BaseCallback callback) {
        // Shares the pub_user_login side effect with autoLogin; app and login_param are passed
        // through unchanged.
        post("user.login", "pub_user_login", callback, "username", username, "password", password,
                "app", app, "login_param", loginParam);
    }

    /**
     * 在主线程回调成功结果
     */
    private void postSuccess(final Response response, final Object o, final BaseCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, o);
            }
        });
    }

    /**
     * errorCode is the HTTP status of the response, for example 500 for a server error, or 200
     * when a successful body failed to parse.
     */
    private void postError(final Response response, final BaseCallback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, response.code(), e);
            }
        });
    }

    /**
     * Posted to the main thread like the other two; the exception here is the IOException from
     * OkHttp.
     */
    private void postFailure(final Request request, final BaseCallback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }

    /**
     * 构建request
     */
    private Request buildRequest(String url, Map<String, String> params) {

        Log.e("请求参数：", "url:" + url);
        // Every request carries the same two fixed headers in addition to the JSON body.
        return new Request.Builder()
                .url(url)
                .post(buildRequestBody(params))
                .addHeader("Client-AppId", "YOUR_APP_ID")
                .addHeader("Client-Debug", "1")
                .build();
    }

    /**
     * 构建RequestBody
     */
    private RequestBody buildRequestBody(Map<String, String> params) {
        // Every entry of the map is sent; a null value is left out. An empty map gives the body "{}".
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet())
                json.put(entry.getKey(), entry.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Values stay JSON strings because the map is String to String.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toString());

    }

    /**
     * Exceptions during setup are printed and swallowed rather than thrown out of getInstance.
     */
    private ApiClient() {
        try {
            httpClient = new OkHttpClient();
            // One request at a time, in the order they are made: the sync's uploads reach the
            // server before the downloads that follow them.
            httpClient.dispatcher().setMaxRequestsPerHost(1);
            httpClient.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            gson = new Gson();
            // The main Looper exists from process start, so the first getInstance call may come
            // from any thread.
            handler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
