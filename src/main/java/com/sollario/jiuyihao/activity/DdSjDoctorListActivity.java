/*
 * Shows a paged list of doctors for one hospital, with a popup that filters by department.
 * initData reads the hospital from the intent and requests page 0. Each request goes through
 * mEmptyView.requestEmptyView, whose syncBack calls getData with the current filter fields. Page 0
 * replaces the list and later pages append to it. The department list is fetched once and cached.
 * Picking a department resets paging and reloads from page 0. The shared state is mCurrentPage,
 * currentSubDeptCode, seletParetPos and the base class's manager.
 */
package com.sollario.jiuyihao.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DdZhiYeAdpater;
import com.sollario.jiuyihao.adapter.PopSjDeptAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.DoctorSortBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

/**
 * Acts as the empty view's retry listener and as the department popup's selection listener.
 */
public class DdSjDoctorListActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener, PopSjDeptAdapter.SeletedLisenner {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_hospitla_name)
    TextView tvHospitle;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_seletd_dept)
    TextView tvSeletdDept;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Null until the first successful department fetch; afterwards it is reused for every popup.
     */
    private List<BasicDataBean> deptList;
    private String hospitalName;
    private List<DoctorSortBean> sortList;
    /**
     * Replaced with a fresh window each time the popup opens; seletedSj dismisses whichever one is
     * current.
     */
    private CustomPopWindow deptPopWindow;


    private CustomPopWindow popupWindow;

    private String sortBy;
    private String currentCityCode;
    private String currentDeptCode;
    private String currentHospitalId;
    private String keywords;
    /**
     * Read by the response handler to choose between replacing the list (0) and appending (above
     * 0).
     */
    private int mCurrentPage = 0;

    private DdZhiYeAdpater ddZhiYeAdpater;

    /**
     * Row to highlight when the popup reopens. It starts at 0, the prepended all-departments row.
     */
    private int seletParetPos;

    /**
     * Null before any pick, so the first request carries no sub-department; picking the
     * all-departments row sends "0".
     */
    private String currentSubDeptCode;//当前选中的子科室code

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dd_sj;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("名医多点执业挂号");
        // The extra keys are read exactly as spelled, so the launching screen must use the same
        // strings.
        currentHospitalId = getIntent().getStringExtra("hosipitalId");
        hospitalName = getIntent().getStringExtra("hosipitalName");
        // Swapping null for "" keeps the heading from reading "null" followed by the suffix.
        if (TextUtils.isEmpty(hospitalName)) {
            hospitalName = "";
        }
        tvHospitle.setText(hospitalName + "多点执业专家预约");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no data and shows emptyRootView until rows arrive.
        ddZhiYeAdpater = new DdZhiYeAdpater(null);
        ddZhiYeAdpater.setEmptyView(emptyRootView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(DdSjDoctorListActivity.this), 0);
        mRecyclerView.setAdapter(ddZhiYeAdpater);

        // Passing this as the last argument makes noNetRetry the retry action.
        mEmptyView.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);

        firstRequest(mCurrentPage);
    }

    /**
     * The parameter shadows the field. The value passed in is what syncBack sends to the server.
     */
    private void firstRequest(int mCurrentPage) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(sortBy, currentCityCode, currentDeptCode, currentHospitalId, keywords, mCurrentPage, currentSubDeptCode);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @OnClick({R.id.title_back, R.id.tv_seletd_dept, R.id.tv_dept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_seletd_dept:
                getDeptList();
                break;
        }
    }


    /**
     * The page argument goes to the server, but the replace-or-append choice uses the field. An
     * empty or null doctor list ends load-more without touching the rows. A non-success response
     * leaves the adapter unchanged. The empty view is then told whether any rows are shown.
     */
    private void getData(String sortBy, String currentCityCode, String currentDeptCode,
                         String currentHospitalId, String keywords, int mCurrentPage, String currentSuDeptCode) {
        DoctorMoudle.ddZhiYeDoctorList(sortBy, currentCityCode, currentDeptCode
                , currentHospitalId, keywords, mCurrentPage, currentSuDeptCode
                , new OnHttpParseResponse<BaseResponse<DoctorListBean>>() {
                    @Override
                    public void onSuccessResponse(BaseResponse<DoctorListBean> response) {
                        if (response.isSuccess()) {
                            List<DoctorInfoBean> doctorInfoBeans = response.getResult().getDoctorList();
                            if (doctorInfoBeans == null || doctorInfoBeans.size() <= 0) {
                                ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                            } else {
                                // Example: after onLoadMore(2) the field is 2, so addData appends;
                                // after a reset it is 0, so setList replaces.
                                if (DdSjDoctorListActivity.this.mCurrentPage == 0) {
                                    ddZhiYeAdpater.setList(doctorInfoBeans);
                                } else if (DdSjDoctorListActivity.this.mCurrentPage > 0) {
                                    ddZhiYeAdpater.addData(doctorInfoBeans);
                                }
                                ddZhiYeAdpater.getLoadMoreModule().loadMoreComplete();
                                ddZhiYeAdpater.getLoadMoreModule().setEnableLoadMore(true);
                            }
                        }
                        mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, null);
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure, manager.pageCutDown is called and the footer is set to its
                        // failed state. The empty view gets both the error and whether rows are
                        // still shown.
                        manager.pageCutDown();
                        ddZhiYeAdpater.getLoadMoreModule().loadMoreFail();
                        mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, responeThrowable);

                    }
                }, mCompositeDisposable);
    }


    /**
     * The first tap fetches the departments and opens the popup only on success. After an error or
     * a non-success response, deptList stays null, so the next tap fetches again. Later taps open
     * the popup from the cache.
     */
    private void getDeptList() {
        if (deptList == null) {
            DoctorMoudle.ddSubDept(currentHospitalId, new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {
                    if (response.isSuccess()) {
                        deptList = response.getResult();
                        BasicDataBean basicDataBean = new BasicDataBean();
                        basicDataBean.setId("0");
                        basicDataBean.setName("全部科室");
                        // The all-departments entry with id "0" is inserted at index 0 of the
                        // returned list, so that list must allow add.
                        deptList.add(0, basicDataBean);
                        showDeptPopupwindow();
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        } else {
            showDeptPopupwindow();
        }
    }

    /**
     * Highlights the header text with an up arrow while the popup is open; the dismiss listener
     * restores the normal color and the down arrow. A new adapter is built each time from the
     * cached list, with the last pick highlighted.
     */
    private void showDeptPopupwindow() {
        tvSeletdDept.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_arrow_up);
        tvSeletdDept.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
        deptPopWindow = new CustomPopWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_dept_list, null);
        // Taps on the content outside the list rows dismiss the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deptPopWindow.dismiss();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.pop_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(DdSjDoctorListActivity.this));
        PopSjDeptAdapter popSjDeptAdapter = new PopSjDeptAdapter(deptList);
        recyclerView.addItemDecoration(new DividerItemDecoration(DdSjDoctorListActivity.this), 0);
        popSjDeptAdapter.setSeletedLisenner(this);
        popSjDeptAdapter.setmSeletedPos(seletParetPos);
        recyclerView.setAdapter(popSjDeptAdapter);
        deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSeletdDept.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable nav_up = getResources().getDrawable(R.mipmap.icon_arrow_down);
                tvSeletdDept.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            }
        });
        deptPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setContentView(contentView);
        deptPopWindow.setOutsideTouchable(true);
        deptPopWindow.setFocusable(true);
        // With a background set and outside touch enabled, touches outside the window dismiss it.
        deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored below rlContainer so the filter bar stays visible above the full-size popup.
        deptPopWindow.showAsDropDown(rlContainer);
    }

    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void seletedSj(BasicDataBean basicDataBean, int seletParetPos) {
        deptPopWindow.dismiss();
        this.seletParetPos = seletParetPos;
        currentSubDeptCode = basicDataBean.getId();
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        tvSeletdDept.setText(basicDataBean.getName());
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
        firstRequest(mCurrentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return ddZhiYeAdpater;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }
}
