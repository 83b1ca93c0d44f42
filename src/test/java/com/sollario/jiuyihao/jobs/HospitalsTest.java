/*
 * Exercises the hospital screens against live backend answers. Each expected text is read from the
 * same API the app calls (api, or apiAsUser for per-user fields), so the assertions follow
 * whatever the server holds. openHospital is shared by the first two tests and leaves the detail
 * screen of hospital 2 loaded. The first test walks the detail's tabs and subpages. The second
 * performs actions that leave the activity (dial, map, share) and sends a merchant application
 * whose upload is checked through the near-service list. The third reaches the registration home
 * through its launcher and switches city.
 */
package com.sollario.jiuyihao.jobs;

import static com.sollario.jiuyihao.jobs.MedicalSearchTest.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.AddShopActivity;
import com.sollario.jiuyihao.activity.DeptDoctorActivity;
import com.sollario.jiuyihao.activity.DoctorSimpleInfoActivity;
import com.sollario.jiuyihao.activity.GhHomeActivity;
import com.sollario.jiuyihao.activity.NewCityListActivity;
import com.sollario.jiuyihao.activity.HospitalDeptActivity;
import com.sollario.jiuyihao.activity.HospitalDtailActivity;
import com.sollario.jiuyihao.activity.HospitalImgsActivity;
import com.sollario.jiuyihao.activity.NearServiceActivity;
import com.sollario.jiuyihao.activity.SeletedHosipitalActivity;
import com.sollario.jiuyihao.activity.TipsListActivity;
import com.sollario.jiuyihao.activity.VisitDetailActivity;
import com.sollario.jiuyihao.activity.VisitTtypeActivity;
import com.sollario.jiuyihao.fragment.FamousDoctorFargment;
import com.sollario.jiuyihao.fragment.HospitalRegFragment;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.DateUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The 寻医 tab's hospital page lists hospitals; a hospital's detail shows its registration
 * channels, its guide (visit types and schedules, departments and their doctors), tips and photos,
 * and its nearby services, where a merchant can apply (multipart upload). Follow, call (dial),
 * map (with no map app installed, the AMap web page in the browser) and share work from the
 * detail screen.
 */
public class HospitalsTest extends CareTestBase {

    /** The hospital page of the 寻医 tab, its picker, and the detail of 上海中心医院 (id 2). */
    private HospitalDtailActivity openHospital(MainActivity main) {
        // The 医院 label switches the seek tab's page; seekPage then returns the hospital fragment.
        tap(label(seekTab(main).getView(), "医院"));
        SeletedMedicalFragment page = seekPage(main, SeletedMedicalFragment.HOSPITAL);
        // select_tow opens the hospital picker activity.
        tap(page.getView().findViewById(R.id.select_tow));
        SeletedHosipitalActivity list = next(main, SeletedHosipitalActivity.class);
        // With every filter at 0 this is the picker's first list, so its first hospital's name
        // shows that the load has landed.
        JsonArray all = api("hospital/list?cityCode=0&pageNo=0&sortBy=0&typeCode=0").getAsJsonObject("result").getAsJsonArray("hospitalList");
        String first = name(all, 0, "hospitalName");
        waitUntil("the hospitals", () -> shows(list, first));
        // scrollToRow scrolls the picker until the row exists, since the hospital may lie below
        // the first screen.
        tap(scrollToRow(list, "上海中心医院"));
        HospitalDtailActivity detail = next(list, HospitalDtailActivity.class);
        JsonObject hospital = api("hospital/2").getAsJsonObject("result");
        // Waiting on the traffic text as well as the name ensures the full detail answer has been
        // bound.
        waitUntil("the hospital", () -> shows(detail, hospital.get("hospitalName").getAsString())
                && shows(detail, hospital.get("traffic").getAsString()));
        return detail;
    }

