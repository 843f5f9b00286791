/*
 * Sends the feedback-service and account-logout requests for the app. Each method pairs one
 * endpoint path with a parameter set built by RequestParams and posts it through the shared
 * HttpClient with post2. The caller's callback gets the reply parsed into the bean type its
 * generic parameter names. Every URL is the stored base URL with the endpoint path appended.
 */
package com.fensazo.easyaccounting.feed;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import net.ellazo.HttpClient;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;

public class FeedApi {

    /**
     * Endpoint paths are joined straight onto the base URL by buildUrl, so they carry no leading
     * slash.
     */
    private static String ADD_SERVICE_PATH = "sup.add_service_oss";//新增客服咨询
    private static String GET_SERVICE_PATH = "sup.get_service";//查看客服列表
    private static String GET_SERVICE_DETAILS_PATH = "sup.get_service_details_oss";//获取客服详情
    private static String ADD_REPLY_PATH = "sup.add_reply_oss";//添加客服回复
    private static String LOGOUT_PATH = "sms.userlogout";//注销账号

    /**
     * The type, title, description and oss value go into one feedback parameter set; a ResultBean
     * only reports success or a message.
     */
    public static void addService(String type, String title, String describe, String oss, BaseCallback<ResultBean> callback) {
        HttpClient.getInstance().post2(buildUrl(ADD_SERVICE_PATH), RequestParams.buildFeedbackParams(type, title, describe, oss), callback);
    }

    /**
     * The id selects the feedback thread that the reply text and oss value are attached to.
     */
    public static void addReply(int id, String describe, String oss, BaseCallback<ResultBean> callback) {
        HttpClient.getInstance().post2(buildUrl(ADD_REPLY_PATH), RequestParams.buildServiceParams(id, describe, oss), callback);
    }

    public static void getServiceDetails(int id, BaseCallback<DataResultBean<ServiceDetailBean>> callback) {
        HttpClient.getInstance().post2(buildUrl(GET_SERVICE_DETAILS_PATH), RequestParams.buildIdParams(id), callback);
    }

    /**
     * The page and rows values are passed through unchecked, and the reply arrives as a list of
     * service items.
     */
    public static void getServiceList(int page, int rows, BaseCallback<ListResultBean<ServiceItemBean>> callback) {
        HttpClient.getInstance().post2(buildUrl(GET_SERVICE_PATH), RequestParams.buildPageParams(page, rows), callback);
    }

    /**
     * 用户注销
     */
    public static void logout(String username, String code, String verifyCode, BaseCallback<ResultBean> callback) {
        // Posts the mobile number, the typed code and the code from the send reply together, all
        // from the verify step of LogoutHelper.
        HttpClient.getInstance().post2(buildUrl(LOGOUT_PATH), RequestParams.buildSmsParams(username, code, verifyCode), callback);
    }


    public static String buildUrl(String path) {
        // The base comes from the "common_url" preference and falls back to the literal default,
        // which ends in "/". No separator is added, so a stored base must also end with "/" for
        // paths such as "sup.get_service" to join correctly.
        return PrefsHelper.getInstance().getStringOrDefault("common_url", "http://app.example/app/") + path;

    }
}
