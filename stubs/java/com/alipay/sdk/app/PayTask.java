package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask: there is no Alipay here, so payV2 answers as a payment the user
 * left unpaid: resultStatus "6001" (cancelled). Only test code can make it answer "9000" (paid),
 * by setting the package-private field paidForTests through reflection; the app has no way to.
 * The order on the server stays unpaid either way until the provider's notification reaches it.
 */
public class PayTask {
    /** Test-only switch: true makes payV2 answer "9000". */
    static volatile boolean paidForTests;
    /** The last order string handed in, as the provider sees it (tests read its out_trade_no). */
    static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
