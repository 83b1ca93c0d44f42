// Stand-in for the app's REST backend: clubs and their health records, medical records (病历,
// with images and PDF files), cooperation forms and the green channel.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static stubserver.Http.PUBLIC;
import static stubserver.Http.USER;
import static stubserver.Http.fail;

final class LifeRoutes {
    private final Store st;

    LifeRoutes(Http api, Store st) {
        this.st = st;

        // ---- clubs ----
        api.get("club/list", PUBLIC, r -> {
            JsonArray mine = new JsonArray(), all = new JsonArray();
            for (JsonObject c : st.t("clubs")) {
                boolean member = J.has(J.arr(c, "members"), r.uid);
                JsonObject o = J.pick(c, "cid clubName logoUrl");
                o.addProperty("myClub", member);
                if (member) mine.add(o.deepCopy());
                if ((J.any(r.p("cityCode")) || r.p("cityCode").equals(J.s(c, "cityCode")))
                        && (J.any(r.p("clubType")) || r.p("clubType").equals(J.s(c, "clubType")))) all.add(o);
            }
            return J.o("myClubList", mine, "allClubList", all);
        });
        api.get("club/info", PUBLIC, r -> clubInfo(club(r.need("clubId"))));
        api.get("club/home", PUBLIC, r -> {
            JsonObject c = club(r.need("clubId"));
            if (r.uid == null) throw fail(5101);
            if (!J.has(J.arr(c, "members"), r.uid)) throw fail(5100);
            return clubInfo(c);
        });
        api.get("club/appointCallback", USER, r -> {
            club(r.need("clubId"));
            st.record("clubAppointments", "appoint", r);
            return null;
        });

        // ---- health records ----
        api.get("club/recordList", USER, r -> {
            List<JsonObject> mine = st.where("healthRecords", "uid", r.uid);
            mine.sort(Comparator.comparing((JsonObject h) -> J.s(h, "visitDate", "")).reversed());
            JsonArray out = new JsonArray();
            JsonObject u = st.user(r.uid);
            for (JsonObject h : mine) {
                out.add(J.o("id", J.s(h, "id"), "hospitalName", J.s(h, "hospitalName"), "visitDate", J.s(h, "visitDate"),
                        "typeName", dictName("CbRecordType", J.s(h, "typeCode")), "weekName", weekName(J.s(h, "visitDate")),
                        "phoneNumber", J.s(u, "phoneNumber")));
            }
            return out;
        });
        api.get("club/record", USER, r -> healthBean(health(r.need("recordId"), r.uid)));
        api.post("club/saveRecord", USER, r -> {
            JsonObject h;
            if (r.p("id") != null) {
                h = health(r.p("id"), r.uid);
            } else {
                h = J.o("id", st.newId(), "uid", r.uid, "imgList", new JsonArray());
                st.t("healthRecords").add(h);
            }
            for (String k : new String[]{"hospitalName", "typeCode", "visitDate"}) if (r.p(k) != null) h.addProperty(k, r.p(k));
            for (Http.Upload u : r.files("imgList")) J.arr(h, "imgList").add(J.o("id", st.newId(), "url", st.saveFile(u)));
            return healthBean(h);
        });
        api.get("club/deleteRecord", USER, r -> {
            st.t("healthRecords").remove(health(r.need("recordId"), r.uid));
            return null;
        });
        api.get("club/deleteRecordImg", USER, r -> {
            JsonArray imgs = J.arr(health(r.need("recordId"), r.uid), "imgList");
            for (int i = imgs.size() - 1; i >= 0; i--) {
                JsonObject img = imgs.get(i).getAsJsonObject();
                if (J.s(img, "id").equals(r.p("id")) || J.s(img, "url").equals(r.p("url"))) imgs.remove(i);
            }
            return null;
        });

        // ---- medical records ----
        api.post("myMedicalRecord/saverecord", USER, r -> {
            JsonObject req = new JsonObject();
            String text = r.files("record").isEmpty() ? r.p("record") : r.files("record").get(0).text();
            JsonElement e = J.parse(text);
            if (e != null && e.isJsonObject()) req = e.getAsJsonObject();
            JsonObject rec;
            String id = J.s(req, "id");
            if (id != null && !id.isEmpty()) {
                rec = medical(id);
                if (!r.uid.equals(J.s(rec, "uid"))) throw fail(5608);
            } else {
                rec = J.o("id", st.newId(), "uid", r.uid, "createMs", st.now());
                st.t("medicalRecords").add(rec);
            }
            for (String k : new String[]{"recordName", "personName", "sex", "birthday", "medicalDate", "description"}) {
                if (req.has(k) && !req.get(k).isJsonNull()) rec.addProperty(k, J.s(req, k));
            }
            // dates are kept, and answered, as epoch milliseconds (the app sends "yyyy-MM-dd")
            for (String k : new String[]{"birthday", "medicalDate"}) {
                long ms = J.parseTime(J.s(rec, k));
                if (ms != 0) rec.addProperty(k, String.valueOf(ms));
            }
            rec.addProperty("reportImgUrl", urls(J.s(req, "reportImgUrl", J.s(rec, "reportImgUrl")), r.files("imgs")));
            rec.addProperty("reportFileUrl", urls(J.s(req, "reportFileUrl", J.s(rec, "reportFileUrl")), r.files("files")));
            return medicalBean(rec);
        });
        api.get("myMedicalRecord/list", USER, r -> {
            List<JsonObject> mine = st.where("medicalRecords", "uid", r.uid);
            mine.sort(Comparator.comparingLong((JsonObject m) -> -J.l(m, "createMs", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject m : mine) out.add(medicalBean(m));
            return out;
        });
        api.get("myMedicalRecord/view", USER, r -> {
            JsonObject m = st.find("medicalRecords", "id", r.need("id"));
            if (m == null) throw fail(5608);
            if (!r.uid.equals(J.s(m, "uid")) && !allowed(r.uid, r.p("allowUidList", ""))) throw fail(5608);
            return medicalBean(m);
        });
        api.delete("myMedicalRecord", USER, r -> {
            JsonObject m = medical(r.need("id"));
            if (!r.uid.equals(J.s(m, "uid"))) throw fail(5608);
            st.t("medicalRecords").remove(m);
            return null;
        });

        // ---- forms ----
        for (String kind : new String[]{"clinic", "hospital", "multichannel", "company", "doctor"}) {
            api.get("cooperation/" + kind, PUBLIC, r -> {
                r.need("phoneNumber");
                st.record("forms", "cooperation/" + kind, r);
                return null;
            });
        }
        api.post("grnchl", PUBLIC, r -> {
            r.need("phoneNumber");
            st.record("forms", "grnchl", r);
            return null;
        });
    }

    private JsonObject club(String id) {
        return st.need("clubs", "cid", id, "俱乐部");
    }

    private JsonObject clubInfo(JsonObject c) {
        JsonObject o = J.pick(c, "clubName clubPhoneNumber feeInfo introduction kfPhoneNumber kfPhoneNumberText newsList photoList registInfo");
        o.addProperty("clubTypeName", dictName("CbClubType", J.s(c, "clubType")));
        return o;
    }

    private String dictName(String dict, String id) {
        JsonObject dicts = J.obj(st.config, "dicts");
        if (dicts != null && dicts.has(dict)) {
            for (JsonObject d : J.objs(dicts.getAsJsonArray(dict))) if (J.s(d, "id").equals(id)) return J.s(d, "name");
        }
        return null;
    }

    private static String weekName(String date) {
        long t = J.parseTime(date);
        if (t == 0) return "";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The caller's health record: 5103 when missing, 5102 when another account's. */
    private JsonObject health(String id, String uid) {
        JsonObject h = st.find("healthRecords", "id", id);
        if (h == null) throw fail(5103);
        if (!uid.equals(J.s(h, "uid"))) throw fail(5102);
        return h;
    }

    private static JsonObject healthBean(JsonObject h) {
        return J.pick(h, "hospitalName imgList typeCode visitDate id");
    }

    private JsonObject medical(String id) {
        JsonObject m = st.find("medicalRecords", "id", id);
        if (m == null) throw fail(5608);
        return m;
    }

    private static JsonObject medicalBean(JsonObject m) {
        return J.pick(m, "id recordName personName sex birthday medicalDate description reportImgUrl reportFileUrl");
    }

    /**
     * The ";"-joined URL list of a record: the already served URLs the app sends back (local
     * paths of new files are dropped), then the newly uploaded files.
     */
    private String urls(String sent, List<Http.Upload> uploads) {
        List<String> out = new ArrayList<>();
        if (sent != null) for (String s : sent.split(";")) if (s.startsWith("http")) out.add(s);
        for (Http.Upload u : uploads) out.add(st.saveFile(u));
        return String.join(";", out);
    }

    /** A shared record may be read by the uids it was sent to, or by members of the group it was sent to. */
    private boolean allowed(String uid, String allowList) {
        for (String id : allowList.split("[;,]")) {
            if (id.trim().isEmpty()) continue;
            if (id.trim().equals(uid)) return true;
            JsonObject g = st.find("groups", "gid", id.trim());
            if (g != null && J.has(J.arr(g, "members"), uid)) return true;
        }
        return false;
    }
}
