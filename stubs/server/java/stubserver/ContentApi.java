package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.on;

/**
 * Part of the stand-in backend: home and content. The recommend page (banners, courses, recommended
 * products), information articles with reads, likes and comments, and search over courses, goods
 * and articles.
 */
final class ContentApi {
    private ContentApi() {
    }

    static void routes() {
        on("GET", "index/recommend.json", r -> {
            JsonArray banners = new JsonArray(), courses = new JsonArray(), prods = new JsonArray();
            for (JsonObject b : r.store.list("banners")) banners.add(J.pick(b, "itemType", "itemId", "coverImg"));
            for (JsonObject c : r.store.where("courses", c -> J.b(c, "isRecommend"))) courses.add(CourseApi.card(r.store, c));
            for (JsonObject p : r.store.list("recommendItems")) {
                JsonObject o = J.pick(p, "id", "coverImg", "title", "intro");
                o.addProperty("salesVolume", MallApi.sales(r.store, J.l(p, "goodsId")));
                prods.add(o);
            }
            return J.o("bannerList", banners, "courseList", courses, "prodList", prods);
        });
        on("GET", "index/information.json", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject i : newestFirst(r.store.list("information"))) all.add(J.pick(i, "id", "title", "coverImg", "createdDate"));
            return r.page(all);
        });
        on("GET", "osr/information/{id}.json", r -> {
            JsonObject i = info(r, r.var(0)), u = r.userOrNull();
            i.addProperty("readCount", J.i(i, "readCount") + 1);
            return detail(r, i, u);
        });
        on("PUT", "osr/information/{id}/praise.json", r -> {
            long uid = r.uid(), id = J.l(info(r, r.var(0)), "id");
            boolean on = toggle(r.store, "infoPraises", uid, id);
            return J.o("isPraise", on ? 1 : 0, "praiseCount", r.store.where("infoPraises", x -> J.l(x, "targetId") == id).size());
        });
        on("PUT", "osr/comment/{id}/praise.json", r -> {
            long uid = r.uid(), id = J.l(r.store.need("infoComments", r.var(0), "评论不存在"), "id");
            boolean on = toggle(r.store, "commentPraises", uid, id);
            return J.o("isPraise", on ? 1 : 0, "praiseCount", r.store.where("commentPraises", x -> J.l(x, "targetId") == id).size());
        });
        on("POST", "osr/comment.json", r -> {
            JsonObject u = r.user();
            if (r.i("type", 3) != 3) throw Req.refuse("不支持的评论类型");
            JsonObject i = info(r, r.l("targetId"));
            return comment(r.store, r.store.insert("infoComments", J.o("infoId", J.l(i, "id"), "parentId", 0, "userId", J.l(u, "id"),
                    "content", r.need("content", "留言不能为空！"), "createdDate", J.now())), u);
        });
        on("GET", "index/search.json", r -> {
            String k = r.need("keyword", "请输入关键字").toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            for (JsonObject c : r.store.list("courses")) if (hit(k, c, "title", "intro")) a.add(CourseApi.card(r.store, c));
            for (JsonObject g : r.store.list("goods")) {
                if (!hit(k, g, "itemName", "intro")) continue;
                JsonObject o = J.o("id", J.l(g, "id"), "coverImg", J.s(g, "coverImg"), "title", J.s(g, "itemName"), "itemType", 2,
                        "studyNum", MallApi.sales(r.store, J.l(g, "id")));
                a.add(o);
            }
            for (JsonObject i : newestFirst(r.store.list("information"))) {
                if (!hit(k, i, "title", "content")) continue;
                JsonObject o = J.pick(i, "id", "coverImg", "title", "createdDate");
                o.addProperty("itemType", 3);
                a.add(o);
            }
            return a;
        });
        on("GET", "index/relevant/recommend.json", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : r.store.where("courses", c -> J.b(c, "isSelected") || J.b(c, "isRecommend"))) a.add(CourseApi.card(r.store, c));
            return a;
        });
    }

    private static boolean hit(String k, JsonObject o, String... fields) {
        for (String f : fields) if (J.s(o, f) != null && J.s(o, f).toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparing((JsonObject x) -> J.s(x, "createdDate")).reversed());
        return c;
    }

    private static JsonObject info(Req r, long id) {
        return r.store.need("information", id, "资讯不存在");
    }

    /** Likes are kept as {userId, targetId}; returns whether the user now likes it. */
    private static boolean toggle(Store s, String table, long uid, long id) {
        JsonObject p = s.first(table, x -> J.l(x, "userId") == uid && J.l(x, "targetId") == id);
        if (p != null) s.list(table).remove(p);
        else s.insert(table, J.o("userId", uid, "targetId", id));
        return p == null;
    }

    private static JsonObject detail(Req r, JsonObject i, JsonObject u) {
        Store s = r.store;
        long id = J.l(i, "id"), uid = u == null ? -1 : J.l(u, "id");
        JsonObject o = J.pick(i, "id", "title", "coverImg", "content", "readCount", "createdDate");
        o.addProperty("isPraise", s.first("infoPraises", x -> J.l(x, "userId") == uid && J.l(x, "targetId") == id) != null ? 1 : 0);
        o.addProperty("praiseCount", s.where("infoPraises", x -> J.l(x, "targetId") == id).size());
        JsonArray list = new JsonArray();
        for (JsonObject c : newestFirst(s.where("infoComments", x -> J.l(x, "infoId") == id && J.l(x, "parentId") == 0))) list.add(comment(s, c, u));
        o.add("commentList", list);
        o.add("prodItem", J.el(CourseApi.prodItem(s, J.l(i, "prodItemId"))));
        return o;
    }

    /** InformationCommentBean with its replies. */
    private static JsonObject comment(Store s, JsonObject c, JsonObject viewer) {
        long id = J.l(c, "id"), uid = viewer == null ? -1 : J.l(viewer, "id");
        JsonObject author = s.byId("users", J.l(c, "userId"));
        JsonObject o = J.o("id", id, "content", J.s(c, "content"), "createdDate", J.s(c, "createdDate"),
                "user", J.o("id", J.l(author, "id"), "nickname", CourseApi.nick(author), "portrait", J.s(author, "portrait")),
                "isPraise", s.first("commentPraises", x -> J.l(x, "userId") == uid && J.l(x, "targetId") == id) != null ? 1 : 0,
                "praiseCount", s.where("commentPraises", x -> J.l(x, "targetId") == id).size());
        JsonArray replies = new JsonArray();
        for (JsonObject x : s.where("infoComments", x -> J.l(x, "parentId") == id)) replies.add(comment(s, x, viewer));
        o.add("commentList", replies);
        return o;
    }
}
