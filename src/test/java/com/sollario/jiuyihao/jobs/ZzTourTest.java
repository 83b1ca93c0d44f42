package com.sollario.jiuyihao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.*;
import com.sollario.jiuyihao.fragment.*;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;


public class ZzTourTest extends CareTestBase {

    SeletedMedicalFragment page(MainActivity main, int cls) {
        for (androidx.fragment.app.Fragment f : seekTab(main).getChildFragmentManager().getFragments()) {
            if (f instanceof SeletedMedicalFragment && f.getArguments().getInt("classkey") == cls) return (SeletedMedicalFragment) f;
        }
        throw new AssertionError();
    }

    @Test
    public void rankings() {
        MainActivity main = launchOnSeekTab();
        tap(page(main, 1).getView().findViewById(R.id.tv_selet_one));
        HospitalRankingActivity hr = next(main, HospitalRankingActivity.class);
        settle(1500);
        System.out.println("hosrank: " + texts(decor(hr)));
        click(hr, R.id.tv_rank_ruls);
        System.out.println("rules: " + texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        tap(page(main, 1).getView().findViewById(R.id.select_tow));
        DctorRankkingListActivity dr = next(main, DctorRankkingListActivity.class);
        settle(1500);
        System.out.println("docrank: " + texts(decor(dr)));
        click(dr, R.id.tv_selected_city);
        Intent ci = nextIntent(dr);
        CitySeletedActivity cs = open(CitySeletedActivity.class, ci);
        settle(500);
        System.out.println("citysel: " + texts(decor(cs)));
    }

    @Test
    public void cities() {
        MainActivity main = launchOnSeekTab();
        tap(label(seekTab(main).getView(), "医院"));
        tap(page(main, 2).getView().findViewById(R.id.tv_selet_one));
        Intent ci = nextIntent(main);
        NewCityListActivity nc = open(NewCityListActivity.class, ci);
        settle(1500);
        System.out.println("newcity: " + texts(decor(nc)));
        tapText(decor(nc), "广东");
        tapText(decor(nc), "深圳市");
        System.out.println("result: " + shadowOf(nc).getResultCode() + " " + shadowOf(nc).getResultIntent());
        shadowOf(main).receiveResult(ci, shadowOf(nc).getResultCode(), shadowOf(nc).getResultIntent());
        idle();
        System.out.println("page: " + texts(page(main, 2).getView()));
        tap(page(main, 2).getView().findViewById(R.id.select_tow));
        SeletedHosipitalActivity sh = next(main, SeletedHosipitalActivity.class);
        settle(1500);
        System.out.println("hos list: " + texts(decor(sh)));
        click(sh, R.id.tv_seleted_city);
        Intent cl = nextIntent(sh);
        CityListActivity cla = open(CityListActivity.class, cl);
        settle(1500);
        System.out.println("citylist: " + texts(decor(cla)));
    }

    @Test
    public void copy() {
        touchMode();
        com.sollario.jiuyihao.App.getInstance().agreePrivacy();
        MainActivity main = launch();
        stopApmWorker();
        settle(3000);
        System.out.println("news: " + texts(decor(main)));
        tap(scrollToRow(main, "慢性胃炎怎么养"));
        ArticlDetailActivity art = next(main, ArticlDetailActivity.class);
        settle(1500);
        System.out.println("article: " + texts(decor(art)));
        click(art, R.id.rl_author);
        MediaHomeActivity mh = next(art, MediaHomeActivity.class);
        settle(1500);
        System.out.println("media: " + texts(decor(mh)));
        click(mh, R.id.tv_gh);
        NewDoctorHomeCopyActivity cp = next(mh, NewDoctorHomeCopyActivity.class);
        settle(1500);
        System.out.println("copy: " + texts(decor(cp)));
    }

    @Test
    public void more() {
        MainActivity main = launchSignedInOnSeekTab("13921000002");
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("王明");
        click(search, R.id.tv_search);
        tap(label(decor(search), "医生"));
        settle(1500);
        tapText(fragment(search, SearchAllDoctorFragment.class).getView(), "王明");
        DDcotrInfoActivity dd = next(search, DDcotrInfoActivity.class);
        settle(1500);
        System.out.println("ddinfo: " + texts(decor(dd)));
        click(dd, R.id.ll_jiucuo);
        DdoctorHomeActivity ddh = next(dd, DdoctorHomeActivity.class);
        settle(1500);
        System.out.println("ddhome: " + texts(decor(ddh)));
        Intent i = new Intent(main, VisitDetailActivity.class);
        i.putExtra("hosipitalId", "2"); i.putExtra("visit_type", "2"); i.putExtra("visit_name", "专家门诊");
        VisitDetailActivity vd = open(VisitDetailActivity.class, i);
        click(vd, R.id.rb_5);
        settle(1500);
        tapText(decor(vd), "张丽");
        DoctorSimpleInfoActivity si = next(vd, DoctorSimpleInfoActivity.class);
        settle(1500);
        System.out.println("simple: " + texts(decor(si)));
        click(si, R.id.tv_visit_info);
        DoctorVisitInfoActivity vi = next(si, DoctorVisitInfoActivity.class);
        settle(1500);
        System.out.println("visitinfo: " + texts(decor(vi)));
    }

    @Test
    public void doctors() {
        MainActivity main = launchSignedInOnSeekTab("13921000001");
        tap(seekTab(main).getView().findViewById(R.id.marqueeview));
        SearchAllActivity search = next(main, SearchAllActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("王明");
        click(search, R.id.tv_search);
        tap(label(decor(search), "医生"));
        settle(1500);
        androidx.fragment.app.Fragment df = fragment(search, SearchAllDoctorFragment.class);
        tap(df.getView().findViewById(R.id.tl_sort));
        tapText(popup(), "全部医生");
        settle(1500);
        System.out.println("all doctors: " + texts(df.getView()));
        tapText(df.getView(), "王明");
        NewDoctorHomeActivity home = next(search, NewDoctorHomeActivity.class);
        settle(1500);
        System.out.println("home: " + texts(decor(home)));
        click(home, R.id.img_follow);
        settle(1000);
        System.out.println("follows: " + apiAsUser("mySubscribe/"));
        click(home, R.id.tv_visit_info);
        DoctorVisitInfoActivity vi = next(home, DoctorVisitInfoActivity.class);
        settle(1500);
        System.out.println("visit: " + texts(decor(vi)));
        click(home, R.id.ll_jiucuo);
        DoctorInfoChangerActivity ch = next(home, DoctorInfoChangerActivity.class);
        System.out.println("changer: " + texts(decor(ch)));
        main.findViewById(R.id.tv_tab_me).performClick();
        idle();
        System.out.println("me: " + texts(decor(main)));
        tapText(decor(main), "我的关注");
        MyFollowActivity mf = next(main, MyFollowActivity.class);
        settle(1500);
        System.out.println("follow: " + texts(decor(mf)));
    }
}
