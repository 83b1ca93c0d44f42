package com.sollario.jiuyihao.jobs;

import android.app.Activity;
import android.view.View;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.*;
import com.sollario.jiuyihao.fragment.SeletedMedicalFragment;

import org.junit.Test;


public class Job18HospitalsTest extends CareTestBase {

    @Test
    public void tour() {
        MainActivity main = launchSignedInOnSeekTab("13918000001");
        View seek = seekTab(main).getView();
        tap(label(seek, "医院"));
        settle(500);
        System.out.println("seek: " + texts(seek));
        SeletedMedicalFragment page = null;
        for (androidx.fragment.app.Fragment f : seekTab(main).getChildFragmentManager().getFragments()) {
            if (f instanceof SeletedMedicalFragment && f.getArguments().getInt("classkey") == 2) page = (SeletedMedicalFragment) f;
        }
        tap(page.getView().findViewById(R.id.select_tow));
        SeletedHosipitalActivity list = next(main, SeletedHosipitalActivity.class);
        settle(1500);
        System.out.println("list: " + texts(decor(list)));
        tap(scrollToRow(list, "上海中心医院"));
        HospitalDtailActivity detail = next(list, HospitalDtailActivity.class);
        settle(2000);
        System.out.println("detail: " + texts(decor(detail)));
        tap(label(decor(detail), "院内导诊"));
        settle(500);
        System.out.println("guide: " + texts(decor(detail)));
        tapText(decor(detail), "出诊信息");
        VisitTtypeActivity vt = next(detail, VisitTtypeActivity.class);
        settle(1500);
        System.out.println("visittype: " + texts(decor(vt)));
        tapText(decor(vt), "专家门诊");
        VisitDetailActivity vd = next(vt, VisitDetailActivity.class);
        click(vd, R.id.rb_5);
        settle(1500);
        System.out.println("visitdetail: " + texts(decor(vd)));
        androidx.recyclerview.widget.RecyclerView rvv = vd.findViewById(R.id.mRecyclerView);
        System.out.println("rv h=" + rvv.getHeight() + " count=" + rvv.getAdapter().getItemCount() + " side h=" + vd.findViewById(R.id.cp_side_index_bar).getHeight() + " hs=" + vd.findViewById(R.id.hs_scroll).getHeight());
        tapText(decor(detail), "医生介绍");
        HospitalDeptActivity dept = next(detail, HospitalDeptActivity.class);
        settle(1500);
        System.out.println("dept: " + texts(decor(dept)));
        tapText(decor(dept), "妇科");
        DeptDoctorActivity dd = next(dept, DeptDoctorActivity.class);
        settle(1500);
        System.out.println("deptdoctor: " + texts(decor(dd)));
        tap(label(decor(detail), "周边服务"));
        settle(500);
        System.out.println("near: " + texts(decor(detail)));
        tapText(decor(detail), "陪诊");
        NearServiceActivity ns = next(detail, NearServiceActivity.class);
        settle(1500);
        System.out.println("nearservice: " + texts(decor(ns)));
        tapText(decor(detail), "药店");
        System.out.println("drug: " + startedIntent(detail).getData());
        tapText(detail.findViewById(R.id.marqueeview), "产检须知");
        TipsListActivity tips = next(detail, TipsListActivity.class);
        settle(1500);
        System.out.println("tips: " + texts(decor(tips)));
        click(detail, R.id.img_hospital);
        HospitalImgsActivity imgs = next(detail, HospitalImgsActivity.class);
        settle(1500);
        System.out.println("imgs: " + texts(decor(imgs)));
        tap(detail.findViewById(R.id.fl_like));
        settle(1000);
        System.out.println("after like: " + apiAsUser("hospital/2"));
        click(detail, R.id.rl_go_hospital);
        android.app.Dialog d1 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("go dialog: " + texts(d1.getWindow().getDecorView()));
        click(detail, R.id.rl_call_phone);
        android.app.Dialog d2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("call dialog: " + texts(d2.getWindow().getDecorView()));
        click(detail, R.id.img_right);
        android.app.Dialog d3 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("share dialog: " + texts(d3.getWindow().getDecorView()));
    }
}
