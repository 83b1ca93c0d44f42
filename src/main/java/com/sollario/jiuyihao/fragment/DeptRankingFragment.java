/*
 * Shows a list of ranked hospitals for one department chosen from a popup list of departments. On
 * first load, getDeptList fetches the department list once and caches it in deptList; if no
 * department is chosen yet, it picks the first one and calls requestHospital. requestHospital goes
 * through the empty view, whose callback runs getHospitalList to fill the adapter. Picking a
 * department in the popup calls back into seletedSj, which clears the current rows and requests
 * again. seletedDeptId and seletDeptPos hold the current choice across the popup, retry and reload
 * paths.
 */
package com.sollario.jiuyihao.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalRanKingAdapter;
import com.sollario.jiuyihao.adapter.PopSjDeptAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.HospitalBean;
import com.sollario.jiuyihao.beans.HospitalRankListBean;
import com.sollario.jiuyihao.beans.SectionHospitalBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class DeptRankingFragment extends BaseFragment implements PopSjDeptAdapter.SeletedLisenner, EmptyView2.NetRetryClickLisener {


    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.tv_selected_dept)
    TextView tvSelectedDept;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    /**
     * Id of the department whose ranking is shown or loading; empty or null means none is chosen
     * yet, which getDeptList and noNetRetry use to decide what to do.
     */
    private String seletedDeptId;
    /**
     * Cached department list; it stays null until a successful fetch returns a non-null result, so
     * a failed fetch is retried on the next call to getDeptList.
     */
    private List<BasicDataBean> deptList;
    private CustomPopWindow deptPopWindow;
    private HospitalRanKingAdapter mHospitalRankingAdapter;
    /**
     * Index of the chosen department in deptList, passed to the popup adapter so it can mark the
     * current row; starts at 0 to match the auto-pick of the first department.
     */
    private int seletDeptPos = 0;
    private List<HospitalBean> TmHosList1;
    List<HospitalBean> BdHostList1;
    private List<SectionHospitalBean> SectionHospitalList;

    @Override
    public boolean isHaveData() {
        // True only when the adapter exists and holds at least one row.
        return mHospitalRankingAdapter != null && mHospitalRankingAdapter.getData().size() > 0;

    }


    @Override
    protected void initData() {

        // The adapter and empty view are set up once; later calls only reach getDeptList.
        if (mHospitalRankingAdapter == null) {
            mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            mHospitalRankingAdapter = new HospitalRanKingAdapter(null);
            mRecyclerview.setAdapter(mHospitalRankingAdapter);
            // The empty view is given this fragment as its retry listener, so a retry tap lands in
            // noNetRetry.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getContext(), 96),
                    R.mipmap.bg_empty_dept,
                    R.string.empty_txt_hospital_ranking,
                    0,
                    null,
                    this);
            mHospitalRankingAdapter.setEmptyView(mEmptyView);

        }
        getDeptList();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_depart_ranking;
    }

    public static DeptRankingFragment newInstance() {
        DeptRankingFragment fragment = new DeptRankingFragment();
        // An empty Bundle is attached, so getArguments returns non-null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @OnClick(R.id.tv_selected_dept)
    public void onViewClicked() {
        getDeptList();
    }


    private void getDeptList() {
        // Fetch only while nothing is cached; once deptList is set, a call just opens the popup.
        if (deptList == null) {
            HospitalMoudle.baseDataGet("odDept", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        List<BasicDataBean> list = listBaseResponse.getResult();
                        deptList = listBaseResponse.getResult();
                        // A department already chosen means the user asked for the list, so the
                        // popup opens; otherwise the first non-null entry is auto-selected and its
                        // ranking loaded. A non-success response does neither.
                        if (!TextUtils.isEmpty(seletedDeptId)) {
                            showDeptPopupwindow();
                        } else {
                            if (list != null && !list.isEmpty() && list.get(0) != null) {
                                tvSelectedDept.setText(list.get(0).getName());
                                seletedDeptId = list.get(0).getId();
                                seletDeptPos = 0;
                                requestHospital(list.get(0).getId());
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // The flag tells the empty view whether rows are already on screen, so a
                    // failure while data is shown can be handled differently from one with an
                    // empty list.
                    mEmptyView.responseEmptyView(mHospitalRankingAdapter.getData().size() > 0, responeThrowable);
                }
            }, mCompositeDisposable);
        } else {
            showDeptPopupwindow();
        }

    }

    private void requestHospital(String deptId) {
        // The hospital request runs from the empty view's syncBack callback, not directly; noLogin
        // does nothing here.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospitalList(deptId);
            }

            @Override
            public void noLogin() {

            }
        });

    }

    public void getHospitalList(String deptId) {

        HospitalMoudle.getHospitalList(deptId, new OnHttpParseResponse<BaseResponse<HospitalRankListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalRankListBean> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    HospitalRankListBean hospitalNoSectionList = listBaseResponse.getResult();
                    TmHosList1 = hospitalNoSectionList.getTmHospList1();
                    BdHostList1 = hospitalNoSectionList.getBdHospList1();
                    //处理成多布局样式
                    SectionHospitalList = converSectionDate(BdHostList1, TmHosList1);
                    // The adapter is fed BdHostList1 directly, while SectionHospitalList holds the
                    // sectioned form built on the line above.
                    mHospitalRankingAdapter.replaceData(BdHostList1);
                }
                // Runs after both success and non-success responses, so the empty state reflects
                // whatever rows the adapter now holds.
                mEmptyView.responseEmptyView(mHospitalRankingAdapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                mEmptyView.responseEmptyView(mHospitalRankingAdapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);

    }

    private void showDeptPopupwindow() {
        // The label turns highlighted with an up arrow while the popup is open; the dismiss
        // listener below restores the normal color and down arrow.
        tvSelectedDept.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvSelectedDept.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_up), null);
        // A new popup is built on each call, reading the current deptList and seletDeptPos.
        deptPopWindow = new CustomPopWindow();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        // A tap on the popup's background area, outside the list rows, closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deptPopWindow != null) {
                    deptPopWindow.dismiss();
                }
            }
        });
        deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                tvSelectedDept.setTextColor(getResources().getColor(R.color.color_101010));
                tvSelectedDept.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_sj_down), null);
            }
        });
        RecyclerView pop_recycleView = (RecyclerView) contentView.findViewById(R.id.pop_recycleView);
        pop_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopSjDeptAdapter popWindowTwoAdapter = new PopSjDeptAdapter(deptList);
        pop_recycleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        popWindowTwoAdapter.setSeletedLisenner(this);
        popWindowTwoAdapter.setmSeletedPos(seletDeptPos);
        pop_recycleView.setAdapter(popWindowTwoAdapter);
        // -1 is MATCH_PARENT, so the popup fills the width and the space below mLlContainer.
        deptPopWindow.setWidth(-1);
        deptPopWindow.setHeight(-1);
        deptPopWindow.setContentView(contentView);
        deptPopWindow.setOutsideTouchable(true);
        deptPopWindow.setFocusable(true);
        // Setting a background together with outside-touchable lets taps outside the popup dismiss
        // it.
        deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
        deptPopWindow.showAsDropDown(mLlContainer);

    }

    @Override
    public void seletedSj(BasicDataBean hospitalSystem, int pos) {
        deptPopWindow.dismiss();
        seletDeptPos = pos;
        seletedDeptId = hospitalSystem.getId();
        tvSelectedDept.setText(hospitalSystem.getName());
        // Old rows are cleared and the adapter notified before the new request, so the previous
        // department's ranking is not shown while loading.
        mHospitalRankingAdapter.getData().clear();
        if (BdHostList1 != null) {
            BdHostList1.clear();

        }
        if (TmHosList1 != null) {
            TmHosList1.clear();
        }

        mHospitalRankingAdapter.notifyDataSetChanged();
        requestHospital(hospitalSystem.getId());
    }

    /**
     * 处理成多布局需要得数据格式
     */
    public List<SectionHospitalBean> converSectionDate(List<HospitalBean> bdList, List<HospitalBean> tmList) {
        List<SectionHospitalBean> sectionHospitalBeansList = new ArrayList<SectionHospitalBean>();
        if (bdList != null && bdList.size() > 0) {
            sectionHospitalBeansList.add(new SectionHospitalBean(true, "榜单医院"));
            for (int i = 0; i < bdList.size(); i++) {
                sectionHospitalBeansList.add(new SectionHospitalBean(bdList.get(i)));
            }
        }
        if (tmList != null && tmList.size() > 0) {
            sectionHospitalBeansList.add(new SectionHospitalBean(true, "提名医院"));
            for (int i = 0; i < tmList.size(); i++) {
                sectionHospitalBeansList.add(new SectionHospitalBean(tmList.get(i)));
            }
        }
        return sectionHospitalBeansList;
    }


    @Override
    public void noNetRetry() {
        // With a department chosen, only its ranking is reloaded; otherwise the department list is
        // fetched again, which also auto-selects the first entry.
        if(!TextUtils.isEmpty(seletedDeptId)){
            requestHospital(seletedDeptId);
        }else {

            getDeptList();
        }

    }
}
