// Stand-in for the app's REST backend (and its chat server): small JSON helpers shared by all routes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE = 20;

    private J() {
    }

    /** Builds an object from name/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** The member as text (numbers and booleans too), or null. */
    static String s(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        String v = s(o, k);
        return v == null ? def : v;
    }

    static int i(JsonObject o, String k, int def) {
        return toInt(s(o, k), def);
    }

    static long l(JsonObject o, String k, long def) {
        String v = s(o, k);
        try {
            return v == null ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String k, double def) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    static int toInt(String v, int def) {
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double toDouble(String v) {
        try {
            return v == null || v.isEmpty() ? Double.NaN : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The array member, created when missing. */
    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(k, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<String> strs(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean has(JsonArray a, String v) {
        if (a == null || v == null) return false;
        for (JsonElement e : a) if (!e.isJsonNull() && v.equals(e.getAsString())) return true;
        return false;
    }

    static void remove(JsonArray a, String v) {
        for (int i = a.size() - 1; i >= 0; i--) if (v.equals(a.get(i).getAsString())) a.remove(i);
    }

    static void addOnce(JsonArray a, String v) {
        if (!has(a, v)) a.add(v);
    }

    /** A copy holding only the named members (space separated) that the source has. */
    static JsonObject pick(JsonObject src, String names) {
        JsonObject o = new JsonObject();
        if (src == null) return o;
        for (String n : names.trim().split("\\s+")) {
            JsonElement e = src.get(n);
            if (e != null && !e.isJsonNull()) o.add(n, e.deepCopy());
        }
        return o;
    }

    static JsonArray list(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static JsonElement parse(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Null-safe, case-insensitive "text contains keyword"; an empty keyword matches everything. */
    static boolean like(String text, String kw) {
        if (kw == null || kw.trim().isEmpty()) return true;
        return text != null && text.toLowerCase(Locale.ROOT).contains(kw.trim().toLowerCase(Locale.ROOT));
    }

    /** True when any of the members of o contains the keyword. */
    static boolean likeAny(JsonObject o, String kw, String names) {
        if (kw == null || kw.trim().isEmpty()) return true;
        for (String n : names.split("\\s+")) if (like(s(o, n), kw)) return true;
        return false;
    }

    /** A filter value that means "any": null, empty or "0" (the app's 全部/全国). */
    static boolean any(String v) {
        return v == null || v.isEmpty() || "0".equals(v);
    }

    static <T> List<T> page(List<T> all, int pageNo) {
        int from = Math.max(0, pageNo) * PAGE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]" or epoch milliseconds; 0 when unreadable. */
    static long parseTime(String v) {
        if (v == null || v.isEmpty()) return 0;
        if (v.matches("-?\\d{9,}")) return Long.parseLong(v);
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(v).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }
}
