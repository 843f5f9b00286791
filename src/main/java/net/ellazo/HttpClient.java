/*
 * Sends signed form POST requests to endpoints appended to a stored base address, and reports
 * results to a BaseCallback on the main thread. Each endpoint method builds its parameters through
 * ApiParams and hands off to post2 or enqueue2. buildFormBody sorts the parameters and joins their
 * Base64 values with an app key. It puts the SHA-1 hex of that string in the sign field. enqueue2
 * runs the call asynchronously, caches data for a few request types, then parses the body and
 * posts success, error or failure through mainHandler.
 */
package net.ellazo;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.AppConfig;
import com.gtdev5.geetolsdk.mylibrary.util.JsonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.UpdateHolder;
import com.gtdev5.geetolsdk.mylibrary.util.ApiParams;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that posts signed form requests and delivers BaseCallback results on the main thread.
 */
public class HttpClient {

    private static HttpClient instance;
    private OkHttpClient httpClient;
    private Gson gson;
    private Handler mainHandler;
    private String baseUrl;
    /**
     * One digest is reused by every request. buildFormBody feeds it the joined string and reads it
     * out when it reaches the sign entry.
     */
    private MessageDigest sha1Digest;
    /**
     * Sorted copy of the latest request's parameters, replaced on each buildFormBody call.
     */
    private Map<String, String> sortedParams;

    private HttpClient() {
        try {
            httpClient = new OkHttpClient();
            httpClient.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);
            // Bound to the main looper, so the notify methods run callbacks on the UI thread even
            // though OkHttp delivers replies on a worker thread.
            mainHandler = new Handler(Looper.getMainLooper());
            gson = new Gson();
            sha1Digest = MessageDigest.getInstance("SHA-1");
            // Endpoint names are appended to this value with no separator, so the stored or
            // default base must end with its own slash.
            baseUrl = PrefsHelper.getInstance().getStringOrDefault("common_url", "https://backend.example/api/");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The outer null test skips locking once the instance exists. The inner test, under the class
     * lock, stops two racing threads from each constructing one.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Build FormBody from a set of parameters.
     *
     * @param params parameters
     * @return FormBody
     */
    private RequestBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // sortParams returns null for a null or empty map, so this method needs at least one
        // parameter.
        sortedParams = sortParams(params);
        Log.e("请求参数：", "map:" + sortedParams.keySet());
        String finalString = "";
        boolean isFirst = true;
        int count = 0;

        // Builds the string to sign: entries in key order, each written as key=Base64(value) and
        // joined by '&', with null values skipped. Base64.DEFAULT ends its output with a newline
        // and wraps long output, hence the trim here and the newline removal below.
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            count += 1;
            if (isFirst) {
                isFirst = false;
                finalString += entry.getKey() + '=' + Base64.encodeToString(entry.getValue().getBytes(), Base64.DEFAULT).trim();
            } else {
                finalString = finalString.trim() + '&' + entry.getKey() + '=' + Base64.encodeToString(entry.getValue().getBytes(), Base64.DEFAULT).trim();
                // The app key goes in after the entry that brings count to one less than the map
                // size. Example with keys a, b and sign, all non-null, size 3: a is first (count
                // 1), and b makes count 2, so '&key=' plus the app key follows it. Then sign is
                // added, giving a=..&b=..&key=..&sign=..
                if (count == sortedParams.size() - 1) {
                    finalString += "&key=" + AppConfig.getValue("appkey");
                }
            }
        }

