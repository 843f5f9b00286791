/*
 * Copies three keys of the payment result map into fields. A null map leaves all three fields
 * null, and so does any missing key.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.Map;

/**
 * Result map of a payment SDK call (resultStatus "9000" = paid).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Prints all three fields in braces for logs.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
