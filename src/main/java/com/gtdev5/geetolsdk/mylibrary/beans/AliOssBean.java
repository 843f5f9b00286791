/*
 * Read-only holder for the storage endpoint, the bucket name and the key pair. Only getters exist,
 * so the fields keep the values filled in when the answer was decoded.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Object-storage credentials, decoded from the get_ali_oss answer.
 */
public class AliOssBean {
    private String endpoint;
    private String bucketName;
    private String accessKeyId;
    private String accessKeySecret;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }
}
