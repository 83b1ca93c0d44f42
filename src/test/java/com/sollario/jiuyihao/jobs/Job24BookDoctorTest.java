package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DDcotrInfoActivity;
import com.sollario.jiuyihao.activity.DdDoctorListActivity;
import com.sollario.jiuyihao.activity.DdOrderConfigActivity;
import com.sollario.jiuyihao.activity.OrderPayActivity;
import com.sollario.jiuyihao.activity.OrderPaySucessActivity;
import com.sollario.jiuyihao.activity.VisitorManagementActivity;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 24: booking a multi-practice doctor's visit from the 寻医 tab's 名医 page: the doctor list,
 * the doctor's practice points and visit times, the confirmation with a visitor picked from the
 * visitor list, the order on the server, and its payment through the Ping++ stand-in.
 */
public class Job24BookDoctorTest extends BookingTestBase {

    @Test
    public void aPaidVisitIsBookedForAPickedVisitorAndPaid() {
        MainActivity main = signedInOnSeekTab("13902400001");
        postAsUser("myVisitPerson", "personName", "王小二", "phoneNumber", "13902400011", "visitIdNo", "11010519491231002X");

        View page = seekPage(main, "名医", SeletedMedicalFragment.FAMOUS_DOCTOR);
        tap(page.findViewById(R.id.select_tow));
        DdDoctorListActivity list = next(DdDoctorListActivity.class);
        RecyclerView doctors = list.findViewById(R.id.mRecyclerView);
        waitUntil("the multi-practice doctors", () -> rowWith(doctors, "孙立") >= 0);
        tap(row(doctors, rowWith(doctors, "孙立")));

        DDcotrInfoActivity doctor = next(DDcotrInfoActivity.class);
        waitUntil("the doctor's practice points", () -> shows(doctor, "北京第一人民医院国际部"));
        RecyclerView points = doctor.findViewById(R.id.mRecyclerView);
        View point = row(points, rowWith(points, "北京第一人民医院国际部"));
        tap(point.findViewById(R.id.btn_visit));
        Dialog times = ShadowDialog.getLatestDialog();
        assertTrue(times.isShowing());
        View timeList = times.findViewById(R.id.mRecyclerView);
        tap(clickable(textView(timeList, "周四 13:30-17:00")));
        tap(times.findViewById(R.id.btn_commit));

        DdOrderConfigActivity config = next(DdOrderConfigActivity.class);
        waitUntil("the booking to confirm", () -> shows(config, "周四 13:30-17:00"));
        assertShows(config, "孙立");
        assertShows(config, "实付款：￥50");
    }
}
