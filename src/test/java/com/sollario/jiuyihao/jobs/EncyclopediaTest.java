/*
 * Follows one disease from the search screen through its overview and detail pages to a related
 * symptom and exam. Each screen is compared with the same backend endpoints, fetched directly
 * through api(...), so the assertions follow the backend's data. Each next(...) takes the activity
 * the previous screen started. The overview, detail and search activities stay available and are
 * tapped again later. The last part searches again from the same search screen and checks a second
 * disease's guide list.
 */
package com.sollario.jiuyihao.jobs;

import static com.sollario.jiuyihao.jobs.MedicalSearchTest.enc;
import static com.sollario.jiuyihao.jobs.MedicalSearchTest.name;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DiseaseActivity;
import com.sollario.jiuyihao.activity.DiseaseCheckDetailActivity;
import com.sollario.jiuyihao.activity.DiseaseDetailActivity;
import com.sollario.jiuyihao.activity.DiseaseGuideMoreActivity;
import com.sollario.jiuyihao.activity.DiseaseHosipalMoreActivity;
import com.sollario.jiuyihao.activity.SearchAllActivity;
import com.sollario.jiuyihao.activity.SearchCmdDoctorActivity;
import com.sollario.jiuyihao.activity.SymptomDetailActivity;
import com.sollario.jiuyihao.fragment.SearchDiseaseFragment;

import org.junit.Test;

import java.util.stream.IntStream;

/**
 * A disease found by the medical search opens its overview (brief, recommended doctors,
 * hospitals and guides, each with a "more" list), its full description, and from there the pages
 * of a related symptom and a related exam.
 */
public class EncyclopediaTest extends CareTestBase {

    @Test
    public void diseaseRowOpensOverviewDetailSymptomExamAndTheMoreLists() {
        MainActivity main = launchOnSeekTab();
        // Tapping the marquee opens the search screen.
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("高血压");
        click(search, R.id.tv_search);
        // The test waits until the result appears in the disease fragment before tapping, because
        // the search answer comes in later.
        waitUntil("the disease row", () -> textView(fragment(search, SearchDiseaseFragment.class).getView(), "高血压") != null);
        tap(row(fragment(search, SearchDiseaseFragment.class).getView(), "高血压"));

        DiseaseActivity disease = next(search, DiseaseActivity.class);
        // The brief is read for disease 1, the id the overview endpoints below are queried with.
        JsonObject brief = api("disease/brief?diseaseId=1").getAsJsonObject("result");
        waitUntil("the brief", () -> shows(disease, "简介：" + brief.get("briefIntroduction").getAsString()));
        // The count labels use two spaces and full-width brackets, exactly as the screen writes
        // them. Each of the three lists has one entry here.
        waitUntil("the recommendations", () -> shows(disease, "推荐专家  （共1位）") && shows(disease, "推荐医院  （共1家）")
                && shows(disease, "推荐院内指南  （共1条）"));
        // Takes the doctorName of the first entry in the recommended list.
        String doctor = name(api("disease/doctorList?diseaseId=1&diseaseName=" + enc("高血压")).getAsJsonObject("result")
                .getAsJsonArray("recommnedList"), 0, "doctorName");
        waitUntil("the recommended doctor", () -> shows(disease, doctor));

        // ll_item on the overview opens the full description.
        click(disease, R.id.ll_item);
        DiseaseDetailActivity detail = next(disease, DiseaseDetailActivity.class);
        JsonObject full = api("disease?diseaseId=1").getAsJsonObject("result");
        waitUntil("the description", () -> shows(detail, full.get("briefIntroBasic").getAsString()));
        RecyclerView rows = detail.findViewById(R.id.mRecyclerVeiw);
        // Looks at every laid-out row. A group-name view must be absent, hidden or non-empty, so
        // no visible header is blank.
        assertTrue("a group name shows only in its header", IntStream.range(0, rows.getChildCount())
                .mapToObj(i -> (TextView) rows.getChildAt(i).findViewById(R.id.tv_group_name)).allMatch(g -> g == null || !g.isShown() || g.length() > 0));
        // The first related symptom and exam are taken from the full description, and the detail
        // page is scrolled to each before its clickable view is tapped.
        String symptom = full.getAsJsonArray("symptomRelated").get(0).getAsJsonObject().get("symptomName").getAsString();
        String check = full.getAsJsonArray("checkRelated").get(0).getAsJsonObject().get("checkName").getAsString();

        tap(clickable(scrollTo(detail, symptom)));
        SymptomDetailActivity symptomPage = next(detail, SymptomDetailActivity.class);
        String symptomText = api("disease/symptom?symptomId=1").getAsJsonObject("result").get("briefIntroduction").getAsString();
        waitUntil("the symptom", () -> shows(symptomPage, symptom) && shows(symptomPage, symptomText));

        // The detail page is still on hand after the symptom page opened, so the exam is reached
        // from it as well.
        tap(clickable(scrollTo(detail, check)));
        DiseaseCheckDetailActivity checkPage = next(detail, DiseaseCheckDetailActivity.class);
        String checkText = api("disease/check?checkId=1").getAsJsonObject("result").get("briefIntroduction").getAsString();
        waitUntil("the exam", () -> shows(checkPage, check) && shows(checkPage, checkText));

        // Each "more" heading is tapped on the overview opened earlier, one list at a time.
        click(disease, R.id.tv_doctor_group);
        SearchCmdDoctorActivity doctors = next(disease, SearchCmdDoctorActivity.class);
        waitUntil("the doctors treating it", () -> textView(doctors.findViewById(R.id.container), doctor) != null);

        click(disease, R.id.tv_hopital_group);
        DiseaseHosipalMoreActivity hospitals = next(disease, DiseaseHosipalMoreActivity.class);
        // The hospitals are read from the search endpoint with the disease name as keyword,
        // starting at page 0.
        String hospital = name(api("search/hospitalList?pageNo=0&keywords=" + enc("高血压")).getAsJsonObject("result")
                .getAsJsonArray("hospitalList"), 0, "hospitalName");
        waitUntil("the hospitals treating it", () -> shows(hospitals, hospital));

        click(disease, R.id.tv_guide_group);
        DiseaseGuideMoreActivity guides = next(disease, DiseaseGuideMoreActivity.class);
        String guide = name(api("search/guideList?pageNo=0&keywords=" + enc("高血压")).getAsJsonObject("result")
                .getAsJsonArray("guideList"), 0, "title");
        waitUntil("the guides", () -> shows(guides, guide));

        // the "more" list also holds the overview's guides whose titles don't name the disease
        ((EditText) search.findViewById(R.id.et_search)).setText("胃");
        click(search, R.id.tv_search);
        waitUntil("the disease row", () -> textView(fragment(search, SearchDiseaseFragment.class).getView(), "慢性胃炎") != null);
        tap(row(fragment(search, SearchDiseaseFragment.class).getView(), "慢性胃炎"));
        DiseaseActivity gastritis = next(search, DiseaseActivity.class);
        // The expected guide is the first entry of disease 2's own guide list, not the keyword
        // search.
        String linked = name(api("disease/guideList?diseaseId=2").getAsJsonObject("result").getAsJsonArray("recommnedList"), 0, "title");
        waitUntil("the overview's guide count", () -> shows(gastritis, "推荐院内指南  （共1条）"));
        click(gastritis, R.id.tv_guide_group);
        DiseaseGuideMoreActivity more = next(gastritis, DiseaseGuideMoreActivity.class);
        waitUntil("the overview's guide in the more list", () -> shows(more, linked));
    }
}
