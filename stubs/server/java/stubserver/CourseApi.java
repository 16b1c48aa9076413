package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.on;

/**
 * Part of the stand-in backend: courses. Categories, lists, detail with lessons, price options,
 * files, reviews, favourites, study records, my courses, and the ways a course opens: a free join,
 * an activation code, a share activation, or a course order the payment notification marked paid
 * (or a paid shop order of the book a course comes with). Trial lessons stay open; lesson media
 * and files of a closed course are withheld.
 */
final class CourseApi {
    /** access.status: 1 bought (or joined/activated), 2 shared to me. */
    static final int BOUGHT = 1, SHARED = 2;

    private CourseApi() {
    }

    static void routes() {
        on("GET", "index/sort/list.json", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : r.store.list("courseCategories")) a.add(J.pick(c, "id", "title", "logo"));
            return a;
        });
        on("GET", "osr/course/isSelected.json", r -> cards(r, r.store.where("courses", c -> J.b(c, "isSelected"))));
        on("GET", "index/course/sort.json", r -> {
            long type = r.l("courseTypeId");
            return r.page(cards(r, r.store.where("courses", c -> type == 0 || J.l(c, "categoryId") == type)));
        });
        on("GET", "osr/course/buy.json", r -> sku(course(r, r.l("courseId"))));
        on("GET", "osr/course/{id}.json", r -> detail(r, course(r, r.var(0)), r.userOrNull()));
        on("GET", "osr/course/{courseId}/file.json", r -> {
            JsonObject c = course(r, r.var(0));
            if (status(r.store, r.userOrNull(), c) == 0) throw Req.refuse("请先购买课程");
            JsonArray a = new JsonArray();
            for (JsonElement f : J.arr(c, "files")) {
                JsonObject o = J.pick(f.getAsJsonObject(), "id", "fileName", "fileType", "filePath");
                byte[] b = r.store.objects.get(J.s(o, "filePath"));
                o.addProperty("fileSize", b == null ? 0 : b.length);
                a.add(o);
            }
            return a;
        });
        on("POST", "osr/course/read/record.json", r -> {
            JsonObject u = r.user(), c = course(r, r.l("courseId"));
            if (status(r.store, u, c) == 0) throw Req.refuse("请先购买课程");
            long lesson = r.l("directoryFileId");
            if (lesson(c, lesson) == null) throw Req.refuse("课时不存在");
            JsonObject rec = r.store.first("readRecords", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "directoryFileId") == lesson);
            if (rec == null) rec = r.store.insert("readRecords", J.o("userId", J.l(u, "id"), "courseId", J.l(c, "id"), "directoryFileId", lesson));
            if (r.s("playTime") != null) rec.addProperty("playTime", r.l("playTime"));
            rec.addProperty("readAt", System.nanoTime());
            return null;
        });
        on("POST", "osr/course/{courseId}/favor.json", r -> {
            long uid = r.uid(), cid = J.l(course(r, r.var(0)), "id");
            JsonObject f = r.store.first("courseFavors", x -> J.l(x, "userId") == uid && J.l(x, "courseId") == cid);
            if (f != null) r.store.list("courseFavors").remove(f);
            else r.store.insert("courseFavors", J.o("userId", uid, "courseId", cid, "createdDate", J.now()));
            return J.o("courseId", cid, "isFavor", f == null ? 1 : 0);
        });
        on("POST", "osr/course/{courseId}/join.json", r -> {
            JsonObject u = r.user(), c = course(r, r.var(0));
            if (J.i(c, "isCharge") == 1) throw Req.refuse("该课程需购买后学习");
            if (J.i(c, "isShopping") == 1) throw Req.refuse("请先购买相关书籍");
            grant(r.store, J.l(u, "id"), J.l(c, "id"), BOUGHT, 0, 0, 0);
            return J.o("courseId", J.l(c, "id"));
        });
        on("GET", "osr/course/{id}/comment.json", r -> {
            long cid = J.l(course(r, r.var(0)), "id"), last = r.l("lastId");
            List<JsonObject> list = r.store.where("courseComments", x -> J.l(x, "courseId") == cid && (last == 0 || J.l(x, "id") < last));
            list.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "id")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject x : list.subList(0, Math.min(10, list.size()))) a.add(comment(r.store, x));
            return a;
        });
        on("POST", "osr/comment/submit.json", r -> {
            JsonObject u = r.user(), c = course(r, r.l("targetId"));
            if (status(r.store, u, c) == 0) throw Req.refuse("请先购买课程");
            if (commented(r.store, u, c)) throw Req.refuse("您已评价过该课程");
            int score = r.i("score", 0);
            if (score < 1 || score > 5) throw Req.refuse("请选择评分");
            return comment(r.store, r.store.insert("courseComments", J.o("courseId", J.l(c, "id"), "userId", J.l(u, "id"), "score", score,
                    "content", r.need("content", "请填写评价内容"), "createdDate", J.now())));
        });
        on("POST", "course/order.json", CourseApi::order);
        on("GET", "osr/course/favor_list.json", r -> {
            long uid = r.uid();
            JsonArray a = new JsonArray();
            for (JsonObject f : r.store.where("courseFavors", x -> J.l(x, "userId") == uid)) {
                JsonObject c = r.store.byId("courses", J.l(f, "courseId"));
                JsonObject o = J.pick(c, "title", "coverImg", "intro");
                o.addProperty("courseId", J.l(c, "id"));
                o.addProperty("studyNum", count(r.store, c, 0));
                o.addProperty("price", minPrice(c));
                o.addProperty("createdDate", J.s(f, "createdDate"));
                a.add(o);
            }
            return a;
        });
        on("GET", "el/user/course/purchased.json", r -> mine(r, BOUGHT));
        on("GET", "el/user/course/shared.json", r -> mine(r, SHARED));
        on("POST", "osr/course/activate.json", r -> {
            JsonObject u = r.user();
            String code = r.need("code", "激活码不可为空");
            JsonObject a = r.store.first("activationCodes", x -> code.equalsIgnoreCase(J.s(x, "code")));
            if (a == null) throw Req.refuse("激活码无效");
            if (a.has("usedBy") && !a.get("usedBy").isJsonNull()) throw Req.refuse("激活码已被使用");
            JsonObject c = course(r, J.l(a, "courseId"));
            a.addProperty("usedBy", J.l(u, "id"));
            grant(r.store, J.l(u, "id"), J.l(c, "id"), BOUGHT, 0, J.i(a, "days"), J.i(a, "maxShareNum"));
            return J.o("courseId", J.l(c, "id"));
        });
        on("POST", "osr/course/share.json", CourseApi::shareActivate);
        on("GET", "open/course/share_img.json", CourseApi::shareImage);
        on("GET", "decrypt.json", r -> {
            r.user();
            String key = r.need("key", "参数错误");
            JsonObject k = r.store.first("videoKeys", x -> key.equals(J.s(x, "key")));
            if (k == null) throw Req.refuse("二维码无效");
            return J.o("courseId", J.l(k, "courseId"), "curItemId", J.l(k, "curItemId"), "parentId", J.l(k, "parentId"));
        });
        on("POST", "course/{id}/relate_user.json", r -> {
            long uid = r.uid(), cid = J.l(course(r, r.var(0)), "id");
            if (r.store.first("courseRelations", x -> J.l(x, "userId") == uid && J.l(x, "courseId") == cid) == null)
                r.store.insert("courseRelations", J.o("userId", uid, "courseId", cid, "createdDate", J.now()));
            return null;
        });
    }

    static JsonObject course(Req r, long id) {
        return r.store.need("courses", id, "课程不存在");
    }

    static JsonObject lesson(JsonObject c, long id) {
        for (JsonElement e : J.arr(c, "directory")) if (J.l(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** The user's access record for a course that is still valid, or null. */
    static JsonObject access(Store s, JsonObject u, JsonObject c) {
        if (u == null) return null;
        long uid = J.l(u, "id"), cid = J.l(c, "id");
        return s.first("access", a -> J.l(a, "userId") == uid && J.l(a, "courseId") == cid
                && (J.l(a, "expireAt") == 0 || J.l(a, "expireAt") > System.currentTimeMillis()));
    }

    /** authorityStatus: 0 closed, 1 bought, 2 shared to me. */
    static int status(Store s, JsonObject u, JsonObject c) {
        JsonObject a = access(s, u, c);
        return a == null ? 0 : J.i(a, "status");
    }

    /** Opens a course for a user (days 0 = no end); a renewal replaces an older record. */
    static JsonObject grant(Store s, long uid, long cid, int status, long fromUserId, int days, int maxShareNum) {
        s.list("access").removeIf(a -> J.l(a, "userId") == uid && J.l(a, "courseId") == cid);
        long expireAt = days > 0 ? System.currentTimeMillis() + days * 86_400_000L : 0;
        return s.insert("access", J.o("userId", uid, "courseId", cid, "status", status, "fromUserId", fromUserId,
                "expireAt", expireAt, "maxShareNum", maxShareNum, "createdDate", J.now()));
    }

    /** A paid course order opens the course on the bought price option's terms. */
    static void grantBought(Store s, long uid, long cid, long unitId) {
        JsonObject c = s.byId("courses", cid), unit = null;
        for (JsonElement e : J.arr(c, "units")) if (J.l(e.getAsJsonObject(), "id") == unitId) unit = e.getAsJsonObject();
        grant(s, uid, cid, BOUGHT, 0, J.i(unit, "days"), J.i(unit, "maxShareNum"));
    }

    /** Users with access (status 0 = any) to the course. */
    static int count(Store s, JsonObject c, int status) {
        long cid = J.l(c, "id");
        return s.where("access", a -> J.l(a, "courseId") == cid && (status == 0 || J.i(a, "status") == status)).size();
    }

    static double minPrice(JsonObject c) {
        double min = 0;
        boolean first = true;
        for (JsonElement e : J.arr(c, "units")) {
            double p = J.d(e.getAsJsonObject(), "price");
            if (first || p < min) min = p;
            first = false;
        }
        return min;
    }

    /** IndexCourseModel / SearchResultModel card of a course. */
    static JsonObject card(Store s, JsonObject c) {
        JsonObject o = J.pick(c, "id", "title", "coverImg", "intro");
        o.addProperty("studyNum", count(s, c, 0));
        o.addProperty("itemType", 1);
        o.addProperty("price", minPrice(c));
        return o;
    }

    private static List<JsonObject> cards(Req r, List<JsonObject> courses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses) out.add(card(r.store, c));
        return out;
    }

    private static JsonObject sku(JsonObject c) {
        JsonArray sku = new JsonArray(), unit = new JsonArray();
        for (JsonElement e : J.arr(c, "sku")) sku.add(J.pick(e.getAsJsonObject(), "attrName", "skuValueList"));
        for (JsonElement e : J.arr(c, "units")) unit.add(J.pick(e.getAsJsonObject(), "id", "attrValueGroup", "price", "maxShareNum", "days"));
        return J.o("courseId", J.l(c, "id"), "sku", sku, "unit", unit);
    }

    static JsonObject prodItem(Store s, long goodsId) {
        JsonObject g = goodsId == 0 ? null : s.byId("goods", goodsId);
        return g == null ? null : MallApi.card(s, g);
    }

    private static JsonArray imgs(JsonArray keys) {
        JsonArray a = new JsonArray();
        for (JsonElement k : keys) a.add(J.o("filePath", k.getAsString()));
        return a;
    }

    private static boolean commented(Store s, JsonObject u, JsonObject c) {
        return s.first("courseComments", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "courseId") == J.l(c, "id")) != null;
    }

    private static JsonObject comment(Store s, JsonObject x) {
        JsonObject u = s.byId("users", J.l(x, "userId"));
        return J.o("id", J.l(x, "id"), "portrait", J.s(u, "portrait"), "nickname", nick(u), "score", J.i(x, "score"),
                "content", J.s(x, "content"), "createdDate", J.s(x, "createdDate"));
    }

    static String nick(JsonObject u) {
        if (u == null) return "匿名用户";
        if (J.s(u, "nickName") != null) return J.s(u, "nickName");
        String m = J.s(u, "mobile");
        return m == null ? "用户" + J.l(u, "id") : m.substring(0, 3) + "****" + m.substring(7);
    }

    /** CourseBean as the detail screen and its tabs read it, for this user. */
    static JsonObject detail(Req r, JsonObject c, JsonObject u) {
        Store s = r.store;
        JsonObject acc = access(s, u, c);
        int status = acc == null ? 0 : J.i(acc, "status");
        long cid = J.l(c, "id");
        JsonObject o = J.pick(c, "id", "title", "coverImg", "intro", "content", "isCharge", "isShopping");
        o.addProperty("price", minPrice(c));
        o.addProperty("authorityStatus", status);
        o.addProperty("expireDate", acc == null || J.l(acc, "expireAt") == 0 ? "" : J.day(J.l(acc, "expireAt")));
        o.addProperty("isFavor", u != null && s.first("courseFavors", x -> J.l(x, "userId") == J.l(u, "id") && J.l(x, "courseId") == cid) != null ? 1 : 0);
        o.addProperty("favorCount", s.where("courseFavors", x -> J.l(x, "courseId") == cid).size());
        o.addProperty("buyCount", count(s, c, BOUGHT));
        o.add("imgList", imgs(J.arr(c, "imgList")));
        o.add("prodItem", J.el(prodItem(s, J.l(c, "prodItemId"))));
        JsonArray dir = new JsonArray();
        for (JsonElement e : J.arr(c, "directory")) {
            JsonObject d = e.getAsJsonObject();
            boolean open = status > 0 || J.b(d, "trySee");
            JsonObject l = J.pick(d, "id", "parentId", "title", "fileType");
            l.addProperty("courseId", cid);
            l.addProperty("trySee", J.b(d, "trySee"));
            String path = J.s(d, "filePath");
            l.addProperty("filePath", !open || path == null ? null : J.i(d, "fileType") == 1 && !path.contains("://")
                    ? "http://127.0.0.1:" + StubServer.port + "/" + OssApi.BUCKET + "/" + path : path);
            l.add("imgList", open ? imgs(J.arr(d, "imgList")) : new JsonArray());
            l.add("prodItem", J.el(prodItem(s, J.l(d, "prodItemId"))));
            dir.add(l);
        }
        o.add("directory", dir);
        List<JsonObject> comments = s.where("courseComments", x -> J.l(x, "courseId") == cid);
        double sum = 0;
        int[] per = new int[6];
        for (JsonObject x : comments) {
            sum += J.i(x, "score");
            per[Math.max(1, Math.min(5, J.i(x, "score")))]++;
        }
        JsonArray stat = new JsonArray();
        for (int k = 5; k >= 1; k--) stat.add(J.o("score", k, "percent", comments.isEmpty() ? 0.0 : per[k] / (double) comments.size()));
        o.addProperty("totalCount", comments.size());
        o.addProperty("averageScore", comments.isEmpty() ? 0.0 : Math.round(sum / comments.size() * 10) / 10.0);
        o.add("scoreStatVOList", stat);
        o.addProperty("isNeedComment", status > 0 && !commented(s, u, c) ? 1 : 0);
        JsonArray share = new JsonArray();
        if (status == BOUGHT) {
            for (JsonObject a : s.where("access", a -> J.l(a, "courseId") == cid && J.l(a, "fromUserId") == J.l(u, "id")))
                share.add(shareUser(s.byId("users", J.l(a, "userId"))));
        } else if (status == SHARED) {
            share.add(shareUser(s.byId("users", J.l(acc, "fromUserId"))));
        }
        o.addProperty("maxShareNum", acc == null ? 0 : J.i(acc, "maxShareNum"));
        o.addProperty("sharedNum", status == BOUGHT ? share.size() : 0);
        o.add("userShare", share);
        return o;
    }

    private static JsonObject shareUser(JsonObject u) {
        return J.o("id", J.l(u, "id"), "nickname", nick(u), "portrait", J.s(u, "portrait"));
    }

    /** The user's courses (PurchasedCourseModel) with study progress. */
    private static JsonArray mine(Req r, int status) {
        long uid = r.uid();
        JsonArray a = new JsonArray();
        for (JsonObject acc : r.store.where("access", x -> J.l(x, "userId") == uid && J.i(x, "status") == status)) {
            JsonObject c = r.store.byId("courses", J.l(acc, "courseId"));
            List<JsonObject> reads = r.store.where("readRecords", x -> J.l(x, "userId") == uid && J.l(x, "courseId") == J.l(c, "id"));
            int lessons = 0;
            for (JsonElement e : J.arr(c, "directory")) if (J.l(e.getAsJsonObject(), "parentId") != 0) lessons++;
            JsonObject last = null;
            for (JsonObject x : reads) if (last == null || J.l(x, "readAt") > J.l(last, "readAt")) last = x;
            boolean expired = J.l(acc, "expireAt") != 0 && J.l(acc, "expireAt") <= System.currentTimeMillis();
            JsonObject o = J.pick(c, "title", "coverImg");
            o.addProperty("courseId", J.l(c, "id"));
            o.addProperty("lastReadId", last == null ? 0 : J.l(last, "directoryFileId"));
            o.addProperty("isExpire", expired);
            o.addProperty("expire", expired);
            o.addProperty("expireDate", J.l(acc, "expireAt") == 0 ? "永久" : J.day(J.l(acc, "expireAt")));
            o.addProperty("progress", lessons == 0 ? 0 : Math.min(100, reads.size() * 100 / lessons));
            a.add(o);
        }
        return a;
    }

    /** course/order.json: one price option of a course; the price is the server's. */
    private static Object order(Req r) {
        JsonObject u = r.user();
        JsonArray items = J.arr(r.body, "prodOrderItemVOList"), lines = new JsonArray();
        if (items.size() == 0) throw Req.refuse("生成订单失败");
        double total = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject c = course(r, J.l(it, "itemId")), unit = null;
            for (JsonElement x : J.arr(c, "units")) if (J.l(x.getAsJsonObject(), "id") == J.l(it, "itemSkuId")) unit = x.getAsJsonObject();
            if (unit == null) throw Req.refuse("请选择课程的属性");
            if (status(r.store, u, c) == BOUGHT) throw Req.refuse("您已购买该课程");
            lines.add(J.o("itemId", J.l(c, "id"), "itemType", 2, "itemSkuId", J.l(unit, "id"), "price", J.d(unit, "price"), "num", 1,
                    "title", J.s(c, "title"), "coverImg", J.s(c, "coverImg")));
            total += J.d(unit, "price");
        }
        int payType = r.i("payType", 0);
        JsonObject o = PayApi.create(r, "course", lines, total, 0, payType, null, null);
        if (total <= 0) { // a free price option needs no payment
            o.addProperty("dealStatus", PayApi.PAID);
            o.addProperty("payDate", J.now());
            for (JsonElement e : lines) grantBought(r.store, J.l(u, "id"), J.l(e.getAsJsonObject(), "itemId"), J.l(e.getAsJsonObject(), "itemSkuId"));
        }
        JsonObject reply = J.o("orderId", J.l(o, "id"), "orderNo", J.s(o, "orderNo"), "totalPrice", J.d(o, "totalPrice"), "payType", payType,
                "prodOrderItemVOList", lines);
        if (payType == 1) for (String k : PayApi.wxPayInfo(o).keySet()) reply.add(k, PayApi.wxPayInfo(o).get(k));
        else reply.addProperty("sign", PayApi.aliPayInfo(o));
        return reply;
    }

    private static String shareLink(long uid, long cid) {
        try {
            String inner = "https://appsite.example/share_course?shareUserId=" + uid + "&courseId=" + cid;
            return "https://appsite.example/open/app?url=" + URLEncoder.encode(inner, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** open/course/share_img.json: the buyer's invitation picture, kept as an OSS object. */
    private static Object shareImage(Req r) {
        JsonObject u = r.user(), c = course(r, r.l("courseId"));
        JsonObject acc = access(r.store, u, c);
        if (acc == null || J.i(acc, "status") != BOUGHT) throw Req.refuse("请先购买课程");
        int max = J.i(acc, "maxShareNum");
        if (max != 0 && sharedBy(r.store, u, c) + 1 >= max) throw Req.refuse("可共享人数已用完");
        String key = "share/" + J.l(u, "id") + "_" + J.l(c, "id") + ".png";
        if (!r.store.objects.containsKey(key)) {
            try {
                r.store.objects.put(key, Store.png(0x1E88E5, 300, 400));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return J.o("url", "http://127.0.0.1:" + StubServer.port + "/" + OssApi.BUCKET + "/" + key, "link", shareLink(J.l(u, "id"), J.l(c, "id")));
    }

    private static int sharedBy(Store s, JsonObject u, JsonObject c) {
        return s.where("access", a -> J.l(a, "courseId") == J.l(c, "id") && J.l(a, "fromUserId") == J.l(u, "id")).size();
    }

    /** osr/course/share.json?shareUserId&courseId: opens a bought course for a friend, within the buyer's share slots. */
    private static Object shareActivate(Req r) {
        JsonObject u = r.user(), c = course(r, r.l("courseId"));
        JsonObject sharer = r.store.byId("users", r.l("shareUserId"));
        JsonObject acc = access(r.store, sharer, c);
        if (sharer == null || acc == null || J.i(acc, "status") != BOUGHT) throw Req.refuse("共享链接无效");
        if (J.l(sharer, "id") == J.l(u, "id")) throw Req.refuse("不能共享给自己");
        if (status(r.store, u, c) > 0) throw Req.refuse("您已拥有该课程");
        int max = J.i(acc, "maxShareNum");
        if (max != 0 && sharedBy(r.store, sharer, c) + 1 >= max) throw Req.refuse("该课程可共享人数已满");
        JsonObject g = grant(r.store, J.l(u, "id"), J.l(c, "id"), SHARED, J.l(sharer, "id"), 0, 0);
        g.addProperty("expireAt", J.l(acc, "expireAt"));
        return J.o("courseId", J.l(c, "id"));
    }
}
