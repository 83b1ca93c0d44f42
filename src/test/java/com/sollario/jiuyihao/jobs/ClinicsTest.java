/*
 * Drives the clinic screens against the backend and reads every expected text from the same API
 * the app calls, so the assertions follow whatever data the backend holds. Each screen is opened
 * from the one before it. Later steps go back to activities still held in locals: the detail
 * screen for the call and the clinic list for the search. The steps must therefore run in this
 * order. The answers for clinic 2 (home, doctor list, info) are taken as those of the 北京社区诊所 row
 * that the test taps.
 */
package com.sollario.jiuyihao.jobs;

import static com.sollario.jiuyihao.jobs.MedicalSearchTest.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.ClinicActivity;
import com.sollario.jiuyihao.activity.ClinicDetailActivity;
import com.sollario.jiuyihao.activity.ClinicDoctorHomeActivity;
import com.sollario.jiuyihao.activity.ClinicInstructionActivity;
import com.sollario.jiuyihao.activity.SearchClinicActivity;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 寻医 tab's clinic page opens 找诊所, the clinics of the backend; a clinic's home
 * shows its hours, departments and doctors, its introduction and a doctor's page, and calls it;
 * the search finds clinics by keyword.
 */
public class ClinicsTest extends CareTestBase {

    @Test
    public void clinicPageListsClinicsOpensOneItsDoctorAndCallsAndSearches() {
        MainActivity main = launchOnSeekTab();
        tap(label(seekTab(main).getView(), "诊所"));
        tap(seekPage(main, SeletedMedicalFragment.CLINIC).getView().findViewById(R.id.select_tow));
        ClinicActivity clinics = next(main, ClinicActivity.class);
        // The expected names come from the list endpoint with cityCode 0 and page 0. The test
        // waits for the first name, then scrolls to each later name in turn.
        JsonArray all = api("clinic/list?cityCode=0&pageNo=0").getAsJsonObject("result").getAsJsonArray("clinicList");
        waitUntil("the clinics", () -> shows(clinics, name(all, 0, "clinicName")));
        for (int i = 1; i < all.size(); i++) {
            scrollTo(clinics, name(all, i, "clinicName"));
        }

        tap(scrollToRow(clinics, "北京社区诊所"));
        ClinicDetailActivity detail = next(clinics, ClinicDetailActivity.class);
        JsonObject home = api("clinic/home?clinicId=2").getAsJsonObject("result");
        // Only the first doctor of clinic 2's list is used, both for the row to tap and for the
        // goodat text expected on that doctor's page.
        JsonObject doctor = api("clinic/doctorList?clinicId=2").getAsJsonArray("result").get(0).getAsJsonObject();
        // Both the working hours and the department names must be shown before the test goes on.
        waitUntil("the clinic's home", () -> shows(detail, home.get("workTime").getAsString())
                && shows(detail, home.get("deptNames").getAsString()));

        tapText(decor(detail), "诊所介绍");
        ClinicInstructionActivity intro = next(detail, ClinicInstructionActivity.class);
        waitUntil("the introduction", () -> shows(intro, api("clinic/info?clinicId=2").getAsJsonObject("result").get("introduction").getAsString()));

        tap(scrollToRow(detail, doctor.get("doctorName").getAsString()));
        ClinicDoctorHomeActivity doctorHome = next(detail, ClinicDoctorHomeActivity.class);
        waitUntil("the doctor's page", () -> shows(doctorHome, doctor.get("goodat").getAsString()));
        // The supplement view must stay hidden on a clinic doctor's page.
        assertFalse(doctorHome.findViewById(R.id.tv_supplement).isShown());

        // The permission is granted before the tap because the ACTION_CALL intent checked below
        // needs CALL_PHONE.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.tv_yue);
        // The dialog is found by the phone number it shows, the number inside it is tapped, and
        // the tv_ok of the latest dialog then confirms.
        tapText(dialogShowing(home.get("phoneNumber").getAsString()).getWindow().getDecorView(), home.get("phoneNumber").getAsString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The started intent must be ACTION_CALL with data "tel:" followed by the backend's
        // number, exactly as the clinic home returned it.
        Intent call = startedIntent(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + home.get("phoneNumber").getAsString(), call.getDataString());

        // The search opens from the clinic list activity kept from the start of the test, not from
        // the detail screen.
        click(clinics, R.id.tv_search);
        SearchClinicActivity search = next(clinics, SearchClinicActivity.class);
        // the page's own first list comes first: an answer to it after the search's would replace the results
        waitForAnswers();
        ((EditText) search.findViewById(R.id.et_search)).setText("儿童");
        click(search, R.id.tv_search);
        waitUntil("the clinics found", () -> shows(search, "深圳儿童诊所"));
        // The results container must not hold the Beijing clinic: the search replaces the page's
        // first list rather than adding to it.
        assertNull(textView(search.findViewById(R.id.container), "北京社区诊所"));
    }
}
