// Stand-in for the app's REST backend: master data (dictionaries, areas, departments), ads,
// hospitals (list, detail, photos, tips, visit schedules, nearby shops, registration channels,
// rankings, departments) and clinics.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Http.PUBLIC;

final class HospitalRoutes {
    private final Store st;
    private final Views v;

    HospitalRoutes(Http api, Store st, Views v) {
        this.st = st;
        this.v = v;

        // ---- master data ----
        api.get("mst/get", PUBLIC, r -> {
            String name = r.p("dataName", "");
            JsonObject dicts = J.obj(st.config, "dicts");
            if (dicts != null && dicts.has(name)) return dicts.get(name).deepCopy();
            JsonArray out = new JsonArray();
            if (name.endsWith("City")) {
                Set<String> ids = cityIds(name);
                for (JsonObject a : st.t("areas")) {
                    for (JsonObject c : J.objs(J.arr(a, "cityList"))) {
                        if (ids == null || ids.contains(J.s(c, "id"))) {
                            out.add(J.o("id", J.s(c, "id"), "name", J.s(c, "cityName"), "topId", J.s(a, "areaCode"), "section", J.s(c, "section")));
                        }
                    }
                }
            } else if (name.endsWith("Dept")) {
                for (JsonObject d : st.t("departments")) out.add(J.o("id", J.s(d, "id"), "name", J.s(d, "className"), "topId", "0"));
            }
            return out;
        });
        api.get("mst/areacity", PUBLIC, r -> {
            Set<String> ids = cityIds(r.p("dataName", "maCity"));
            JsonArray out = new JsonArray();
            for (JsonObject a : st.t("areas")) {
                JsonArray cities = new JsonArray();
                for (JsonObject c : J.objs(J.arr(a, "cityList"))) if (ids == null || ids.contains(J.s(c, "id"))) cities.add(J.pick(c, "id cityName"));
                if (cities.size() > 0) out.add(J.o("areaCode", J.s(a, "areaCode"), "areaName", J.s(a, "areaName"), "cityList", cities));
            }
            return out;
        });
        api.get("mst/deptClass", PUBLIC, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : st.t("departments")) {
                JsonArray subs = new JsonArray();
                for (JsonObject s : J.objs(J.arr(d, "subDeptList"))) {
                    subs.add(J.o("id", J.i(s, "id", 0), "name", J.s(s, "name"), "parentId", J.i(d, "id", 0), "parentName", J.s(d, "className")));
                }
                out.add(J.o("id", J.i(d, "id", 0), "className", J.s(d, "className"), "subDeptList", subs));
            }
            return out;
        });
        api.get("mst/ddSubDept", PUBLIC, r -> {
            Map<String, JsonObject> subs = new LinkedHashMap<>();
            for (JsonObject d : st.t("doctors")) {
                if (!"1".equals(J.s(d, "ddDoctorFlag"))) continue;
                if (!J.any(r.p("joinHospitalId")) && !r.p("joinHospitalId").equals(J.s(d, "joinHospitalId"))) continue;
                JsonObject s = v.subDept(J.s(d, "subDeptCode"));
                if (s != null) subs.putIfAbsent(J.s(s, "id"), J.o("id", J.s(s, "id"), "name", J.s(s, "name"), "topId", J.s(d, "deptCode")));
            }
            return J.list(new ArrayList<>(subs.values()));
        });
        api.get("ad/list", PUBLIC, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : st.t("ads")) {
                String gid = J.s(a, "groupId");
                if (gid == null || gid.isEmpty() || gid.equals(r.p("groupId"))) out.add(J.pick(a, "adContent adImg linkType linkUrl oriId"));
            }
            return out;
        });

        // ---- hospitals ----
        api.get("hospital/list", PUBLIC, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : st.t("hospitals")) {
                if (!J.any(r.p("cityCode")) && !r.p("cityCode").equals(J.s(h, "cityCode"))) continue;
                if (!J.any(r.p("typeCode")) && !r.p("typeCode").equals(J.s(h, "typeCode"))) continue;
                if (!J.any(r.p("classId")) && !hasDept(h, "deptCode", r.p("classId"))) continue;
                if (!J.any(r.p("subClassId")) && !hasDept(h, "subDeptCode", r.p("subClassId"))) continue;
                if (J.likeAny(h, r.p("keywords"), "hospitalName address goodat")) list.add(h);
            }
            String lat = r.p("latitude"), lng = r.p("longitude");
            if ("1".equals(r.p("sortBy"))) list.sort(Comparator.comparingDouble((JsonObject h) -> {
                double km = Views.distanceKm(h, lat, lng);
                return km < 0 ? Double.MAX_VALUE : km;
            }));
            else if ("2".equals(r.p("sortBy"))) list.sort(Comparator.comparingInt((JsonObject h) -> -st.where("orders", "hospitalId", J.s(h, "hospitalId")).size()));
            else list.sort(Comparator.comparingInt((JsonObject h) -> J.i(h, "serialNo", 999)));
            JsonArray out = new JsonArray();
            for (JsonObject h : J.page(list, r.pageNo())) out.add(v.hospitalDetail(h, r.uid, lat, lng));
            return J.o("hospitalList", out);
        });
        api.get("search/hospitalList", PUBLIC, r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : st.t("hospitals")) if (J.likeAny(h, r.p("keywords"), "hospitalName address goodat") || treats(h, r.p("keywords"))) list.add(h);
            for (JsonObject h : J.page(list, r.pageNo())) out.add(v.hospitalBean(h));
            return J.o("hospitalList", out);
        });
        api.get("hospital/{hospitalId}", PUBLIC, r -> v.hospitalDetail(hospital(r.p("hospitalId")), r.uid, r.p("latitude"), r.p("longitude")));
        api.get("hospital/photoList", PUBLIC, r -> J.arr(hospital(r.need("hospitalId")), "photos").deepCopy());
        api.get("hospital/tips", PUBLIC, r -> J.arr(hospital(r.need("hospitalId")), "tips").deepCopy());
        api.get("hospital/visitType", PUBLIC, r -> {
            JsonObject h = hospital(r.need("hospitalId"));
            JsonArray out = new JsonArray();
            for (JsonObject t : J.objs(J.arr(h, "visitTypes"))) {
                JsonObject o = J.pick(t, "visitName visitTypeId");
                o.addProperty("hospitalId", J.s(h, "hospitalId"));
                out.add(o);
            }
            return out;
        });
        api.get("hospital/visit", PUBLIC, r -> {
            // The week's schedule of one visit type, by department and time of day, from the
            // doctors' registration points at this hospital.
            String hid = J.s(hospital(r.need("hospitalId")), "hospitalId");
            Map<String, Map<String, JsonArray>> byDept = new LinkedHashMap<>();
            for (JsonObject d : st.t("doctors")) {
                for (JsonObject p : J.objs(J.arr(d, "pointList"))) {
                    for (JsonObject s : J.objs(J.arr(p, "visitList"))) {
                        if (!hid.equals(J.s(s, "hospitalId")) || !r.p("visitTypeId", "").equals(J.s(s, "visitType"))) continue;
                        if (!J.any(r.p("weekId")) && !r.p("weekId").equals(J.s(s, "weekId"))) continue;
                        JsonArray docs = byDept.computeIfAbsent(J.s(d, "subDeptCode"), k -> new LinkedHashMap<>())
                                .computeIfAbsent(J.s(s, "timeBucketName"), k -> new JsonArray());
                        docs.add(J.o("doctorId", J.s(d, "doctorId"), "name", J.s(d, "doctorName"), "title", J.s(d, "title"), "titleId", J.s(d, "titleId", "0")));
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Map<String, JsonArray>> e : byDept.entrySet()) {
                JsonObject sub = v.subDept(e.getKey());
                JsonArray times = new JsonArray();
                for (Map.Entry<String, JsonArray> t : e.getValue().entrySet()) times.add(J.o("timeBucketName", t.getKey(), "doctorList", t.getValue()));
                out.add(J.o("deptName", sub == null ? "" : J.s(sub, "name"), "pyFirstName", sub == null ? "#" : J.s(sub, "py", "#"), "timeList", times));
            }
            return out;
        });
        api.get("hospital/nearServ", PUBLIC, r -> {
            JsonObject h = hospital(r.need("hospitalId"));
            JsonArray out = new JsonArray();
            List<JsonObject> all = new ArrayList<>(J.objs(J.arr(h, "merchants")));
            all.addAll(st.where("shops", "hospitalId", J.s(h, "hospitalId")));
            for (JsonObject m : all) {
                if (J.any(r.p("shopClass")) || r.p("shopClass").equals(J.s(m, "shopClass"))) out.add(J.pick(m, "description imgUrl linkUrl name phoneNumberText"));
            }
            return out;
        });
        api.post("hospital/nearShopUpload", PUBLIC, r -> {
            hospital(r.need("hospitalId"));
            JsonObject shop = st.record("shops", "shop", r);
            JsonArray urls = new JsonArray();
            for (Http.Upload u : r.files("imgList")) urls.add(st.saveFile(u));
            shop.add("imgUrls", urls);
            if (urls.size() > 0) shop.addProperty("imgUrl", urls.get(0).getAsString());
            shop.addProperty("description", J.s(shop, "address"));
            return null;
        });
        api.get("hospital/channellist", PUBLIC, r -> {
            JsonArray districts = J.arr(hospital(r.need("hospitalId")), "districtList").deepCopy();
            if ("1".equals(r.p("ddGhDisable"))) {
                for (JsonObject d : J.objs(districts)) {
                    for (JsonObject t : J.objs(J.arr(d, "channelTypeList"))) {
                        JsonArray keep = new JsonArray();
                        for (JsonObject c : J.objs(J.arr(t, "channelList"))) if (!J.b(c, "dd")) keep.add(c);
                        t.add("channelList", keep);
                    }
                }
            }
            return lastUse(districts, r.uid);
        });
        api.get("myOrder/channelList", PUBLIC, r -> lastUse(J.arr(hospital(r.need("hospitalId")), "districtList").deepCopy(), r.uid));
        api.get("od/hospital", PUBLIC, r -> {
            JsonObject out = J.o("tmHospList1", new JsonArray(), "tmHospList2", new JsonArray(), "bdHospList1", new JsonArray(), "bdHospList2", new JsonArray());
            List<JsonObject[]> ranked = new ArrayList<>();
            for (JsonObject h : st.t("hospitals")) {
                for (JsonObject rk : J.objs(J.arr(h, "odRanks"))) {
                    if (J.any(r.p("deptId")) || r.p("deptId").equals(J.s(rk, "deptId"))) ranked.add(new JsonObject[]{h, rk});
                }
            }
            ranked.sort(Comparator.comparingInt((JsonObject[] x) -> J.i(x[1], "rank", 999)));
            for (JsonObject[] x : ranked) {
                JsonObject o = v.hospitalBean(x[0]);
                o.addProperty("serialNo", J.s(x[1], "rank"));
                J.arr(out, J.s(x[1], "list")).add(o);
            }
            return out;
        });
        api.get("hospital/deptList", PUBLIC, r -> {
            String hid = J.s(hospital(r.need("hospitalId")), "hospitalId");
            Map<String, JsonObject> depts = new LinkedHashMap<>();
            for (JsonObject d : st.where("doctors", "hospitalId", hid)) {
                JsonObject s = v.subDept(J.s(d, "subDeptCode"));
                if (s != null) depts.putIfAbsent(J.s(s, "id"), J.o("deptId", J.s(s, "id"), "deptName", J.s(s, "name"), "logoUrl", J.s(s, "logoUrl", "")));
            }
            return J.list(new ArrayList<>(depts.values()));
        });

        // ---- clinics ----
        api.get("clinic/list", PUBLIC, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.t("clinics")) {
                if (!J.any(r.p("cityCode")) && !r.p("cityCode").equals(J.s(c, "cityCode"))) continue;
                if (!J.any(r.p("deptCode")) && !J.has(J.arr(c, "deptCodes"), r.p("deptCode"))) continue;
                if (J.likeAny(c, r.p("keywords"), "clinicName address introduction")) list.add(c);
            }
            String lat = r.p("latitude"), lng = r.p("longitude");
            if ("1".equals(r.p("sortBy"))) list.sort(Comparator.comparingDouble((JsonObject c) -> {
                double km = Views.distanceKm(c, lat, lng);
                return km < 0 ? Double.MAX_VALUE : km;
            }));
            JsonArray out = new JsonArray();
            for (JsonObject c : J.page(list, r.pageNo())) {
                JsonObject o = J.pick(c, "address clinicId clinicName isVerify logoUrl yibaoFlag");
                o.addProperty("deptNames", deptNames(c));
                // The clinic screens read whole metres (99999999 = unknown) and print km themselves.
                double km = Views.distanceKm(c, lat, lng);
                if (km >= 0) o.addProperty("distance", String.valueOf(Math.round(km * 1000)));
                out.add(o);
            }
            return J.o("clinicList", out);
        });
        api.get("clinic/home", PUBLIC, r -> {
            JsonObject c = clinic(r.need("clinicId"));
            JsonObject o = J.pick(c, "address clinicId clinicName imgUrl isVerify latitude longitude phoneNumber workTime yibaoFlag");
            o.addProperty("deptNames", deptNames(c));
            return o;
        });
        api.get("clinic/info", PUBLIC, r -> J.pick(clinic(r.need("clinicId")), "clinicName introduction logoUrl"));
        api.get("clinic/doctorList", PUBLIC, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : st.where("doctors", "clinicId", J.s(clinic(r.need("clinicId")), "clinicId"))) out.add(clinicDoctor(d));
            return out;
        });
        api.get("clinic/doctor", PUBLIC, r -> clinicDoctor(st.need("doctors", "doctorId", r.need("doctorId"), "医生")));
    }

    /** Fills each channel's lastUseTime with the time the user last opened it (report/multichannel). */
    private JsonArray lastUse(JsonArray districts, String uid) {
        if (uid == null) return districts;
        for (JsonObject d : J.objs(districts)) {
            for (JsonObject t : J.objs(J.arr(d, "channelTypeList"))) {
                for (JsonObject c : J.objs(J.arr(t, "channelList"))) {
                    for (JsonObject rep : st.where("reports", "uid", uid)) {
                        if ("multichannel".equals(J.s(rep, "kind")) && J.s(c, "channelId").equals(J.s(rep, "channelId"))) {
                            c.addProperty("lastUseTime", J.s(rep, "time"));
                        }
                    }
                }
            }
        }
        return districts;
    }

    private JsonObject hospital(String id) {
        return st.need("hospitals", "hospitalId", id, "医院");
    }

    private JsonObject clinic(String id) {
        return st.need("clinics", "clinicId", id, "诊所");
    }

    /** Whether a doctor of the hospital treats what the keyword names (a disease searched by name). */
    private boolean treats(JsonObject h, String kw) {
        if (kw == null || kw.trim().isEmpty()) return false;
        for (JsonObject d : st.where("doctors", "hospitalId", J.s(h, "hospitalId"))) if (J.likeAny(d, kw, "goodat diseaseLabel")) return true;
        return false;
    }

    /** Whether any doctor of the hospital works in that department class / sub-department. */
    private boolean hasDept(JsonObject h, String key, String code) {
        for (JsonObject d : st.where("doctors", "hospitalId", J.s(h, "hospitalId"))) if (code.equals(J.s(d, key))) return true;
        return false;
    }

    private String deptNames(JsonObject c) {
        List<String> names = new ArrayList<>();
        for (String id : J.strs(J.arr(c, "deptCodes"))) {
            String n = v.deptClassName(id);
            if (n != null) names.add(n);
        }
        return String.join("、", names);
    }

    private static JsonObject clinicDoctor(JsonObject d) {
        return J.pick(d, "deptName doctorId doctorName goodat headImgUrl introduction phoneNumber pointName title visitTime");
    }

    /** The cities a city dictionary offers: those with clinics, clubs or ranked doctors; null = all. */
    private Set<String> cityIds(String dataName) {
        String table = null;
        if (dataName.startsWith("clinic")) table = "clinics";
        else if (dataName.startsWith("Cb")) table = "clubs";
        else if (dataName.startsWith("od")) table = "doctors";
        if (table == null) return null;
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : st.t(table)) {
            if (table.equals("doctors") && J.s(o, "odType") == null) continue;
            if (J.s(o, "cityCode") != null) ids.add(J.s(o, "cityCode"));
        }
        return ids;
    }
}
