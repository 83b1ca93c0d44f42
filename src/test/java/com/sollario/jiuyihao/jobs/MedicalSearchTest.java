/*
 * Checks the 寻医 search screen against what the backend returns for the same queries. Each expected
 * name is read through api(...) with the query the tab is expected to send, and the test waits
 * until the first entry shows in that tab's fragment. A tapped hot word searches at once and is
 * added to the history. A typed keyword is searched with the search button, and at the end the
 * history is cleared. name and enc fetch a field of a list entry and URL-encode a keyword for
 * these queries.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SearchAllActivity;
import com.sollario.jiuyihao.fragment.ClinicFragment;
import com.sollario.jiuyihao.fragment.SearchAllDoctorFragment;
import com.sollario.jiuyihao.fragment.SearchDiseaseFragment;
import com.sollario.jiuyihao.fragment.SearchGuideFragment;
import com.sollario.jiuyihao.fragment.SearchHospitalFragment;

import org.junit.Test;

/**
 * The medical search behind the 寻医 tab's search bar. The hot words come from the
 * backend; a hot word or a typed keyword searches diseases, hospitals, doctors, clinics and guides
 * (one tab each) and lands in the search history, which can be cleared.
 */
public class MedicalSearchTest extends CareTestBase {

    @Test
    public void searchBarFindsDiseasesHospitalsDoctorsClinicsAndGuidesWithHotWordsAndHistory() {
        MainActivity main = launchOnSeekTab();
        // The marquee search bar on the seek tab opens the search screen.
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);

        JsonArray hot = api("search/hotWordsList?typeId=1").getAsJsonArray("result");
        View hotTags = search.findViewById(R.id.tagView_hot);
        // Every hot word the backend lists must appear as a tag, each one waited for because the
        // tags load asynchronously.
        for (int i = 0; i < hot.size(); i++) {
            String word = name(hot, i, "name");
            waitUntil("the hot word " + word, () -> textView(hotTags, word) != null);
        }

        // A hot word searches at once: the diseases tab lists what the backend finds for it.
        String word = name(hot, 0, "name");
        // The first hot word is used for the tab checks that follow.
        tapText(hotTags, word);
        // pageNo=0 is the first page, and the keyword is URL-encoded the same way for every query.
        JsonArray diseases = api("search/diseaseList?pageNo=0&keywords=" + enc(word)).getAsJsonObject("result").getAsJsonArray("diseaseList");
        View diseaseTab = fragment(search, SearchDiseaseFragment.class).getView();
        String disease = name(diseases, 0, "diseaseName");
        waitUntil("the disease " + disease, () -> textView(diseaseTab, disease) != null);
        // The tapped word is already in the history while the results show.
        assertNotNull("the word is in the history", textView(search.findViewById(R.id.tagView_history), word));

        // Tabs are switched by tapping their label in the window's decor view.
        tap(label(decor(search), "医生"));
        // The doctor query adds fixed sort and location parameters to the same keyword.
        JsonArray doctors = api("ddzhiye/doctorList?pageNo=0&sortBy=0&cityCode=1&deptCode=0&subDeptCode=0&keywords=" + enc(word))
                .getAsJsonObject("result").getAsJsonArray("doctorList");
        View doctorTab = fragment(search, SearchAllDoctorFragment.class).getView();
        String doctor = name(doctors, 0, "doctorName");
        waitUntil("the doctor " + doctor, () -> textView(doctorTab, doctor) != null);

        tap(label(decor(search), "指南"));
        JsonArray guides = api("search/guideList?pageNo=0&keywords=" + enc(word)).getAsJsonObject("result").getAsJsonArray("guideList");
        View guideTab = fragment(search, SearchGuideFragment.class).getView();
        String guide = name(guides, 0, "title");
        waitUntil("the guide " + guide, () -> textView(guideTab, guide) != null);

        // A typed keyword: hospitals and clinics of Beijing.
        ((EditText) search.findViewById(R.id.et_search)).setText("北京");
        // The search button searches for the typed text and adds it to the history next to the
        // earlier hot word.
        click(search, R.id.tv_search);
        tap(label(decor(search), "医院"));
        JsonArray hospitals = api("search/hospitalList?pageNo=0&keywords=" + enc("北京")).getAsJsonObject("result").getAsJsonArray("hospitalList");
        View hospitalTab = fragment(search, SearchHospitalFragment.class).getView();
        String hospital = name(hospitals, 0, "hospitalName");
        waitUntil("the hospital " + hospital, () -> textView(hospitalTab, hospital) != null);

        tap(label(decor(search), "诊所"));
        JsonArray clinics = api("clinic/list?pageNo=0&sortBy=0&cityCode=1&keywords=" + enc("北京")).getAsJsonObject("result").getAsJsonArray("clinicList");
        View clinicTab = fragment(search, ClinicFragment.class).getView();
        String clinic = name(clinics, 0, "clinicName");
        waitUntil("the clinic " + clinic, () -> textView(clinicTab, clinic) != null);

        View history = search.findViewById(R.id.tagView_history);
        assertNotNull(textView(history, "北京"));
        assertNotNull(textView(history, word));
        // Clearing empties the history tags and shows the no-history view.
        click(search, R.id.tv_clear_histry);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_search).getVisibility());
        assertTrue("the history is empty", texts(history).isEmpty());
    }

    /**
     * The size check makes an empty backend list fail with a readable message instead of an index
     * error.
     */
    static String name(JsonArray list, int i, String key) {
        assertTrue("the backend has an entry", list.size() > i);
        JsonObject o = list.get(i).getAsJsonObject();
        return o.get(key).getAsString();
    }

    /**
     * Percent-encodes as UTF-8 with URLEncoder, which turns spaces into '+'. For example, the two
     * characters of 北京 take three bytes each, so they become six %XX escapes.
     */
    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch is unreachable and
            // becomes an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
