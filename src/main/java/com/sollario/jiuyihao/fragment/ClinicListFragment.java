/*
 * Shows a paged clinic list that can be filtered by department, sort order, keywords and city,
 * with popups for choosing department and sort. Filter values live in fields. Each change resets
 * the inherited page manager, clears the adapter and calls firstRequest, which resets the empty
 * view and then starts getData. getData replaces the rows for page 0 and appends them for later
 * pages, and it drives the adapter's load-more footer and the empty view. The department list is
 * fetched once, an "all departments" entry with id "0" is put first, and the list is cached for
 * later popups.
 */
package com.sollario.jiuyihao.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ClinicListAdapter;
import com.sollario.jiuyihao.adapter.PopDoctorSortAdapter;
import com.sollario.jiuyihao.adapter.PopSjDeptAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClinicMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.ClinicBean;
import com.sollario.jiuyihao.beans.ClinicListBeans;
import com.sollario.jiuyihao.beans.DoctorSortBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.refresh.FooterLoaderMoreView;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class ClinicListFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, PopDoctorSortAdapter.SeletedLisenner, PopSjDeptAdapter.SeletedLisenner {
    @BindView(R.id.ll_content)
    TextView llContent;

    @BindView(R.id.mRecyclerView)
    RecyclerView reacyleView;

    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Sent with every list request; it comes from the "city" argument and is replaced by
     * upDateCity.
     */
    private String currentCityCode;
    private String currentHospitalId;
    private String currentDeptCode;
    private String currentSubDeptCode;
    private ClinicListAdapter ddZhiYeAdpater;
    private CustomPopWindow popupWindow;
    /**
     * Holds the two options from getSortList; their select flags follow the last choice so that a
     * reopened popup marks it.
     */
    private List<DoctorSortBean> sortList;
    /**
     * Stays null until the first successful fetch; once it is non-null, getDeptList opens the
     * popup without fetching again.
     */
    private List<BasicDataBean> deptList;
    /**
     * Page of the current request: 0 replaces the list and anything above 0 appends to it.
     * getData's callback reads this field when the response arrives, not the page that was passed
     * in.
     */
    private int mCurrentPage = 0;
    /**
     * Null until a sort is chosen, then the chosen DoctorSortBean type as a string, "0" or "1".
     */
    private String sortBy;
    private String mLattitde, mLongtde;
    /**
     * Id of the chosen department, "0" for the "all departments" entry, and null before any
     * choice.
     */
    private String deptCode;
    /**
     * Position in deptList of the last chosen department, passed to the popup adapter so it marks
     * that row; the default 0 matches the "all departments" entry.
     */
    private int seletParetPos = 0;
    private int seletChildId = 0;
    private CustomPopWindow deptPopWindow;
    private String keywords;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_clinic;
    }

    @Override
    protected void initData() {
        sortList = getSortList();
        // The fragment needs the "city" argument from newInstance; without arguments
        // getArguments() returns null and this line throws.
        currentCityCode = getArguments().getString("city");
        reacyleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ddZhiYeAdpater = new ClinicListAdapter(null);
        ddZhiYeAdpater.setEmptyView(emptyRootView);
        ddZhiYeAdpater.getLoadMoreModule().setLoadMoreView(new FooterLoaderMoreView());
        reacyleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        reacyleView.setAdapter(ddZhiYeAdpater);
        mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96.0f), R.mipmap.bg_empty_hospital, R.string.empty_text_clinic, 0, null, this);
        startLocaion();
        getDeptList(true);
    }

    /**
     * The parameter shadows the field. getData runs only when the empty view calls syncBack, and
     * noLogin is ignored.
     */
    private void firstRequest(final int mCurrentPage) {
        //复位非空页面
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(currentCityCode, deptCode, keywords,mLattitde, mLongtde, mCurrentPage, sortBy);
            }

            @Override
            public void noLogin() {
            }
        });

    }

    /**
     * The page index is sent as a decimal string, for example page 2 becomes "2".
     */
    private void getData(String cityCode, String deptCode, String keywords, String lat, String lon, int currentPage, final String sortBy) {
        ClinicMoudle.clinicList(cityCode, deptCode ,keywords,lat, lon, String.valueOf(currentPage), sortBy, new OnHttpParseResponse<BaseResponse<ClinicListBeans>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClinicListBeans> clinicListBeansBaseResponse) {
                if (clinicListBeansBaseResponse.isSuccess()){
                List<ClinicBean> doctorList = clinicListBeansBaseResponse.getResult().getClinicList();
                // A null or empty page calls loadMoreEnd and keeps the existing rows. For example,
                // if page 2 comes back empty, the rows from pages 0 and 1 stay and the footer
                // shows that no more pages exist.
                if (doctorList != null && doctorList.size() > 0) {
                    if (mCurrentPage == 0) {
                        ddZhiYeAdpater.replaceData(doctorList);
                    } else if (mCurrentPage > 0) {
                        ddZhiYeAdpater.addData(doctorList);
                    }
                    ddZhiYeAdpater.getLoadMoreModule().loadMoreComplete();
                    // Load-more is switched back on after each non-empty page so the next scroll
                    // to the end can ask for the following page.
                    ddZhiYeAdpater.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                }
            }
                //空视图处理显示
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the rows already shown are kept, the footer switches to its failed
                // state, and the empty view gets the error along with whether any rows exist.
                manager.pageCutDown();
                ddZhiYeAdpater.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    /**
     * With first true (the initData prefetch) no popup opens after loading; with false (a tab
     * click) the popup opens once the data arrives. A cached list opens the popup at once,
     * whatever the value of first.
     */
    private void getDeptList(final boolean first) {
        if (deptList==null){
            HospitalMoudle.baseDataGet("clinicDept", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        // The result is changed in place by the insert below, so it must be a
                        // non-null, mutable list.
                        deptList = listBaseResponse.getResult();
                        BasicDataBean basicDataBean = new BasicDataBean();
                        basicDataBean.setId("0");
                        // The synthetic entry with id "0" goes to position 0, so choosing it sets
                        // deptCode to "0".
                        basicDataBean.setName("全部科室");
                        deptList.add(0, basicDataBean);
                        if (!first) {
                            showDeptPopupwindow();
                        }
                    }else {
                        // On a failure response or an error, only a toast is shown and deptList
                        // stays null, so the next tab click fetches again.
                        ToastTools.showToast(getContext(),listBaseResponse.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastTools.showToast(getContext(),responeThrowable.getMessage());
                }
            }, mCompositeDisposable);
        }else {
            showDeptPopupwindow();
        }
    }

    /**
     * This is the only place the "city" argument read by initData is set.
     */
    public static ClinicListFragment newInstance(String city) {
        ClinicListFragment fragment = new ClinicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int currentPageIndex) {
        mCurrentPage = currentPageIndex;
        firstRequest(mCurrentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return ddZhiYeAdpater;
    }

    @Override
    public RecyclerView getRecycleView() {
        return reacyleView;
    }

    @OnClick(R.id.mRecyclerView)
    public void onViewClicked() {
    }

    @OnClick({R.id.tl_zong_he, R.id.tl_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_zong_he:
                getDeptList(false);
                break;
            case R.id.tl_sort:
                showSortPopupwindow();
                break;
            default:
                break;
        }
    }

    public void upDateCity(String cityCode) {
        // Only the city changes here; department, sort and keywords stay as they were.
        this.currentCityCode = cityCode;
        //清空列表，软请求
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    private List<DoctorSortBean> getSortList() {
        // Type 0 (smart sort) starts out selected and type 1 sorts by distance; selectedSort turns
        // the chosen type into sortBy.
        List<DoctorSortBean> sortList = new ArrayList<>();
        sortList.add(new DoctorSortBean(0, "智能排序", true));
        sortList.add(new DoctorSortBean(1, "按距离排序", false));
        return sortList;
    }

    /**
     * Highlights the sort tab and builds a new popup each time it opens. Tapping the popup's
     * backdrop dismisses it. The dismiss listener restores the tab's colour and arrow on every way
     * of closing. The adapter shares sortList, so the last choice is shown. The popup fills the
     * screen below mLlContainer.
     */
    private void showSortPopupwindow() {
        tvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable arrow = getResources().getDrawable(R.mipmap.icon_arrow_up);
        tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        popupWindow = new CustomPopWindow();
        // Uses the same layout as the department popup; only the adapter differs.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable arrow = getResources().getDrawable(R.mipmap.icon_arrow_down);
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            }
        });
        RecyclerView popRecyclerView = popView.findViewById(R.id.pop_recycleView);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopDoctorSortAdapter popDoctorSortAdapter = new PopDoctorSortAdapter(sortList);
        popRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        popDoctorSortAdapter.setSeletedLisenner(this);
        popRecyclerView.setAdapter(popDoctorSortAdapter);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mLlContainer);
    }

    /**
     * Works like showSortPopupwindow but for the department tab. deptList must already be loaded,
     * which getDeptList ensures before calling this.
     */
    private void showDeptPopupwindow() {
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable arrow = getResources().getDrawable(R.mipmap.icon_arrow_up);
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        deptPopWindow = new CustomPopWindow();
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deptPopWindow.dismiss();
            }
        });
        deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvZonghe.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable arrow = getResources().getDrawable(R.mipmap.icon_arrow_down);
                tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            }
        });
        RecyclerView popRecyclerView = popView.findViewById(R.id.pop_recycleView);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopSjDeptAdapter popSJDeptAdapter = new PopSjDeptAdapter(deptList);
        popRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        popSJDeptAdapter.setSeletedLisenner(this);
        // Marks the last chosen department when the popup opens again.
        popSJDeptAdapter.setmSeletedPos(seletParetPos);
        popRecyclerView.setAdapter(popSJDeptAdapter);
        deptPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setContentView(popView);
        deptPopWindow.setOutsideTouchable(true);
        deptPopWindow.setFocusable(true);
        deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
        deptPopWindow.showAsDropDown(mLlContainer);
    }

    @Override
    public void selectedSort(DoctorSortBean bean) {
        tvSort.setText(bean.getSortName());
        sortBy = String.valueOf(bean.getType());
        if (sortBy.equals("1")){
            reqeustLocationPermision();
        }else {
            manager.resetToFPage();
            // The rows are cleared in place and the adapter is notified, so the list looks empty
            // until the first page arrives.
            ddZhiYeAdpater.getData().clear();
            ddZhiYeAdpater.notifyDataSetChanged();
            mCurrentPage = 0;
            firstRequest(mCurrentPage);
        }
        popupWindow.dismiss();
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                if (sortList.get(i).getType() == bean.getType()) {
                    sortList.get(i).setSelect(true);
                } else {
                    sortList.get(i).setSelect(false);
                }
            }
        }
    }

    @Override
    public boolean isHaveData() {
        return false;
    }

    public void doSearch(String keys) {
        // The new keywords replace the old ones and are sent as they are, including null or empty;
        // the other filters are kept.
        this.keywords = keys;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    public void startLocaion() {
        // Issues the request for the page currently in mCurrentPage; when called from initData or
        // reqeustLocationPermision that page is 0.
        firstRequest(mCurrentPage);
    }

    private void reqeustLocationPermision() {
        // The manager is reset only when it exists; the rows are then cleared and page 0 is
        // reloaded through startLocaion.
        if (manager!=null) {
            manager.resetToFPage();
        }
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        mCurrentPage = 0;
        startLocaion();
    }

    @Override
    public void seletedSj(BasicDataBean dataBean, int seletParetPos) {
        deptPopWindow.dismiss();
        this.seletParetPos = seletParetPos;
        deptCode = dataBean.getId();
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        tvZonghe.setText(dataBean.getName());
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }
}
