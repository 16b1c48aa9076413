package com.elbetix.sxtn;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * For the payment tests alone (through @Config): keeps the order string handed to Alipay, as the
 * provider sees it, and answers "9000" (paid) while a test sets paid; otherwise the stand-in
 * answers.
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    public static volatile boolean paid;
    public static volatile String lastOrderInfo;

    @RealObject
    private PayTask realPayTask;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        if (!paid) {
            return reflector(PayTaskReflector.class, realPayTask).payV2(orderInfo, showLoading);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
