// Stand-in for the app's REST backend: doctor group chats (lists, member cards, tools and
// toolbars, registration channel and exam info, doctor pages), chains (接龙), join and abuse
// reports, the bag-dispenser (ZXB) scan, and the service list. Group ids are the chat relay's.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Http.PUBLIC;
import static stubserver.Http.USER;
import static stubserver.Http.fail;

final class GroupRoutes {
    private final Store st;
    private final Views v;

    GroupRoutes(Http api, Store st, Views v) {
        this.st = st;
        this.v = v;

        api.post("dpgu/list", PUBLIC, r -> {
            JsonObject q = r.body();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sortedGroups()) {
                JsonObject d = v.doctor(J.s(g, "doctorId"));
                // "0" is a category of its own here (hospitals' groups), not "any"
                String category = J.s(q, "groupCategory");
                if (category != null && !category.isEmpty() && !category.equals(J.s(g, "groupCategory"))) continue;
                if (!J.any(J.s(q, "deptCode")) && !J.s(q, "deptCode").equals(J.s(d, "deptCode"))) continue;
                if (!J.any(J.s(q, "subDeptCode")) && !J.s(q, "subDeptCode").equals(J.s(d, "subDeptCode"))) continue;
                if (!J.any(J.s(q, "cityCode")) && !J.s(q, "cityCode").equals(J.s(d, "cityCode"))) continue;
                if (!J.any(J.s(q, "topAreaCode")) && !J.s(q, "topAreaCode").equals(areaOf(J.s(d, "cityCode")))) continue;
                if (!J.any(J.s(q, "levelCode")) && !J.s(q, "levelCode").equals(J.s(v.hospital(J.s(d, "hospitalId")), "levelCode"))) continue;
                if (J.s(q, "title") != null && !J.like(J.s(d, "title"), J.s(q, "title"))) continue;
                String kw = J.s(q, "keywords");
                if (!J.like(J.s(g, "gname"), kw) && (d == null || !J.likeAny(d, kw, "doctorName hospitalName goodat deptName"))) continue;
                out.add(g);
            }
            return groups(J.page(out, J.i(q, "pageNo", 0)));
        });
        api.get("dpgu/recdocgrplist", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sortedGroups()) if (J.b(g, "recommend") && !J.s(g, "gid").equals(r.p("groupId"))) out.add(g);
            return groups(out);
        });
        api.post("zxbapp/grouplist", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sortedGroups()) {
                JsonObject d = v.doctor(J.s(g, "doctorId"));
                if (r.ps("dcIds").contains(J.s(g, "doctorId")) && (J.like(J.s(g, "gname"), r.p("keywords")) || J.likeAny(d, r.p("keywords"), "doctorName hospitalName"))) out.add(g);
            }
            return groups(J.page(out, r.pageNo()));
        });
        api.post("zxbapp/scan", USER, r -> {
            String url = J.s(r.body(), "url");
            for (JsonObject z : st.t("zxb")) {
                if (url != null && (url.equals(J.s(z, "url")) || url.startsWith(J.s(z, "url")))) {
                    JsonObject o = J.pick(z, "title groupId paramIds");
                    JsonObject g = v.group(J.s(z, "groupId"));
                    if (g != null) o.addProperty("groupName", J.s(g, "gname"));
                    return o;
                }
            }
            throw fail(3003, "无法识别的二维码");
        });
        api.post("dpgu/getuserlist", PUBLIC, r -> {
            JsonArray out = new JsonArray();
            for (String uid : idList(r)) {
                JsonObject u = st.user(uid);
                if (u == null) continue;
                JsonObject d = v.doctorByUid(uid);
                out.add(J.o("uid", uid, "nickname", J.s(u, "nickname"), "title", d == null ? J.s(u, "title") : J.s(d, "title"), "userRole", Views.role(u)));
            }
            return out;
        });
        api.post("dpgu/groupinfolist", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String gid : idList(r)) {
                JsonObject g = v.group(gid);
                if (g != null) out.add(g);
            }
            return groups(out);
        });
        api.get("dpgu/groupToolbar", PUBLIC, r -> {
            JsonObject g = group(r.need("groupId"));
            JsonArray bar = g.has("toolbarList") ? J.arr(g, "toolbarList") : J.arr(st.config, "toolbarList");
            return J.o("toolbarList", bar.deepCopy());
        });
        api.get("dpgu/grouptools", PUBLIC, r -> {
            JsonObject g = group(r.need("groupId"));
            JsonObject tools = J.obj(g, "tools") != null ? J.obj(g, "tools").deepCopy() : new JsonObject();
            tools.addProperty("groupId", J.s(g, "gid"));
            return tools;
        });
        api.get("dpgu/groupexaminfo", PUBLIC, r -> {
            JsonObject exam = J.obj(group(r.need("groupId")), "exam");
            return exam == null ? new JsonObject() : exam.deepCopy();
        });
        api.get("dpgu/ghchannelinfo", PUBLIC, r -> {
            JsonObject g = group(r.need("groupId"));
            JsonObject d = v.doctor(J.s(g, "doctorId"));
            JsonObject o = J.o("groupId", J.s(g, "gid"), "doctorId", J.s(g, "doctorId"), "groupCategory", J.s(g, "groupCategory"));
            if (d != null) {
                o.addProperty("joinHospitalId", J.s(d, "joinHospitalId"));
                o.addProperty("joinId", J.s(d, "joinId"));
                o.addProperty("ddJoinId", J.s(d, "joinDcId"));
                JsonObject h = v.hospital(J.s(d, "hospitalId"));
                o.addProperty("ddGhDisable", J.s(h, "ddGhDisable", "0"));
                for (JsonObject dist : J.objs(h == null ? null : J.arr(h, "districtList"))) {
                    for (JsonObject t : J.objs(J.arr(dist, "channelTypeList"))) {
                        for (JsonObject c : J.objs(J.arr(t, "channelList"))) if (!o.has("defaultChannel")) o.add("defaultChannel", c.deepCopy());
                    }
                }
            }
            return o;
        });
        api.get("dpgu/doctorpage", PUBLIC, r -> {
            JsonObject d = r.p("doctorId") == null ? null : st.need("doctors", "doctorId", r.p("doctorId"), "医生");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : sortedGroups()) if (d == null || J.s(d, "doctorId").equals(J.s(g, "doctorId"))) list.add(g);
            JsonObject o = J.pick(d, "deptName doctorName goodat headImgUrl hospitalName title");
            o.add("groupList", groups(J.page(list, r.pageNo())));
            return o;
        });
        api.get("my/servicetypelist", PUBLIC, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : st.t("services")) {
                JsonObject o = J.pick(t, "typeName serviceList");
                o.addProperty("typeId", J.i(t, "typeId", 0));
                out.add(o);
            }
            return out;
        });

        api.get("dpgu/chain", PUBLIC, r -> chainBean(chain(r.need("chainId"))));
        api.post("dpgu/joinchain", USER, r -> {
            JsonObject c = chain(r.need("chainId"));
            long exp = J.l(c, "expTime", 0);
            if (exp > 0 && exp < st.now()) throw fail(3002, "接龙已结束");
            JsonArray data = J.arr(c, "data");
            for (int i = data.size() - 1; i >= 0; i--) if (r.uid.equals(J.s(data.get(i).getAsJsonObject(), "uid"))) data.remove(i);
            if (!"true".equals(r.p("remove"))) {
                if (r.p("content") == null || r.p("content").isEmpty()) throw fail(3003, "接龙内容不能为空");
                data.add(J.o("uid", r.uid, "content", r.p("content")));
            }
            return true;
        });
        api.post("dpgu/rptuserjoin", USER, r -> {
            JsonObject b = r.body();
            JsonObject row = J.pick(b, "gid uid userNikeName joinMethod");
            row.addProperty("reporter", r.uid);
            row.addProperty("time", J.time(st.now()));
            st.t("joinReports").add(row);
            return null;
        });
        api.post("dpgu/jubao", USER, r -> {
            JsonElement rep = J.parse(r.p("jubao"));
            JsonObject row = rep != null && rep.isJsonObject() ? rep.getAsJsonObject() : new JsonObject();
            row.addProperty("uid", r.uid);
            row.addProperty("time", J.time(st.now()));
            JsonArray imgs = new JsonArray();
            for (Http.Upload u : r.files("evidenceImg")) imgs.add(st.saveFile(u));
            row.add("evidenceImg", imgs);
            st.t("jubaos").add(row);
            return J.o("jubaoStatus", "0");
        });
    }

    private JsonObject group(String gid) {
        return st.need("groups", "gid", gid, "群");
    }

    /** The doctor groups (groups users create in the chat have no doctor and are not listed). */
    private List<JsonObject> sortedGroups() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : st.t("groups")) if (J.s(g, "doctorId") != null) all.add(g);
        all.sort(Comparator.comparingInt((JsonObject g) -> J.i(g, "listNo", 999)));
        return all;
    }

    private JsonArray groups(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) a.add(v.groupChat(g));
        return a;
    }

    private String areaOf(String cityCode) {
        for (JsonObject a : st.t("areas")) {
            for (JsonObject c : J.objs(J.arr(a, "cityList"))) if (J.s(c, "id").equals(cityCode)) return J.s(a, "areaCode");
        }
        return null;
    }

    private static List<String> idList(Http.Req r) {
        return r.json != null && r.json.isJsonArray() ? J.strs(r.json.getAsJsonArray()) : new ArrayList<>();
    }

    private JsonObject chain(String id) {
        return st.need("chains", "chainId", id, "接龙");
    }

    private static JsonObject chainBean(JsonObject c) {
        JsonObject o = J.pick(c, "chainId gid sample title data");
        o.addProperty("expTime", J.l(c, "expTime", 0));
        if (!o.has("data")) o.add("data", new JsonArray());
        return o;
    }
}
