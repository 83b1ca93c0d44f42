// Stand-in for the app's REST backend (and its chat server): the in-memory store behind every
// route, seeded from stubs/server/seed.json. Tables hold JSON objects whose members are the
// app's bean field names; runtime state (sessions, SMS codes, uploads, likes/follows) sits beside.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {
    /** A file kept by the upload store, served under /files/. */
    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final JsonObject config;
    /** token -> uid */
    final Map<String, String> sessions = new HashMap<>();
    /** phone -> last code sent, and when */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsTimes = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** "kind:id" -> (uid -> when): votes, favorites, follows, comment votes */
    private final Map<String, LinkedHashMap<String, Long>> marks = new HashMap<>();
    String baseUrl = "";
    private long seq = 1000;
    private long lastTick;

    Store(JsonObject seed) {
        JsonObject cfg = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) tables.put(e.getKey(), J.objs(e.getValue().getAsJsonArray()));
            else if (e.getValue().isJsonObject() && e.getKey().equals("config")) cfg = e.getValue().getAsJsonObject();
        }
        config = cfg;
        if (seed.has("dicts")) config.add("dicts", seed.get("dicts"));
    }

    /** Reads the seed: -Dstubserver.seed, else stubs/server/seed.json from the working directory, else the class path. */
    static Store load() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        Path p = prop != null ? Paths.get(prop) : Paths.get("stubs/server/seed.json");
        String text;
        if (Files.exists(p)) {
            text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                if (in == null) throw new IOException("seed.json not found (" + p.toAbsolutePath() + ")");
                text = new String(Http.readAll(in), StandardCharsets.UTF_8);
            }
        }
        return new Store(J.parse(text).getAsJsonObject());
    }

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String val) {
        if (val == null) return null;
        for (JsonObject o : t(table)) if (val.equals(J.s(o, key))) return o;
        return null;
    }

    /** The row, or 3002 "<what>不存在". */
    JsonObject need(String table, String key, String val, String what) {
        JsonObject o = find(table, key, val);
        if (o == null) throw Http.fail(3002, what + "不存在");
        return o;
    }

    List<JsonObject> where(String table, String key, String val) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (val != null && val.equals(J.s(o, key))) out.add(o);
        return out;
    }

    boolean removeWhere(String table, String key, String val) {
        boolean any = false;
        for (Iterator<JsonObject> it = t(table).iterator(); it.hasNext(); ) {
            if (val != null && val.equals(J.s(it.next(), key))) {
                it.remove();
                any = true;
            }
        }
        return any;
    }

    /** Appends a row to table holding kind, the caller, the time and every request parameter. */
    JsonObject record(String table, String kind, Http.Req r) {
        JsonObject row = J.o("id", newId(), "kind", kind, "uid", r.uid, "time", J.time(now()));
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) row.addProperty(e.getKey(), e.getValue().get(0));
        t(table).add(row);
        return row;
    }

    String newId() {
        return String.valueOf(++seq);
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** A strictly increasing clock in milliseconds (relay serverTime/updateTime). */
    long tick() {
        lastTick = Math.max(now(), lastTick + 1);
        return lastTick;
    }

    // ---- marks: votes, favorites, follows ----

    /** Sets or clears uid's mark on key; true when that changed something. */
    boolean mark(String key, String uid, boolean on) {
        LinkedHashMap<String, Long> m = marks.computeIfAbsent(key, k -> new LinkedHashMap<>());
        if (on) return m.putIfAbsent(uid, now()) == null;
        return m.remove(uid) != null;
    }

    boolean marked(String key, String uid) {
        LinkedHashMap<String, Long> m = marks.get(key);
        return uid != null && m != null && m.containsKey(uid);
    }

    int count(String key) {
        LinkedHashMap<String, Long> m = marks.get(key);
        return m == null ? 0 : m.size();
    }

    /** The ids (the key part after prefix) uid has marked, newest first. */
    List<String> markedBy(String prefix, String uid) {
        List<Map.Entry<String, Long>> hits = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Long>> e : marks.entrySet()) {
            Long when = e.getValue().get(uid);
            if (when != null && e.getKey().startsWith(prefix)) hits.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey().substring(prefix.length()), when));
        }
        hits.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Long> h : hits) out.add(h.getKey());
        return out;
    }

    void forgetMarks(String uid) {
        for (LinkedHashMap<String, Long> m : marks.values()) m.remove(uid);
    }

    // ---- users and sessions ----

    JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    JsonObject userByPhone(String phone) {
        return find("users", "phoneNumber", phone);
    }

    String newToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    void forgetSessions(String uid) {
        sessions.values().removeIf(uid::equals);
    }

    // ---- uploads ----

    String saveFile(Http.Upload u) {
        String name = u.filename == null || u.filename.isEmpty() ? "file" : u.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + newId() + "/" + name;
        String ct = u.contentType;
        if (ct == null || ct.startsWith("multipart") || ct.equals("application/octet-stream")) ct = guessType(name);
        files.put(path, new StoredFile(ct, u.data));
        return baseUrl + path;
    }

    static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".amr")) return "audio/amr";
        return "application/octet-stream";
    }
}
