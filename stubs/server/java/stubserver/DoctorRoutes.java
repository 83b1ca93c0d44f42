// Stand-in for the app's REST backend: doctor routes - the doctor lists and searches, the detail
// pages of each doctor kind (registration/DD, hospital, ranking, group doctor, private chat),
// schedules, rankings, and the forms sent about doctors.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.PUBLIC;

final class DoctorRoutes {
    static final String[] WEEK = {"", "一", "二", "三", "四", "五", "六", "日"};

    private final Store st;
    private final Views v;

    DoctorRoutes(Http api, Store st, Views v) {
        this.st = st;
        this.v = v;

        api.get("ddzhiye/doctorList", PUBLIC, r -> {
            List<JsonObject> list = filter(r.p("cityCode"), r.p("deptCode"), r.p("subDeptCode"), r.p("keywords"));
            list.removeIf(d -> !"1".equals(J.s(d, "ddDoctorFlag")));
            if (r.p("joinHospitalId") != null) list.removeIf(d -> !r.p("joinHospitalId").equals(J.s(d, "joinHospitalId")));
            if ("1".equals(r.p("sortBy"))) list.sort(Comparator.comparingInt((JsonObject d) -> -orders(d)));
            return J.o("doctorList", infos(J.page(list, r.pageNo()), r.uid));
        });
        api.get("search/doctorList", PUBLIC, r -> {
            List<JsonObject> list = filter(r.p("cityCode"), r.p("deptCd"), r.p("subDeptCd"), r.p("keywords"));
            if ("1".equals(r.p("sortBy"))) list.sort(Comparator.comparingInt((JsonObject d) -> J.arr(d, "pointList").size() > 0 ? 0 : 1));
            if ("2".equals(r.p("sortBy"))) list.sort(Comparator.comparingInt((JsonObject d) -> "1".equals(J.s(v.hospital(J.s(d, "hospitalId")), "typeCode")) ? 0 : 1));
            return J.o("doctorList", infos(J.page(list, r.pageNo()), r.uid));
        });
        api.get("hospital/doctorList", PUBLIC, r -> {
            List<JsonObject> list = inHospital(r.need("hospitalId"), r.p("deptId"), r.p("keywords"));
            return infos(list, r.uid);
        });
        api.get("hospital/ghDoctorList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : J.page(inHospital(r.need("hospitalId"), r.p("deptId"), r.p("keywords")), r.pageNo())) out.add(v.hosDoc(d));
            return J.list(out);
        });
        api.post("zxbapp/dddoctorlist", PUBLIC, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : st.t("doctors")) {
                if (r.ps("dcIds").contains(J.s(d, "doctorId")) && J.likeAny(d, r.p("keywords"), "doctorName hospitalName deptName goodat")) list.add(d);
            }
            return infos(J.page(list, r.pageNo()), r.uid);
        });

        api.get("ddzhiye/doctor", PUBLIC, r -> ddDoctor(doctor(r.need("doctorId")), r.uid));
        api.get("ddzhiye/doctorvipinfo", PUBLIC, r -> ddDoctor(doctor(r.need("doctorId")), r.uid));
        api.get("ddzhiye/doctorInfo", PUBLIC, r -> J.pick(doctor(r.need("doctorId")), "deptName doctorName goodat headImgUrl hospitalName introduction title"));
        api.get("doctor/home", PUBLIC, r -> {
            JsonObject d = doctor(r.need("doctorId"));
            JsonObject o = v.doctorInfo(d, r.uid);
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject x : st.t("doctors")) {
                if (x != d && J.s(d, "subDeptCode", "").equals(J.s(x, "subDeptCode")) && rec.size() < 3) rec.add(v.doctorInfo(x, r.uid));
            }
            o.add("recomDoctorList", J.list(rec));
            return o;
        });
        api.get("doctor/hospitalDoctor", PUBLIC, r -> v.doctorInfo(doctor(r.need("doctorId")), r.uid));
        api.get("od/doctor", PUBLIC, r -> v.doctorInfo(doctor(r.need("doctorId")), r.uid));
        api.get("doctor/visitInfo", PUBLIC, r -> {
            JsonObject d = doctor(r.need("doctorId"));
            JsonObject h = v.hospital(J.s(d, "hospitalId"));
            JsonObject o = J.pick(d, "deptName doctorName headImgUrl hospitalId hospitalName title visitTips");
            if (h != null) {
                o.addProperty("address", J.s(h, "address"));
                o.addProperty("phoneNumberText", J.s(h, "phoneNumber"));
            }
            JsonArray visits = new JsonArray();
            for (JsonObject p : J.objs(J.arr(d, "pointList"))) {
                for (JsonObject s : J.objs(J.arr(p, "visitList"))) {
                    visits.add(J.o("weekName", WEEK[Math.max(0, Math.min(7, J.i(s, "weekId", 0)))],
                            "timeBucketName", J.s(s, "timeBucketName"), "visitTypeName", visitTypeName(h, J.s(s, "visitType"))));
                }
            }
            o.add("visitList", visits);
            return o;
        });
        api.get("od/doctorList", PUBLIC, r -> {
            Map<String, JsonObject> levels = new LinkedHashMap<>();
            for (JsonObject d : st.t("doctors")) {
                if (J.s(d, "odType") == null) continue;
                if (!J.any(r.p("cityCode")) && !r.p("cityCode").equals(J.s(d, "cityCode"))) continue;
                if (!J.any(r.p("deptId")) && !r.p("deptId").equals(J.s(d, "deptCode"))) continue;
                String key = J.s(d, "odType") + ":" + J.s(d, "odLevelId");
                JsonObject lv = levels.computeIfAbsent(key, k -> J.o("deptId", r.p("deptId", J.s(d, "deptCode")), "levelId", J.s(d, "odLevelId"),
                        "levelName", J.s(d, "odLevelName"), "odType", J.s(d, "odType"), "peCount", 0));
                lv.addProperty("peCount", J.i(lv, "peCount", 0) + 1);
            }
            JsonArray l1 = new JsonArray(), l2 = new JsonArray();
            for (JsonObject lv : levels.values()) ("1".equals(J.s(lv, "odType")) ? l1 : l2).add(lv);
            return J.o("levelList1", l1, "levelList2", l2);
        });

        api.get("dpgu/doctorhome", PUBLIC, r -> {
            JsonObject d = r.p("doctorId") != null ? doctor(r.p("doctorId")) : v.doctorByUid(r.need("uid"));
            if (d == null) throw Http.fail(3002, "医生不存在");
            JsonObject o = J.pick(d, "uid sex birthday joinHospitalId hospitalName deptName title goodat diseaseLabel introduction"
                    + " certificateNo headImgUrl joinId inviteDoctor timeTp");
            o.addProperty("id", J.s(d, "doctorId"));
            o.addProperty("name", J.s(d, "doctorName"));
            o.addProperty("deptSubclassId", J.s(d, "subDeptCode"));
            o.addProperty("ddJoinId", J.s(d, "joinDcId"));
            o.addProperty("crtPublicGroupCount", String.valueOf(groupCount(d, true)));
            o.addProperty("crtVipGroupCount", String.valueOf(groupCount(d, false)));
            o.addProperty("vipAmount", J.d(d, "vipAmount", 0));
            return o;
        });
        api.get("dpgu/doctorinfo", PUBLIC, r -> {
            JsonObject d = doctor(r.need("doctorId"));
            JsonObject o = J.pick(d, "uid sex headImgUrl birthday goodat inviteDoctor title deptName hospitalName diseaseLabel introduction");
            o.addProperty("id", J.s(d, "doctorId"));
            o.addProperty("name", J.s(d, "doctorName"));
            o.addProperty("isUse", "1");
            o.addProperty("doctorStatus", "1");
            o.addProperty("deptSubclassId", J.i(d, "subDeptCode", 0));
            o.addProperty("joinId", J.i(d, "joinId", 0));
            o.addProperty("joinHospitalId", J.i(d, "joinHospitalId", 0));
            o.addProperty("serialNo", J.i(d, "doctorId", 0));
            o.addProperty("crtPublicGroupCount", groupCount(d, true));
            o.addProperty("crtVipGroupCount", groupCount(d, false));
            o.addProperty("vipAmount", (int) J.d(d, "vipAmount", 0));
            return o;
        });

        api.post("pchat/recommendlist", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.t("doctors")) if (J.b(d, "pchat") && J.b(d, "recommend")) out.add(single(d));
            return J.list(out);
        });
        api.post("pchat/list", PUBLIC, r -> {
            JsonObject q = r.body();
            int size = Math.max(1, J.i(q, "pageSize", J.PAGE)), pageNo = Math.max(0, J.i(q, "pageNo", 0));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : st.t("doctors")) {
                if (J.b(d, "pchat") && J.likeAny(d, J.s(q, "keywords"), "doctorName hospitalName deptName goodat")) all.add(single(d));
            }
            int from = pageNo * size;
            return J.list(from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
        });

        for (String form : new String[]{"hopeDoctor/faceVisit", "hopeDoctor/familyDoctor"}) {
            api.get(form, PUBLIC, r -> storeForm(form, r));
        }
        api.post("doctor/corr", PUBLIC, r -> storeForm("doctor/corr", r));
    }

    private Object storeForm(String kind, Http.Req r) {
        st.record("forms", kind, r);
        return null;
    }

    private JsonObject doctor(String id) {
        return st.need("doctors", "doctorId", id, "医生");
    }

    private JsonArray infos(List<JsonObject> list, String uid) {
        JsonArray a = new JsonArray();
        for (JsonObject d : list) a.add(v.doctorInfo(d, uid));
        return a;
    }

    /** Doctors in the city, department class, sub-department (each "any" when empty/0) matching the keywords. */
    private List<JsonObject> filter(String city, String dept, String subDept, String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.t("doctors")) {
            if (!J.any(city) && !city.equals(J.s(d, "cityCode"))) continue;
            if (!J.any(dept) && !dept.equals(J.s(d, "deptCode"))) continue;
            if (!J.any(subDept) && !subDept.equals(J.s(d, "subDeptCode"))) continue;
            if (!J.likeAny(d, kw, "doctorName hospitalName deptName goodat")) continue;
            out.add(d);
        }
        return out;
    }

    private List<JsonObject> inHospital(String hospitalId, String deptId, String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.t("doctors")) {
            if (!hospitalId.equals(J.s(d, "hospitalId"))) continue;
            if (!J.any(deptId) && !deptId.equals(J.s(d, "subDeptCode"))) continue;
            if (J.likeAny(d, kw, "doctorName deptName goodat")) out.add(d);
        }
        return out;
    }

    private int orders(JsonObject d) {
        return st.where("orders", "doctorId", J.s(d, "doctorId")).size();
    }

    private int groupCount(JsonObject d, boolean free) {
        int n = 0;
        for (JsonObject g : st.where("groups", "doctorId", J.s(d, "doctorId"))) if (J.b(g, "free") == free) n++;
        return n;
    }

    /** DdDctorInfoBean / DoctorVipInfo: the doctor with registration points, follow and VIP state. */
    private JsonObject ddDoctor(JsonObject d, String uid) {
        JsonObject o = J.pick(d, "doctorName title teacherid goodat hospitalName deptName headImgUrl joinId joinHospitalId joinDcId pointList");
        o.addProperty("doctorId", J.i(d, "doctorId", 0));
        o.addProperty("subscribe", Views.flag(v.follows("doctor", J.s(d, "doctorId"), uid)));
        v.vipFields(o, uid, d);
        return o;
    }

    private static JsonObject single(JsonObject d) {
        JsonObject o = J.pick(d, "deptName goodat headImgUrl hospitalName title");
        o.addProperty("id", J.s(d, "doctorId"));
        o.addProperty("name", J.s(d, "doctorName"));
        return o;
    }

    static String visitTypeName(JsonObject hospital, String visitType) {
        if (hospital != null) {
            for (JsonObject t : J.objs(J.arr(hospital, "visitTypes"))) if (String.valueOf(visitType).equals(J.s(t, "visitTypeId"))) return J.s(t, "visitName");
        }
        return "2".equals(visitType) ? "专家门诊" : "普通门诊";
    }
}
