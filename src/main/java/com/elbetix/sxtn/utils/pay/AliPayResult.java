/*
 * Copies the three known keys of Alipay's raw result map into fields and ignores every other key.
 * Callers read the status and the signed reply through getters, while memo shows up only in
 * toString.
 */
package com.elbetix.sxtn.utils.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map that Alipay's payV2 returns: resultStatus ("9000" paid, "6001" cancelled, others
 * failed), result (the signed reply to verify) and memo.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus then returns null instead of
        // throwing.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
