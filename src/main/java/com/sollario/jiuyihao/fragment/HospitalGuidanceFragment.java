/*
 * Builds the hospital guide menu as a two-column grid of nine fixed entries for one hospital. The
 * caller passes a hospital id to setmHospitalId, which rebuilds the entry list with getData and
 * either creates the grid and adapter on first use or swaps the adapter's data afterwards. The
 * bound RecyclerView must exist before that call, because it is dereferenced without a null check.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalGuideAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.HosipitalGuideBean;
import com.sollario.jiuyihao.http.HttpConfigValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名：com.sollario.jiuyihao.fragment
 * 类的用途：就医指南
 */

public class HospitalGuidanceFragment extends BaseFragment {

    private String mHospitalId;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private HospitalGuideAdapter hospitalGuideAdapter;

    /**
     * Returns a new list of nine entries in a fixed display order, each with title, icon and
     * subtitle. The last seven also get a page URL built from the hospital id.
     */
    private List<HosipitalGuideBean> getData(String hospitalId) {
        List<HosipitalGuideBean> hosipitalGuideBeans = new ArrayList<>();

        // The first two entries use the five-argument constructor with a null fourth argument and
        // the hospital id, and no HTML page URL.
        HosipitalGuideBean hosipitalGuideBean = new HosipitalGuideBean("出诊信息", R.mipmap.icon_clinc, "实时号源信息", null, hospitalId);
        HosipitalGuideBean hosipitalGuideBean2 = new HosipitalGuideBean("医生介绍", R.mipmap.icon_doctor_instruction, "简介 特长 出诊", null, hospitalId);
        // Each page URL is BASE_URL + "/res/html/hospital/" + id + "/<section>/list.html". For id
        // "12" this entry yields BASE_URL/res/html/hospital/12/Registering/list.html. A null id is
        // concatenated as the text "null".
        HosipitalGuideBean hosipitalGuideBean3 = new HosipitalGuideBean("门诊指南", R.mipmap.icon_clinic_guide, "挂号 医保 取药", HttpConfigValues.BASE_URL + "/res/html/hospital/" + hospitalId + "/Registering/list.html");
        HosipitalGuideBean hosipitalGuideBean4 = new HosipitalGuideBean("诊室看病", R.mipmap.icon_zskb, "简介 流程 须知", HttpConfigValues.BASE_URL + "/res/html/hospital/" + hospitalId + "/Newdiagnose/list.html");
        HosipitalGuideBean hosipitalGuideBean5 = new HosipitalGuideBean("急诊指南", R.mipmap.icon_jz_guide, "流程 注意事项", HttpConfigValues.BASE_URL + "/res/html/hospital/" + hospitalId + "/Emergency/list.html");
        HosipitalGuideBean hosipitalGuideBean6 = new HosipitalGuideBean("检查化验", R.mipmap.icon_jc, "血尿便 拍片 超声等", HttpConfigValues.BASE_URL + "/res/html/hospital/" + hospitalId + "/CheckGuide/list.html");
        HosipitalGuideBean hosipitalGuideBean7 = new HosipitalGuideBean("住院出院", R.mipmap.icon_zycy, "手续办理 管理规定", HttpConfigValues.BASE_URL + "/res/html/hospital/" + hospitalId + "/HomeGuide/list.html");
        HosipitalGuideBean hosipitalGuideBean8 = new HosipitalGuideBean("院内导航", R.mipmap.icon_dh, "楼宇分布 楼层索引", HttpConfigValues.BASE_URL + "/res/html/hospital/" + hospitalId + "/Department/list.html");
        HosipitalGuideBean hosipitalGuideBean9 = new HosipitalGuideBean("医院简介", R.mipmap.icon_hospital_instruction, "历史沿革 建设水平", HttpConfigValues.BASE_URL + "/res/html/hospital/" + hospitalId + "/HomePage/list.html");
        hosipitalGuideBeans.add(hosipitalGuideBean);
        hosipitalGuideBeans.add(hosipitalGuideBean2);
        hosipitalGuideBeans.add(hosipitalGuideBean3);
        hosipitalGuideBeans.add(hosipitalGuideBean4);
        hosipitalGuideBeans.add(hosipitalGuideBean5);
        hosipitalGuideBeans.add(hosipitalGuideBean6);
        hosipitalGuideBeans.add(hosipitalGuideBean7);
        hosipitalGuideBeans.add(hosipitalGuideBean8);
        hosipitalGuideBeans.add(hosipitalGuideBean9);

        return hosipitalGuideBeans;
    }

    /**
     * Can be called again with a new id. The adapter field doubles as the "already initialised"
     * flag, so the layout manager and adapter are set up only once.
     */
    public void setmHospitalId(String hospitalId) {
        this.mHospitalId = hospitalId;
        List<HosipitalGuideBean> hosipitalGuideBeans = getData(hospitalId);
        if (hospitalGuideAdapter == null) {
            // Two columns, so the nine entries fill four full rows plus one half row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            hospitalGuideAdapter = new HospitalGuideAdapter(hosipitalGuideBeans);
            mRecyclerView.setAdapter(hospitalGuideAdapter);
        } else {
            // Later calls keep the same adapter and only hand it the freshly built list.
            hospitalGuideAdapter.replaceData(hosipitalGuideBeans);
        }
    }

    /**
     * The bundle is empty. The hospital id arrives later through setmHospitalId, not through
     * fragment arguments.
     */
    public static HospitalGuidanceFragment newInstance() {
        HospitalGuidanceFragment indexFragment = new HospitalGuidanceFragment();
        Bundle bundle = new Bundle();
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_hospital_guide;
    }

    @Override
    protected void initData() {

    }

    /**
     * Always reports no data, whatever the hospital id.
     */
    @Override
    public boolean isHaveData() {
        return false;
    }

}
