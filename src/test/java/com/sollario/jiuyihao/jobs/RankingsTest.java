/*
 * Opens both rankings from the 寻医 tab's ranking page and checks their content against the
 * backend's own answers. Expected names are fetched with api() from the same endpoints, so no
 * hospital or doctor name is written into the test. The hospital ranking is switched between its
 * two lists and between departments. The expert ranking changes city through CitySeletedActivity,
 * whose result is handed back to the waiting activity by hand.
 */
package com.sollario.jiuyihao.jobs;

import static com.sollario.jiuyihao.jobs.MedicalSearchTest.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.CitySeletedActivity;
import com.sollario.jiuyihao.activity.DctorRankkingListActivity;
import com.sollario.jiuyihao.activity.HospitalRankingActivity;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 寻医 tab's first page (排行榜) opens the hospital ranking by department, with its
 * rules dialog and share sheet, and the expert ranking by city and department, whose city comes
 * from the city picker.
 */
public class RankingsTest extends CareTestBase {

    @Test
    public void rankingPageShowsHospitalsByDepartmentAndExpertsByCity() {
        MainActivity main = launchOnSeekTab();
        View page = seekPage(main, SeletedMedicalFragment.RANKING).getView();

        tap(page.findViewById(R.id.tv_selet_one));
        HospitalRankingActivity hospitals = next(main, HospitalRankingActivity.class);
        JsonArray depts = api("mst/get?dataName=odDept").getAsJsonArray("result");
        String firstDept = name(depts, 0, "name");
        // The first department's id selects od/hospital. The first entry of bdHospList1 is the
        // hospital expected in the first ranking list.
        String firstRanked = name(api("od/hospital?deptId=" + name(depts, 0, "id")).getAsJsonObject("result").getAsJsonArray("bdHospList1"), 0, "hospitalName");
        waitUntil("the first department's ranking", () -> shows(hospitals, firstDept) && shows(hospitals, firstRanked));
        // The second ranking (北大榜单) has no hospital for this department.
        tapText(decor(hospitals), "北大榜单");
        // The second list has no hospital for this department, so the first ranked name
        // disappearing is the sign that the switch took effect.
        waitUntil("the second ranking", () -> !shows(hospitals, firstRanked));
        tapText(decor(hospitals), "复旦榜单");
        waitUntil("the first ranking again", () -> shows(hospitals, firstRanked));
        tapText(decor(hospitals), "外科");
        String surgery = name(api("od/hospital?deptId=2").getAsJsonObject("result").getAsJsonArray("bdHospList1"), 0, "hospitalName");
        // The surgery department's own top hospital must appear while the first department's top
        // hospital goes away.
        waitUntil("the surgery ranking", () -> shows(hospitals, surgery) && !shows(hospitals, firstRanked));

        click(hospitals, R.id.tv_rank_ruls);
        // Taken right after the click, the latest dialog is the rules dialog, and tv_know must
        // dismiss it.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(texts(rules.getWindow().getDecorView()).contains("排行规则"));
        tap(rules.findViewById(R.id.tv_know));
        assertFalse(rules.isShowing());
        click(hospitals, R.id.img_right);
        // The latest dialog is now the share sheet, recognised by one of its labels.
        assertTrue("the share sheet", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信好友"));

        tap(page.findViewById(R.id.select_tow));
        DctorRankkingListActivity experts = next(main, DctorRankkingListActivity.class);
        JsonArray cities = api("mst/get?dataName=odDcCity").getAsJsonArray("result");
        // The ranking starts on the second city of the list.
        String city = name(cities, 1, "name");
        // The expected first level comes from levelList1 of od/doctorList for the second city's id
        // and department 1, the city the screen opens on.
        JsonObject levels = api("od/doctorList?cityCode=" + name(cities, 1, "id") + "&deptId=1").getAsJsonObject("result");
        String level = name(levels.getAsJsonArray("levelList1"), 0, "levelName");
        waitUntil("the experts of " + city, () -> shows(experts, city) && shows(experts, level));
        assertFalse(shows(experts, "邀约"));

        click(experts, R.id.tv_selected_city);
        // nextIntent captures the picker's intent, and open() builds the picker from it, because
        // the test runs started activities only when it builds them.
        Intent pick = nextIntent(experts);
        CitySeletedActivity picker = open(CitySeletedActivity.class, pick);
        String other = name(cities, 0, "name");
        tapText(decor(picker), other);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the experts screen as the
        // answer to that request, as a real return would.
        shadowOf(experts).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JsonObject otherLevels = api("od/doctorList?cityCode=" + name(cities, 0, "id") + "&deptId=1").getAsJsonObject("result");
        String otherLevel = name(otherLevels.getAsJsonArray("levelList1"), 0, "levelName");
        waitUntil("the experts of " + other, () -> shows(experts, other) && shows(experts, otherLevel));
        // After the new city's level shows, the city label must read exactly the picked name.
        assertEquals(other, ((android.widget.TextView) experts.findViewById(R.id.tv_selected_city)).getText().toString());
    }
}
