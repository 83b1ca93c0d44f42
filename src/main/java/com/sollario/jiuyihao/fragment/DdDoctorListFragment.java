/*
 * Shows a paged list of doctors for one city that can be filtered by sort order, department,
 * sub-department and keyword. The city arrives through the arguments Bundle built by newInstance,
 * and initData loads the first page and fetches the department tree in the background. Each filter
 * change (sort, department, city, keyword or network retry) follows the same order: store the new
 * value in a field, call manager.resetToFPage(), clear the adapter, set mCurrentPage to 0 and call
 * firstRequest, which goes through mEmptyView to getData. The response replaces the adapter's rows
 * on page 0 and appends them on later pages. The department popup is built once and reused, while
 * the sort popup is rebuilt each time it opens.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DdZhiYeAdpater;
import com.sollario.jiuyihao.adapter.PopDeptParentAdapter;
import com.sollario.jiuyihao.adapter.PopDeptSubAdapter;
import com.sollario.jiuyihao.adapter.PopDoctorSortAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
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

/**
 * The fragment registers itself as the retry listener for the empty view and as the selection
 * listener for all three popup adapters, so every filter callback lands in the methods below.
 */
public class DdDoctorListFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener
        , PopDoctorSortAdapter.SeletedLisenner, PopDeptParentAdapter.SeletedLisenner, PopDeptSubAdapter.SeletedLisenner {


    @BindView(R.id.mRecyclerView)
    RecyclerView reacyleView;



    private DdZhiYeAdpater ddZhiYeAdpater;

    /**
     * Page index sent to the server; the response callback reads this field, not its own argument,
     * to choose between replacing and appending rows.
     */
    private int mCurrentPage = 0;
    private String currentCityCode;
    /**
     * "0" matches the id 0 given to the added "全部科室" entries in getDeptList, which is the default
     * before any department is picked.
     */
    private String currentDeptCode = "0";
    private String currentSubDeptCode="0";

    private String currentHospitalId;
    private String keywords;

    /**
     * String form of the chosen DoctorSortBean type, so "0" or "1" from getSortList.
     */
    private String sortBy="0";

    private CustomPopWindow popupWindow;
    private CustomPopWindow deptPopWindow;


    @BindView(R.id.ll_content)
    TextView llContent;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;

    /**
     * Given to the sub-department adapter as its first data when the popup is built; parentSeleted
     * later replaces that adapter's rows directly.
     */
    private List<SubDeptBean.SubDeptListBean> deptSubList;

    /**
     * Stays null until the department request succeeds, and getDeptList uses that null check to
     * fetch only once; after success index 0 holds the added all-departments parent.
     */
    private List<SubDeptBean> deptList;

    private RecyclerView recyclerViewSub;

    private PopDeptSubAdapter subApapter;


    /**
     * Remembered selection, written by subSeleted; it reaches the adapters only when the
     * department popup is first built.
     */
    private int seletParetPos = 0;
    private int seletChildId = 0;

    /**
     * The same list instance is handed to each new sort adapter, so the select flags updated in
     * selectedSort decide which row the next popup highlights.
     */
    private List<DoctorSortBean> sortList;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_seleted_ddoctor;
    }


    @Override
    protected void initData() {

        sortList = getSortList();
        Bundle arguments = getArguments();
        // Expects the Bundle created by newInstance, which stores the city under the key "city".
        currentCityCode = arguments.getString("city");

        reacyleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        ddZhiYeAdpater = new DdZhiYeAdpater(null);
        ddZhiYeAdpater.setEmptyView(emptyRootView);
        ddZhiYeAdpater.getLoadMoreModule().setLoadMoreView(new FooterLoaderMoreView());
        reacyleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        reacyleView.setAdapter(ddZhiYeAdpater);
        mEmptyView.init(getActivity(), DensityUtil.dip2px(getContext(), 96), R.mipmap.bg_empty_doctor, R.string.empty_text_doctor,
                0, null, this);
        // Loads page 0 with the default filters, and getDeptList(true) fetches the departments
        // without opening the popup.
        firstRequest(mCurrentPage);

        getDeptList(true);

    }

    /**
     * 同步请求
     *
     * @param mCurrentPage
     */
    private void firstRequest(int mCurrentPage) {
        // The request runs inside syncBack, after mEmptyView has switched to its loading state;
        // the parameter hides the field of the same name and is what gets sent as the page.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(sortBy, currentCityCode, currentDeptCode, currentHospitalId, keywords, mCurrentPage,currentSubDeptCode);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Sends every current filter plus the page to the server and then updates the adapter, its
     * load-more footer and the empty view from the response.
     */
    private void getData(String sortBy, String cityCode, String deptCode, String hospitalId, String keyword, int
            mCurrentPage, String subDeptCode) {
        DoctorMoudle.ddZhiYeDoctorList(sortBy, cityCode, deptCode, hospitalId, keyword, mCurrentPage,subDeptCode,new
                OnHttpParseResponse<BaseResponse<DoctorListBean>>() {
                    @Override
                    public void onSuccessResponse(BaseResponse<DoctorListBean> zhiYeDoctorListBeanBaseResponse) {
                        if (zhiYeDoctorListBeanBaseResponse.isSuccess()) {
                            DoctorListBean result = zhiYeDoctorListBeanBaseResponse.getResult();
                            List<DoctorInfoBean> doctorList = result.getDoctorList();
                            if (doctorList != null && doctorList.size() > 0) {
                                // Example: onLoadMore(2) stores 2 in the field first, so this
                                // branch appends; any filter change stores 0 first, so the new
                                // page replaces the old rows.
                                if (DdDoctorListFragment.this.mCurrentPage == 0) {
                                    ddZhiYeAdpater.replaceData(doctorList);
                                } else if (DdDoctorListFragment.this.mCurrentPage > 0) {
                                    ddZhiYeAdpater.addData(doctorList);
                                }
                                ddZhiYeAdpater.getLoadMoreModule().loadMoreComplete();
                                ddZhiYeAdpater.getLoadMoreModule().setEnableLoadMore(true);
                            } else {
                                // An empty or null page marks the end of the list, which stops
                                // further load-more calls.
                                ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                        // Runs even when isSuccess() is false; the empty view is given true only
                        // while the adapter still holds rows, so it shows its empty state only
                        // when the list is blank.
                        mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() <= 0 ? false : true, null);
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure manager.pageCutDown() runs and the footer is marked failed,
                        // while rows already shown stay in place.
                        manager.pageCutDown();
                        ddZhiYeAdpater.getLoadMoreModule().loadMoreFail();
                        mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0 ? true : false, responeThrowable);
                    }
                }, mCompositeDisposable);
    }


    /**
     * isFirst is true only from initData: the first fetch then just caches the tree, while a
     * header tap with no cached tree fetches it and opens the popup once it arrives.
     */
    private void getDeptList(boolean isFirst) {

        if (deptList == null) {
            DoctorMoudle.deptClass(new OnHttpParseResponse<BaseResponse<List<SubDeptBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<SubDeptBean>> listBaseResponse) {

                    if (listBaseResponse.isSuccess()) {
                        deptList = listBaseResponse.getResult();
                        List<SubDeptBean.SubDeptListBean> allSecondaryDeptList = new ArrayList<>();
                        List<SubDeptBean.SubDeptListBean> temSecondaryDeptList = new ArrayList<SubDeptBean.SubDeptListBean>();
                        // For each parent the raw children go into allSecondaryDeptList first,
                        // then an id-0 "全部科室" child is put at the front and every child gets the
                        // parent's id and name. Example: parent A (id 5, children x, y) becomes
                        // [全部科室, x, y], each with parentId 5.
                        for (int position = 0; position < deptList.size(); position++) {

                            List<SubDeptBean.SubDeptListBean> subDeptList = deptList.get
                                    (position).getSubDeptList();
                            // Copying before the insert keeps the per-parent "全部科室" entries out of
                            // the combined list.
                            allSecondaryDeptList.addAll(subDeptList);
                            SubDeptBean.SubDeptListBean temSecondaryDeptbean = new SubDeptBean.SubDeptListBean();
                            //给每一个分类都添加全部科室
                            temSecondaryDeptbean.setId(0);
                            temSecondaryDeptbean.setName("全部科室");
                            subDeptList.add(0, temSecondaryDeptbean);
                            for (int i1 = 0; i1 < subDeptList.size(); i1++) {
                                subDeptList.get(i1).setParentId(deptList.get(position).getId());
                                subDeptList.get(i1).setParentName(deptList.get(position).getClassName());
                            }

                            temSecondaryDeptList.addAll(subDeptList);

                        }

                        // A root parent with id 0 is put at index 0. With parents A (x, y) and B
                        // (z) its children are [全部科室, x, y, z], and x keeps parentId 5, so picking
                        // x under the root still filters by department 5. The root's own "全部科室"
                        // entry is never given a parent name.
                        SubDeptBean temDeptbean = new SubDeptBean();
                        temDeptbean.setId(0);
                        temDeptbean.setClassName("全部科室");
                        SubDeptBean.SubDeptListBean temSecondaryDeptbean = new SubDeptBean.SubDeptListBean();
                        temSecondaryDeptbean.setId(0);
                        temSecondaryDeptbean.setName("全部科室");
                        allSecondaryDeptList.add(0, temSecondaryDeptbean);
                        temDeptbean.setSubDeptList(allSecondaryDeptList);
                        deptList.add(0, temDeptbean);

                        if (!isFirst) {
                            showDeptPopupwindow();
                        }

                    }

                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        } else {

            // With the tree cached, the popup opens with no request.
            showDeptPopupwindow();

        }
    }

    /**
     * The only shown way to build the fragment with the "city" argument that initData reads.
     */
    public static DdDoctorListFragment newInstance(String city) {
        DdDoctorListFragment fragment = new DdDoctorListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 没网络点击重试
     */
    @Override
    public void noNetRetry() {
        // Starts again from page 0 with the filters unchanged.
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    /**
     * 上拉加载
     *
     * @param currentPage
     */
    @Override
    public void onLoadMore(int currentPage) {
        // The page is stored before the request so the response callback sees a value above 0 and
        // appends.
        this.mCurrentPage = currentPage;
        firstRequest(mCurrentPage);
    }

    @Override
    public boolean isHaveData() {
        return false;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return ddZhiYeAdpater;
    }

    @Override
    public RecyclerView getRecycleView() {
        return reacyleView;
    }


    /**
     * The tl_zong_he header opens the department popup, fetching the tree first if it is not
     * cached, and the tl_sort header opens the sort popup.
     */
    @OnClick({R.id.tl_sort, R.id.tl_zong_he})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_zong_he:
                getDeptList(false);
                break;
            case R.id.tl_sort:
                showSortPopupwindow();
                break;
        }

    }

    /**
     * Changes only the city; sort, department and keyword filters carry over to the new first
     * page.
     */
    public void upDateCity(String city) {
        this.currentCityCode = city;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    /**
     * The type values 0 and 1 become sortBy; the first entry starts out selected.
     */
    private List<DoctorSortBean> getSortList() {
        List<DoctorSortBean> list = new ArrayList<>();
        list.add(new DoctorSortBean(0, "智能排序", true));
        list.add(new DoctorSortBean(1, "按预约人数", false));
        return list;
    }


    /**
     * 弹出排序菜单
     */
    private void showSortPopupwindow() {
        // A new window is made on each open and replaces the reference that selectedSort later
        // dismisses.
        popupWindow = new CustomPopWindow();
        tvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up),
                null);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        // The inflated view fills the screen, so a tap on it outside the list rows closes the
        // popup.
        view.setOnClickListener(new View.OnClickListener() { // 设置点击popuwindow外部关闭popuwindow
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Undoes the blue text and up arrow set just above, however the window is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setTextColor(getResources().getColor(R.color.color_101010));
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap
                        .icon_arrow_down), null);
            }
        });

        RecyclerView rv_content = view.findViewById(R.id.pop_recycleView);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopDoctorSortAdapter popDeptAdapter = new PopDoctorSortAdapter(sortList);

        rv_content.addItemDecoration(new DividerItemDecoration(getActivity()),0);
        popDeptAdapter.setSeletedLisenner(this);
        rv_content.setAdapter(popDeptAdapter);

        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true); // 设置是否允许在外点击使其消失 不会影响到back事件
        popupWindow.setFocusable(true); // 设置点击按钮可以消失
        // The background drawable is set together with the outside-touchable and focusable flags
        // so taps outside and the back key can close the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(mLlContainer);
    }

    /**
     * 弹出科室列表
     */
    private void showDeptPopupwindow() {

        // The header is highlighted on every open, and the dismiss listener registered once below
        // restores it.
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up),
                null);


        // The window and both adapters are built once; later opens reuse them, so scroll position
        // and highlighted rows stay as the user left them.
        if (deptPopWindow == null) {

            deptPopWindow = new CustomPopWindow();
            deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvZonghe.setTextColor(getResources().getColor(R.color.color_101010));
                    tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap
                            .icon_arrow_down), null);
                }
            });
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dept_classfiy, null);
            view.setOnClickListener(new View.OnClickListener() { // 设置点击popuwindow外部关闭popuwindow
                @Override
                public void onClick(View v) {
                    deptPopWindow.dismiss();
                }
            });

            RecyclerView rv_content_parent = view.findViewById(R.id.rv_parent);
            recyclerViewSub = view.findViewById(R.id.rv_sub_child);
            recyclerViewSub.setLayoutManager(new LinearLayoutManager(getActivity()));
            subApapter = new PopDeptSubAdapter(deptSubList);
            recyclerViewSub.addItemDecoration(new DividerItemDecoration(getActivity()),0);
            subApapter.setSeletedLisenner(this);
            // Passes the remembered child id, which starts at 0 for the "全部科室" entry.
            subApapter.setmSeletedPos(seletChildId);
            recyclerViewSub.setAdapter(subApapter);

            rv_content_parent.setLayoutManager(new LinearLayoutManager(getActivity()));
            PopDeptParentAdapter popDeptAdapter = new PopDeptParentAdapter(deptList);
            rv_content_parent.addItemDecoration(new DividerItemDecoration(getActivity()),0);
            popDeptAdapter.setSeletedLisenner(this);
            popDeptAdapter.setmSeletedPos(seletParetPos);
            rv_content_parent.setAdapter(popDeptAdapter);

            deptPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            deptPopWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            deptPopWindow.setContentView(view);
            deptPopWindow.setOutsideTouchable(true); // 设置是否允许在外点击使其消失 不会影响到back事件
            deptPopWindow.setFocusable(true); // 设置点击按钮可以消失
            deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
            deptPopWindow.showAsDropDown(mLlContainer);
        } else {
            // Reuses the window built on an earlier open.
            deptPopWindow.showAsDropDown(mLlContainer);
        }

    }

    @Override
    public void selectedSort(DoctorSortBean bean) {
        tvSort.setText(bean.getSortName());
        // Clearing the adapter's list and notifying here does the same job as clearData in the
        // other reset paths.
        sortBy = String.valueOf(bean.getType());
        // 刷新数据
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
        // popupWindow is always the window made by the latest showSortPopupwindow, since this
        // callback comes only from that window's adapter.
        popupWindow.dismiss();

        // Exactly one entry ends up selected, the one whose type matches the chosen bean.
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
    public void parentSeleted(SubDeptBean bean, int position, List<SubDeptBean.SubDeptListBean> secondaryDeptList) {

        // Choosing a parent only refreshes the right-hand column; no doctor request is made until
        // a child is picked.
        subApapter.replaceData(secondaryDeptList);
        subApapter.setParentPos(position);
        subApapter.setParentId(bean.getId());

    }

    @Override
    public void subSeleted(SubDeptBean.SubDeptListBean bean, int parentPos, int pos) {

        deptPopWindow.dismiss();
        seletParetPos = parentPos;
        seletChildId = bean.getId();
        // Example: child x (id 12, parent 5) sends dept "5" and sub "12"; A's "全部科室" sends dept
        // "5" and sub "0", which filters by the whole department.
        currentDeptCode = String.valueOf(bean.getParentId());
        currentSubDeptCode = String.valueOf(seletChildId);
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        // An id-0 entry shows its parent's name; the root's own "全部科室" entry has no parent name,
        // so TextUtils.isEmpty (null or "") falls back to the fixed text.
        if (bean.getId() == 0) {
            //点击全部，按大科室搜索，并且将子科室设置为全部科室，重置选中位置
            tvZonghe.setText(TextUtils.isEmpty(bean.getParentName()) ? "全部科室" : bean.getParentName());
        } else {
            tvZonghe.setText(bean.getName());
        }
        mCurrentPage = 0;
        firstRequest(mCurrentPage);

    }

    /**
     * The keyword is kept in a field, so later pages and later filter changes keep using it.
     */
    public void doSearch(String keywords) {

        this.keywords=keywords;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);

    }

    @OnClick(2131362899)
    public void onViewClicked() {
    }
}
