/*
 * Shows doctor search results as a paged list under a filter bar with three pop-ups for city,
 * department and sort order. Each pop-up's pick updates a filter field, restarts paging at page 0,
 * clears the list and requests again. Every request goes through firstRequest, which lets the
 * empty view run SearchDoctorList with the current keywords and the cityCode, deptCd, sortBy and
 * subDeptCd fields. City and department lists are fetched on first open and cached in fields. The
 * saved pop-up positions (seletCityPos, seletParetPos, seletChildId) restore each highlight when a
 * pop-up is rebuilt.
 */
package com.sollario.jiuyihao.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.sollario.jiuyihao.adapter.PopDeptParentAdapter;
import com.sollario.jiuyihao.adapter.PopDeptSubAdapter;
import com.sollario.jiuyihao.adapter.PopDoctorSortAdapter;
import com.sollario.jiuyihao.adapter.PopSjDeptAdapter;
import com.sollario.jiuyihao.adapter.SearchDoctorAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.DoctorSortBean;
import com.sollario.jiuyihao.beans.SubDeptBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.refresh.FooterLoaderMoreView;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, SearchAllNotify, PopDoctorSortAdapter.SeletedLisenner, PopDeptParentAdapter.SeletedLisenner, PopDeptSubAdapter.SeletedLisenner, PopSjDeptAdapter.SeletedLisenner {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_dept)
    TextView mTvDept;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    /**
     * Created once in initData; a null value means the view has not been set up, so doSearch and
     * isHaveData check it before use.
     */
    private SearchDoctorAdapter adapter;
    private String keywords;
    /**
     * The page to request; SearchDoctorList reads it when the response arrives to decide whether
     * to replace or append the list.
     */
    private int mCurrentPage = 0;
    /**
     * Filter values sent with every request; reset restores these defaults along with the bar
     * labels.
     */
    private String cityCode = "1";
    private String deptCd = "0";
    private String sortBy = "0";
    private String subDeptCd = "0";

    private List<BasicDataBean> cityList;
    private List<DoctorSortBean> sortList;
    private List<SubDeptBean> deptList;
    /**
     * Passed to the sub-department adapter when the department pop-up is built; parentSeleted
     * swaps in a parent's children later.
     */
    private List<SubDeptBean.SubDeptListBean> deptSubList;

    private CustomPopWindow popupWindow;
    private CustomPopWindow deptPopWindow;
    private CustomPopWindow cityPopWindow;

    private RecyclerView recyclerViewSub;
    private PopDeptSubAdapter subApapter;

    /**
     * Remembered between pop-ups so a rebuilt window can re-highlight the last pick; seletChildId
     * holds a sub-department id, not a list position.
     */
    private int seletParetPos = 0;
    private int seletChildId = 0;
    private int seletCityPos = 0;

    @Override
    public boolean isHaveData() {
        // False both before the view is set up and when the last response left the list empty.
        return adapter != null && adapter.getData().size() > 0;
    }

    @Override
    public void doSearch(String keywords, int from, int type) {

        this.keywords = keywords;
        // Rebuilt on each new search so type 0 is marked selected again, matching the sortBy
        // default that reset restores.
        sortList = getSortList();//重新获取排序数据，恢复默认排序
        if (adapter != null) {
            reset();
            // Filters and list are cleared in every case, but a request goes out only when from
            // equals type; otherwise the fragment stays empty until a later request.
            if (from == type) {
                firstRequest(mCurrentPage);
            }
        }
    }

    /**
     * Clears paging, results, filter codes and saved pop-up positions, and puts back the default
     * bar labels; it dereferences adapter, so it needs initData to have run.
     */
    public void reset() {
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        cityCode = "1";
        deptCd = "0";
        sortBy = "0";
        subDeptCd = "0";
        seletParetPos = 0;
        seletChildId = 0;
        seletCityPos = 0;
        mTvCity.setText("北京");
        mTvDept.setText("全部科室");
        mTvSort.setText("综合搜索");
    }

    @Override
    public void cancleAllreqeust() {
        cancleAllRequst();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_doctor;
    }

    @Override
    protected void initData() {
        // The adapter, divider and empty view are set up only on the first call; later calls reuse
        // them and just request the current page again.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            adapter = new SearchDoctorAdapter(null);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f), 0);
            adapter.setEmptyView(emptyRootView);
            adapter.getLoadMoreModule().setLoadMoreView(new FooterLoaderMoreView());
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96), R.mipmap.bg_empty_doctor, R.string.empty_text_doctor, 0, null, this);
        }
        firstRequest(mCurrentPage);
    }

    private void firstRequest(int page) {
        // Hands control to the empty view, which runs syncBack to start the real request; the
        // login callback is left empty.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                SearchDoctorList(cityCode, deptCd, sortBy, subDeptCd, keywords, page);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    public static SearchDoctorFragment newInstance() {
        SearchDoctorFragment fragment = new SearchDoctorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void SearchDoctorList(String cityCode, String deptCd, String sortBy, String subDeptCd, String keywords, int page) {
        // Cancels any request still pending, so a slower answer from an earlier filter or page
        // cannot overwrite the new results.
        cancleAllreqeust();
        SearchMoudle.SearchDoctorList(cityCode, deptCd, sortBy, subDeptCd, keywords, page, new OnHttpParseResponse<BaseResponse<DoctorListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorListBean> response) {
                if (response.isSuccess()) {
                    DoctorListBean result = response.getResult();
                    List<DoctorInfoBean> doctorList = result.getDoctorList();

                    if (doctorList != null && doctorList.size() > 0) {
                        // Page 0 replaces the list, so a fresh filter shows only its own results;
                        // later pages append to what is shown.
                        if (mCurrentPage == 0) {
                            adapter.replaceData(doctorList);
                        } else if (mCurrentPage > 0) {
                            adapter.addData(doctorList);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        // An empty page ends load-more, so the footer stops asking for further
                        // pages.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Runs after any response, including one not marked successful; the empty view is
                // told only whether any items are shown.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
                // The page counter is stepped back on failure so the next load-more asks for the
                // same page again.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    /**
     * Retry after a network error restarts at page 0 but keeps the current filters and keywords,
     * unlike reset.
     */
    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @OnClick({R.id.rl_seleted_city, R.id.rl_seleted_dept, R.id.rl_seleted_totle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_seleted_city:
                getCityCode();
                break;
            case R.id.rl_seleted_dept:
                getDeptList();
                break;
            case R.id.rl_seleted_totle:
                showSortPopupwindow();
                break;
        }
    }

    @Override
    public void onLoadMore(int currentPage) {
        // The caller supplies the next page number; storing it first lets the success handler see
        // a page above 0 and append.
        mCurrentPage = currentPage;
        firstRequest(mCurrentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    /**
     * Builds a new full-screen pop-up on each tap, anchored below the filter bar. The sort label
     * turns highlighted with an up arrow while it is open, and the dismiss listener restores the
     * normal color and down arrow. Tapping the pop-up's root view dismisses it, acting as a
     * backdrop.
     */
    private void showSortPopupwindow() {
        popupWindow = new CustomPopWindow();
        mTvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable right = getResources().getDrawable(R.mipmap.icon_arrow_up);
        mTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSort.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable right = getResources().getDrawable(R.mipmap.icon_arrow_down);
                mTvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            }
        });
        RecyclerView pop_recycleView = view.findViewById(R.id.pop_recycleView);
        pop_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This local adapter shadows the results adapter field; it lists sortList and reports
        // picks to selectedSort.
        PopDoctorSortAdapter adapter = new PopDoctorSortAdapter(sortList);
        pop_recycleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        adapter.setSeletedLisenner(SearchDoctorFragment.this);
        pop_recycleView.setAdapter(adapter);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mLlContainer);

    }

    /**
     * Three options keyed by type 0 to 2, with type 0 preselected; the type becomes the sortBy
     * string sent to the server.
     */
    private List<DoctorSortBean> getSortList() {
        List<DoctorSortBean> sortList = new ArrayList<>();
        sortList.add(new DoctorSortBean(0, "智能排序", true));
        sortList.add(new DoctorSortBean(1, "有号优先", false));
        sortList.add(new DoctorSortBean(2, "专科医院优先", false));
        return sortList;
    }

    @Override
    public void selectedSort(DoctorSortBean doctorSortBean) {
        mTvSort.setText(doctorSortBean.getSortName());
        // For example, picking the third option sets sortBy to "2" before the list is cleared and
        // page 0 is requested.
        sortBy = String.valueOf(doctorSortBean.getType());
        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
        popupWindow.dismiss();
        // Marks only the picked type as selected so the next time the pop-up opens it shows the
        // current choice.
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                if (sortList.get(i).getType() == doctorSortBean.getType()) {
                    sortList.get(i).setSelect(true);
                } else {
                    sortList.get(i).setSelect(false);
                }
            }

        }
    }

    /**
     * Loads the department tree once and caches it in deptList; a failed load leaves deptList
     * null, so the next tap tries again.
     */
    private void getDeptList() {
        if (deptList == null) {
            DoctorMoudle.deptClass(new OnHttpParseResponse<BaseResponse<List<SubDeptBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<SubDeptBean>> response) {
                    if (response.isSuccess()) {
                        deptList = response.getResult();
                        List<SubDeptBean.SubDeptListBean> subDeptListBeans = new ArrayList<>();
                        List<SubDeptBean.SubDeptListBean> AllsubDeptListBeans = new ArrayList<>();
                        // Each parent's original children go into the combined list before a
                        // per-parent "全部科室" entry (id 0) is put at the front of that parent's
                        // list. The parent id and name are then stamped on every child, including
                        // that entry, so subSeleted can read the parent from any pick. For
                        // example, parents A(a1, a2) and B(b1) become A(all, a1, a2) and B(all,
                        // b1).
                        for (int i = 0; i < deptList.size(); i++) {
                            List<SubDeptBean.SubDeptListBean> subDeptList = deptList.get(i).getSubDeptList();
                            AllsubDeptListBeans.addAll(subDeptList);
                            SubDeptBean.SubDeptListBean subDeptListBean = new SubDeptBean.SubDeptListBean();
                            subDeptListBean.setId(0);
                            subDeptListBean.setName("全部科室");
                            subDeptList.add(0, subDeptListBean);
                            for (int j = 0; j < subDeptList.size(); j++) {
                                subDeptList.get(j).setParentId(deptList.get(i).getId());
                                subDeptList.get(j).setParentName(deptList.get(i).getClassName());
                            }
                            subDeptListBeans.addAll(subDeptList);
                        }

                        // Adds a synthetic parent with id 0 at the top whose children are "全部科室"
                        // plus every real child; continuing the example it holds (all, a1, a2,
                        // b1).
                        SubDeptBean.SubDeptListBean subDeptListAllBean = new SubDeptBean.SubDeptListBean();
                        // This leading entry gets no parent name, so picking it makes subSeleted
                        // fall back to the "全部科室" label.
                        subDeptListAllBean.setId(0);
                        subDeptListAllBean.setName("全部科室");
                        AllsubDeptListBeans.add(0, subDeptListAllBean);
                        SubDeptBean subDeptAllBean = new SubDeptBean();
                        subDeptAllBean.setId(0);
                        subDeptAllBean.setClassName("全部科室");
                        subDeptAllBean.setSubDeptList(AllsubDeptListBeans);
                        deptList.add(0, subDeptAllBean);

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
     * Builds a two-column pop-up with parents on the left and their children on the right, again
     * anchored full-screen below the filter bar with the department label highlighted while open.
     * The child list and its adapter are kept in fields because parentSeleted swaps that list's
     * contents.
     */
    private void showDeptPopupwindow() {
        deptPopWindow = new CustomPopWindow();
        mTvDept.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable right = getResources().getDrawable(R.mipmap.icon_arrow_up);
        mTvDept.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dept_classfiy, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deptPopWindow.dismiss();
            }
        });
        deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvDept.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable right = getResources().getDrawable(R.mipmap.icon_arrow_down);
                mTvDept.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            }
        });
        RecyclerView rv_parent = view.findViewById(R.id.rv_parent);
        recyclerViewSub = view.findViewById(R.id.rv_sub_child);

        recyclerViewSub.setLayoutManager(new LinearLayoutManager(getActivity()));
        subApapter = new PopDeptSubAdapter(deptSubList);
        recyclerViewSub.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        subApapter.setSeletedLisenner(SearchDoctorFragment.this);
        // Restores the highlight from the last applied pick, so browsing parents without picking a
        // child does not change it.
        subApapter.setmSeletedPos(seletChildId);
        recyclerViewSub.setAdapter(subApapter);
        rv_parent.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopDeptParentAdapter adapter = new PopDeptParentAdapter(deptList);
        rv_parent.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        adapter.setSeletedLisenner(SearchDoctorFragment.this);
        adapter.setmSeletedPos(seletParetPos);
        rv_parent.setAdapter(adapter);
        deptPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setContentView(view);
        deptPopWindow.setOutsideTouchable(true);
        deptPopWindow.setFocusable(true);
        deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
        deptPopWindow.showAsDropDown(mLlContainer);
    }

    /**
     * Fetches the city list once under the "maCity" key and caches it; on error nothing is shown
     * and the next tap fetches again.
     */
    private void getCityCode() {
        if (cityList == null) {
            HospitalMoudle.baseDataGet("maCity", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {
                    if (response.isSuccess()) {
                        cityList = response.getResult();
                        if (cityList != null) {
                            //删除全国数据
                            for (BasicDataBean basicDataBean : cityList
                            ) {
                                // Removes only the first "全国" entry; the break is needed because
                                // removing while the for-each loop goes on would make its iterator
                                // fail on the next step.
                                if ("全国".equals(basicDataBean.getName())) {
                                    cityList.remove(basicDataBean);
                                    break;
                                }
                            }
                        }
                        showCityPopupwindow();
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        } else {
            showCityPopupwindow();
        }
    }

    /**
     * Same pop-up pattern as the sort list, using the cached city list with the last picked
     * position highlighted.
     */
    private void showCityPopupwindow() {
        mTvCity.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable right = getResources().getDrawable(R.mipmap.icon_arrow_up);
        mTvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        cityPopWindow = new CustomPopWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the backdrop tap against a window field that is not set.
                if (cityPopWindow != null) {
                    cityPopWindow.dismiss();
                }
            }
        });
        cityPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvCity.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable right = getResources().getDrawable(R.mipmap.icon_arrow_down);
                mTvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            }
        });
        RecyclerView pop_recycleView = view.findViewById(R.id.pop_recycleView);
        pop_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopSjDeptAdapter adapter = new PopSjDeptAdapter(cityList);
        pop_recycleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        adapter.setSeletedLisenner(SearchDoctorFragment.this);
        adapter.setmSeletedPos(seletCityPos);
        pop_recycleView.setAdapter(adapter);
        cityPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cityPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cityPopWindow.setContentView(view);
        cityPopWindow.setOutsideTouchable(true);
        cityPopWindow.setFocusable(true);
        cityPopWindow.setBackgroundDrawable(new BitmapDrawable());
        cityPopWindow.showAsDropDown(mLlContainer);
    }

    /**
     * Only refreshes the right-hand column for the tapped parent; no filter changes and no request
     * is made until a child is picked.
     */
    @Override
    public void parentSeleted(SubDeptBean subDeptBean, int seletParetId, List<SubDeptBean.SubDeptListBean> subDeptList) {

        subApapter.replaceData(subDeptList);
        subApapter.setParentPos(seletParetId);
        subApapter.setParentId(subDeptBean.getId());
    }


    @Override
    public void subSeleted(SubDeptBean.SubDeptListBean subDeptListBean, int seletParetId, int childId) {
        // The department filter comes from the child's stamped parent id, the sub-filter from the
        // child's own id. For example, the "全部科室" entry under a parent with id 5 gives deptCd "5"
        // and subDeptCd "0", and the label shows that parent's name.
        deptPopWindow.dismiss();
        seletParetPos = seletParetId;
        seletChildId = subDeptListBean.getId();
        deptCd = String.valueOf(subDeptListBean.getParentId());
        subDeptCd = String.valueOf(seletChildId);
        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // An id of 0 marks an "all" entry, so the label shows the parent's name, or "全部科室" for the
        // top-level entry that has none.
        if (subDeptListBean.getId() == 0) {
            mTvDept.setText(TextUtils.isEmpty(subDeptListBean.getParentName()) ? "全部科室" : subDeptListBean.getParentName());
        } else {
            mTvDept.setText(subDeptListBean.getName());
        }
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    /**
     * Applies a city pick: saves its list position for the next pop-up, takes its id as cityCode,
     * clears results and requests page 0 with the new city.
     */
    @Override
    public void seletedSj(BasicDataBean dict, int mSeletedPos) {
        cityPopWindow.dismiss();
        seletCityPos = mSeletedPos;
        cityCode = dict.getId();
        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mTvCity.setText(dict.getName());
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }
}
