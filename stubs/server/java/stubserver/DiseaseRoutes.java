// Stand-in for the app's REST backend: diseases, symptoms, checks and guides (details, search and
// the doctors/hospitals/guides for a disease), hot words and the search log.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Http.PUBLIC;

final class DiseaseRoutes {
    private final Store st;

    DiseaseRoutes(Http api, Store st, Views v) {
        this.st = st;

        api.get("search/hotWordsList", PUBLIC, r -> {
            List<JsonObject> words = new ArrayList<>(st.where("hotWords", "typeId", r.p("typeId", "1")));
            words.sort(Comparator.comparingInt((JsonObject w) -> -hits(w)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : words) out.add(J.pick(w, "id name"));
            return J.list(out);
        });
        api.get("report/searchRecord", PUBLIC, r -> {
            st.record("searchRecords", "search", r);
            return null;
        });

        api.get("search/diseaseList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : J.page(match("diseases", r.p("keywords"), "diseaseName className subclassName symptom"), r.pageNo())) {
                out.add(J.o("diseaseId", J.i(d, "diseaseId", 0), "diseaseName", J.s(d, "diseaseName")));
            }
            return J.o("diseaseList", J.list(out), "pageSize", J.PAGE);
        });
        api.get("search/guideList", PUBLIC, r -> {
            List<JsonObject> all = match("guides", r.p("keywords"), "title classifyName hospitalName");
            for (JsonObject d : match("diseases", r.p("keywords"), "diseaseName")) {
                for (JsonObject g : st.t("guides")) if (!all.contains(g) && J.has(J.arr(g, "diseaseIds"), J.s(d, "diseaseId"))) all.add(g);
            }
            return J.o("pageSize", String.valueOf(J.PAGE), "totalSize", String.valueOf(all.size()), "guideList", guides(J.page(all, r.pageNo())));
        });

        api.get("disease", PUBLIC, r -> {
            JsonObject d = disease(r.need("diseaseId"));
            JsonObject o = J.pick(d, "diseaseId diseaseName className subclassName briefIntroBasic briefIntroduction cause symptom"
                    + " diagnosis therapy complications prophylaxis diet nursing checkInfo");
            return related(o, d);
        });
        api.get("disease/brief", PUBLIC, r -> {
            JsonObject d = disease(r.need("diseaseId"));
            return related(J.pick(d, "diseaseId diseaseName className subclassName briefIntroBasic briefIntroduction"), d);
        });
        api.get("disease/symptom", PUBLIC, r -> {
            JsonObject s = st.need("symptoms", "symptomId", r.need("symptomId"), "症状");
            JsonObject o = J.pick(s, "symptomName briefIntroduction cause diagnosis diet prophylaxis checkInfo");
            o.add("checkRelated", refs("checks", "checkId", "checkName", J.arr(s, "checkIds")));
            o.add("diseaseRelated", diseasesLinking("symptomIds", J.s(s, "symptomId")));
            return o;
        });
        api.get("disease/check", PUBLIC, r -> {
            JsonObject c = st.need("checks", "checkId", r.need("checkId"), "检查");
            JsonObject o = c.deepCopy();
            o.addProperty("checkId", J.i(c, "checkId", 0));
            JsonArray syms = new JsonArray();
            for (JsonObject s : st.t("symptoms")) {
                if (J.has(J.arr(s, "checkIds"), J.s(c, "checkId"))) syms.add(J.pick(s, "symptomId symptomName"));
            }
            o.add("symptomRelated", syms);
            o.add("diseaseRelated", diseasesLinking("checkIds", J.s(c, "checkId")));
            return o;
        });

        api.get("disease/doctorList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : treating(r.p("diseaseId"), r.p("diseaseName"))) out.add(v.doctorInfo(d, r.uid));
            return J.o("pageSize", String.valueOf(J.PAGE), "totalSize", String.valueOf(out.size()), "recommnedList", J.list(out));
        });
        api.get("disease/hospitalList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject d : treating(r.p("diseaseId"), r.p("diseaseName"))) {
                JsonObject h = v.hospital(J.s(d, "hospitalId"));
                if (h != null && !seen.contains(J.s(h, "hospitalId"))) {
                    seen.add(J.s(h, "hospitalId"));
                    out.add(v.hospitalBean(h));
                }
            }
            return J.o("pageSize", J.PAGE, "totalSize", String.valueOf(out.size()), "recommnedList", J.list(out));
        });
        api.get("disease/guideList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.t("guides")) {
                if (J.has(J.arr(g, "diseaseIds"), r.p("diseaseId")) || (r.p("diseaseName") != null && J.like(J.s(g, "title"), r.p("diseaseName")))) out.add(g);
            }
            return J.o("pageSize", J.PAGE, "totalSize", String.valueOf(out.size()), "recommnedList", guides(out));
        });
    }

    private int hits(JsonObject w) {
        int n = J.i(w, "hits", 0);
        for (JsonObject s : st.t("searchRecords")) {
            if (J.s(w, "id").equals(J.s(s, "hotWordsId")) || J.s(w, "name").equals(J.s(s, "content"))) n++;
        }
        return n;
    }

    private List<JsonObject> match(String table, String kw, String fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.t(table)) if (J.likeAny(o, kw, fields)) out.add(o);
        return out;
    }

    private static JsonArray guides(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) a.add(J.pick(g, "classifyName hospitalName htmlContents htmlUrl title"));
        return a;
    }

    private JsonObject disease(String id) {
        return st.need("diseases", "diseaseId", id, "疾病");
    }

    private JsonObject related(JsonObject o, JsonObject d) {
        o.add("checkRelated", refs("checks", "checkId", "checkName", J.arr(d, "checkIds")));
        o.add("symptomRelated", refs("symptoms", "symptomId", "symptomName", J.arr(d, "symptomIds")));
        return o;
    }

    /** {idKey, nameKey} of the rows whose ids are listed. */
    private JsonArray refs(String table, String idKey, String nameKey, JsonArray ids) {
        JsonArray a = new JsonArray();
        for (String id : J.strs(ids)) {
            JsonObject row = st.find(table, idKey, id);
            if (row != null) a.add(J.pick(row, idKey + " " + nameKey));
        }
        return a;
    }

    private JsonArray diseasesLinking(String listKey, String id) {
        JsonArray a = new JsonArray();
        for (JsonObject d : st.t("diseases")) if (J.has(J.arr(d, listKey), id)) a.add(J.pick(d, "diseaseId diseaseName"));
        return a;
    }

    /** Doctors listing the disease, or whose speciality names it. */
    private List<JsonObject> treating(String diseaseId, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.t("doctors")) {
            if (J.has(J.arr(d, "diseaseIds"), diseaseId) || (name != null && !name.isEmpty() && J.like(J.s(d, "goodat"), name))) out.add(d);
        }
        return out;
    }
}