    @Test
    public void hospitalListOpensDetailWithChannelsGuideScheduleDepartmentsTipsAndPhotos() {
        MainActivity main = launchOnSeekTab();
        HospitalDtailActivity detail = openHospital(main);
        JsonObject hospital = api("hospital/2").getAsJsonObject("result");
        // The first channel of the first district's first channel type; if any of these lists is
        // empty the get calls throw and the test fails here.
        String channel = hospital.getAsJsonArray("districtList").get(0).getAsJsonObject().getAsJsonArray("channelTypeList")
                .get(0).getAsJsonObject().getAsJsonArray("channelList").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue("the registration tab lists the channels", shows(detail, channel));

        tap(label(decor(detail), "院内导诊"));
        // tapText taps the view carrying that text; 出诊信息 is inside the guide tab just chosen.
        tapText(decor(detail), "出诊信息");
        VisitTtypeActivity types = next(detail, VisitTtypeActivity.class);
        JsonArray visitTypes = api("hospital/visitType?hospitalId=2").getAsJsonArray("result");
        // Every visit type the backend returns must appear; an empty array makes this loop check
        // nothing.
        for (int i = 0; i < visitTypes.size(); i++) {
            String type = name(visitTypes, i, "visitName");
            waitUntil("the visit type " + type, () -> shows(types, type));
        }
        tapText(decor(types), "专家门诊");
        VisitDetailActivity schedule = next(types, VisitDetailActivity.class);
        // today's schedule loads first, asked for twice (RadioGroup.check reports the check twice):
        // an answer to it after Friday's would replace Friday's rows
        waitForAnswers();
        // The expected rows come from the same query, built with DateUtil's week number for today.
        JsonArray today = api("hospital/visit?hospitalId=2&visitTypeId=2&weekId=" + DateUtil.getWeek(DateUtil.getCurrentDate())).getAsJsonArray("result");
        // A day with no rows shows the empty text instead, so either outcome is accepted.
        waitUntil("today's schedule", () -> today.size() == 0 ? shows(schedule, "暂无就诊信息")
                : shows(schedule, today.get(0).getAsJsonObject().get("deptName").getAsString()));
        // rb_5 selects week id 5, the Friday queried below.
        click(schedule, R.id.rb_5);
        JsonObject dept = api("hospital/visit?hospitalId=2&visitTypeId=2&weekId=5").getAsJsonArray("result").get(0).getAsJsonObject();
        // The first doctor of Friday's first department's first time slot; it is reused below for
        // the doctor page and the department's doctors.
        String doctor = dept.getAsJsonArray("timeList").get(0).getAsJsonObject().getAsJsonArray("doctorList").get(0).getAsJsonObject().get("name").getAsString();
        waitUntil("Friday's schedule", () -> shows(schedule, dept.get("deptName").getAsString()) && shows(schedule, doctor));
        tapText(decor(schedule), doctor);
        DoctorSimpleInfoActivity doctorPage = next(schedule, DoctorSimpleInfoActivity.class);
        // The doctor page is checked by doctor 3's goodat text, so the schedule's doctor is
        // expected to be doctor 3.
        waitUntil("the doctor of the schedule", () -> shows(doctorPage, api("doctor/hospitalDoctor?doctorId=3")
                .getAsJsonObject("result").get("goodat").getAsString()));

        tapText(decor(detail), "医生介绍");
        HospitalDeptActivity depts = next(detail, HospitalDeptActivity.class);
        String deptName = name(api("hospital/deptList?hospitalId=2").getAsJsonArray("result"), 0, "deptName");
        waitUntil("the departments", () -> shows(depts, deptName));
        // The first department is opened, and its doctors are expected to include the same
        // schedule doctor.
        tapText(decor(depts), deptName);
        DeptDoctorActivity deptDoctors = next(depts, DeptDoctorActivity.class);
        waitUntil("the department's doctors", () -> shows(deptDoctors, doctor));

        // The tip title is tapped inside the marquee view, not elsewhere on the detail.
        tapText(detail.findViewById(R.id.marqueeview), "产检须知");
        TipsListActivity tips = next(detail, TipsListActivity.class);
        JsonObject tip = api("hospital/tips?hospitalId=2").getAsJsonArray("result").get(0).getAsJsonObject();
        waitUntil("the hospital's tips", () -> shows(tips, tip.get("title").getAsString()) && shows(tips, tip.get("content").getAsString()));

        // The hospital image opens the photo list; only the first photo's title is checked.
        click(detail, R.id.img_hospital);
        HospitalImgsActivity photos = next(detail, HospitalImgsActivity.class);
        String photo = name(api("hospital/photoList?hospitalId=2").getAsJsonArray("result"), 0, "title");
        waitUntil("the photos", () -> shows(photos, photo));
    }

