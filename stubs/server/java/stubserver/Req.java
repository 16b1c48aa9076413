package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** Part of the stand-in backend (no library): one request as a handler sees it, and the refusals. */
final class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    final JsonObject body;
    final String token;
    final Store store;
    String[] vars = new String[0];

    Req(String method, String path, Map<String, String> query, JsonObject body, String token, Store store) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.token = token;
        this.store = store;
    }

    /** A refused request: HTTP 200 with a non-zero status and the message in error. */
    static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** An HTTP status other than 200 (401 unknown token, 403 no session, 404 no such path). */
    static final class HttpStatus extends RuntimeException {
        final int code;

        HttpStatus(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A page of a list for a paged GET: the data and page.totalPages. */
    static final class Paged {
        final JsonArray data;
        final int totalPages;

        Paged(JsonArray data, int totalPages) {
            this.data = data;
            this.totalPages = totalPages;
        }
    }

    static Refused refuse(String msg) {
        return new Refused(msg);
    }

    long var(int i) {
        try {
            return Long.parseLong(vars[i]);
        } catch (NumberFormatException e) {
            throw refuse("参数错误");
        }
    }

    /** A parameter from the body, else from the query string. */
    String s(String k) {
        String v = J.s(body, k);
        return v != null ? v : query.get(k);
    }

    String need(String k, String msg) {
        String v = s(k);
        if (v == null || v.trim().isEmpty()) throw refuse(msg);
        return v.trim();
    }

    long l(String k) {
        String v = s(k);
        try {
            return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw refuse("参数错误: " + k);
        }
    }

    int i(String k, int def) {
        return s(k) == null ? def : (int) l(k);
    }

    /** The signed-in user, or null when no token is sent; an unknown token is a 401. */
    JsonObject userOrNull() {
        if (token == null || token.isEmpty()) return null;
        JsonObject u = store.userByToken(token);
        if (u == null) throw new HttpStatus(401, "SessionToken invalid");
        return u;
    }

    /**
     * The signed-in user. Without a token a GET is answered as for an empty account (a user id 0 that
     * owns nothing); anything else is forbidden (403, the app opens its login).
     */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u != null) return u;
        if (!"GET".equals(method)) throw new HttpStatus(403, "login required");
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 0);
        return empty;
    }

    long uid() {
        return J.l(user(), "id");
    }

    /** pageSize/currentPage paging of a whole list. */
    Paged page(List<? extends JsonElement> all) {
        int size = Math.max(1, i("pageSize", 10));
        int cur = Math.max(1, i("currentPage", 1));
        JsonArray a = new JsonArray();
        for (int k = (cur - 1) * size; k < Math.min(all.size(), cur * size); k++) a.add(all.get(k));
        return new Paged(a, (all.size() + size - 1) / size);
    }
}
