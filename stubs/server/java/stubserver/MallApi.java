/*
 * Registers the mall routes with StubServer.on. Each handler reads the request through Req, works
 * directly on the JSON objects held in Store, and returns a JSON tree or throws Req.refuse with a
 * message. Prices come from the SKU objects nested in each goods record, and sku also writes
 * goodsId into the SKU it finds. An order passes through lines, which checks stock and prices each
 * line, then place, which lowers stock and removes the ordered cart rows before PayApi.create
 * records it. Order handlers load through order, which checks the owner and calls PayApi.expire,
 * and orderStatus maps dealStatus, mailStatus and isEvaluate to the list's 1–6 codes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.StubServer.on;

/**
 * Part of the stand-in backend: the mall. Home, categories, goods with spec attributes and SKUs
 * (stock), favourites, labelled reviews, cart, order check and placing, the order list (cursor
 * paging by status) and detail, and the order's state changes: cancel, delivery reminder (the
 * stand-in warehouse ships on it), confirm, delete, evaluate. Payment is PayApi's.
 */
final class MallApi {
    private MallApi() {
    }

    static void routes() {
        on("GET", "prod/mall/index.json", r -> {
            JsonArray banners = new JsonArray(), cats = new JsonArray(), goods = new JsonArray();
            for (JsonObject b : r.store.list("mallBanners")) banners.add(J.o("id", J.l(b, "goodsId"), "coverImg", J.s(b, "coverImg")));
            for (JsonObject c : r.store.list("goodsCategories")) cats.add(J.pick(c, "id", "catName", "iconPath"));
            for (JsonObject g : r.store.where("goods", g -> J.b(g, "isRecommend"))) goods.add(card(r.store, g));
            return J.o("bannerList", banners, "categoryList", cats, "goodsList", goods);
        });
        on("GET", "prod/mall/book_type.json", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : r.store.where("goodsCategories", c -> J.b(c, "isBook"))) a.add(J.pick(c, "id", "catName", "iconPath"));
            return a;
        });
        on("GET", "prod/item.json", r -> {
            long cat = r.l("categoryId");
            String k = r.s("keyword") == null ? "" : r.s("keyword").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : r.store.list("goods")) {
                if (cat != 0 && J.l(g, "categoryId") != cat) continue;
                if (!k.isEmpty() && !(J.s(g, "itemName") + " " + J.s(g, "intro")).toLowerCase(Locale.ROOT).contains(k)) continue;
                all.add(card(r.store, g));
            }
            return r.page(all);
        });
        on("GET", "prod/recommend_item/{id}.json", r -> {
            JsonObject p = r.store.need("recommendItems", r.var(0), "商品不存在"), g = goods(r, J.l(p, "goodsId"));
            JsonObject o = J.pick(p, "title", "description");
            o.add("imgList", images(g));
            o.addProperty("salesVolume", sales(r.store, J.l(g, "id")));
            o.add("relatedCourse", J.el(g.get("relatedCourse")));
            o.addProperty("prodItemId", J.l(g, "id"));
            return o;
        });
        on("GET", "prod/item/{id}.json", r -> detail(r, goods(r, r.var(0)), r.userOrNull()));
        on("POST", "prod/item_favor.json", r -> {
            long uid = r.uid(), gid = J.l(goods(r, r.l("itemId")), "id");
            JsonObject f = r.store.first("goodsFavors", x -> J.l(x, "userId") == uid && J.l(x, "itemId") == gid);
            if (f != null) r.store.list("goodsFavors").remove(f);
            else r.store.insert("goodsFavors", J.o("userId", uid, "itemId", gid));
            return J.o("itemId", gid, "isFavor", f == null);
        });
        on("GET", "prod/item/{id}/evaluate.json", r -> {
            long gid = J.l(goods(r, r.var(0)), "id"), last = r.l("lastId"), label = r.l("labelId");
            List<JsonObject> list = r.store.where("goodsReviews", x -> J.l(x, "goodsId") == gid && (last == 0 || J.l(x, "id") < last)
                    && (label == 0 || hasLabel(r.store.byId("evaluateLabels", label), x)));
            list.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "id")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject x : list.subList(0, Math.min(10, list.size()))) {
                JsonObject u = r.store.byId("users", J.l(x, "userId"));
                a.add(J.o("id", J.l(x, "id"), "portrait", J.s(u, "portrait"), "nickname", CourseApi.nick(u), "score", J.i(x, "score"),
                        "content", J.s(x, "content"), "createdDate", J.s(x, "createdDate")));
            }
            return a;
        });
        on("GET", "prod/item/{id}/evaluate_label.json", r -> {
            long gid = J.l(goods(r, r.var(0)), "id");
            JsonArray a = new JsonArray();
            for (JsonObject l : r.store.list("evaluateLabels")) {
                int n = r.store.where("goodsReviews", x -> J.l(x, "goodsId") == gid && hasLabel(l, x)).size();
                if (n > 0) a.add(J.o("id", J.l(l, "id"), "labelName", J.s(l, "labelName"), "count", n));
            }
            return a;
        });
        on("GET", "prod/shop_cart.json", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : cart(r)) a.add(cartRow(r.store, c));
            return a;
        });
        on("POST", "prod/shop_cart.json", r -> {
            long uid = r.uid();
            JsonObject sku = sku(r.store, r.l("itemSkuId"));
            if (sku == null || J.l(sku, "goodsId") != r.l("itemId")) throw Req.refuse("请先选择规格");
            int num = Math.max(1, r.i("num", 1));
            JsonObject c = r.store.first("cart", x -> J.l(x, "userId") == uid && J.l(x, "itemSkuId") == J.l(sku, "id"));
            int total = num + (c == null ? 0 : J.i(c, "num"));
            if (total > J.i(sku, "stock")) throw Req.refuse("库存不足");
            if (c == null) c = r.store.insert("cart", J.o("userId", uid, "itemId", J.l(sku, "goodsId"), "itemSkuId", J.l(sku, "id"), "num", total));
            else c.addProperty("num", total);
            return cartRow(r.store, c);
        });
        on("PATCH", "prod/shop_cart.json", r -> {
            JsonObject c = cartOf(r, r.l("id"));
            int num = r.i("num", 1);
            if (num < 1) throw Req.refuse("数量不能小于1");
            if (num > J.i(sku(r.store, J.l(c, "itemSkuId")), "stock")) throw Req.refuse("库存不足");
            c.addProperty("num", num);
            return cartRow(r.store, c);
        });
        on("DELETE", "prod/shop_carts.json", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : r.need("ids", "请选择商品").split(",")) rows.add(cartOf(r, Long.parseLong(id.trim())));
            r.store.list("cart").removeAll(rows);
            return null;
        });
        on("GET", "prod/shop_cart/count.json", r -> {
            JsonObject u = r.userOrNull();
            int n = 0;
            if (u != null) for (JsonObject c : cart(r)) n += J.i(c, "num");
            return J.o("shopCartCount", n);
        });
        on("POST", "prod/order/check.json", r -> {
            r.user();
            double total = 0;
            for (JsonObject l : lines(r, J.arr(r.body, "prodOrderItemVOList"), false)) total += J.d(l, "totalPrice");
            double freight = freight(r.store, total);
            return J.o("defaultDeliveryAddress", AccountApi.address(AccountApi.defaultAddress(r)), "goodsPrice", J.money(total),
                    "freight", freight, "freightDesc", freight > 0 ? "运费¥" + String.format("%.2f", freight) : "免运费");
        });
        on("POST", "prod/order.json", r -> place(r, "shopCartList", true));
        on("POST", "prod/now_buy.json", r -> place(r, "prodOrderItemVOList", false));
        on("GET", "prod/order.json", r -> {
            long uid = r.uid(), last = r.l("lastId");
            int type = r.i("orderType", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : r.store.where("orders", o -> J.l(o, "userId") == uid && "shop".equals(J.s(o, "kind")) && !J.b(o, "deleted"))) {
                PayApi.expire(r.store, o);
                if ((last == 0 || J.l(o, "id") < last) && (type == 0 || orderStatus(o) == type)) list.add(o);
            }
            list.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "id")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject o : list.subList(0, Math.min(10, list.size()))) {
                JsonObject m = J.pick(o, "id", "orderNo", "totalPrice", "prodOrderItemVOList", "createdDate");
                m.addProperty("orderStatus", orderStatus(o));
                a.add(m);
            }
            return a;
        });
        on("GET", "prod/order/{id}.json", r -> {
            JsonObject o = order(r, r.var(0));
            JsonObject d = J.pick(o, "id", "orderNo", "dealStatus", "mailStatus", "mailName", "mailNumber", "deliveryDate", "isEvaluate",
                    "payType", "freight", "discountAmount", "remark", "totalPrice", "createdDate", "payDate", "prodDeliveryAddressVO", "prodOrderItemVOList");
            d.addProperty("orderStatus", orderStatus(o));
            d.addProperty("countdown", J.i(o, "dealStatus") == PayApi.UNPAID
                    ? Math.max(0, J.l(o, "createdAt") + PayApi.ttlMillis(r.store) - System.currentTimeMillis()) : 0);
            return d;
        });
        on("DELETE", "prod/order/{id}.json", r -> {
            JsonObject o = order(r, r.var(0));
            if (orderStatus(o) < 4) throw Req.refuse("该订单当前不可删除");
            o.addProperty("deleted", true);
            return null;
        });
        on("PATCH", "prod/order/{id}/cancel.json", r -> {
            JsonObject o = order(r, r.var(0));
            if (J.i(o, "dealStatus") != PayApi.UNPAID) throw Req.refuse("该订单当前不可取消");
            PayApi.close(r.store, o);
            return null;
        });
        on("POST", "prod/order/{id}/delivery_remind.json", r -> {
            JsonObject o = order(r, r.var(0));
            if (J.i(o, "dealStatus") != PayApi.PAID || J.i(o, "mailStatus") != 0) throw Req.refuse("该订单当前无需提醒发货");
            o.addProperty("mailStatus", 1); // the stand-in warehouse ships on the reminder
            o.addProperty("mailName", "顺丰速运");
            o.addProperty("mailNumber", "SF" + J.s(o, "orderNo"));
            o.addProperty("deliveryDate", J.now());
            return null;
        });
        on("PUT", "prod/order/{id}/confirm.json", r -> {
            JsonObject o = order(r, r.var(0));
            if (J.i(o, "dealStatus") != PayApi.PAID || J.i(o, "mailStatus") != 1) throw Req.refuse("该订单当前不可确认收货");
            o.addProperty("dealStatus", PayApi.RECEIVED);
            o.addProperty("mailStatus", 2);
            return null;
        });
        on("POST", "prod/order/{id}/pay.json", r -> {
            JsonObject o = order(r, r.var(0));
            if (J.i(o, "dealStatus") != PayApi.UNPAID) throw Req.refuse("该订单当前不可支付");
            o.addProperty("payType", r.i("payType", 0));
            return J.o("id", J.l(o, "id"), "aliPayInfo", PayApi.aliPayInfo(o), "wxPayInfo", PayApi.wxPayInfo(o));
        });
        on("POST", "prod/order/evaluate.json", r -> {
            JsonObject o = order(r, r.l("id"));
            if (J.i(o, "dealStatus") != PayApi.RECEIVED || J.i(o, "isEvaluate") == 1) throw Req.refuse("该订单当前不可评价");
            JsonArray list = J.arr(r.body, "evaluateList");
            if (list.size() == 0) throw Req.refuse("请填写评价");
            Set<Long> items = new HashSet<>();
            for (JsonElement e : J.arr(o, "prodOrderItemVOList")) items.add(J.l(e.getAsJsonObject(), "itemId"));
            for (JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                if (!items.contains(J.l(x, "itemId"))) throw Req.refuse("商品不在该订单中");
                int score = J.i(x, "score");
                if (score < 1 || score > 5) throw Req.refuse("请选择评分");
                r.store.insert("goodsReviews", J.o("goodsId", J.l(x, "itemId"), "userId", J.l(o, "userId"), "orderId", J.l(o, "id"),
                        "score", score, "content", J.s(x, "content") == null ? "" : J.s(x, "content"), "createdDate", J.now(), "labelIds", new JsonArray()));
            }
            o.addProperty("isEvaluate", 1);
            return null;
        });
    }

    static JsonObject goods(Req r, long id) {
        return r.store.need("goods", id, "商品不存在");
    }

    static JsonObject sku(Store s, long skuId) {
        for (JsonObject g : s.list("goods"))
            for (JsonElement e : J.arr(g, "skus")) {
                JsonObject k = e.getAsJsonObject();
                if (J.l(k, "id") == skuId) {
                    k.addProperty("goodsId", J.l(g, "id"));
                    return k;
                }
            }
        return null;
    }

    static void addStock(Store s, long skuId, int n) {
        JsonObject k = sku(s, skuId);
        if (k != null) k.addProperty("stock", J.i(k, "stock") + n);
    }

    /** Units sold: the seed's base plus the paid orders. */
    static int sales(Store s, long goodsId) {
        JsonObject g = s.byId("goods", goodsId);
        return g == null ? 0 : J.i(g, "sold");
    }

    /** A paid shop order line: counts the sale and opens the courses that come with the book. */
    static void paidItem(Store s, long uid, JsonObject line) {
        JsonObject g = s.byId("goods", J.l(line, "itemId"));
        if (g == null) return;
        g.addProperty("sold", J.i(g, "sold") + J.i(line, "num"));
        for (JsonObject c : s.where("courses", c -> J.i(c, "isShopping") == 1 && J.l(c, "prodItemId") == J.l(g, "id")))
            CourseApi.grant(s, uid, J.l(c, "id"), CourseApi.BOUGHT, 0, 0, 0);
    }

    private static JsonObject cheapest(JsonObject g) {
        JsonObject best = null;
        for (JsonElement e : J.arr(g, "skus")) if (best == null || J.d(e.getAsJsonObject(), "curPrice") < J.d(best, "curPrice")) best = e.getAsJsonObject();
        return best;
    }

    /** GoodsModel / prodItem card. */
    static JsonObject card(Store s, JsonObject g) {
        JsonObject k = cheapest(g);
        return J.o("id", J.l(g, "id"), "coverImg", J.s(g, "coverImg"), "itemName", J.s(g, "itemName"), "title", J.s(g, "itemName"),
                "intro", J.s(g, "intro"), "curPrice", J.d(k, "curPrice"), "price", J.d(k, "price"), "salesVolume", sales(s, J.l(g, "id")));
    }

    private static JsonArray images(JsonObject g) {
        JsonArray a = new JsonArray();
        for (JsonElement k : J.arr(g, "prodImageList")) a.add(J.o("filePath", k.getAsString()));
        return a;
    }

    private static JsonObject detail(Req r, JsonObject g, JsonObject u) {
        JsonObject o = card(r.store, g);
        long uid = u == null ? -1 : J.l(u, "id");
        o.addProperty("desc", J.s(g, "desc"));
        o.addProperty("favor", r.store.first("goodsFavors", x -> J.l(x, "userId") == uid && J.l(x, "itemId") == J.l(g, "id")) != null);
        o.add("prodImageList", images(g));
        o.add("relatedCourse", J.el(g.get("relatedCourse")));
        JsonArray skus = new JsonArray(), attrs = new JsonArray();
        for (JsonElement e : J.arr(g, "skus")) skus.add(J.pick(e.getAsJsonObject(), "id", "attrValueIds", "curPrice", "price", "stock"));
        for (JsonElement e : J.arr(g, "attrs")) attrs.add(J.pick(e.getAsJsonObject(), "id", "attrName", "valueList"));
        o.add("skuList", skus);
        o.add("itemSkuAttrList", attrs);
        return o;
    }

    /** The SKU's chosen values as SkuValueListBean {id, attrId, name}. */
    private static JsonArray skuValues(JsonObject g, JsonObject sku) {
        JsonArray out = new JsonArray();
        for (String id : J.s(sku, "attrValueIds").split(","))
            for (JsonElement a : J.arr(g, "attrs"))
                for (JsonElement v : J.arr(a.getAsJsonObject(), "valueList"))
                    if (String.valueOf(J.l(v.getAsJsonObject(), "id")).equals(id.trim()))
                        out.add(J.o("id", J.l(v.getAsJsonObject(), "id"), "attrId", J.l(a.getAsJsonObject(), "id"), "name", J.s(v.getAsJsonObject(), "name")));
        return out;
    }

    private static boolean hasLabel(JsonObject label, JsonObject review) {
        if (label == null) return false;
        for (JsonElement e : J.arr(review, "labelIds")) if (e.getAsLong() == J.l(label, "id")) return true;
        return label.has("minScore") && J.i(review, "score") >= J.i(label, "minScore") && J.i(review, "score") <= J.i(label, "maxScore");
    }

    private static List<JsonObject> cart(Req r) {
        long uid = r.uid();
        return r.store.where("cart", c -> J.l(c, "userId") == uid);
    }

    private static JsonObject cartOf(Req r, long id) {
        JsonObject c = r.store.byId("cart", id);
        if (c == null || J.l(c, "userId") != r.uid()) throw Req.refuse("购物车中没有该商品");
        return c;
    }

    private static JsonObject cartRow(Store s, JsonObject c) {
        JsonObject sku = sku(s, J.l(c, "itemSkuId")), g = s.byId("goods", J.l(sku, "goodsId"));
        return J.o("id", J.l(c, "id"), "itemId", J.l(g, "id"), "itemSkuId", J.l(sku, "id"), "itemName", J.s(g, "itemName"),
                "coverImg", J.s(g, "coverImg"), "curPrice", J.d(sku, "curPrice"), "price", J.d(sku, "price"), "num", J.i(c, "num"),
                "stock", J.i(sku, "stock"), "skuValueList", skuValues(g, sku), "checked", false);
    }

    /** Order lines priced by the server from the SKUs; fromCart takes the user's own cart rows by id. */
    private static List<JsonObject> lines(Req r, JsonArray items, boolean fromCart) {
        if (items.size() == 0) throw Req.refuse("请先选择至少一件商品");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            long skuId = J.l(it, "itemSkuId");
            int num = J.i(it, "num");
            if (fromCart) {
                JsonObject c = cartOf(r, J.l(it, "id"));
                skuId = J.l(c, "itemSkuId");
                num = J.i(c, "num");
            }
            JsonObject sku = sku(r.store, skuId);
            if (sku == null) throw Req.refuse("请先选择规格");
            if (num < 1) throw Req.refuse("购买数量错误");
            JsonObject g = r.store.byId("goods", J.l(sku, "goodsId"));
            if (num > J.i(sku, "stock")) throw Req.refuse(J.s(g, "itemName") + " 库存不足");
            out.add(J.o("itemId", J.l(g, "id"), "itemSkuId", skuId, "title", J.s(g, "itemName"), "coverImg", J.s(g, "coverImg"),
                    "skuValueList", skuValues(g, sku), "curPrice", J.d(sku, "curPrice"), "price", J.d(sku, "price"), "num", num,
                    "totalPrice", J.money(num * J.d(sku, "curPrice")), "cartId", fromCart ? J.l(it, "id") : 0));
        }
        return out;
    }

    private static double freight(Store s, double goodsTotal) {
        double free = s.settings.has("freeShippingOver") ? J.d(s.settings, "freeShippingOver") : 99;
        return goodsTotal >= free ? 0 : (s.settings.has("freight") ? J.d(s.settings, "freight") : 10);
    }

    /** Places a shop order: reserves stock, empties the ordered cart rows, answers OrderPayModel. */
    private static Object place(Req r, String listKey, boolean fromCart) {
        long uid = r.uid();
        JsonObject addr = r.store.byId("addresses", r.l("deliveryAddressId"));
        if (addr == null || J.l(addr, "userId") != uid) throw Req.refuse("请先选择收货地址~");
        List<JsonObject> lines = lines(r, J.arr(r.body, listKey), fromCart);
        double total = 0;
        for (JsonObject l : lines) {
            total += J.d(l, "totalPrice");
            addStock(r.store, J.l(l, "itemSkuId"), -J.i(l, "num"));
            if (fromCart) r.store.list("cart").remove(r.store.byId("cart", J.l(l, "cartId")));
            l.remove("cartId");
        }
        JsonObject a = AccountApi.address(addr);
        a.remove("id");
        JsonObject o = PayApi.create(r, "shop", J.arr(lines), total, freight(r.store, total), r.i("payType", 0), a, r.s("remark"));
        return J.o("id", J.l(o, "id"), "aliPayInfo", PayApi.aliPayInfo(o), "wxPayInfo", PayApi.wxPayInfo(o));
    }

    private static JsonObject order(Req r, long id) {
        JsonObject o = r.store.byId("orders", id);
        if (o == null || J.l(o, "userId") != r.uid() || J.b(o, "deleted") || !"shop".equals(J.s(o, "kind"))) throw Req.refuse("订单不存在");
        PayApi.expire(r.store, o);
        return o;
    }

    /** The list's orderStatus: 1 unpaid, 2 to ship, 3 shipped, 4 to evaluate, 5 done, 6 closed. */
    static int orderStatus(JsonObject o) {
        switch (J.i(o, "dealStatus")) {
            case PayApi.UNPAID:
                return 1;
            case PayApi.CLOSED:
                return 6;
            case PayApi.RECEIVED:
                return J.i(o, "isEvaluate") == 1 ? 5 : 4;
            default:
                return J.i(o, "mailStatus") == 0 ? 2 : J.i(o, "mailStatus") == 1 ? 3 : J.i(o, "isEvaluate") == 1 ? 5 : 4;
        }
    }
}
