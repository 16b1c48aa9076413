package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.on;

/**
 * Part of the stand-in backend: accounts. Sign-in (password as the client sends it, MD5-hashed;
 * SMS code; QQ and WeChat), registration, passwords, profile, the SMS gateway stand-in (a
 * six-digit code per phone and purpose, printed to the log), sessions, feedback, delivery
 * addresses and the app version.
 */
final class AccountApi {
    /** SMS purposes the app sends as "type". */
    static final int SMS_LOGIN = 1, SMS_REGISTER = 2, SMS_RETRIEVE = 3, SMS_MODIFY = 4, SMS_BIND = 6;

    private AccountApi() {
    }

    static void routes() {
        on("GET", "el/user/sms.json", AccountApi::sms);
        on("POST", "login.json", AccountApi::login);
        on("POST", "register.json", AccountApi::register);
        on("PATCH", "el/user/retrieve/pwd.json", r -> {
            JsonObject u = r.store.first("users", x -> r.need("mobile", "请输入手机号").equals(J.s(x, "mobile")));
            if (u == null) throw Req.refuse("该手机号尚未注册");
            checkCode(r, J.s(u, "mobile"), SMS_RETRIEVE, r.s("code"));
            u.addProperty("password", r.need("password", "请输入密码"));
            return null;
        });
        on("PATCH", "el/user/modify/pwd.json", r -> {
            JsonObject u = r.user();
            if (!r.need("mobile", "请输入手机号").equals(J.s(u, "mobile"))) throw Req.refuse("手机号与当前账号不符");
            checkCode(r, J.s(u, "mobile"), SMS_MODIFY, r.s("code"));
            u.addProperty("password", r.need("password", "请输入密码"));
            return null;
        });
        on("PATCH", "el/user/initialization/pwd.json", r -> {
            JsonObject u = r.user();
            u.addProperty("password", r.need("password", "请输入密码"));
            return user(u, r.token);
        });
        on("POST", "third_party_login.json", AccountApi::thirdPartyLogin);
        on("PATCH", "third_party/binding_mobile.json", AccountApi::bindMobile);
        on("POST", "logout.json", r -> {
            r.user();
            r.store.sessions.remove(r.token);
            return null;
        });
        on("PATCH", "el/user.json", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"nickName", "diySign", "portrait"}) if (r.s(k) != null) u.addProperty(k, r.s(k));
            if (r.s("gender") != null) u.addProperty("gender", r.i("gender", 0));
            return user(u, r.token);
        });
        on("GET", "fsc/feedback/item.json", r -> J.arr(r.store.list("feedbackItems")));
        on("POST", "fsc/feedback/record.json", r -> {
            long itemId = r.l("itemId");
            if (itemId != 0 && r.store.byId("feedbackItems", itemId) == null) throw Req.refuse("反馈类型不存在");
            JsonObject u = r.userOrNull();
            return r.store.insert("feedbackRecords", J.o("itemId", itemId, "content", r.need("content", "请先填写反馈内容！"),
                    "userId", u == null ? null : J.l(u, "id"), "createdDate", J.now()));
        });
        on("GET", "fsc/apk.json", r -> {
            JsonObject latest = null;
            for (JsonObject a : r.store.list("apks")) if (latest == null || J.i(a, "versionCode") > J.i(latest, "versionCode")) latest = a;
            return latest;
        });
        on("GET", "prod/delivery/address.json", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : addresses(r)) a.add(address(x));
            return a;
        });
        on("PUT", "prod/delivery/address.json", AccountApi::saveAddress);
        on("DELETE", "prod/delivery/address/{id}.json", r -> {
            JsonObject a = ownAddress(r, r.var(0));
            r.store.list("addresses").remove(a);
            if (J.i(a, "isDefault") == 1 && !addresses(r).isEmpty()) addresses(r).get(0).addProperty("isDefault", 1);
            return null;
        });
        on("GET", "open/address.json", r -> J.arr(r.store.list("regions")));
        on("PATCH", "prod/delivery/default_address.json", r -> {
            JsonObject a = ownAddress(r, r.l("id"));
            for (JsonObject x : addresses(r)) x.addProperty("isDefault", x == a ? 1 : 0);
            return address(a);
        });
    }

    /** The user as UserModel reads it, with the session token of this sign-in. */
    static JsonObject user(JsonObject u, String token) {
        JsonObject o = J.pick(u, "id", "mobile", "nickName", "gender", "diySign", "portrait");
        o.addProperty("hasInitPwd", J.s(u, "password") == null ? 0 : 1);
        o.addProperty("mobileStatus", J.s(u, "mobile") == null ? 0 : 1);
        o.addProperty("sessionToken", token);
        return o;
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1[3-9]\\d{9}")) throw Req.refuse("手机号格式不正确");
        return m;
    }

    private static Object sms(Req r) {
        String m = mobile(r);
        int type = r.i("type", 0);
        boolean known = r.store.first("users", x -> m.equals(J.s(x, "mobile"))) != null;
        if (type == SMS_REGISTER && known) throw Req.refuse("该手机号已注册，请直接登录");
        if ((type == SMS_RETRIEVE || type == SMS_MODIFY) && !known) throw Req.refuse("该手机号尚未注册");
        if (type != SMS_LOGIN && type != SMS_REGISTER && type != SMS_RETRIEVE && type != SMS_MODIFY && type != SMS_BIND)
            throw Req.refuse("验证码类型错误");
        String code = r.store.sixDigits();
        r.store.smsCodes.put(m + "/" + type, code);
        // Here the code is only written to the server log, and no text message is sent.
        StubServer.log("SMS to " + m + " (type " + type + "): code " + code);
        return null;
    }

    /** Checks and uses up the code sent to this phone for this purpose. */
    private static void checkCode(Req r, String mobile, int type, String code) {
        if (code == null || code.isEmpty()) throw Req.refuse("请输入验证码");
        if (!code.trim().equals(r.store.smsCodes.get(mobile + "/" + type))) throw Req.refuse("验证码错误");
        r.store.smsCodes.remove(mobile + "/" + type);
    }

    private static Object login(Req r) {
        String name = r.need("loginName", "请先输入手机号码！");
        JsonObject u = r.store.first("users", x -> name.equals(J.s(x, "mobile")));
        if (r.i("type", 1) == 2) {
            checkCode(r, name, SMS_LOGIN, r.s("code"));
            if (u == null) {
                if (!name.matches("1[3-9]\\d{9}")) throw Req.refuse("手机号格式不正确");
                u = r.store.insert("users", J.o("mobile", name, "password", null, "nickName", null, "gender", 0,
                        "diySign", null, "portrait", null));
            }
        } else {
            String pw = r.need("password", "请先输入密码！");
            if (u == null || J.s(u, "password") == null || !pw.equalsIgnoreCase(J.s(u, "password")))
                throw Req.refuse("账号或密码错误");
        }
        return user(u, r.store.newToken(J.l(u, "id")));
    }

    private static Object register(Req r) {
        String m = mobile(r);
        if (r.store.first("users", x -> m.equals(J.s(x, "mobile"))) != null) throw Req.refuse("该手机号已注册，请直接登录");
        checkCode(r, m, SMS_REGISTER, r.s("code"));
        JsonObject u = r.store.insert("users", J.o("mobile", m, "password", r.need("password", "请先输入密码！"),
                "nickName", null, "gender", 0, "diySign", null, "portrait", null));
        return user(u, r.store.newToken(J.l(u, "id")));
    }

    /** type 1: QQ openId and accessToken as the QQ sign-in handed them; type 2: a WeChat login code. */
    private static Object thirdPartyLogin(Req r) {
        String key, openId, nick;
        if (r.i("type", 0) == 1) {
            openId = r.need("openId", "QQ授权失败");
            JsonObject qq = r.store.first("qqAccounts", x -> openId.equals(J.s(x, "openId")));
            if (qq == null || !r.need("accessToken", "QQ授权失败").equals(J.s(qq, "accessToken"))) throw Req.refuse("QQ授权失败");
            key = "qqOpenId";
            nick = J.s(qq, "nickname");
        } else if (r.i("type", 0) == 2) {
            String code = r.need("code", "微信授权失败");
            JsonObject wx = r.store.first("wxCodes", x -> code.equals(J.s(x, "code")));
            if (wx == null) throw Req.refuse("微信授权失败");
            key = "wxOpenId";
            openId = J.s(wx, "openId");
            nick = J.s(wx, "nickname");
        } else {
            throw Req.refuse("不支持的登录方式");
        }
        final String k = key, id = openId;
        JsonObject u = r.store.first("users", x -> id.equals(J.s(x, k)));
        if (u == null) u = r.store.insert("users", J.o("mobile", null, "password", null, "nickName", nick, "gender", 0,
                "diySign", null, "portrait", null, key, openId));
        return user(u, r.store.newToken(J.l(u, "id")));
    }

    /** Binds a phone to a third-party account; a phone that already has an account takes the third-party ids over. */
    private static Object bindMobile(Req r) {
        JsonObject u = r.user();
        String m = mobile(r);
        checkCode(r, m, SMS_BIND, r.s("smsCode"));
        JsonObject owner = r.store.first("users", x -> m.equals(J.s(x, "mobile")));
        if (owner != null && owner != u) {
            for (String k : new String[]{"qqOpenId", "wxOpenId"}) if (J.s(u, k) != null) owner.addProperty(k, J.s(u, k));
            r.store.list("users").remove(u);
            r.store.sessions.put(r.token, J.l(owner, "id"));
            u = owner;
        }
        u.addProperty("mobile", m);
        return user(u, r.token);
    }

    private static List<JsonObject> addresses(Req r) {
        long uid = r.uid();
        return r.store.where("addresses", a -> J.l(a, "userId") == uid);
    }

    private static JsonObject ownAddress(Req r, long id) {
        JsonObject a = r.store.byId("addresses", id);
        if (a == null || J.l(a, "userId") != r.uid()) throw Req.refuse("地址不存在");
        return a;
    }

    static JsonObject address(JsonObject a) {
        return a == null ? null : J.pick(a, "id", "contactName", "contactNumber", "detailedAddress", "provinceName", "cityName",
                "districtName", "provinceId", "cityId", "districtId", "isDefault");
    }

    private static Object saveAddress(Req r) {
        long uid = r.uid();
        JsonObject a = r.l("id") > 0 ? ownAddress(r, r.l("id")) : J.o("userId", uid);
        String[] need = {"contactName", "contactNumber", "provinceName", "cityName", "districtName", "detailedAddress"};
        for (String k : need) a.addProperty(k, r.need(k, "收货地址信息不完整"));
        for (String k : new String[]{"provinceId", "cityId", "districtId"}) a.addProperty(k, r.l(k));
        List<JsonObject> mine = new ArrayList<>(addresses(r));
        boolean isDefault = r.i("isDefault", 0) == 1 || mine.isEmpty() || (mine.size() == 1 && mine.contains(a));
        if (isDefault) for (JsonObject x : mine) x.addProperty("isDefault", 0);
        a.addProperty("isDefault", isDefault ? 1 : 0);
        if (!a.has("id")) r.store.insert("addresses", a);
        return address(a);
    }

    /** The user's default address, else the first one, else null. */
    static JsonObject defaultAddress(Req r) {
        JsonObject first = null;
        for (JsonObject a : addresses(r)) {
            if (J.i(a, "isDefault") == 1) return a;
            if (first == null) first = a;
        }
        return first;
    }
}