        finalString = finalString.replace("\n", "").replace("\\s", "");
        // The digest is only fed here. Its result is read in the loop below when the sign entry is
        // reached.
        sha1Digest.update(finalString.getBytes());
        // The second pass builds the real form from every entry in key order, including those
        // skipped above, and sends null values as empty strings.
        for (Map.Entry<String, String> stringStringEntry : sortedParams.entrySet()) {
            String key = stringStringEntry.getKey();
            String value = stringStringEntry.getValue();
            if (value == null) {
                value = "";
            }

            if (key.equals("sign")) {
                // The sign field's value is replaced by the lowercase-or-upper hex that UserUtils
                // makes from the SHA-1 of the joined string.
                value = UserUtils.bytesToHex(sha1Digest.digest());
            } else if (key.equals("key")) {
                // A parameter named key is never sent in the form.
                continue;
            }
            builder.add(key, value);
        }
        return builder.build();
    }

    private Request buildRequest(String url, Map<String, String> params) {
        Log.e("请求参数：", "url:" + url);
        return new Request.Builder()
                .url(url)
                .post(buildFormBody(params))
                .build();
    }

    /**
     * The comparator is plain String.compareTo, so keys are ordered by UTF-16 code unit, and that
     * fixes the order in which values enter the signed string.
     */
    private static Map<String, String> sortParams(Map<String, String> params) {
        // sort the params in order for signing
        if (params != null && !params.isEmpty()) {
            Map<String, String> sortedParams = new TreeMap<>((o1, o2) -> o1.compareTo(o2));
            sortedParams.putAll(params);
            return sortedParams;
        } else {
            return null;
        }
    }

    /**
     * 请求验证码
     *
     * @param phonenumber 手机号
     * @param code        验证码
     */
    public void getVerifyCode(String phonenumber, String validate_id, String code, BaseCallback callback) {
        String url = baseUrl + "getvarcode";
        Map<String, String> params = ApiParams.smsParams(phonenumber, validate_id, code);
        post2(url, params, callback);
    }

    /**
     * 注册
     *
     * @param phonenumber 手机号
     * @param code        验证码
     * @param password    密码
     * @param re_password 确认密码
     */
    public void registerAccount(String phonenumber, String code, String password, String re_password, BaseCallback callback) {
        String url = baseUrl + "pub_user_reg";
        Map<String, String> params = ApiParams.registerParams(phonenumber, code, password, re_password);
        post2(url, params, callback);
    }


    /**
     * 登录
     *
     * @param phonenumber 手机号
     * @param password    密码
     */
    public void login(String phonenumber, String password, BaseCallback callback) {
        String url = baseUrl + "pub_user_login";
        Map<String, String> params = ApiParams.loginParams(phonenumber, password);
        // The pub_user_login type makes enqueue2 cache the returned user_id, ukey and head image
        // through UserUtils before the callback is posted.
        enqueue2(url, params, callback, "pub_user_login");
    }

    /**
     * 修改登录密码
     *
     * @param forgetPwdKey 修改密码key
     * @param new_password 密码
     */
    public void changePassword(String new_password, String forgetPwdKey, BaseCallback callback) {
        String url = baseUrl + "pub_user_pwdchange";
        Map<String, String> params = ApiParams.changePasswordParams(new_password, forgetPwdKey);
        post2(url, params, callback);
    }

    /**
     * 忘记密码
     *
     * @param phonenumber  手机号
     * @param new_password 新密码
     * @param re_password  確定密碼
     * @param vernum       驗證碼
     */
    public void forgetPassword(String phonenumber, String new_password, String re_password, String vernum, BaseCallback callback) {
        String url = baseUrl + "pub_forget_pwd";
        Map<String, String> params = ApiParams.resetPasswordParams(phonenumber, new_password, re_password, vernum);
        post2(url, params, callback);
    }

    public void getHeading(String sub, BaseCallback callback) {
        String url = baseUrl + "pub_get_heading";
        Map<String, String> params = ApiParams.nameParams(sub);
        post2(url, params, callback);
    }

    public void setHeading(String image, String sub, BaseCallback callback) {
        String url = baseUrl + "pub_set_heading";
        Map<String, String> params = ApiParams.imageParams(image, sub);
        post2(url, params, callback);
    }

    public void post2(String url, Map<String, String> params, BaseCallback callback) {
        // The default type matches none of the special branches in enqueue2, so no data is cached
        // for these replies.
        enqueue2(url, params, callback, "default");
    }

    /**
     * 异步请求
     */
    public void enqueue2(String url, Map<String, String> params, final BaseCallback callback, final String type) {
        // Runs on the calling thread before the request is queued, unlike the result callbacks,
        // which are posted to the main thread.
        callback.onRequestBefore();
        httpClient.newCall(buildRequest(url, params)).enqueue(new Callback() {
            /**
             * 请求失败调用
             */
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as no connection, timeout or cancel arrive here and go to
                // onFailure with the request. HTTP error statuses go to onError instead.
                notifyFailure(call.request(), callback, e);
            }

            /**
             * 请求成功调用
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//请求成功
                    try {
                        // A response body can be read only once, so this one string serves both
                        // the type-specific caching below and the value handed to the callback.
                        String string = response.body().string();
                        // These type-specific side effects run on the OkHttp worker thread before
                        // any callback is posted, so cached data is already stored when onSuccess
                        // runs.
                        if (type.equals("pub_user_login") || type.equals("sms.userlogin")) { //登录&用户登录
                            LoginInfoBean bean = JsonUtils.fromJson(string, LoginInfoBean.class);
                            if (bean != null && bean.isIssucc()) {
                                //缓存user_id、ukey和头像
                                UserUtils.saveUserInfo(bean.getData().getUser_id(), bean.getData().getUkey(), bean.getData().getHeadimg());
                            }
                        } else if (type.equals("get_ali_oss")) {//获取ali oss
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // A missing or non-boolean issucc throws JSONException, which is
                                // caught below, and the callback still receives the reply.
                                if (jsonObject.getBoolean("issucc")) {
                                    String data = jsonObject.getString("data");
                                    if (!TextUtils.isEmpty(data)) {
                                        UserUtils.saveAliOssParam(data);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (type.equals("update")) {//检查更新
                            UpdateBean bean = JsonUtils.fromJson(string, UpdateBean.class);
                            if (bean != null) {
                                UpdateHolder.getInstance().setUpdateBean(bean);
                            }
                        } else if (type.equals("sms.statelogin")) {//用户存活期
                            ResultBean bean = JsonUtils.fromJson(string, ResultBean.class);
                            // A failed state-login reply clears the cached user id, ukey and head
                            // image by saving empty strings.
                            if (bean != null && !bean.isIssucc()) {
                                //清空用户信息
                                UserUtils.saveUserInfo("", "", "");
                            }
                        }

                        // A callback whose mType is String receives the raw body. Any other mType
                        // is parsed by Gson, and a malformed body becomes onError carrying the
                        // parse exception.
                        if (callback.mType == String.class) {
                            notifySuccess(response, string, callback);
                        } else {
                            try {
                                Object o = gson.fromJson(string, (Type) callback.mType);
                                notifySuccess(response, o, callback);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                notifyError(response, callback, e);
                            }

                        }
                        // Returning here stops a handled reply from also reaching the notifyError
                        // call below.
                        return;
                    } catch (Exception e) {
                        // Any other exception while reading or handling the body falls through to
                        // notifyError with a null exception.
                        e.printStackTrace();
                    }
                }
                // Reached for non-2xx statuses and after a caught exception; onError receives the
                // response code.
                notifyError(response, callback, null);
            }
        });
    }

    private void notifyFailure(final Request request, final BaseCallback callback, final Exception ex) {
        // Each notify method only posts to the main looper, so callbacks run later, in the order
        // they were posted.
        mainHandler.post(() -> callback.onFailure(request, ex));
    }

    private void notifyError(final Response response, final BaseCallback callback, final Exception ex) {
        mainHandler.post(() -> callback.onError(response, response.code(), ex));
    }

    private void notifySuccess(final Response response, final Object obj, final BaseCallback<Object> callback) {
        mainHandler.post(() -> callback.onSuccess(response, obj));
    }

    /**
     * 获取客服
     */
    public void getService(int page, int size, BaseCallback callback) {
        String url = baseUrl + "sup.get_service";
        Map<String, String> params = ApiParams.pageParams(page, size);
        post2(url, params, callback);
    }

    /**
     * 获取客服详情
     */
    public void getServiceDetails(int vid, BaseCallback callback) {
        String url = baseUrl + "sup.get_service_details_oss";
        Map<String, String> params = ApiParams.idParams(vid);
        post2(url, params, callback);
    }

    /**
     * 安装用户
     */
    public void register(BaseCallback callback) {
        String url = baseUrl + "reg";
        Map<String, String> params = ApiParams.deviceParams();
        post2(url, params, callback);
    }

    /**
     * 客服结束
     */
    public void endService(int id, BaseCallback callback) {
        String url = baseUrl + "sup.end_service";
        Map<String, String> params = ApiParams.idParams(id);
        post2(url, params, callback);
    }

    /**
     * 获取阿里云参数
     */
    public void getAliOss(BaseCallback callback1) {
        String url = baseUrl + "get_ali_oss";
        Map<String, String> params = ApiParams.commonParams();
        // The get_ali_oss type makes enqueue2 save the reply's data field through UserUtils when
        // issucc is true and data is non-empty.
        enqueue2(url, params, callback1, "get_ali_oss");
    }

    /**
     * 检查更新
     */
    public void checkUpdate(BaseCallback callback) {
        String url = baseUrl + "update";
        Map<String, String> params = ApiParams.commonParams();
        // The update type makes enqueue2 store any parsed UpdateBean in UpdateHolder before the
        // callback runs.
        enqueue2(url, params, callback, "update");

    }

    /**
     * 用户存活期
     */
    public void requestStateLoginSms(BaseCallback callback) {
        String url = baseUrl + "sms.statelogin";
        Map<String, String> params = ApiParams.commonParams();
        // The sms.statelogin type makes enqueue2 clear the cached user info when the reply reports
        // failure.
        enqueue2(url, params, callback, "sms.statelogin");
    }


}
