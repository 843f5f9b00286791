/*
 * Hashes the UTF-8 bytes of a text with MD5 and turns the 16-byte digest into hex through
 * UserUtils.bytesToHex.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 in lowercase hex (used to name uploaded files).
 */
public class Md5Utils {

    public static String md5(String text) {
        try {
            return UserUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