    @Test
    public void detailFollowsCallsShowsTheMapSharesAndTakesAMerchantApplication() throws IOException {
        // Signed in, since the follow is stored per user and read back with apiAsUser.
        MainActivity main = launchSignedInOnSeekTab("13918000001");
        HospitalDtailActivity detail = openHospital(main);
        JsonObject hospital = api("hospital/2").getAsJsonObject("result");

        click(detail, R.id.fl_like);
        // subscribe reads 1 once the follow is stored for this user.
        waitUntil("the follow", () -> "1".equals(apiAsUser("hospital/2").getAsJsonObject("result").get("subscribe").getAsString()));

        // rl_go_hospital opens the dialog listing the hospital's phone numbers.
        click(detail, R.id.rl_go_hospital);
        Dialog phones = ShadowDialog.getLatestDialog();
        tapText(phones.getWindow().getDecorView(), hospital.get("phoneNumber").getAsString());
        Intent dial = startedIntent(detail);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + hospital.get("phoneNumber").getAsString(), dial.getDataString());

        // rl_call_phone opens the dialog listing the hospital's address.
        click(detail, R.id.rl_call_phone);
        Dialog addresses = ShadowDialog.getLatestDialog();
        tapText(addresses.getWindow().getDecorView(), hospital.get("address").getAsString());
        Intent map = startedIntent(detail);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // With no map app installed, the address opens the AMap marker page in the browser,
        // longitude first and latitude second.
        assertTrue(map.getDataString(), map.getDataString().startsWith("https://uri.amap.com/marker?position="
                + hospital.get("longitude").getAsString() + "," + hospital.get("latitude").getAsString()));

