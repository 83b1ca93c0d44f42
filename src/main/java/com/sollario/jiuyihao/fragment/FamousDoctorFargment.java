/*
 * Shows a paged list of doctors that can be filtered by city, department, sort order and keyword.
 * Every filter change takes the same path: it resets paging through the base class's manager,
 * clears the adapter, sets mCurrentPage to 0 and calls firstRequest. firstRequest goes through
 * mEmptyView before getData reads the shared filter fields and calls
 * DoctorMoudle.ddZhiYeDoctorList. The department tree is fetched once and cached. The sort and
 * department popups report the user's choice back through the listener interfaces this class
 * implements.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Intent;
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
import com.sollario.jiuyihao.adapter.DdZhiYeAdpater;
import com.sollario.jiuyihao.adapter.PopDeptParentAdapter;
import com.sollario.jiuyihao.adapter.PopDeptSubAdapter;
import com.sollario.jiuyihao.adapter.PopDoctorSortAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.AreaBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.DoctorSortBean;
import com.sollario.jiuyihao.beans.SubDeptBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 名医列表
 */

public class FamousDoctorFargment extends BaseFragment implements EmptyView2.NetRetryClickLisener, PopDoctorSortAdapter.SeletedLisenner,
        PopDeptParentAdapter.SeletedLisenner,PopDeptSubAdapter.SeletedLisenner {
    @BindView(R.id.mRecyclerView)
    RecyclerView reacyleView;
    @BindView(R.id.tv_city)
    TextView tvSeletedCity;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.ll_content)
    TextView llContent;
    /**
     * Page number of the request in flight. getData compares it with 0 to choose between replacing
     * the list and appending to it.
     */
    private int mCurrentPage = 0;
    private DdZhiYeAdpater ddZhiYeAdpater;
    /**
     * City id sent with each request. It is set by setDefaultCity, by the name match in
     * getCityList, by upDateCity and by onActivityResult.
     */
    private String currentCityCode;//当前城市
    /**
     * Set from the chosen sub-department's parent id in subSeleted. "0" is the id given to the
     * synthetic all-departments parent built in getDeptList.
     */
    private String currentDeptCode = "0";//当前一级科室id
    /**
     * Id of the chosen sub-department. "0" is the id of the placeholder entry that getDeptList
     * puts at the head of each sub list.
     */
    private String currentSubDeptCode = "0";//当前最小科室id
    private String currentHospitalId;
    private String keywords;
    /**
     * sortBy holds the chosen DoctorSortBean type as a string, "0" or "1". cityName is only set by
     * setDefaultCity, together with the city code.
     */
    private String sortBy = "0", cityName;
    /**
     * Shared by every sort popup. selectedSort updates the select flags on these beans, so a newly
     * built popup shows the last choice.
     */
    private List<DoctorSortBean> sortList;
    private CustomPopWindow popupWindow, deptPopWindow;
    /**
     * Parent position and child id chosen last. They are handed to the adapters only when the
     * department popup is first built.
     */
    private int seletParetPos = 0, seletChildId = 0;
    /**
     * Cached parent list, with the synthetic all-departments parent at index 0. A null value tells
     * getDeptList to fetch again.
     */
    private List<SubDeptBean> deptList;
    private List<SubDeptBean.SubDeptListBean> deptSubList;
    private RecyclerView recyclerViewSub;
    private PopDeptSubAdapter subApapter;

    /**
     * The fragment counts as having data once the adapter holds at least one doctor.
     */
    @Override
    public boolean isHaveData() {
        return ddZhiYeAdpater != null && ddZhiYeAdpater.getData().size() > 0;
    }

    /**
     * One-time setup runs only while the adapter is null. After that, every call prefetches the
     * department tree and reloads the city list and the first page.
     */
    @Override
    protected void initData() {
        if (ddZhiYeAdpater == null) {
            sortList = getSortList();
            reacyleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 0, 1);
            spacesItemDecoration.setParam(R.color.color_f0f0f0, spacesItemDecoration.dip2px(3), 0f, 0f);
            reacyleView.addItemDecoration(spacesItemDecoration); //除去系统默认分隔线，使用自定义
            // The adapter starts with no data. emptyRootView comes from the base class and is
            // shown by the adapter whenever the list is empty.
            ddZhiYeAdpater = new DdZhiYeAdpater(null);
            ddZhiYeAdpater.setEmptyView(emptyRootView);
            reacyleView.setAdapter(ddZhiYeAdpater);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getContext(), 96), R.mipmap.bg_empty_doctor, R.string.empty_text_doctor, 0, null, this);
            // Runs before the first city request, so currentCityCode already holds a value when
            // getCityList checks it.
            setDefaultCity();
        }
        // true only prefetches the tree; the popup is not opened until the user taps the
        // department tab.
        getDeptList(true);
        reqeustLocationPermision();
    }

    /**
     * Resets paging, empties the list and starts the city load. The list is cleared again inside
     * startLocaion.
     */
    private void reqeustLocationPermision() {
        if (manager != null)
            manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        startLocaion();
    }

    /**
     * Public entry point that resets paging and the list, then fetches the city list, whose
     * success callback requests page 0.
     */
    public void startLocaion() {
        if (manager != null)
            manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        getCityList();
    }

    /**
     * Every list request goes through mEmptyView.requestEmptyView. getData runs only when that
     * view calls syncBack, and it uses the filter fields as they are at that moment.
     */
    private void firstRequest(final int pageNum) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(sortBy, currentCityCode, currentDeptCode, currentHospitalId, keywords, pageNum, currentSubDeptCode);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    /**
     * hospitalName receives currentHospitalId and firmId receives currentSubDeptCode, matching the
     * argument order in firstRequest.
     */
    private void getData(String sortBy,
                         String cityId, String departmentId, String hospitalName, String keywords, final int pageNo, String firmId) {

        DoctorMoudle.ddZhiYeDoctorList(sortBy, cityId, departmentId, hospitalName, keywords, pageNo, firmId, new OnHttpParseResponse<BaseResponse<DoctorListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorListBean> response) {
                // A response that is not successful leaves the list and load-more state unchanged;
                // only the empty view below is updated.
                if (response.isSuccess()) {
                    List<DoctorInfoBean> list = response.getResult().getDoctorList();
                    if (list != null && list.size() > 0) {
                        // Page 0 replaces the list and later pages append to it. For example,
                        // after a filter change mCurrentPage is 0, so setList discards any
                        // leftover rows.
                        if (mCurrentPage == 0) {
                            ddZhiYeAdpater.setList(list);
                        } else if (mCurrentPage > 0) {
                            ddZhiYeAdpater.addData(list);
                        }
                        // Load-more is turned back on after each non-empty page, so scrolling can
                        // ask for the next page through onLoadMore.
                        ddZhiYeAdpater.getLoadMoreModule().loadMoreComplete();
                        ddZhiYeAdpater.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        // An empty or null page ends load-more for the current filters until a
                        // reset.
                        ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // The empty view is told whether any rows exist, so an empty first page shows the
                // empty-doctor image set up in initData.
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Steps the base class's page counter back so a retry asks for the same page
                // again. loadMoreFail then lets the adapter offer that retry.
                manager.pageCutDown();
                ddZhiYeAdpater.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);

    }

    /**
     * Loads the department tree once. isFrist false means the user tapped the tab, so the popup
     * opens as soon as the tree is available, either straight away or after the fetch finishes. If
     * the fetch fails, deptList stays null and the next tap fetches again.
     */
    private void getDeptList(boolean isFrist) {
        if (deptList == null) {
            DoctorMoudle.deptClass(new OnHttpParseResponse<BaseResponse<List<SubDeptBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<SubDeptBean>> response) {
                    if (response.isSuccess()) {
                        deptList = response.getResult();
                        List<SubDeptBean.SubDeptListBean> lSub = new ArrayList<>();
                        List<SubDeptBean.SubDeptListBean> lSubAll = new ArrayList<>();
                        // For each parent: its original children go into lSubAll, an id-0 "全部科室"
                        // entry is put at the front of its own list, and every entry in that list
                        // gets the parent's id and name.
                        for (int i = 0; i < deptList.size(); i++) {
                            List<SubDeptBean.SubDeptListBean> mList = deptList.get(i).getSubDeptList();
                            // Copied before the placeholder is inserted, so lSubAll holds only
                            // real children. These are the same objects, so the parent id and name
                            // set below also apply to the entries in lSubAll.
                            lSubAll.addAll(mList);
                            SubDeptBean.SubDeptListBean subDeptList = new SubDeptBean.SubDeptListBean();
                            subDeptList.setId(0);
                            subDeptList.setName("全部科室");
                            mList.add(0, subDeptList);
                            for (int n = 0; n < mList.size(); n++) {
                                mList.get(n).setParentId(deptList.get(i).getId());
                                mList.get(n).setParentName(deptList.get(i).getClassName());
                            }
                            lSub.addAll(mList);
                        }
                        // Builds a synthetic parent with id 0 that lists every real child, each
                        // keeping its true parent id. For example, parents A(5:[x,y]) and B(7:[z])
                        // become [All(0:[All,x,y,z]), A(5:[All,x,y]), B(7:[All,z])].
                        SubDeptBean subDeptBean = new SubDeptBean();
                        subDeptBean.setId(0);
                        subDeptBean.setClassName("全部科室");
                        SubDeptBean.SubDeptListBean subDeptList = new SubDeptBean.SubDeptListBean();
                        subDeptList.setId(0);
                        subDeptList.setName("全部科室");
                        // This head entry gets no parent name, so subSeleted labels the tab with
                        // the "全部科室" fallback when it is chosen.
                        lSubAll.add(0, subDeptList);
                        subDeptBean.setSubDeptList(lSubAll);
                        // Prepended last, so the position an adapter reports is 0 for the
                        // synthetic parent and is shifted by one for the server's parents.
                        deptList.add(0, subDeptBean);
                        if (!isFrist)
                            showDeptPopupwindow();
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        } else {
            if (!isFrist)
                showDeptPopupwindow();
        }
    }

    public static FamousDoctorFargment newInstance() {
        FamousDoctorFargment employeeHomePageFirstFragment = new FamousDoctorFargment();
        new Bundle();
        return employeeHomePageFirstFragment;

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_famous_doctor;
    }

    @Override
    public void noNetRetry() {
        // Retrying after a network error repeats the full startup path: reset, clear, city list,
        // then page 0.
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        getCityList();
    }

    /**
     * Called with the next page number; it is stored first so that getData appends rather than
     * replaces.
     */
    @Override
    public void onLoadMore(int currentPageNum) {
        mCurrentPage = currentPageNum;
        firstRequest(currentPageNum);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return ddZhiYeAdpater;
    }

    @Override
    public RecyclerView getRecycleView() {
        return reacyleView;
    }

    @OnClick({R.id.tl_zong_he, R.id.tl_sort, R.id.tl_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_zong_he:
                getDeptList(false);
                break;
            case R.id.tl_sort:
                showSortPopupwindow();
                break;
            case R.id.tl_city:
                // Passes the current city id to the city picker; the chosen city comes back
                // through onActivityResult.
                BasicDataBean cityBean = new BasicDataBean();
                cityBean.setId(currentCityCode);
                IntentUtil.startNewCityListActivity(this, cityBean, "maCity");
                break;
        }
    }

    //修改城市
    public void upDateCity(String currentCityCode) {
        // Sets the city and reloads from page 0. The city label is not changed here.
        this.currentCityCode = currentCityCode;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();

        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Handles only request code 200 with data. The picked city is also passed on as the host
        // activity's result, using the same code and extra key.
        if (requestCode == 200 && i != null) {
            BasicDataBean cityBean = (BasicDataBean) i.getSerializableExtra("city_current");
            currentCityCode = cityBean.getId();
            Intent intent = new Intent();
            intent.putExtra("city_current", cityBean);
            getActivity().setResult(200, intent);
            tvSeletedCity.setText(cityBean.getName());
            manager.resetToFPage();
            ddZhiYeAdpater.getData().clear();
            ddZhiYeAdpater.notifyDataSetChanged();
            mCurrentPage = 0;
            firstRequest(mCurrentPage);
        }

    }

    /**
     * Sort options: type 0 starts selected and matches the initial sortBy "0"; type 1 is the
     * second option.
     */
    private List<DoctorSortBean> getSortList() {
        List<DoctorSortBean> sortList = new ArrayList<>();
        DoctorSortBean sortBean1 = new DoctorSortBean(0, "智能排序", true);
        DoctorSortBean sortBean2 = new DoctorSortBean(1, "按预约人数", false);
        sortList.add(sortBean1);
        sortList.add(sortBean2);
        return sortList;
    }

    //排序列表popwindow
    private void showSortPopupwindow() {
        // A new window is built on every tap, but it shares sortList, so the selection flags carry
        // over between popups.
        popupWindow = new CustomPopWindow();
        tvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_up);
        tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Puts the sort tab's colour and down arrow back however the popup closes: by a tap on the
        // dimmed area, outside it, or back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setTextColor(getResources().getColor(R.color.color_101010));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_down);
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.pop_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //RecyclerView 设置显示样式
        PopDoctorSortAdapter adapter = new PopDoctorSortAdapter(sortList);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        adapter.setSeletedLisenner(this);  //选中后的操作
        recyclerView.setAdapter(adapter);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view); //为PopupWindow设置View
        popupWindow.setOutsideTouchable(true);  //设置外部可点击,显示的时候可点击外部关闭弹窗
        popupWindow.setFocusable(true);
        //使其聚集 要想监听菜单里控件的事件就必须要调用此方法 不写获取不到焦点，其他的地方消失不了
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置回退，如果不设置用手机的回退根本没用
        popupWindow.showAsDropDown(mLlContainer); //设置弹出窗体显示位置

    }

    //科室列表popwindow
    private void showDeptPopupwindow() {
        // The tab is highlighted before the window exists, so this also covers the case where the
        // tree has only just arrived.
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_up);
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // The window and both adapters are built only on first use and then reused. Adapter
        // selection state therefore persists, and seletParetPos and seletChildId matter only at
        // creation.
        if (deptPopWindow == null) {
            deptPopWindow = new CustomPopWindow();
            deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvZonghe.setTextColor(getResources().getColor(R.color.color_101010));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_down);
                    tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                }
            });
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dept_classfiy, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deptPopWindow.dismiss();
                }
            });
            RecyclerView recyclerViewPraent = view.findViewById(R.id.rv_parent);
            recyclerViewSub = view.findViewById(R.id.rv_sub_child);
            recyclerViewSub.setLayoutManager(new LinearLayoutManager(getActivity()));  //RecyclerView 设置显示样式
            subApapter = new PopDeptSubAdapter(deptSubList);
            recyclerViewSub.addItemDecoration(new DividerItemDecoration(getActivity()));
            subApapter.setSeletedLisenner(this);  //选中后的操作
            // The sub list starts from deptSubList. Its rows are replaced whenever a parent is
            // chosen through parentSeleted.
            subApapter.setmSeletedPos(seletChildId);
            recyclerViewSub.setAdapter(subApapter);

            recyclerViewPraent.setLayoutManager(new LinearLayoutManager(getActivity()));  //RecyclerView 设置显示样式
            PopDeptParentAdapter adapter = new PopDeptParentAdapter(deptList);
            recyclerViewPraent.addItemDecoration(new DividerItemDecoration(getActivity()));
            adapter.setSeletedLisenner(this);  //选中后的操作
            adapter.setmSeletedPos(seletParetPos);
            recyclerViewPraent.setAdapter(adapter);

            deptPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            deptPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deptPopWindow.setContentView(view); //为PopupWindow设置View
            deptPopWindow.setOutsideTouchable(true);  //设置外部可点击,显示的时候可点击外部关闭弹窗
            deptPopWindow.setFocusable(true);
            //使其聚集 要想监听菜单里控件的事件就必须要调用此方法 不写获取不到焦点，其他的地方消失不了
            deptPopWindow.setBackgroundDrawable(new BitmapDrawable()); //设置回退，如果不设置用手机的回退根本没用
            deptPopWindow.showAsDropDown(mLlContainer); //设置弹出窗体显示位置
        } else {
            // Reused window: it is shown again with the adapters' existing data and highlighted
            // rows.
            deptPopWindow.showAsDropDown(mLlContainer); //设置弹出窗体显示位置
        }
    }

    @Override
    public void selectedSort(DoctorSortBean item) {
        tvSort.setText(item.getSortName());
        // The stored sort code is the bean's numeric type as text, for example type 1 becomes "1".
        sortBy = String.valueOf(item.getType());
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        mCurrentPage = 0;
        // The reload starts before the popup closes and before the select flags are updated;
        // neither step affects the request.
        firstRequest(mCurrentPage);
        popupWindow.dismiss();
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                if (sortList.get(i).getType() == item.getType()) {
                    sortList.get(i).setSelect(true);
                } else {
                    sortList.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * Choosing a parent only fills the right-hand list. No request is made until a child is picked
     * in subSeleted.
     */
    @Override
    public void parentSeleted(SubDeptBean subDeptBean, int postion, List<SubDeptBean.SubDeptListBean> list) {
        subApapter.replaceData(list);
        subApapter.setParentPos(postion);
        subApapter.setParentId(subDeptBean.getId());
    }

    /**
     * Commits the department choice and reloads page 0. The department code is taken from the
     * child's parentId, so a child picked under the synthetic parent still filters by its real
     * parent.
     */
    @Override
    public void subSeleted(SubDeptBean.SubDeptListBean bean, int parentPos, int subpos) {
        deptPopWindow.dismiss();
        seletParetPos = parentPos;
        seletChildId = bean.getId();
        currentDeptCode = String.valueOf(bean.getParentId());
        currentSubDeptCode = String.valueOf(seletChildId);
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        // An id-0 placeholder labels the tab with its parent's name, for example "A" for A's
        // placeholder. The top-level placeholder has no parent name, so it falls back to "全部科室". A
        // real child shows its own name.
        if (bean.getId() == 0) {
            tvZonghe.setText(TextUtils.isEmpty(bean.getParentName()) ? "全部科室" : bean.getParentName());
        } else {
            tvZonghe.setText(bean.getName());
        }
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    /**
     * Keywords are read at request time, so the new keyword applies to this reload and to every
     * later page until it changes.
     */
    public void doSearch(String key) {
        keywords = key;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }


    /**
     * Fetches the area list for "maCity" and then requests page 0. A response that is not
     * successful issues no list request.
     */
    public void getCityList() {
        HospitalMoudle.AreaDateGet("maCity", new OnHttpParseResponse<BaseResponse<List<AreaBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<AreaBean>> response) {
                if (response.isSuccess()) {
                    List<AreaBean> list = response.getResult();
                    // The name match runs only when no city code has been chosen yet and a city
                    // name is known. It takes the first city whose name appears inside cityName
                    // and then leaves both loops.
                    if (currentCityCode == null && !TextUtils.isEmpty(cityName)) {
                        // 找到第一个匹配的城市后结束查找
                        cityLoop:
                        for (AreaBean areaBean : list) {
                            List<AreaBean.CityBean> cityList = areaBean.getCityList();
                            for (AreaBean.CityBean city : cityList) {
                                if (cityName.contains(city.getCityName())) {
                                    currentCityCode = city.getId();
                                    tvSeletedCity.setText(city.getCityName());
                                    break cityLoop;
                                }
                            }
                        }
                    }
                    // Fills in the default only if neither a code nor a name is set; a matched or
                    // already chosen city is kept.
                    setDefaultCity();
                    mCurrentPage = 0;
                    //最外层 页数，都为0
                    firstRequest(mCurrentPage);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed city request shows the error in the empty view; no doctor request is
                // made.
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    /**
     * The default is applied only when both the code and the name are empty. It sets the code to
     * "1", the name and the label together.
     */
    public void setDefaultCity() {
        if (currentCityCode == null && TextUtils.isEmpty(cityName)) {
            currentCityCode = "1";
            cityName = "北京";
            tvSeletedCity.setText("北京");
        }
    }

    @OnClick(R.id.ll_content)
    public void onViewClicked() {
    }
}
