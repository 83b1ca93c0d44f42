/*
 * Searches for 王明 from the 寻医 tab and follows the doctor pages that open from the results. The
 * famous-doctor list and its page are checked against ddzhiye data. The sort filter then switches
 * to all doctors, and the first result's page is checked against doctor/home data, followed, its
 * schedule opened and a correction sent. Expected texts are read from the backend, so the test
 * follows the seeded data. All steps share the search screen and its doctors fragment, so they
 * must run in this order.
 */
package com.sollario.jiuyihao.jobs;

import static com.sollario.jiuyihao.jobs.MedicalSearchTest.enc;
import static com.sollario.jiuyihao.jobs.MedicalSearchTest.name;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DDcotrInfoActivity;
import com.sollario.jiuyihao.activity.DdoctorHomeActivity;
import com.sollario.jiuyihao.activity.DoctorInfoChangerActivity;
import com.sollario.jiuyihao.activity.DoctorVisitInfoActivity;
import com.sollario.jiuyihao.activity.NewDoctorHomeActivity;
import com.sollario.jiuyihao.activity.SearchAllActivity;
import com.sollario.jiuyihao.fragment.SearchAllDoctorFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The doctors tab of the medical search lists famous doctors (仅限名医) or, through its
 * sort filter, all doctors. A famous doctor's page leads to the doctor's home (DdoctorHome); a
 * doctor's page (NewDoctorHome) follows the doctor, shows the visit schedule and sends a
 * correction (doctor/corr).
 */
public class DoctorsTest extends CareTestBase {

    @Test
    public void doctorSearchFiltersAndDoctorPagesFollowScheduleAndCorrection() {
        MainActivity main = launchSignedInOnSeekTab("13921000001");
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("王明");
        click(search, R.id.tv_search);
        // The doctors tab is chosen by its label after the search ran, so its fragment holds the
        // results for 王明.
        tap(label(decor(search), "医生"));
        View doctors = fragment(search, SearchAllDoctorFragment.class).getView();
        waitUntil("the famous doctors", () -> textView(doctors, "王明") != null && textView(doctors, "仅限名医") != null);

        tapText(doctors, "王明");
        DDcotrInfoActivity famous = next(search, DDcotrInfoActivity.class);
        // Doctor id 1 is taken as the famous doctor shown for 王明.
        JsonObject ddInfo = api("ddzhiye/doctorInfo?doctorId=1").getAsJsonObject("result");
        // the title shows the name handed in at once; the page opens the doctor's home once his data has come
        waitUntil("the famous doctor's page", () -> shows(famous, "王明-预约挂号")
                && shows(famous, ddInfo.get("hospitalName").getAsString() + " " + ddInfo.get("deptName").getAsString()));
        // On this page ll_jiucuo opens the doctor's home; on NewDoctorHome below, the same id
        // opens the correction form.
        click(famous, R.id.ll_jiucuo);
        DdoctorHomeActivity ddHome = next(famous, DdoctorHomeActivity.class);
        waitUntil("the doctor's home", () -> shows(ddHome, ddInfo.get("introduction").getAsString()));

        tap(doctors.findViewById(R.id.tl_sort));
        tapText(popup(), "全部医生");
        // The expected first doctor comes from the backend's doctorList for the same keyword with
        // sortBy=0, the keyword encoded through MedicalSearchTest.enc.
        JsonArray all = api("search/doctorList?pageNo=0&sortBy=0&cityCode=1&deptCd=0&subDeptCd=0&keywords=" + enc("王明"))
                .getAsJsonObject("result").getAsJsonArray("doctorList");
        String doctor = name(all, 0, "doctorName");
        waitUntil("all doctors", () -> textView(doctors, "全部医生") != null && textView(doctors, doctor) != null);
        tapText(doctors, doctor);
        NewDoctorHomeActivity home = next(search, NewDoctorHomeActivity.class);
        JsonObject info = api("doctor/home?doctorId=1").getAsJsonObject("result");
        waitUntil("the doctor's page", () -> shows(home, info.get("goodat").getAsString()) && shows(home, info.get("introduction").getAsString()));
        // Neither the supplement link on the doctor's page nor the follow button on the famous
        // doctor's home may show.
        assertFalse(home.findViewById(R.id.tv_supplement).isShown() || ddHome.findViewById(R.id.img_follow).isShown());

        click(home, R.id.img_follow);
        // The follow is confirmed on the backend: the user's subscriptions must list doctorId "1".
        waitUntil("the follow", () -> apiAsUser("mySubscribe/").getAsJsonObject("result").getAsJsonArray("doctorList").toString().contains("\"doctorId\":\"1\""));

        click(home, R.id.tv_visit_info);
        DoctorVisitInfoActivity visits = next(home, DoctorVisitInfoActivity.class);
        JsonObject visitInfo = api("doctor/visitInfo?doctorId=1").getAsJsonObject("result");
        waitUntil("the schedule", () -> shows(visits, visitInfo.get("address").getAsString()) && shows(visits, visitInfo.get("phoneNumberText").getAsString()));

        click(home, R.id.ll_jiucuo);
        DoctorInfoChangerActivity correction = next(home, DoctorInfoChangerActivity.class);
        ((EditText) correction.findViewById(R.id.et_content)).setText("出诊时间已改为周二上午");
        ((EditText) correction.findViewById(R.id.et_nick)).setText("张先生");
        ((EditText) correction.findViewById(R.id.et_phone)).setText("13921000002");
        click(correction, R.id.btn_commit);
        // The correction's answer comes as a dialog, not a toast. Its texts are joined through
        // toString so that the success phrase is found in any of them.
        waitUntil("the backend's answer", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("您的信息纠错内容已经提交成功"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
    }
}
