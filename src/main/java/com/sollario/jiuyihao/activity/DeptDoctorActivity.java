/*
 * Shows a paged list of doctors for one department of a hospital and lets the user switch
 * department from a drop-down list. The hospital id, department id and name, and the department
 * list all come from the launching intent. initData sets up the list and the empty view, then asks
 * for page 0. Every fetch goes through the empty view's requestEmptyView, whose syncBack callback
 * calls getDeptDoctorList. Page 0 replaces the rows and later pages append. Picking a department
 * resets to page 0, and the retry and load-more callbacks both request mCurrentPage.
 */
package com.sollario.jiuyihao.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalDocAdapter;
import com.sollario.jiuyihao.adapter.PopDeptAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DeptBean;
import com.sollario.jiuyihao.beans.HosDocBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class DeptDoctorActivity extends BaseActivity implements PopDeptAdapter.SeletedDeptLisenner,
        EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_dept)
    TextView tvDept;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_content)
    RelativeLayout mContent;

    /**
     * Page last requested. 0 replaces the list, and load-more sets higher pages.
     */
    private int mCurrentPage = 0;
    /**
     * Never changed in this class, so the doctor query is always sent with an empty keyword.
     */
    private String keywords = "";
    private String hospitalId;
    private String currentTitleName;
    /**
     * Department filter for the query, first from the intent and then replaced by selectedDept.
     */
    private String cureetDeptId;
    private HospitalDocAdapter adapter;
    /**
     * Departments shown in the pop-up, taken from the intent; null if the sender put no list under
     * that key.
     */
    private ArrayList<DeptBean> list;
    /**
     * A new window is built on each show and kept here so selectedDept can dismiss it.
     */
    private CustomPopWindow popupWindow;

    @Override
    protected void initData() {
        // These extra keys, spelled exactly as here, must match what the launching code puts in
        // the intent.
        hospitalId = getIntent().getStringExtra("hosipitalId");
        currentTitleName = getIntent().getStringExtra("diptName");
        cureetDeptId = getIntent().getStringExtra("deptId");
        list = getIntent().getParcelableArrayListExtra("dept_list");
        setUiDate(currentTitleName);
        // Starts with no rows; the first response fills it.
        adapter = new HospitalDocAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // mEmptyView comes from BaseActivity; this activity is passed as the NetRetryClickLisener,
        // which leads to noNetRetry.
        mEmptyView.init(this, -1, R.mipmap.icon_default,
                R.string.empty_txt_data, 0, null, this);
        adapter.setEmptyView(mEmptyView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so this.adapter is used to
            // read the tapped row by position.
            HosDocBean item = this.adapter.getData().get(position);
            IntentUtil.startNewDoctorHomeActivity(this, hospitalId, item.getDoctorId(), item.getDdDoctorId(),
                    item.getDoctorName(), item.getTitle(), item.getHospitalName());
        });
        request(mCurrentPage);
    }

    private void request(int page) {
        // The fetch runs inside syncBack, so it happens only when the empty view calls that
        // callback; noLogin does nothing here.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                // page is the argument captured at call time, so the response handler checks the
                // page that was actually requested.
                getDeptDoctorList(hospitalId, keywords, page, cureetDeptId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    public void setUiDate(String title) {
        // Both views start with the same name, but selectedDept later updates only tvDept, so the
        // title keeps the first department.
        tvTitleCenter.setText(title);
        tvDept.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_doctor;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_f1f1f1;

    }

    @OnClick({R.id.title_back, R.id.tv_dept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_dept:
                showMatchPopupwindow();
                break;
        }
    }

    private void getDeptDoctorList(String hospitalId, String keywords, int page, String deptId) {
        // The page number is sent as a string, for example page 2 becomes "2".
        HospitalMoudle.ghDoctorList(String.valueOf(page), deptId, hospitalId, keywords,
                new OnHttpParseResponse<BaseResponse<List<HosDocBean>>>() {
                    @Override
                    public void onSuccessResponse(BaseResponse<List<HosDocBean>> response) {
                        if (response.isSuccess()) {
                            List<HosDocBean> list = response.getResult();
                            // A null or empty page ends load-more, and on page 0 also clears the
                            // list. A non-empty page completes the load and turns load-more back
                            // on.
                            if (list != null && list.size() > 0) {
                                if (page == 0) {
                                    adapter.setList(list);
                                } else if (page > 0) {
                                    adapter.addData(list);
                                }
                                adapter.getLoadMoreModule().loadMoreComplete();
                                adapter.getLoadMoreModule().setEnableLoadMore(true);
                            } else {
                                if (page == 0) {
                                    adapter.setList(new ArrayList<>());
                                }
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                        // This runs even when isSuccess is false, in which case the rows are
                        // untouched. For example, an empty page 3 leaves the earlier rows in
                        // place, so size stays above 0 and the empty view is told there is data.
                        int size = adapter.getData().size();
                        mEmptyView.responseEmptyView(size > 0, null);
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                        manager.pageCutDown();
                        // Load-more is marked failed. The error is passed along with whether any
                        // rows remain, so a failed later page leaves the earlier rows counted.
                        adapter.getLoadMoreModule().loadMoreFail();
                        int size = adapter.getData().size();
                        mEmptyView.responseEmptyView(size > 0, throwable);
                    }
                }, mCompositeDisposable);
    }

    private void showMatchPopupwindow() {
        popupWindow = new CustomPopWindow();
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_dept_list, null);
        // Tapping the pop-up's root view, outside the list rows, closes it.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        RecyclerView popRecy = popView.findViewById(R.id.pop_recycleView);
        popRecy.setLayoutManager(new LinearLayoutManager(this));
        // Backed by the department list from the intent; selecting a row calls back into
        // selectedDept.
        PopDeptAdapter popDeptAdapter = new PopDeptAdapter(list);
        popDeptAdapter.setDeptSeletedLisenner(this);
        popRecy.setAdapter(popDeptAdapter);

        // -1 is the value of Android's MATCH_PARENT layout constant, used for both width and
        // height.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops down below the content area.
        popupWindow.showAsDropDown(mContent);

    }

    @Override
    public void selectedDept(DeptBean deptBean) {
        // Switches the filter, then resets to page 0 so the response replaces the rows instead of
        // appending to them.
        currentTitleName = deptBean.getDeptName();
        cureetDeptId = deptBean.getDeptId();
        tvDept.setText(currentTitleName);
        mCurrentPage = 0;
        request(mCurrentPage);
        // Dismisses the pop-up after the request has started.
        popupWindow.dismiss();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(int page) {
        // Stores the page asked for so a later retry repeats this page.
        mCurrentPage = page;
        request(mCurrentPage);
    }

    /**
     * 添加adapter
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        // Hands the list adapter to BaseActivity.
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        // Hands the list view to BaseActivity, paired with getAdapter.
        return mRecyclerView;
    }

    @Override
    public void noNetRetry() {
        // Retries whatever page was requested last, page 0 or a load-more page.
        request(mCurrentPage);
    }
}
