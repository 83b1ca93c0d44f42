// Stand-in for the app's REST backend: account routes (SMS code, logins, profile, WeChat binding,
// account removal), app version check, usage reports and the user's news channels.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Http.PUBLIC;
import static stubserver.Http.USER;
import static stubserver.Http.fail;

final class AccountRoutes {
    /** How long a phone must wait before another SMS code (3001 before that). */
    static final long SMS_INTERVAL_MS = 60_000;
    static final long SMS_VALID_MS = 10 * 60_000;
    private static final Pattern PHONE = Pattern.compile("(1\\d{10})$");

    private final Store st;
    private final Views v;
    private final Random random = new Random();

    AccountRoutes(Http api, Store st, Views v) {
        this.st = st;
        this.v = v;

        api.get("login/smsCode", PUBLIC, r -> {
            String mobile = r.need("mobile");
            r.need("verify");
            Long last = st.smsTimes.get(mobile);
            if (last != null && st.now() - last < SMS_INTERVAL_MS) throw fail(3001);
            String code = String.format("%06d", random.nextInt(1_000_000));
            st.smsCodes.put(mobile, code);
            st.smsTimes.put(mobile, st.now());
            return null;
        });
        api.post("login/mobile", PUBLIC, r -> {
            String mobile = r.need("mobile");
            checkCode(mobile, r.p("smsCode"), true);
            JsonObject u = userForPhone(mobile);
            if (r.p("wechatUser") != null) bindWechatProfile(u, r.p("wechatUser"));
            return loginReply(u);
        });
        api.post("login/dypns", PUBLIC, r -> {
            // The one-key login service hands the app a token; here a token ending in the
            // 11-digit mobile number stands for that number (e.g. "dypns-13900000001").
            Matcher m = PHONE.matcher(r.p("appAccessToken", ""));
            if (!m.find()) throw fail(9002);
            JsonObject u = userForPhone(m.group(1));
            if (r.p("wechatUser") != null) bindWechatProfile(u, r.p("wechatUser"));
            return loginReply(u);
        });
        api.post("login/wechat", PUBLIC, r -> {
            JsonObject u = st.find("users", "unionId", r.need("wechatUnionId"));
            if (u == null) throw fail(9005);
            return loginReply(u);
        });
        api.get("login/dypnsandroidkey", PUBLIC, r -> J.s(st.config, "dypnsKey", ""));

        api.get("user", USER, r -> Views.userVo(st.user(r.uid)));
        api.put("user", USER, r -> {
            JsonObject u = st.user(r.uid);
            for (String k : new String[]{"areaCode", "birthday", "nickname", "sex"}) {
                if (r.p(k) != null && !r.p(k).isEmpty()) u.addProperty(k, r.p(k));
            }
            return null;
        });
        api.post("user", USER, r -> {
            List<Http.Upload> f = r.files("headImgFile");
            if (f.isEmpty()) throw fail(3003, "缺少头像文件");
            String url = st.saveFile(f.get(0));
            st.user(r.uid).addProperty("headimgurl", url);
            return url;
        });
        api.get("user/checkSmsCode", USER, r -> {
            checkCode(r.need("mobile"), r.p("smsCode"), false);
            return null;
        });
        api.get("user/changeMobile", USER, r -> {
            String mobile = r.need("newMobile");
            checkCode(mobile, r.p("smsCode"), false);
            JsonObject other = st.userByPhone(mobile);
            if (other != null && !r.uid.equals(J.s(other, "uid"))) throw fail(9006);
            st.smsCodes.remove(mobile);
            JsonObject u = st.user(r.uid);
            u.addProperty("phoneNumber", mobile);
            JsonObject vo = Views.userVo(u);
            vo.addProperty("token", r.token);
            return vo;
        });
        api.get("user/bindWechat", USER, r -> {
            String union = r.need("wechatUnionId");
            JsonObject other = st.find("users", "unionId", union);
            if (other != null && !r.uid.equals(J.s(other, "uid"))) throw fail(3002, "该微信已绑定其他账号");
            JsonObject u = st.user(r.uid);
            u.addProperty("unionId", union);
            u.addProperty("wxNickname", r.p("wechatNickname", ""));
            return null;
        });
        api.get("user/unbindWechat", USER, r -> {
            JsonObject u = st.user(r.uid);
            u.remove("unionId");
            u.remove("wxNickname");
            return null;
        });
        api.delete("user/destroy", USER, r -> {
            st.removeWhere("users", "uid", r.uid);
            st.forgetSessions(r.uid);
            st.forgetMarks(r.uid);
            for (JsonObject g : st.t("groups")) {
                J.remove(J.arr(g, "members"), r.uid);
                J.remove(J.arr(g, "admins"), r.uid);
            }
            return null;
        });

        for (String kind : new String[]{"access", "login", "channelInstall", "multichannel", "newsbrowse"}) {
            api.get("report/" + kind, PUBLIC, r -> {
                st.record("reports", kind, r);
                return null;
            });
        }

        // The newer build the version check offers: this stand-in has no such build, so a small
        // placeholder file stands where its package is served, and the app's updater downloads it.
        JsonObject offered = J.obj(st.config, "appVersion");
        String packagePath = offered == null ? "" : J.s(offered, "downloadUrl", "");
        if (packagePath.startsWith("/files/")) {
            st.files.put(packagePath, new Store.StoredFile("application/vnd.android.package-archive",
                    ("placeholder package of version " + J.l(offered, "verNo", 0)).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        api.get("app/checkVersion", PUBLIC, r -> {
            JsonObject ver = J.obj(st.config, "appVersion");
            if (ver == null) return null;
            long latest = J.l(ver, "verNo", 0);
            String mine = r.p("version");
            if (mine != null && J.toInt(mine, 0) >= latest) return null;
            JsonObject o = J.pick(ver, "installMethod downloadUrl verDec verNo");
            // A package path of this server's is handed out as a full address.
            String url = J.s(o, "downloadUrl", "");
            if (url.startsWith("/")) o.addProperty("downloadUrl", st.baseUrl + url);
            o.addProperty("compulsoryInstall", mine != null && J.toInt(mine, 0) < J.l(ver, "minVerNo", 0) ? 1 : 0);
            return o;
        });

        api.get("myCategory/list", PUBLIC, r -> {
            List<JsonObject> mine = myChannels(r.uid, r.p("newsType", "0"));
            Map<String, JsonObject> classes = new LinkedHashMap<>();
            // Every department and sub-department with channels is listed, also when all its
            // channels are the user's: the app puts a channel taken off back under its header.
            for (JsonObject c : st.t("categories")) {
                String deptId = J.s(c, "deptId"), subId = J.s(c, "subDeptId");
                JsonObject cls = classes.computeIfAbsent(deptId, k -> J.o("deptId", J.toInt(k, 0),
                        "deptName", v.deptClassName(k), "subDeptList", new JsonArray()));
                JsonObject sub = null;
                for (JsonObject s : J.objs(J.arr(cls, "subDeptList"))) if (subId.equals(J.s(s, "subDeptId"))) sub = s;
                if (sub == null) {
                    JsonObject sd = v.subDept(subId);
                    sub = J.o("subDeptId", J.toInt(subId, 0), "subDeptName", sd == null ? null : J.s(sd, "name"), "categoryList", new JsonArray());
                    J.arr(cls, "subDeptList").add(sub);
                }
                if (!containsId(mine, J.s(c, "id"))) J.arr(sub, "categoryList").add(channel(c));
            }
            return J.o("myList", J.list(mine), "otherList", J.list(new ArrayList<>(classes.values())));
        });
        api.get("myCategory/bar", PUBLIC, r -> {
            String newsType = r.p("newsType", "0");
            boolean saved = saved(r.uid, newsType) != null;
            return J.o("isDefault", saved ? 0 : 1, "myList", J.list(myChannels(r.uid, newsType)));
        });
        api.get("myCategory/save", USER, r -> {
            String newsType = r.p("newsType", "0");
            JsonArray ids = new JsonArray();
            for (String id : r.p("category", "").split(",")) {
                if (!id.trim().isEmpty() && st.find("categories", "id", id.trim()) != null) J.addOnce(ids, id.trim());
            }
            JsonObject row = saved(r.uid, newsType);
            if (row == null) st.t("userCategories").add(J.o("uid", r.uid, "newsType", newsType, "ids", ids));
            else row.add("ids", ids);
            return null;
        });
    }

    /** 9003 unless code is the last one sent to the phone (and still fresh); consume drops it. */
    private void checkCode(String mobile, String code, boolean consume) {
        String sent = st.smsCodes.get(mobile);
        Long when = st.smsTimes.get(mobile);
        if (sent == null || code == null || !sent.equals(code.trim()) || when == null || st.now() - when > SMS_VALID_MS) throw fail(9003);
        if (consume) st.smsCodes.remove(mobile);
    }

    /** The user of that phone, created on first login. */
    private JsonObject userForPhone(String mobile) {
        JsonObject u = st.userByPhone(mobile);
        if (u == null) {
            u = J.o("uid", "3" + st.newId(), "phoneNumber", mobile, "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                    "headimgurl", "", "sex", "", "birthday", "", "areaCode", "", "createTime", J.time(st.now()));
            st.t("users").add(u);
        }
        return u;
    }

    /** The wechatUser profile sent along a phone login: JSON with unionid/openid and nickname, or the bare union id. */
    private void bindWechatProfile(JsonObject u, String profile) {
        com.google.gson.JsonElement e = J.parse(profile);
        String union = profile, nick = "";
        if (e != null && e.isJsonObject()) {
            JsonObject p = e.getAsJsonObject();
            union = J.s(p, "unionid", J.s(p, "unionId", J.s(p, "wechatUnionId", J.s(p, "openid", J.s(p, "uid")))));
            nick = J.s(p, "nickname", J.s(p, "name", ""));
        }
        if (union == null || union.isEmpty()) return;
        JsonObject other = st.find("users", "unionId", union);
        if (other != null && other != u) throw fail(3002, "该微信已绑定其他账号");
        u.addProperty("unionId", union);
        u.addProperty("wxNickname", nick);
    }

    private JsonObject loginReply(JsonObject u) {
        JsonObject vo = Views.userVo(u);
        vo.addProperty("token", st.newToken(J.s(u, "uid")));
        return vo;
    }

    private JsonObject saved(String uid, String newsType) {
        if (uid == null) return null;
        for (JsonObject row : st.t("userCategories")) {
            if (uid.equals(J.s(row, "uid")) && newsType.equals(J.s(row, "newsType"))) return row;
        }
        return null;
    }

    /** The user's saved channels in order, or the default ones. */
    private List<JsonObject> myChannels(String uid, String newsType) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject row = saved(uid, newsType);
        if (row != null) {
            for (String id : J.strs(J.arr(row, "ids"))) {
                JsonObject c = st.find("categories", "id", id);
                if (c != null) out.add(channel(c));
            }
        } else {
            for (JsonObject c : st.t("categories")) if (J.b(c, "isDefault")) out.add(channel(c));
        }
        return out;
    }

    private static JsonObject channel(JsonObject c) {
        JsonObject o = J.pick(c, "id name");
        o.addProperty("deptId", J.i(c, "deptId", 0));
        o.addProperty("subDeptId", J.i(c, "subDeptId", 0));
        return o;
    }

    private static boolean containsId(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (id.equals(J.s(o, "id"))) return true;
        return false;
    }
}