        click(detail, R.id.img_right);
        // Only the share sheet's WeChat friend entry is checked; nothing is shared.
        assertTrue("the share sheet", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信好友"));

        tap(label(decor(detail), "周边服务"));
        tapText(decor(detail), "药店");
        // The pharmacy entry starts an AMap keyword search, not an in-app screen.
        assertTrue(startedIntent(detail).getDataString().startsWith("https://uri.amap.com/search?keyword="));
        tapText(decor(detail), "陪诊");
        NearServiceActivity services = next(detail, NearServiceActivity.class);
        waitUntil("the service page", () -> shows(services, "陪诊服务"));
        tap(label(decor(services), "申请入驻"));
        AddShopActivity apply = next(services, AddShopActivity.class);
        ((EditText) apply.findViewById(R.id.et_name)).setText("安心陪诊");
        ((EditText) apply.findViewById(R.id.et_adress)).setText("上海市黄浦区示例路8号");
        ((EditText) apply.findViewById(R.id.et_phone_mobile)).setText("13918000099");
        RecyclerView pictures = apply.findViewById(R.id.mRecyclerView);
        // The first picture cell's fiv view starts the picture picker; the test answers its intent
        // directly instead of running the picker.
        tap(pictures.getChildAt(0).findViewById(R.id.fiv));
        Intent picker = startedIntent(apply);
        // PictureSelector.putIntentResult packs the media list into a result intent, delivered
        // back to the form as RESULT_OK.
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picture(apply)));
        // idle runs the main looper so the picked picture reaches the form before commit.
        idle();
        click(apply, R.id.btn_commit);
        // The 提交成功 toast shows that the multipart request was answered.
        waitUntil("the application is sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray shops = api("hospital/nearServ?hospitalId=2&shopClass=0").getAsJsonArray("result");
        assertEquals("安心陪诊", name(shops, 0, "name"));
        // A /files/ path in imgUrl shows that the server stored the uploaded picture.
        assertTrue("the picture was uploaded", shops.get(0).getAsJsonObject().get("imgUrl").getAsString().contains("/files/"));

        // A new activity from the same intent loads the list again from the server.
        NearServiceActivity again = open(NearServiceActivity.class, services.getIntent());
        waitUntil("the new merchant in the list", () -> shows(again, "安心陪诊"));
    }

    /**
     * The registration home (GhHomeActivity: famous doctors and hospital registration) is opened
     * from a group chat's 挂号 tool only (ChatFragment.goHome, see GroupChatTest); the test opens it through
     * that call's launcher. Its hospital page lists the hospitals of the chosen city, and the
     * city picker changes them; its famous-doctor page lists the famous doctors of the city.
     */
    @Test
    public void registrationHomeListsHospitalsAndFamousDoctorsByCity() {
        MainActivity main = launchOnSeekTab();
        // The launcher is called directly, with the main activity as its context.
        IntentUtil.startGhHomeActivity(main);
        GhHomeActivity home = next(main, GhHomeActivity.class);
        View famous = fragment(home, FamousDoctorFargment.class).getView();
        // The expected doctor is the first of the list for cityCode 1, the city the screen shows
        // first.
        String doctor = name(api("ddzhiye/doctorList?pageNo=0&sortBy=0&cityCode=1&deptCode=0&subDeptCode=0").getAsJsonObject("result")
                .getAsJsonArray("doctorList"), 0, "doctorName");
        waitUntil("the famous doctors of 北京", () -> textView(famous, doctor) != null);

        // clickable returns the label's clickable ancestor, the view that takes the tap.
        tap(clickable(label(decor(home), "医院挂号")));
        View hospitals = fragment(home, HospitalRegFragment.class).getView();
        String beijing = name(api("hospital/list?cityCode=1&pageNo=0&sortBy=0&typeCode=0").getAsJsonObject("result")
                .getAsJsonArray("hospitalList"), 0, "hospitalName");
        waitUntil("the hospitals of 北京", () -> textView(hospitals, beijing) != null);
        tap(hospitals.findViewById(R.id.tl_city));
        // The picker's intent is kept so its result can be handed back to that same request below.
        Intent pick = nextIntent(home);
        NewCityListActivity cities = open(NewCityListActivity.class, pick);
        waitUntil("the provinces", () -> shows(cities, "广东"));
        tapText(decor(cities), "广东");
        tapText(decor(cities), "广州市");
        // The picker's result code and intent are passed to the registration home by hand, as
        // Robolectric does not deliver results between activities.
        shadowOf(home).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        String guangzhou = name(api("hospital/list?cityCode=440100&pageNo=0&sortBy=0&typeCode=0").getAsJsonObject("result")
                .getAsJsonArray("hospitalList"), 0, "hospitalName");
        // The old city's first hospital must disappear, so the list is replaced and not appended
        // to.
        waitUntil("the hospitals of 广州", () -> textView(hospitals, guangzhou) != null && textView(hospitals, beijing) == null);
    }

    /** A picture in the phone's storage, as the picker hands it back. */
    private static ArrayList<LocalMedia> picture(Activity a) throws IOException {
        // The file goes in the activity's cache directory, which the test can write to.
        File file = new File(a.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes come from a fixed Base64 string; the media entry below declares them a
            // PNG.
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        // The entry carries the file's path in both path fields, its MIME type and a size of 1 by
        // 1.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        media.setWidth(1);
        media.setHeight(1);
        // Returned as a one-element list, the form PictureSelector.putIntentResult takes.
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }
}
