/*
 * Builds the form parameter maps for feedback, service, id lookup, paging and SMS requests. Each
 * builder starts from a copy of the shared common parameters and then adds its own fields. Because
 * of the copy, the shared map is not changed here. A field whose key matches a common one replaces
 * it in the copy.
 */
package com.fensazo.easyaccounting.feed;

import com.gtdev5.geetolsdk.mylibrary.util.ApiParams;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    public static Map<String, String> buildFeedbackParams(
            String title, String describe, String type, String imgUrl) {
        Map<String, String> params = new HashMap<>(ApiParams.commonParams());
        params.put("title", title);
        params.put("describe", describe);
        params.put("type", type);
        params.put("img_url", imgUrl);
        return params;
    }
    public static Map<String, String> buildServiceParams(int serviceId, String desc, String imgUrl) {
        Map<String, String> params = new HashMap<>(ApiParams.commonParams());
        // Numeric values are sent as decimal strings, so id 7 becomes "7". String arguments are
        // stored as given, null included, since HashMap accepts null values.
        params.put("service_id", String.valueOf(serviceId));
        params.put("desc", desc);
        params.put("img_url", imgUrl);
        return params;
    }
    public static Map<String, String> buildIdParams(int id) {
        Map<String, String> params = new HashMap<>(ApiParams.commonParams());
        params.put("id", String.valueOf(id));
        return params;
    }
    public static Map<String, String> buildPageParams(int page, int limit) {
        Map<String, String> params = new HashMap<>(ApiParams.commonParams());
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        return params;
    }
    public static Map<String, String> buildSmsParams(String tel, String smsCode, String smsKey) {
        Map<String, String> params = new HashMap<>(ApiParams.commonParams());
        params.put("tel", tel);
        params.put("smscode", smsCode);
        params.put("smskey", smsKey);
        return params;
    }
}
