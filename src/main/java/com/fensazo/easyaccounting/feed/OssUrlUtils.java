/*
 * Builds an http URL of the form bucket.endpoint/fileName from the stored AliOssBean endpoint, and
 * returns null when no bean is stored.
 */
package com.fensazo.easyaccounting.feed;

import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.UserUtils;

public class OssUrlUtils {

    public static String buildOssUrl(String bucket, String fileName) {
        AliOssBean ossBean = UserUtils.getAliOssBean();
        return null != ossBean ? "http://" + bucket + "." + ossBean.getEndpoint() + "/" + fileName : null;

    }
}
