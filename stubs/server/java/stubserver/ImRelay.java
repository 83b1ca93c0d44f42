// Stand-in for the app's chat server: the relay of /work/scratch/RELAY.md under /im/. Users are
// the REST users (password = phone number), groups are the doctor groups of the same store, and
// messages are kept here so that every device polls the same history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Http.PUBLIC;

final class ImRelay {
    static final int USER_NOT_FOUND = 204, WRONG_PASSWORD = 202, GENERAL = 1,
            GROUP_NOT_FOUND = 600, ALREADY_IN_GROUP = 601, NOT_ALLOWED = 602, MUTED = 603;

    private final Store st;
    private final Views v;

    ImRelay(Http im, Store st, Views v) {
        this.st = st;
        this.v = v;
        for (JsonObject g : st.t("groups")) normalize(g);

        // ---- users ----
        im.post("login", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject u = st.user(J.s(b, "username"));
            if (u == null) throw Http.fail(USER_NOT_FOUND, "user not found");
            if (!J.s(u, "phoneNumber", "").equals(J.s(b, "password"))) throw Http.fail(WRONG_PASSWORD, "wrong password");
            JsonObject o = imUser(u);
            o.remove("ext");
            return o;
        });
        im.get("users", PUBLIC, r -> {
            JsonArray out = new JsonArray();
            for (String id : r.p("ids", "").split(",")) {
                JsonObject u = st.user(id.trim());
                if (u != null) out.add(imUser(u));
            }
            return out;
        });
        im.post("user/update", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject u = user(J.s(b, "user"));
            if (b.has("nickname") && !b.get("nickname").isJsonNull()) u.addProperty("nickname", J.s(b, "nickname"));
            if (b.has("avatarUrl") && !b.get("avatarUrl").isJsonNull()) u.addProperty("headimgurl", J.s(b, "avatarUrl"));
            if (b.has("ext") && !b.get("ext").isJsonNull()) u.add("imExt", b.get("ext").deepCopy());
            return imUser(u);
        });

        // ---- groups ----
        im.get("groups", PUBLIC, r -> {
            String uid = r.need("user");
            JsonArray out = new JsonArray();
            for (JsonObject g : st.t("groups")) if (member(g, uid)) out.add(groupJson(g));
            return out;
        });
        im.get("group", PUBLIC, r -> groupJson(group(r.p("groupId"))));
        im.post("group/create", PUBLIC, r -> {
            JsonObject b = r.body();
            String uid = J.s(user(J.s(b, "user")), "uid");
            JsonObject doctor = v.doctorByUid(uid);
            JsonArray members = new JsonArray();
            members.add(uid);
            for (String m : J.strs(b.has("members") && b.get("members").isJsonArray() ? b.getAsJsonArray("members") : null)) {
                if (st.user(m) != null) J.addOnce(members, m);
            }
            JsonObject g = J.o("gid", "30" + st.newId(), "gname", J.s(b, "groupName", "群聊"), "description", J.s(b, "description", ""),
                    "owner", uid, "admins", new JsonArray(), "members", members, "isPublic", !b.has("isPublic") || J.b(b, "isPublic"),
                    "maxUsers", 2000, "announcement", "", "free", true, "membersOnly", 0, "listNo", 999,
                    "doctorId", doctor == null ? null : J.s(doctor, "doctorId"));
            normalize(g);
            st.t("groups").add(g);
            return groupJson(g);
        });
        im.post("group/join", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject g = group(J.s(b, "groupId"));
            String uid = J.s(user(J.s(b, "user")), "uid");
            if (member(g, uid)) throw Http.fail(ALREADY_IN_GROUP, "already in group");
            if (J.has(J.arr(g, "blacklist"), uid)) throw Http.fail(NOT_ALLOWED, "in the group's blacklist");
            if (!J.b(g, "free") && !v.isVip(uid, J.s(g, "doctorId"))) throw Http.fail(NOT_ALLOWED, "paid group: VIP membership needed");
            if (J.arr(g, "members").size() >= J.i(g, "maxUsers", 2000)) throw Http.fail(NOT_ALLOWED, "group is full");
            J.arr(g, "members").add(uid);
            return groupJson(g);
        });
        im.post("group/leave", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject g = group(J.s(b, "groupId"));
            String uid = J.s(b, "user");
            if (uid != null && uid.equals(J.s(g, "owner"))) throw Http.fail(NOT_ALLOWED, "the owner cannot leave");
            dropMember(g, uid);
            return groupJson(g);
        });
        im.post("group/remove", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject g = group(J.s(b, "groupId"));
            String member = J.s(b, "member");
            requireAdmin(g, J.s(b, "user"));
            if (member == null || member.equals(J.s(g, "owner"))) throw Http.fail(NOT_ALLOWED, "cannot remove the owner");
            dropMember(g, member);
            return groupJson(g);
        });
        im.post("group/update", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject g = group(J.s(b, "groupId"));
            requireAdmin(g, J.s(b, "user"));
            String[][] keys = {{"groupName", "gname"}, {"description", "description"}, {"announcement", "announcement"}, {"extension", "extension"}};
            for (String[] k : keys) if (b.has(k[0]) && !b.get(k[0]).isJsonNull()) g.addProperty(k[1], J.s(b, k[0]));
            return groupJson(g);
        });
        im.post("group/mute", PUBLIC, r -> memberList(r.body(), "mutes", "mute"));
        im.post("group/block", PUBLIC, r -> memberList(r.body(), "blacklist", "block"));
        im.post("group/memberattr", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject g = group(J.s(b, "groupId"));
            String uid = J.s(b, "user"), member = J.s(b, "member", uid);
            if (!member(g, uid) || (!member.equals(uid) && !isAdmin(g, uid))) throw Http.fail(NOT_ALLOWED, "not allowed");
            JsonObject all = J.obj(g, "memberAttrs");
            if (all == null) g.add("memberAttrs", all = new JsonObject());
            JsonObject attrs = J.obj(all, member);
            if (attrs == null) all.add(member, attrs = new JsonObject());
            JsonObject sent = J.obj(b, "attrs");
            if (sent != null) for (String k : sent.keySet()) attrs.add(k, sent.get(k).deepCopy());
            return attrs;
        });
        im.get("group/memberattrs", PUBLIC, r -> {
            JsonObject attrs = J.obj(J.obj(group(r.p("groupId")), "memberAttrs"), r.need("member"));
            return attrs == null ? new JsonObject() : attrs;
        });
        im.post("nopush", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject u = user(J.s(b, "user"));
            group(J.s(b, "groupId"));
            if (J.b(b, "noPush")) J.addOnce(J.arr(u, "noPush"), J.s(b, "groupId"));
            else J.remove(J.arr(u, "noPush"), J.s(b, "groupId"));
            return J.arr(u, "noPush").deepCopy();
        });
        im.get("nopush", PUBLIC, r -> J.arr(user(r.need("user")), "noPush").deepCopy());

        // ---- messages ----
        im.post("messages", PUBLIC, r -> {
            JsonObject m = r.body().deepCopy();
            String from = J.s(m, "from"), to = J.s(m, "to");
            user(from);
            if (to == null) throw Http.fail(GENERAL, "no receiver");
            if (J.s(m, "msgId") != null) {
                JsonObject same = st.find("messages", "msgId", J.s(m, "msgId"));
                if (same != null) return out(same);
            } else {
                m.addProperty("msgId", "m" + st.newId());
            }
            if (group(m)) {
                JsonObject g = group(to);
                if (!member(g, from)) throw Http.fail(NOT_ALLOWED, "not a member of the group");
                if (J.has(J.arr(g, "mutes"), from)) throw Http.fail(MUTED, "muted in the group");
            } else {
                user(to);
                m.addProperty("chatType", "Chat");
            }
            m.addProperty("serverTime", st.tick());
            if (!m.has("localTime")) m.addProperty("localTime", J.l(m, "serverTime", 0));
            m.addProperty("recalled", false);
            m.add("pinned", JsonNull.INSTANCE);
            m.remove("updateTime");
            m.add("deletedFor", new JsonArray());
            st.t("messages").add(m);
            return out(m);
        });
        im.get("messages", PUBLIC, r -> {
            String uid = r.need("user");
            long since = parseLong(r.p("since"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : st.t("messages")) {
                if (!visible(m, uid)) continue;
                if (J.l(m, "serverTime", 0) > since || J.l(m, "updateTime", 0) > since) list.add(m);
            }
            list.sort(Comparator.comparingLong((JsonObject m) -> J.l(m, "serverTime", 0)));
            return outs(list);
        });
        im.get("history", PUBLIC, r -> {
            String uid = r.need("user"), conv = r.need("conversationId");
            boolean grp = "GroupChat".equals(r.p("chatType"));
            long before = r.p("before") == null || r.p("before").isEmpty() ? Long.MAX_VALUE : parseLong(r.p("before"));
            int limit = Math.max(1, J.toInt(r.p("limit"), 20));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : st.t("messages")) {
                if (!visible(m, uid) || J.l(m, "serverTime", 0) >= before || group(m) != grp) continue;
                boolean inConv = grp ? conv.equals(J.s(m, "to"))
                        : (conv.equals(J.s(m, "to")) && uid.equals(J.s(m, "from"))) || (conv.equals(J.s(m, "from")) && uid.equals(J.s(m, "to")));
                if (inConv) list.add(m);
            }
            list.sort(Comparator.comparingLong((JsonObject m) -> -J.l(m, "serverTime", 0)));
            return outs(list.subList(0, Math.min(limit, list.size())));
        });
        im.post("recall", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject m = message(J.s(b, "msgId"));
            String uid = J.s(b, "user");
            boolean may = uid != null && uid.equals(J.s(m, "from"));
            if (!may && group(m)) may = isAdmin(group(J.s(m, "to")), uid);
            if (!may) throw Http.fail(NOT_ALLOWED, "not allowed to recall");
            m.addProperty("recalled", true);
            m.addProperty("updateTime", st.tick());
            return out(m);
        });
        im.post("pin", PUBLIC, r -> {
            JsonObject b = r.body();
            JsonObject m = message(J.s(b, "msgId"));
            String uid = J.s(b, "user");
            if (!visible(m, uid)) throw Http.fail(NOT_ALLOWED, "not allowed to pin");
            long now = st.tick();
            if (J.b(b, "pin")) m.add("pinned", J.o("operator", uid, "time", now));
            else m.add("pinned", JsonNull.INSTANCE);
            m.addProperty("updateTime", now);
            return out(m);
        });
        im.get("pins", PUBLIC, r -> {
            String gid = J.s(group(r.p("groupId")), "gid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : st.t("messages")) {
                if (group(m) && gid.equals(J.s(m, "to")) && J.obj(m, "pinned") != null) list.add(m);
            }
            list.sort(Comparator.comparingLong((JsonObject m) -> -J.l(J.obj(m, "pinned"), "time", 0)));
            return outs(list);
        });
        im.post("delete", PUBLIC, r -> {
            JsonObject b = r.body();
            String uid = J.s(user(J.s(b, "user")), "uid");
            JsonArray ids = b.has("msgIds") && b.get("msgIds").isJsonArray() ? b.getAsJsonArray("msgIds") : new JsonArray();
            for (String id : J.strs(ids)) {
                JsonObject m = st.find("messages", "msgId", id);
                if (m != null && visible(m, uid)) J.addOnce(J.arr(m, "deletedFor"), uid);
            }
            return null;
        });
        im.post("files", PUBLIC, r -> {
            List<Http.Upload> f = r.files("file");
            if (f.isEmpty()) throw Http.fail(GENERAL, "no file part");
            return J.o("url", st.saveFile(f.get(0)));
        });
    }

    // ---- helpers ----

    private static long parseLong(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject user(String uid) {
        JsonObject u = st.user(uid);
        if (u == null) throw Http.fail(USER_NOT_FOUND, "user not found");
        return u;
    }

    private JsonObject group(String gid) {
        JsonObject g = v.group(gid);
        if (g == null) throw Http.fail(GROUP_NOT_FOUND, "group not found");
        return g;
    }

    private static boolean group(JsonObject m) {
        return "GroupChat".equals(J.s(m, "chatType"));
    }

    private JsonObject message(String id) {
        JsonObject m = st.find("messages", "msgId", id);
        if (m == null) throw Http.fail(GENERAL, "message not found");
        return m;
    }

    /** Owner first in members; owner defaults to the doctor's uid; lists and extension filled. */
    private void normalize(JsonObject g) {
        if (J.s(g, "owner") == null) {
            JsonObject d = v.doctor(J.s(g, "doctorId"));
            if (d != null && J.s(d, "uid") != null) g.addProperty("owner", J.s(d, "uid"));
        }
        JsonArray members = new JsonArray();
        if (J.s(g, "owner") != null) members.add(J.s(g, "owner"));
        for (String m : J.strs(J.arr(g, "members"))) J.addOnce(members, m);
        g.add("members", members);
        J.arr(g, "admins");
        J.arr(g, "mutes");
        J.arr(g, "blacklist");
        if (J.s(g, "extension") == null && J.s(g, "doctorId") != null) {
            g.addProperty("extension", J.o("doctorId", J.s(g, "doctorId"), "joinPaid", J.b(g, "free") ? 0 : 1).toString());
        }
    }

    private static boolean member(JsonObject g, String uid) {
        return uid != null && J.has(J.arr(g, "members"), uid);
    }

    private static boolean isAdmin(JsonObject g, String uid) {
        return uid != null && (uid.equals(J.s(g, "owner")) || J.has(J.arr(g, "admins"), uid));
    }

    private static void requireAdmin(JsonObject g, String uid) {
        if (!isAdmin(g, uid)) throw Http.fail(NOT_ALLOWED, "owner or admin only");
    }

    private static void dropMember(JsonObject g, String uid) {
        for (String k : new String[]{"members", "admins", "mutes"}) J.remove(J.arr(g, k), uid);
    }

    /** mute/block: adds or removes member in the list (blocking also removes the member). */
    private Object memberList(JsonObject b, String list, String flag) {
        JsonObject g = group(J.s(b, "groupId"));
        requireAdmin(g, J.s(b, "user"));
        String member = J.s(b, "member");
        if (member == null || member.equals(J.s(g, "owner"))) throw Http.fail(NOT_ALLOWED, "not allowed on the owner");
        if (J.b(b, flag)) {
            J.addOnce(J.arr(g, list), member);
            if (list.equals("blacklist")) dropMember(g, member);
        } else {
            J.remove(J.arr(g, list), member);
        }
        return groupJson(g);
    }

    private JsonObject imUser(JsonObject u) {
        JsonObject o = J.o("username", J.s(u, "uid"), "nickname", J.s(u, "nickname"), "avatarUrl", J.s(u, "headimgurl", ""));
        o.add("ext", u.has("imExt") ? u.get("imExt").deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject groupJson(JsonObject g) {
        JsonArray members = J.arr(g, "members");
        return J.o("groupId", J.s(g, "gid"), "groupName", J.s(g, "gname"), "description", J.s(g, "description", ""),
                "owner", J.s(g, "owner"), "admins", J.arr(g, "admins").deepCopy(), "members", members.deepCopy(),
                "memberCount", members.size(), "announcement", J.s(g, "announcement", ""),
                "isPublic", !g.has("isPublic") || J.b(g, "isPublic"), "maxUsers", J.i(g, "maxUsers", 2000),
                "mutes", J.arr(g, "mutes").deepCopy(), "blacklist", J.arr(g, "blacklist").deepCopy(), "extension", J.s(g, "extension", ""));
    }

    /** U may see m: sent by or to U, or to a group U is in; and U has not deleted it. */
    private boolean visible(JsonObject m, String uid) {
        if (uid == null || J.has(J.arr(m, "deletedFor"), uid)) return false;
        if (group(m)) {
            JsonObject g = v.group(J.s(m, "to"));
            return g != null && (member(g, uid) || uid.equals(J.s(m, "from")));
        }
        return uid.equals(J.s(m, "from")) || uid.equals(J.s(m, "to"));
    }

    private static JsonObject out(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("deletedFor");
        if (!o.has("pinned")) o.add("pinned", JsonNull.INSTANCE);
        return o;
    }

    private static JsonArray outs(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(out(m));
        return a;
    }
}
