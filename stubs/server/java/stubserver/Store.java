/*
 * Loads the seed file once into named lists of JSON records, keeping the settings object apart and
 * turning each seeded object entry into bytes, with PNG pictures built by hand as a signature
 * followed by IHDR, IDAT and IEND chunks, each carrying a CRC32. Lookups scan a list in order and
 * return the first match or all matches, and a name that was never seeded gets an empty list on
 * first use. insert gives a record one more than the largest id present. Session tokens are 32 hex
 * characters mapped to a user id.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in backend (no library): the in-memory store. Every collection of the seed
 * file (an object of arrays of records) is kept as a list of JSON records; sessions, SMS codes and
 * OSS objects live beside them. Handlers run one at a time under the store's lock.
 */
final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final JsonObject settings;
    private final SecureRandom random = new SecureRandom();

    Store(String seedPath) throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("settings") || e.getKey().equals("objects") || !e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement x : e.getValue().getAsJsonArray()) rows.add(x.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
        for (JsonElement x : J.arr(seed, "objects")) objects.put(J.s(x.getAsJsonObject(), "key"), objectBytes(x.getAsJsonObject()));
    }

    /** Seeded object content: "text", "base64", or "png" (a solid colour picture of w x h). */
    private static byte[] objectBytes(JsonObject o) throws IOException {
        if (o.has("text")) return J.s(o, "text").getBytes(StandardCharsets.UTF_8);
        if (o.has("base64")) return Base64.getDecoder().decode(J.s(o, "base64"));
        return png(Integer.parseInt(J.s(o, "png").substring(1), 16), o.has("w") ? J.i(o, "w") : 160, o.has("h") ? J.i(o, "h") : 120);
    }

    /** A PNG picture of one colour. */
    static byte[] png(int rgb, int w, int h) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    List<JsonObject> list(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonObject o : list(name)) if (p.test(o)) return o;
        return null;
    }

    JsonObject byId(String name, long id) {
        return first(name, o -> J.l(o, "id") == id);
    }

    /** The record, or a refusal with msg. */
    JsonObject need(String name, long id, String msg) {
        JsonObject o = byId(name, id);
        if (o == null) throw Req.refuse(msg);
        return o;
    }

    /** Adds a record under the next free id and returns it. */
    JsonObject insert(String name, JsonObject o) {
        long max = 0;
        for (JsonObject x : list(name)) max = Math.max(max, J.l(x, "id"));
        o.addProperty("id", max + 1);
        list(name).add(o);
        return o;
    }

    JsonObject userByToken(String token) {
        Long id = sessions.get(token);
        return id == null ? null : byId("users", id);
    }

    String newToken(long userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), userId);
        return sb.toString();
    }

    String sixDigits() {
        return String.format("%06d", random.nextInt(1000000));
    }
}
