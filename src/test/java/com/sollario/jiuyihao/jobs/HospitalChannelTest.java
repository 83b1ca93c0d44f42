/*
 * Follows one doctor's hospital into its registration channel list and uses two channels. It then
 * returns to the same list through the user's hospitals to check what the backend recorded. The
 * first pass must run before the second, because the last-used time and the hospital's place under
 * 我的 → 医院挂号 come from the use recorded by the 官方公众号 tap.
 */
package com.sollario.jiuyihao.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.DDcotrInfoActivity;
import com.sollario.jiuyihao.activity.DdSjDoctorListActivity;
import com.sollario.jiuyihao.activity.HospitalChanleActivity;
import com.sollario.jiuyihao.activity.OrderHospitalActivity;
import com.sollario.jiuyihao.activity.WebGhActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * From a multi-practice doctor's own hospital (医院挂号 on the doctor's page) to that
 * hospital's registration channels: a WeChat mini program (no WeChat here, so the app says so),
 * a booking page opened in WebGhActivity; the backend records each use, so 我的 → 医院挂号 lists
 * the hospital, whose channels show when they were last used, share a channel's records link
 * and lead to the hospital's own multi-practice doctors.
 */
public class HospitalChannelTest extends BookingTestBase {

    @Test
    public void aDoctorsHospitalChannelIsOpenedAndListedUnderMyHospitals() {
        MainActivity main = signedInOn("13902500001", R.id.tv_tab_seek);
        DDcotrInfoActivity doctor = doctorPage(main, "孙立");
        // The row is the doctor's first practice hospital; its visit button opens that hospital's
        // channels.
        tap(row(doctor.findViewById(R.id.mRecyclerView), "1.北京第一人民医院").findViewById(R.id.btn_visit));

        HospitalChanleActivity channels = follow(HospitalChanleActivity.class);
        RecyclerView list = channels.findViewById(R.id.mRecyclerVeiw);
        // row fails when the channel is absent, so this call only checks that the official
        // platform channel is listed.
        row(list, "医院官方平台");
        tap(row(list, "医院微信小程序"));
        // Robolectric has no WeChat installed, so the mini-program channel ends in this toast and
        // opens nothing.
        assertEquals("您未安装微信，请先安装", ShadowToast.getTextOfLatestToast());
        tap(row(list, "医院官方公众号"));
        WebGhActivity web = follow(WebGhActivity.class);
        assertShows(web, "正在前往公众号挂号页面...");
        // The WebView's last loaded page is the official account channel's page, id 11.
        assertEquals("https://www.release-host.example/jyhweb/channel/11.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.item_hospital_doctor));
        tap(row(follow(OrderHospitalActivity.class).findViewById(R.id.mRecyclerVeiw), "北京第一人民医院"));
        RecyclerView used = follow(HospitalChanleActivity.class).findViewById(R.id.mRecyclerVeiw);
        // Only the year's leading 20 is matched, so the check holds whatever time the use was
        // recorded.
        assertTrue(texts(row(used, "医院官方公众号")).stream().anyMatch(t -> t.startsWith("上次使用时间：20")));
        tap(row(used, "健康挂号网"));
        Dialog share = dialogShowing("健康挂号网");
        // The share dialog shows the channel's booking window and its share of slots as the
        // backend gives them.
        assertTrue(texts(share.getWindow().getDecorView()).containsAll(java.util.List.of("可约14天", "70%号源")));
        tap(share.findViewById(R.id.tv_copy_link));
        assertEquals("https://www.release-host.example/jyhweb/channel/16/records.html",
                ((ClipboardManager) used.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tap(row(used, "就医号名医挂号"));
        // This channel leads to the hospital's multi-practice doctors; row fails unless the
        // expected doctor is listed.
        row(follow(DdSjDoctorListActivity.class).findViewById(R.id.mRecyclerView), "周静");
    }
}
