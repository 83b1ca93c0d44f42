// Stand-in for the app's REST backend: lookups and the bean projections several route files
// share (doctor, hospital, group, article/video, author, user), computed from the store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Views {
    static final long DAY_MS = 24L * 3600 * 1000;
    final Store st;

    Views(Store st) {
        this.st = st;
    }

    // ---- lookups ----

    JsonObject doctor(String id) {
        return st.find("doctors", "doctorId", id);
    }

    JsonObject doctorByUid(String uid) {
        return st.find("doctors", "uid", uid);
    }

    JsonObject hospital(String id) {
        return st.find("hospitals", "hospitalId", id);
    }

    JsonObject group(String gid) {
        return st.find("groups", "gid", gid);
    }

    String cityName(String code) {
        for (JsonObject a : st.t("areas")) {
            for (JsonObject c : J.objs(J.arr(a, "cityList"))) if (code != null && code.equals(J.s(c, "id"))) return J.s(c, "cityName");
        }
        return null;
    }

    /** The sub-department {id, name, parentId, parentName, py}, or null. */
    JsonObject subDept(String id) {
        for (JsonObject d : st.t("departments")) {
            for (JsonObject s : J.objs(J.arr(d, "subDeptList"))) if (id != null && id.equals(J.s(s, "id"))) return s;
        }
        return null;
    }

    String deptClassName(String id) {
        JsonObject d = st.find("departments", "id", id);
        return d == null ? null : J.s(d, "className");
    }

    // ---- follows and VIP ----

    /** Follow kind of an author type: 0/3 doctor, 1 hospital, 2 media. */
    static String followKind(String authorType) {
        if ("1".equals(authorType)) return "hospital";
        if ("2".equals(authorType)) return "media";
        return "doctor";
    }

    boolean follows(String kind, String id, String uid) {
        return st.marked("follow:" + kind + ":" + id, uid);
    }

    static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** When uid's VIP membership of the doctor's groups ends (0 when never). */
    long vipEnd(String uid, String doctorId) {
        long end = 0;
        if (uid == null) return 0;
        for (JsonObject v : st.t("vips")) {
            if (uid.equals(J.s(v, "uid")) && doctorId != null && doctorId.equals(J.s(v, "doctorId"))) end = Math.max(end, J.l(v, "endTime", 0));
        }
        return end;
    }

    boolean isVip(String uid, String doctorId) {
        return vipEnd(uid, doctorId) > st.now();
    }

    /** Adds vipAmount, vipEndDate, vipExpired ("0" while the caller's membership runs). */
    void vipFields(JsonObject out, String uid, JsonObject doctor) {
        String id = J.s(doctor, "doctorId");
        long end = vipEnd(uid, id);
        out.addProperty("vipAmount", J.s(doctor, "vipAmount", "0"));
        if (end > 0) out.addProperty("vipEndDate", J.day(end));
        out.addProperty("vipExpired", end > st.now() ? "0" : "1");
    }

    // ---- projections ----

    JsonObject doctorInfo(JsonObject d, String uid) {
        JsonObject o = J.pick(d, "doctorId doctorName headImgUrl title teacherid hospitalName deptName hospitalId goodat"
                + " introduction kghDate ddDoctorId ddDoctorFlag familyDoctor multiChannelFlag authorFlag vipDays");
        o.addProperty("subscribe", flag(follows("doctor", J.s(d, "doctorId"), uid)));
        if (invited(J.s(d, "doctorId"), uid)) o.addProperty("familyDoctor", "1");
        long end = vipEnd(uid, J.s(d, "doctorId"));
        if (end > 0) o.addProperty("vipEndDate", J.day(end));
        o.addProperty("vipExpired", end > st.now() ? "0" : "1");
        return o;
    }

    /** Whether uid has invited the doctor as family doctor (hopeDoctor/familyDoctor). */
    boolean invited(String doctorId, String uid) {
        if (uid == null) return false;
        for (JsonObject f : st.where("forms", "kind", "hopeDoctor/familyDoctor")) {
            if (uid.equals(J.s(f, "uid")) && String.valueOf(doctorId).equals(J.s(f, "doctorId"))) return true;
        }
        return false;
    }

    JsonObject hosDoc(JsonObject d) {
        return J.pick(d, "ddDoctorId deptName doctorId doctorName goodat headImgUrl hospitalName title");
    }

    JsonObject hospitalBean(JsonObject h) {
        JsonObject o = J.pick(h, "address clinicSearchFlag hospitalId hospitalName joinId logoUrl multiChannelFlag serialNo");
        o.addProperty("cityName", cityName(J.s(h, "cityCode")));
        return o;
    }

    JsonObject hospitalDetail(JsonObject h, String uid, String lat, String lng) {
        JsonObject o = J.pick(h, "address authorFlag cityCode goodat hospitalId hospitalName imgUrl introduction latitude level"
                + " logoUrl longitude phoneNumber traffic type yibaoFlag districtList");
        o.addProperty("photoCount", String.valueOf(J.arr(h, "photos").size()));
        o.addProperty("subscribe", flag(follows("hospital", J.s(h, "hospitalId"), uid)));
        o.add("tipsList", J.arr(h, "tips").deepCopy());
        double km = distanceKm(h, lat, lng);
        if (km >= 0) o.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km));
        return o;
    }

    /** Great-circle distance from (lat, lng) to the row's latitude/longitude; -1 when unknown. */
    static double distanceKm(JsonObject row, String lat, String lng) {
        double la = J.toDouble(lat), ln = J.toDouble(lng);
        double lb = J.d(row, "latitude", Double.NaN), lm = J.d(row, "longitude", Double.NaN);
        if (Double.isNaN(la) || Double.isNaN(ln) || Double.isNaN(lb) || Double.isNaN(lm)) return -1;
        double p1 = Math.toRadians(la), p2 = Math.toRadians(lb);
        double dp = p2 - p1, dl = Math.toRadians(lm - ln);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** GroupChatBean of a doctor group (ids are the chat relay's group ids). */
    JsonObject groupChat(JsonObject g) {
        JsonObject d = doctor(J.s(g, "doctorId"));
        JsonObject o = J.pick(g, "gid gname listNo members membersOnly free backGid");
        o.addProperty("realGid", J.s(g, "gid"));
        if (!o.has("backGid")) o.addProperty("backGid", "");
        o.addProperty("formattedGroupName", J.s(g, "gname"));
        o.addProperty("doctorId", J.s(g, "doctorId"));
        if (d != null) {
            o.addProperty("doctorName", J.s(d, "doctorName"));
            o.addProperty("title", J.s(d, "title"));
            o.addProperty("hospitalName", J.s(d, "hospitalName"));
            o.addProperty("deptName", J.s(d, "deptName"));
            o.addProperty("goodat", J.s(d, "goodat"));
        }
        return o;
    }

    /** AuthorInfoBean: the authors row merged with its doctor (types 0/3) or hospital (type 1). */
    JsonObject authorInfo(String type, String id, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("authorId", id);
        if ("1".equals(type)) {
            JsonObject h = hospital(id);
            if (h != null) {
                o.addProperty("authorName", J.s(h, "hospitalName"));
                o.addProperty("authorLogoUrl", J.s(h, "logoUrl"));
                o.addProperty("hospitalName", J.s(h, "hospitalName"));
                o.addProperty("hospitalId", id);
                o.addProperty("hospitalType", J.s(h, "type"));
                o.addProperty("level", J.s(h, "level"));
                o.addProperty("yibaoFlag", J.s(h, "yibaoFlag"));
                o.addProperty("joinId", J.s(h, "joinId"));
                o.addProperty("introduction", J.s(h, "introduction"));
            }
        } else if (!"2".equals(type)) {
            JsonObject d = doctor(id);
            if (d != null) {
                o.addProperty("authorName", J.s(d, "doctorName"));
                o.addProperty("authorLogoUrl", J.s(d, "headImgUrl"));
                o.addProperty("doctorTitle", J.s(d, "title"));
                o.addProperty("doctorGoodat", J.s(d, "goodat"));
                o.addProperty("hospitalName", J.s(d, "hospitalName"));
                o.addProperty("hospitalId", J.s(d, "hospitalId"));
                o.addProperty("deptName", J.s(d, "deptName"));
                o.addProperty("ddDoctorId", J.s(d, "ddDoctorId"));
                o.addProperty("joinId", J.s(d, "joinId"));
                o.addProperty("introduction", J.s(d, "introduction"));
            }
        }
        for (JsonObject a : st.t("authors")) {
            if (id != null && id.equals(J.s(a, "authorId")) && String.valueOf(type).equals(J.s(a, "authorType"))) {
                for (String k : a.keySet()) if (!k.equals("authorType")) o.add(k, a.get(k).deepCopy());
            }
        }
        o.addProperty("authorSubscribeFlag", flag(follows(followKind(type), id, uid)));
        return o;
    }

    JsonObject article(JsonObject a, String uid) {
        JsonObject o = J.pick(a, "articleId articleUrl authorType coverUrl duration isTop name releaseTime");
        if (!o.has("isTop")) o.addProperty("isTop", 0);
        o.add("authorInfo", authorInfo(J.s(a, "authorType"), J.s(a, "authorId"), uid));
        return o;
    }

    JsonObject video(JsonObject v, String uid) {
        JsonObject o = J.pick(v, "authorId authorType coverUrl duration name releaseTime videoId videoUrl");
        o.add("authorInfo", authorInfo(J.s(v, "authorType"), J.s(v, "authorId"), uid));
        return o;
    }

    /** A video in an ArticleBean list (suggested news mixes both kinds). */
    JsonObject videoAsArticle(JsonObject v, String uid) {
        JsonObject o = J.pick(v, "authorType coverUrl name releaseTime videoId videoUrl");
        o.addProperty("duration", J.s(v, "duration"));
        o.addProperty("isTop", 0);
        o.add("authorInfo", authorInfo(J.s(v, "authorType"), J.s(v, "authorId"), uid));
        return o;
    }

    static JsonObject userVo(JsonObject u) {
        JsonObject o = J.pick(u, "areaCode birthday headimgurl nickname phoneNumber sex uid unionId wxNickname passStatus");
        o.addProperty("addDoctor", J.b(u, "addDoctor"));
        o.addProperty("dcasst", J.b(u, "dcasst"));
        return o;
    }

    /** Role shown in group member cards: ADDOCTOR, DCASST or USER. */
    static String role(JsonObject u) {
        return J.b(u, "addDoctor") ? "ADDOCTOR" : J.b(u, "dcasst") ? "DCASST" : "USER";
    }

    static JsonArray ids(java.util.Collection<String> ids) {
        JsonArray a = new JsonArray();
        for (String s : ids) a.add(s);
        return a;
    }
}
