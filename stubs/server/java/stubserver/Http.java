// Stand-in for the app's REST backend (and its chat server): the HTTP core - request parsing
// (query, form-urlencoded, JSON, multipart/form-data and multipart/mixed), Bearer sessions,
// routing and the {code, message, result} envelope.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    /** Route needs no user (a valid token still names one). */
    static final int PUBLIC = 0;
    /** Route needs a user: 9001 without a token, 4001 for an unknown one. */
    static final int USER = 1;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a non-zero code; the envelope carries code and message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        String[] m = {"4001", "无效的token", "9001", "需要登录后访问", "9002", "登录认证失败", "9003", "验证码不正确",
                "9005", "用户需要绑定手机号", "9006", "该手机号已被其他账号绑定", "3001", "请求过于频繁，请稍后再试。",
                "3002", "请求失败。", "3003", "数据格式不正确。", "5001", "当前医生已无号源",
                "5002", "该订单已完成支付，无须再次支付", "5003", "该订单已进行退款处理，无法再次支付",
                "5004", "该订单已关闭，无法发起支付", "5005", "该订单未付款，无法申请退款",
                "5006", "该订单退款正在进行中,请耐心等待", "5007", "该订单已退款，无法重复退款",
                "5008", "该订单已关闭，无法申请退款",
                "5009", "为保证服务质量，免费预约服务每日最多提交两单，请明日再尝试提交",
                "5100", "您还不是此俱乐部会员", "5101", "您还未登录，无法进入此俱乐部",
                "5102", "档案保存账号与当前登录账号不一致", "5103", "该记录不存在",
                "5104", "您的评论中可能包含网址,请修改后再提交", "5105", "您的评论中可能包含敏感信息,请修改后再提交",
                "5200", "就诊人上限为5人，无法添加更多。请到 【我的】-【就诊人管理】页面进行编辑或删除就诊人。",
                "5608", "病历不存在或无权查看", "6001", "无效的作者"};
        for (int i = 0; i < m.length; i += 2) MESSAGES.put(Integer.parseInt(m[i]), m[i + 1]);
    }

    static ApiError fail(int code) {
        return new ApiError(code, MESSAGES.getOrDefault(code, "请求失败"));
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    /** One uploaded part that had a file name. */
    static final class Upload {
        String name, filename, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A parsed request; params merge the query string, form fields and text parts. */
    static final class Req {
        final String method, path;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, List<Upload>> files = new LinkedHashMap<>();
        JsonElement json;
        String token, uid;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null || v.isEmpty() ? def : v;
        }

        /** A required parameter; 3003 when missing. */
        String need(String k) {
            String v = p(k);
            if (v == null || v.isEmpty()) throw fail(3003, "缺少参数 " + k);
            return v;
        }

        List<String> ps(String k) {
            List<String> v = params.get(k);
            return v == null ? new ArrayList<>() : v;
        }

        int pageNo(String k) {
            return Math.max(0, J.toInt(p(k), 0));
        }

        int pageNo() {
            return pageNo("pageNo");
        }

        List<Upload> files(String k) {
            List<Upload> v = files.get(k);
            return v == null ? new ArrayList<>() : v;
        }

        /** The JSON body as an object (empty when there is none). */
        JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final int auth;
        final Handler h;
        /** Has {name} segments: tried after the plain routes. */
        final boolean pattern;

        Route(String method, String path, int auth, Handler h) {
            this.method = method;
            this.segs = path.split("/", -1);
            this.pattern = path.contains("{");
            this.auth = auth;
            this.h = h;
        }

        /** Matches the path, putting {name} segments into the request's params. */
        boolean match(String method, String path, Req r) {
            if (!this.method.equals(method)) return false;
            String[] p = path.split("/", -1);
            if (p.length != segs.length) return false;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < p.length; i++) {
                if (segs[i].startsWith("{")) {
                    if (p[i].isEmpty()) return false;
                    vars.put(segs[i].substring(1, segs[i].length() - 1), p[i]);
                } else if (!segs[i].equals(p[i])) return false;
            }
            if (r != null) for (Map.Entry<String, String> e : vars.entrySet()) r.add(e.getKey(), e.getValue());
            return true;
        }
    }

    private final String prefix;
    private final Store store;
    private final com.google.gson.Gson gson;
    private final List<Route> routes = new ArrayList<>();

    /** A router for paths under prefix; nulls keeps null members in replies (the relay's "pinned": null). */
    Http(String prefix, Store store, boolean nulls) {
        this.prefix = prefix;
        this.store = store;
        this.gson = nulls ? new com.google.gson.GsonBuilder().disableHtmlEscaping().serializeNulls().create() : J.GSON;
    }

    void get(String path, int auth, Handler h) {
        routes.add(new Route("GET", path, auth, h));
    }

    void post(String path, int auth, Handler h) {
        routes.add(new Route("POST", path, auth, h));
    }

    void put(String path, int auth, Handler h) {
        routes.add(new Route("PUT", path, auth, h));
    }

    void delete(String path, int auth, Handler h) {
        routes.add(new Route("DELETE", path, auth, h));
    }

    List<String> routeList() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) out.add(r.method + " " + prefix + String.join("/", r.segs));
        return out;
    }

    /** Serves one exchange under this router's prefix. */
    void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.startsWith(prefix) ? raw.substring(prefix.length()) : raw;
            path = URLDecoder.decode(path, "UTF-8");
            String method = ex.getRequestMethod().toUpperCase();
            Req r = new Req(method, path);
            Route route = null;
            for (int pass = 0; pass < 2 && route == null; pass++) {
                for (Route rt : routes) {
                    if (rt.pattern == (pass == 1) && rt.match(method, path, null)) {
                        route = rt;
                        break;
                    }
                }
            }
            if (route == null) {
                send(ex, 404, "{\"error\":\"not found\"}");
                return;
            }
            route.match(method, path, r);
            parse(ex, r);
            String body;
            synchronized (store) {
                body = gson.toJson(run(route, r));
            }
            send(ex, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"error\":\"" + e + "\"}");
        } finally {
            ex.close();
        }
    }

    private JsonObject run(Route route, Req r) {
        try {
            if (r.token != null && !r.token.isEmpty()) r.uid = store.sessions.get(r.token);
            if (route.auth == USER) {
                if (r.token == null || r.token.isEmpty()) throw fail(9001);
                if (r.uid == null) throw fail(4001);
            }
            Object result = route.h.handle(r);
            return J.o("code", 0, "message", "success", "result", result);
        } catch (ApiError e) {
            return J.o("code", e.code, "message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return J.o("code", 3003, "message", "数据格式不正确。" + e);
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        String auth = r.headers.get("authorization");
        if (auth != null) {
            auth = auth.trim();
            r.token = auth.regionMatches(true, 0, "Bearer", 0, 6) ? auth.substring(6).trim() : auth;
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, r);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String ct = r.headers.getOrDefault("content-type", "").toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart(body, r.headers.get("content-type"), r);
        } else if (ct.contains("json")) {
            r.json = J.parse(new String(body, StandardCharsets.UTF_8));
        } else if (ct.contains("x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            r.json = J.parse(text);
            if (r.json == null && text.contains("=")) parseForm(text, r);
        }
    }

    static void parseForm(String s, Req r) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.add(k, v);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /**
     * multipart/form-data and multipart/mixed alike: parts with a file name become uploads, the
     * others text params. Retrofit's key trick (name "imgList\";filename=\"a.jpg") gives a header
     * with both name and filename, which is what a browser sends too.
     */
    static void parseMultipart(byte[] body, String contentType, Req r) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int hdrLen = 4;
            if (sep < 0 || sep > end) {
                sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                hdrLen = 2;
            }
            if (sep >= 0 && sep <= end) {
                String headers = new String(body, start, sep - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, Math.min(sep + hdrLen, end), end);
                String name = null, filename = null, ctype = null;
                for (String line : headers.split("\r?\n")) {
                    String low = line.toLowerCase();
                    if (low.startsWith("content-disposition:")) {
                        Matcher m = NAME.matcher(line);
                        if (m.find()) name = m.group(1);
                        Matcher f = FILENAME.matcher(line);
                        if (f.find()) filename = f.group(1);
                    } else if (low.startsWith("content-type:")) {
                        ctype = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (filename != null) {
                        Upload u = new Upload();
                        u.name = name;
                        u.filename = filename;
                        u.contentType = ctype;
                        u.data = data;
                        r.files.computeIfAbsent(name, x -> new ArrayList<>()).add(u);
                    } else {
                        r.add(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }
}
