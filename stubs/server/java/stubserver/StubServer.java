/*
 * Routes each HTTP request either to the object-storage handler or through a route table whose
 * plain paths sit ahead of patterned ones, so a literal path is tried before any {var} pattern
 * that also matches it. For JSON routes, exchange parses the query and any JSON-object body and
 * strips a Bearer prefix from Authorization. dispatch then runs the first route whose method and
 * whole path match, under the store's monitor, and wraps the data as status 0, adding a page block
 * for paged data. A refusal becomes status 1, an HttpStatus its own code, and any other runtime
 * exception a plain-text 500. start builds the store, publishes its SMS codes through the system
 * properties and registers the routes once, and decode keeps a plus sign literal rather than
 * turning it into a space.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's REST backend (base URL DEFAULT_HTTP_SERVER_URL), its STS token service
 * (STS_SERVER_URL = /sts) and its OSS bucket "sxtn" (path style, /sxtn/&lt;key&gt;), with the JDK's
 * HTTP server and gson over an in-memory store seeded from stubs/server/seed.json (system property
 * stub.seed). Listens on 127.0.0.1 at system property stub.port (default 18080).
 */
public final class StubServer {
    /** A route's work: returns the reply's data (a JSON tree, a Req.Paged, or null). */
    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static final String SMS_OUTBOX = "stub.sms.outbox";
    private static final List<Route> routes = new ArrayList<>();
    private static int literals;
    private static HttpServer server;
    static Store store;
    static int port;

    private StubServer() {
    }

    /** Registers a handler for a path pattern such as "osr/course/{id}.json"; plain paths match first. */
    static void on(String method, String path, Handler h) {
        String rx = Pattern.quote(path).replaceAll("\\{[a-zA-Z]+}", "\\\\E([^/]+)\\\\Q");
        Route r = new Route(method, Pattern.compile("/" + rx), h);
        if (path.contains("{")) routes.add(r);
        else routes.add(literals++, r);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub] listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server in this process on daemon threads unless something answers on the port. */
    public static synchronized void startIfNeeded() {
        if (server != null) return;
        int p = Integer.getInteger("stub.port", 18080);
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", p), 500);
            return;
        } catch (IOException notAnswering) {
            // nothing there: start our own
        }
        Thread t = new Thread(() -> {
            try {
                start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }, "stub-server-start");
        t.setDaemon(true); // the server's threads inherit it
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (server == null) throw new IllegalStateException("stand-in backend did not start");
    }

    /** The latest six-digit code the stand-in SMS gateway sent to a phone for a purpose (null if none here). */
    @SuppressWarnings("unchecked")
    public static String sentSms(String mobile, int type) {
        Map<String, String> sent = (Map<String, String>) System.getProperties().get(SMS_OUTBOX);
        return sent == null ? null : sent.get(mobile + "/" + type);
    }

    private static void start() throws IOException {
        port = Integer.getInteger("stub.port", 18080);
        store = new Store(System.getProperty("stub.seed", "stubs/server/seed.json"));
        // JVM-wide, so a test in another class loader (another Robolectric sandbox) reads the codes too
        System.getProperties().put(SMS_OUTBOX, store.smsCodes);
        if (routes.isEmpty()) {
            AccountApi.routes();
            ContentApi.routes();
            CourseApi.routes();
            MallApi.routes();
            PayApi.routes();
            OssApi.routes();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        s.createContext("/", StubServer::exchange);
        s.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(Thread.currentThread().isDaemon());
            return t;
        }));
        s.start();
        server = s;
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        byte[] in = readAll(ex.getRequestBody());
        log(method + " " + ex.getRequestURI() + (in.length > 0 && in.length < 2000 && in[0] == '{' ? " " + new String(in, StandardCharsets.UTF_8) : ""));
        try {
            if (path.startsWith("/" + OssApi.BUCKET + "/") || path.equals("/sts") || OssApi.bareKey(method, decode(path))) {
                OssApi.raw(ex, method, decode(path), in);
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonObject body = new JsonObject();
            if (in.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException notJson) {
                    // a non-JSON body carries no parameters
                }
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
            send(ex, 200, "application/json;charset=UTF-8", dispatch(method, path, query, body, token).getBytes(StandardCharsets.UTF_8));
        } catch (Req.HttpStatus e) {
            send(ex, e.code, "application/json;charset=UTF-8", J.o("status", e.code, "error", e.getMessage(), "data", null).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String dispatch(String method, String path, Map<String, String> query, JsonObject body, String token) {
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(path);
            if (!rt.method.equals(method) || !m.matches()) continue;
            Req r = new Req(method, path, query, body, token, store);
            r.vars = new String[m.groupCount()];
            for (int i = 0; i < r.vars.length; i++) r.vars[i] = decode(m.group(i + 1));
            JsonObject reply;
            try {
                Object data;
                synchronized (store) {
                    data = rt.handler.handle(r);
                }
                reply = J.o("status", 0, "error", null);
                if (data instanceof Req.Paged) {
                    reply.add("data", ((Req.Paged) data).data);
                    reply.add("page", J.o("currentPage", r.i("currentPage", 1), "pageSize", r.i("pageSize", 10), "totalPages", ((Req.Paged) data).totalPages));
                } else {
                    reply.add("data", J.el(data));
                }
            } catch (Req.Refused e) {
                reply = J.o("status", 1, "error", e.getMessage(), "data", null);
            }
            return J.GSON.toJson(reply);
        }
        throw new Req.HttpStatus(404, "no such path: " + method + " " + path);
    }

    static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            else if (!kv.isEmpty()) q.put(decode(kv), "");
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
