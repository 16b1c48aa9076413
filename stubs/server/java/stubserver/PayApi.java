package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import static stubserver.StubServer.on;

/**
 * Part of the stand-in backend: the order store's payment side. Orders (course and shop) are
 * created unpaid with pay parameters for Alipay and WeChat; an order becomes paid only through
 * POST pay/notify.json, which stands in for the payment provider's notification (the app never
 * calls it). Unpaid shop orders close after settings.orderTtlMinutes.
 */
final class PayApi {
    /** Order dealStatus values. */
    static final int UNPAID = 0, PAID = 1, RECEIVED = 3, CLOSED = 4;

    private PayApi() {
    }

    static void routes() {
        on("POST", "pay/notify.json", PayApi::notifyPaid);
    }

    static long ttlMillis(Store s) {
        return (s.settings.has("orderTtlMinutes") ? J.l(s.settings, "orderTtlMinutes") : 30) * 60_000L;
    }

    /** A new unpaid order of the user. kind is "course" or "shop". */
    static JsonObject create(Req r, String kind, JsonArray items, double goodsTotal, double freight, int payType, JsonObject address, String remark) {
        long now = System.currentTimeMillis();
        JsonObject o = r.store.insert("orders", J.o("kind", kind, "userId", r.uid(), "prodOrderItemVOList", items,
                "goodsPrice", J.money(goodsTotal), "freight", J.money(freight), "discountAmount", 0, "totalPrice", J.money(goodsTotal + freight),
                "payType", payType, "dealStatus", UNPAID, "mailStatus", 0, "isEvaluate", 0, "remark", remark,
                "prodDeliveryAddressVO", address, "createdAt", now, "createdDate", J.time(now), "payDate", null, "deleted", false));
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%06d", J.l(o, "id")));
        return o;
    }

    /** The Alipay order string the app hands to PayTask.payV2. */
    static String aliPayInfo(JsonObject o) {
        return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + J.o("out_trade_no", J.s(o, "orderNo"), "total_amount", String.format("%.2f", J.d(o, "totalPrice")), "subject", "sxtn order").toString()
                + "&notify_url=http://127.0.0.1:" + StubServer.port + "/pay/notify.json&sign=stub" + J.s(o, "orderNo");
    }

    /** WeChat prepay parameters as WxPayModel reads them. */
    static JsonObject wxPayInfo(JsonObject o) {
        return J.o("mch_id", "1900000109", "prepay_id", "wx" + J.s(o, "orderNo"), "nonce_str", UUID.randomUUID().toString().replace("-", ""),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub" + Integer.toHexString(J.s(o, "orderNo").hashCode()));
    }

    /** Closes an unpaid shop order whose time is up, handing its stock back. */
    static void expire(Store s, JsonObject o) {
        if (J.i(o, "dealStatus") == UNPAID && "shop".equals(J.s(o, "kind")) && System.currentTimeMillis() > J.l(o, "createdAt") + ttlMillis(s)) close(s, o);
    }

    static void close(Store s, JsonObject o) {
        o.addProperty("dealStatus", CLOSED);
        if ("shop".equals(J.s(o, "kind")))
            for (JsonElement e : J.arr(o, "prodOrderItemVOList")) MallApi.addStock(s, J.l(e.getAsJsonObject(), "itemSkuId"), J.i(e.getAsJsonObject(), "num"));
    }

    /** The provider's notification: {orderNo | orderId, payType (0 Alipay, 1 WeChat), totalAmount (optional)}. */
    private static Object notifyPaid(Req r) {
        String no = r.s("orderNo");
        long id = r.l("orderId");
        JsonObject o = r.store.first("orders", x -> no != null ? no.equals(J.s(x, "orderNo")) : J.l(x, "id") == id);
        if (o == null) throw Req.refuse("订单不存在");
        expire(r.store, o);
        if (r.s("totalAmount") != null && Math.abs(Double.parseDouble(r.s("totalAmount")) - J.d(o, "totalPrice")) > 0.005)
            throw Req.refuse("金额不符");
        if (J.i(o, "dealStatus") == CLOSED) throw Req.refuse("订单已关闭");
        if (J.i(o, "dealStatus") == UNPAID) {
            o.addProperty("dealStatus", PAID);
            o.addProperty("payType", r.i("payType", J.i(o, "payType")));
            o.addProperty("payDate", J.now());
            long uid = J.l(o, "userId");
            for (JsonElement e : J.arr(o, "prodOrderItemVOList")) {
                JsonObject it = e.getAsJsonObject();
                if ("course".equals(J.s(o, "kind"))) CourseApi.grantBought(r.store, uid, J.l(it, "itemId"), J.l(it, "itemSkuId"));
                else MallApi.paidItem(r.store, uid, it);
            }
            StubServer.log("order " + J.s(o, "orderNo") + " paid");
        }
        return J.o("orderId", J.l(o, "id"), "orderNo", J.s(o, "orderNo"), "dealStatus", J.i(o, "dealStatus"));
    }
}
