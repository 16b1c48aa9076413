package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Part of the stand-in backend: stands in for the OSS domain handed out by init/data.json, the STS
 * token service that OSSAuthCredentialsProvider reads (STS_SERVER_URL), and the bucket "sxtn" that
 * the OSS client addresses at /&lt;key&gt; (the domain is a host name, bound to the bucket) and
 * URLs address path style (/sxtn/&lt;key&gt;): PUT keeps the bytes in memory, GET hands
 * them back, a missing key answers 404 with an OSS-style XML error.
 */
final class OssApi {
    static final String BUCKET = "sxtn";
    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC_TABLE[n] = c;
        }
    }

    private OssApi() {
    }

    static void routes() {
        StubServer.on("GET", "init/data.json", r -> J.o("ossDomain", "http://localhost:" + StubServer.port));
    }

    /**
     * The OSS client addresses a domain that is not an OSS one as a custom domain bound to the
     * bucket: /&lt;key&gt; without the bucket (an IP domain would need a Host header the app never sets).
     */
    static boolean bareKey(String method, String path) {
        if (path.endsWith(".json") || path.length() < 2) return false;
        synchronized (StubServer.store) {
            return method.equals("PUT") || StubServer.store.objects.containsKey(path.substring(1));
        }
    }

    static void raw(HttpExchange ex, String method, String path, byte[] in) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        if (path.equals("/sts")) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            String json = J.o("StatusCode", 200, "AccessKeyId", "STS.stub" + requestId.substring(0, 8),
                    "AccessKeySecret", UUID.randomUUID().toString(), "SecurityToken", UUID.randomUUID().toString(),
                    "Expiration", f.format(new Date(System.currentTimeMillis() + 3600_000L))).toString();
            StubServer.send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : path.substring(1);
        byte[] data;
        synchronized (StubServer.store) {
            if (method.equals("PUT")) StubServer.store.objects.put(key, in);
            data = StubServer.store.objects.get(key);
        }
        if (data == null || !(method.equals("GET") || method.equals("HEAD") || method.equals("PUT"))) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>NoSuchKey</Code>\n"
                    + "  <Message>The specified key does not exist.</Message>\n  <RequestId>" + requestId + "</RequestId>\n"
                    + "  <HostId>127.0.0.1</HostId>\n  <Key>" + key + "</Key>\n</Error>\n";
            StubServer.send(ex, 404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
        lowerCaseHeader(ex.getResponseHeaders(), "x-oss-hash-crc64ecma", crc64(data));
        if (method.equals("PUT")) {
            StubServer.send(ex, 200, null, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type(key));
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        StubServer.send(ex, 200, null, data);
    }

    /**
     * OSS sends its x-oss-* names in lower case and the OSS client looks them up case-sensitively;
     * the JDK server capitalises a name it is given, so this one goes into the header map as it is.
     */
    @SuppressWarnings("unchecked")
    private static void lowerCaseHeader(Headers headers, String name, String value) {
        try {
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getObject(headers,
                    unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
            map.put(name, new ArrayList<>(Collections.singletonList(value)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            headers.set(name, value);
        }
    }

    private static String type(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".pdf")) return "application/pdf";
        if (k.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, initial and final value all ones), unsigned decimal. */
    static String crc64(byte[] data) {
        long c = -1L;
        for (byte b : data) c = CRC_TABLE[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return new BigInteger(Long.toUnsignedString(~c)).toString();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            return Base64.getEncoder().encodeToString(data).substring(0, 8);
        }
    }
}
