/*
 * Shows a paged doctor search list with city, sort and department filters, feeding one of two
 * backend searches into a shared adapter. mSearchType picks the branch: 0 goes through
 * firstRequest and getData to DoctorMoudle, 1 through RequestAllDoctor and SearchDoctorList to
 * SearchMoudle, and requestAll cancels pending work before either. Each filter change, keyword
 * search or city result resets paging, clears rows and asks for page 0, while onLoadMore asks for
 * later pages, which are appended. Each initData clears the list and fetches the city list; when
 * that succeeds, it settles the city code and starts the first page.
 */
package com.sollario.jiuyihao.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
import com.sollario.jiuyihao.adapter.DoctorSearchAdapter;
import com.sollario.jiuyihao.adapter.PopDeptParentAdapter;
import com.sollario.jiuyihao.adapter.PopDeptSubAdapter;
import com.sollario.jiuyihao.adapter.PopDoctorSortAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.AreaBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.DoctorSortBean;
import com.sollario.jiuyihao.beans.SubDeptBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for the empty-view retry, the sort popup and both department popup lists, and
 * takes keyword pushes through SearchAllNotify.
 */
public class SearchAllDoctorFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, PopDoctorSortAdapter.SeletedLisenner,
        PopDeptParentAdapter.SeletedLisenner, PopDeptSubAdapter.SeletedLisenner, SearchAllNotify {

    /**
     * Page of the request in flight; both result handlers replace the rows when it is 0 and append
     * when it is greater, so it must be set before requestAll.
     */
    private int mCurrentPage = 0;

    @BindView(R.id.tv_city)
    TextView tvSeletedCity;//城市
    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;//综合
    @BindView(R.id.mRecyclerView)
    RecyclerView reacyleView;

    @BindView(R.id.ll_content)
    TextView llContent;

    private List<DoctorSortBean> sortList;
    private List<SubDeptBean> deptList;
    private String currentCityCode;
    /**
     * Parent department id sent to both searches; stays "0" until subSeleted stores the picked
     * sub-department's parentId.
     */
    private String currentDeptCode = "0";
    private String currentHospitalId;
    private String keywords;
    /**
     * Sort value sent to both searches; nothing here changes it from "0".
     */
    private String sortBy = "0";
    /**
     * Read from the arguments set by newInstance; 2 switches setup to search type 0 and preselects
     * the matching sort entry.
     */
    private int index;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    /**
     * Sort popup, rebuilt on every open and dismissed by selectedSort.
     */
    private CustomPopWindow popupWindow;
    private DoctorSearchAdapter ddZhiYeAdpater;
    private RxPremissionsHelper mLocationPremission;
    private String[] locationPermission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public boolean isHaveData() {
        return ddZhiYeAdpater != null && ddZhiYeAdpater.getData().size() > 0;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_doctor_search;
    }

    @Override
    protected void initData() {

        // The adapter is null only on the first call, so views, sort options and the department
        // prefetch are set up once, while the list reset and city lookup below run on every call.
        if (ddZhiYeAdpater == null) {
            // On first setup, unless a city was already given, this sets code "1" and the name 北京
            // so a city exists before any request.
            setDefaultCity();
            // Relies on the arguments bundle that newInstance sets; without one, getArguments()
            // returns null and this line throws.
            index = getArguments().getInt("index", 0);
            // Keeps the mode and label in step with getSortList, which preselects type 0 for index
            // 2.
            if (index == 2) {//进来每次都是查询方舟数据
                mSearchType = 0;
                tvSort.setText("仅限名医");
            }
            sortList = getSortList();
            //创建默认的线性LayoutManager
            reacyleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            ddZhiYeAdpater = new DoctorSearchAdapter(null);
            // The adapter shows emptyRootView whenever it holds no rows.
            ddZhiYeAdpater.setEmptyView(emptyRootView);
            reacyleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
            reacyleView.setAdapter(ddZhiYeAdpater);
            // Passing this as the listener routes the empty view's retry to noNetRetry.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getContext(), 96), R.mipmap.bg_empty_doctor,
                    R.string.empty_text_doctor, 0, null, this);
            // Loads departments silently (isFirst true) so the popup can open at once later; if
            // this fails, deptList stays null and the next tap refetches.
            getDeptList(true);//提前加载科室
        }
        reqeustLocationPermision();

    }


    /**
     * 清空列表后重新获取城市并搜索
     */
    private void reqeustLocationPermision() {
        if (manager != null)
            manager.resetToFPage();
        // Clearing the backing list directly does not notify the RecyclerView, hence the explicit
        // notifyDataSetChanged.
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();

        // Only fetches the city list; its success handler starts the search.
        startLocaion();
    }


    public void startLocaion() {
        getCityList();
    }

    //搜索中
    private void firstRequest(int page) {
        // The search runs from the syncBack callback handed to requestEmptyView; page is captured
        // here, while replace-or-append is decided from mCurrentPage when the reply arrives.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(sortBy, currentCityCode, currentDeptCode, currentHospitalId, keywords, page, currentSubDeptCode);
            }

            @Override
            public void noLogin() {

            }
        });


    }

    //搜索方舟
    private void getData(String sortBy, String currentCityCode, String currentDeptCode, String currentHospitalId,
                         String keywords, int page, String subDeptCode) {
        // Results go into the shared adapter: page 0 replaces its rows and later pages append.
        DoctorMoudle.ddZhiYeDoctorList(sortBy, currentCityCode, currentDeptCode, currentHospitalId, keywords, page, subDeptCode, new OnHttpParseResponse<BaseResponse<DoctorListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorListBean> response) {
                if (response.isSuccess()) {
                    DoctorListBean listBean = response.getResult();
                    List<DoctorInfoBean> doctorList = listBean.getDoctorList();
                    if (doctorList != null && doctorList.size() > 0) {
                        for (DoctorInfoBean bean : doctorList) {
                            // itemType 0 marks rows from this search so the shared adapter can
                            // tell them from the itemType 1 rows of SearchDoctorList.
                            bean.setItemType(0);
                        }
                    }
                    if (doctorList != null && doctorList.size() > 0) {
                        if (mCurrentPage == 0) {
                            ddZhiYeAdpater.setList(doctorList);
                        } else if (mCurrentPage > 0) {
                            ddZhiYeAdpater.addData(doctorList);
                        }
                        // Fewer than 20 rows is treated as the last page: 13 rows ends loading,
                        // while exactly 20 completes this load and keeps load-more enabled for the
                        // next page.
                        if (doctorList.size() < 20) {
                            ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                        } else {
                            ddZhiYeAdpater.getLoadMoreModule().loadMoreComplete();
                            ddZhiYeAdpater.getLoadMoreModule().setEnableLoadMore(true);
                        }

                    } else {
                        // An empty page ends loading but keeps the rows already shown.
                        ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Runs even when isSuccess is false; the empty view is chosen by whether the
                // adapter holds rows after this page.
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0 ? true : false, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                manager.pageCutDown();
                ddZhiYeAdpater.getLoadMoreModule().loadMoreFail();
                // The throwable reaches the empty view together with whether earlier rows remain.
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, throwable);
            }
        }, mCompositeDisposable);

    }

    //综合搜索
    private void RequestAllDoctor(int page) {

        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {

            @Override
            public void syncBack() {
                SearchDoctorList(currentCityCode, currentDeptCode, sortBy, currentSubDeptCode, keywords, page);
            }

            @Override
            public void noLogin() {
            }
        });

    }

    private void SearchDoctorList(String currentCityCode, String currentDeptCode, String sortBy, String currentSubDeptCode, String keywords, int page) {
        // Clears mCompositeDisposable first, disposing every request still pending there, city and
        // department loads included, before this one is added.
        cancleAllreqeust();
        SearchMoudle.SearchDoctorList(currentCityCode, currentDeptCode, sortBy, currentSubDeptCode, keywords, page, new OnHttpParseResponse<BaseResponse<DoctorListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorListBean> response) {
                if (response.isSuccess()) {
                    DoctorListBean listBean = response.getResult();
                    List<DoctorInfoBean> doctorList = listBean.getDoctorList();
                    if (doctorList != null && doctorList.size() > 0) {
                        for (DoctorInfoBean bean : doctorList) {
                            // itemType 1 marks rows from this search in the shared adapter.
                            bean.setItemType(1);
                        }
                    }

                    if (doctorList != null && doctorList.size() > 0) {
                        if (mCurrentPage == 0) {
                            // Page 0 replaces the rows here through replaceData, where getData
                            // uses setList for the same step.
                            ddZhiYeAdpater.replaceData(doctorList);
                        } else if (mCurrentPage > 0) {
                            ddZhiYeAdpater.addData(doctorList);
                        }
                        if (doctorList.size() < 20) {
                            ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                        } else {
                            ddZhiYeAdpater.getLoadMoreModule().loadMoreComplete();
                            ddZhiYeAdpater.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    } else {
                        ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                    }
                }
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0 ? true : false, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                manager.pageCutDown();
                ddZhiYeAdpater.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, throwable);
            }
        }, mCompositeDisposable);


    }

    /**
     * Department popup, built on the first open and then reused.
     */
    private CustomPopWindow deptPopWindow;

    //科室类型
    private void getDeptList(boolean isFirst) {
        // deptList doubles as the loaded flag: null means fetch first, otherwise the popup opens
        // at once.
        if (deptList == null) {
            DoctorMoudle.deptClass(new OnHttpParseResponse<BaseResponse<List<SubDeptBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<SubDeptBean>> response) {
                    if (response.isSuccess()) {
                        // The returned list and its child lists are modified in place below.
                        deptList = response.getResult();
                        //处理-拼接父type
                        List<SubDeptBean.SubDeptListBean> subList = new ArrayList<>();
                        // deptSubList collects every real child of every parent before each parent
                        // gets its own placeholder, so it holds no per-parent "全部科室" rows.
                        deptSubList = new ArrayList<>();//默认全部科室的二级科室
                        for (int i = 0; i < deptList.size(); i++) {

                            List<SubDeptBean.SubDeptListBean> subDeptList = deptList.get(i).getSubDeptList();
                            deptSubList.addAll(subDeptList);
                            // Each parent's list gets an id 0 "全部科室" entry at its head, standing
                            // for the whole parent; the loop below tags every entry, that one
                            // included, with the parent's id and name.
                            SubDeptBean.SubDeptListBean subDeptListBean = new SubDeptBean.SubDeptListBean();
                            subDeptListBean.setId(0);
                            subDeptListBean.setName("全部科室");
                            subDeptList.add(0, subDeptListBean);
                            for (int j = 0; j < subDeptList.size(); j++) {
                                subDeptList.get(j).setParentId(deptList.get(i).getId());
                                subDeptList.get(j).setParentName(deptList.get(i).getClassName());
                            }
                            subList.addAll(subDeptList);
                        }

                        // A synthetic id 0 parent "全部科室" is prepended, whose children are
                        // deptSubList. Example: parents A(a1,a2) and B(b1) end as [全部科室, A, B],
                        // A's list as [全部科室, a1, a2] and deptSubList as [全部科室, a1, a2, b1].
                        SubDeptBean subDeptBean = new SubDeptBean();

                        subDeptBean.setId(0);
                        //获取全部科室的二级菜单，把id=0的排序插入
                        subDeptBean.setClassName("全部科室");
                        SubDeptBean.SubDeptListBean subDeptListBean1 = new SubDeptBean.SubDeptListBean();
                        subDeptListBean1.setId(0);
                        subDeptListBean1.setName("全部科室");
                        // This head entry gets no parentName, which is why subSeleted falls back
                        // to the "全部科室" label when the name is empty.
                        deptSubList.add(0, subDeptListBean1);

                        subDeptBean.setSubDeptList(deptSubList);
                        deptList.add(0, subDeptBean);

                        // Only a tap (isFirst false) opens the popup once data arrives; the
                        // prefetch from initData just stores the data.
                        if (!isFirst) {
                            showDeptPopupwindow();
                        }
                    }
                }

                // Errors are ignored; deptList stays null, so the next tap fetches again.
                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

                }
            }, mCompositeDisposable);
        } else {
            showDeptPopupwindow();
        }
    }

    /**
     * Stores index in the arguments that initData reads; 2 selects search type 0.
     */
    public static SearchAllDoctorFragment newInstance(int index) {
        SearchAllDoctorFragment newFragment = new SearchAllDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void noNetRetry() {
        // A retry from the empty view restarts from the city lookup, whose success asks for page
        // 0.
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        getCityList();
    }


    @Override
    public void onLoadMore(int mCurrentPage) {
        // Storing the pager's page first makes the result handler append instead of replace.
        this.mCurrentPage = mCurrentPage;
        requestAll(mSearchType, mCurrentPage);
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
     * @param view 城市，排序，科室
     */
    @OnClick({R.id.tl_city, R.id.tl_sort, R.id.tl_zong_he})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_city:
                //选择城市
                BasicDataBean basicDataBean = new BasicDataBean();
                // Passes the current city code with the tag "maCity", the same area key that
                // getCityList requests.
                basicDataBean.setId(currentCityCode);
                //切换城市
                IntentUtil.startNewCityListActivity(this, basicDataBean, "maCity");
                break;

            //排序
            case R.id.tl_sort:
                showSortPopupwindow();
                break;

            //综合
            case R.id.tl_zong_he:
                //科室
                getDeptList(false);
                break;
        }
    }

    //刷新
    public void upDateCity(String currentCityCode) {
        // Resets paging and rows and asks for page 0 for the new code.
        this.currentCityCode = currentCityCode;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        requestAll(mSearchType, mCurrentPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 &&
                data != null) {
            // Expects a BasicDataBean under "city_current"; if the extra is missing, getId throws.
            BasicDataBean basicDataBean = (BasicDataBean) data.getSerializableExtra("city_current");
            currentCityCode = basicDataBean.getId();
            Intent intent2 = new Intent();
            intent2.putExtra("city_current", basicDataBean);
            // Forwards the same bean to the host activity's result, under the same key and code
            // 200.
            getActivity().setResult(200, intent2);
            tvSeletedCity.setText(basicDataBean.getName());
            manager.resetToFPage();
            ddZhiYeAdpater.getData().clear();
            ddZhiYeAdpater.notifyDataSetChanged();
            mCurrentPage = 0;
            requestAll(mSearchType, mCurrentPage);
        }
    }

    //获得排序列表，type=1：全部医生，type=0：名医
    private List<DoctorSortBean> getSortList() {
        // Type 1 is preselected unless index is 2, in which case type 0 is, matching the
        // mSearchType set in initData.
        List<DoctorSortBean> list = new ArrayList<>();
        list.add(new DoctorSortBean(1, "全部医生",
                index != 2));
        list.add(new DoctorSortBean(0, "仅限名医",
                index == 2));
        return list;
    }

    //排序选择
    private void showSortPopupwindow() {
        // A new popup is built on every open, but sortList is shared, so the flags set in
        // selectedSort show in the next one.
        popupWindow = new CustomPopWindow();
        tvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.mipmap.icon_arrow_up), null);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        // Taps on the backdrop around the list dismiss the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Dismissal restores the tab's normal colour and down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复状态
                tvSort.setTextColor(getResources().getColor(R.color.color_101010));
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.icon_arrow_down), null);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.pop_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopDoctorSortAdapter sortAdapter = new PopDoctorSortAdapter(sortList);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        sortAdapter.setSeletedLisenner(this);

        recyclerView.setAdapter(sortAdapter);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Together with setOutsideTouchable, the background drawable lets outside touches dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops down below the filter bar container.
        popupWindow.showAsDropDown(mLlContainer);
    }


    private RecyclerView recyclerViewSub;
    /**
     * Child-list adapter, kept so that parentSeleted can swap its rows.
     */
    private PopDeptSubAdapter subApapter;
    /**
     * Every real sub-department behind one "全部科室" head entry, built in getDeptList.
     */
    private List<SubDeptBean.SubDeptListBean> deptSubList;

    //科室列表选择
    private void showDeptPopupwindow() {
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.mipmap.icon_arrow_up), null);

        // Built only on the first call; later opens reshow the same views, which keep their
        // selection state.
        if (deptPopWindow == null) {
            deptPopWindow = new CustomPopWindow();
            deptPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复状态
                    tvZonghe.setTextColor(getResources().getColor(R.color.color_101010));
                    tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.mipmap.icon_arrow_down), null);
                }
            });
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dept_classfiy, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deptPopWindow.dismiss();
                }
            });

            RecyclerView parentRecyclerView = view.findViewById(R.id.rv_parent);
            recyclerViewSub = view.findViewById(R.id.rv_sub_child);

            recyclerViewSub.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Given a copy, so swapping the adapter's rows never touches deptSubList itself.
            subApapter = new PopDeptSubAdapter(new ArrayList<>(deptSubList));
            recyclerViewSub.addItemDecoration(new DividerItemDecoration(getActivity()), 0);

            subApapter.setSeletedLisenner(this);
            subApapter.setmSeletedPos(seletChildId);
            recyclerViewSub.setAdapter(subApapter);


            parentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            PopDeptParentAdapter deptParentAdapter = new PopDeptParentAdapter(deptList);
            parentRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
            deptParentAdapter.setSeletedLisenner(this);
            // The stored selections are read only here, when the popup is first built.
            deptParentAdapter.setmSeletedPos(seletParetPos);
            parentRecyclerView.setAdapter(deptParentAdapter);

            deptPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            deptPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deptPopWindow.setContentView(view);
            deptPopWindow.setOutsideTouchable(true);
            deptPopWindow.setFocusable(true);
            deptPopWindow.setBackgroundDrawable(new BitmapDrawable());
            deptPopWindow.showAsDropDown(mLlContainer);
        } else {
            deptPopWindow.showAsDropDown(mLlContainer);
        }

    }

    /**
     * Parent position and child id of the last sub-department pick.
     */
    private int seletParetPos = 0;
    private int seletChildId = 0;


    /**
     * requestAll runs no search for values other than 0 and 1.
     */
    private int mSearchType = 1;//0表示搜索方舟,1表示全部医生

    @Override
    public void selectedSort(DoctorSortBean doctorSortBean) {
        tvSort.setText(doctorSortBean.getSortName());
        // The type comes straight from the picked entry, so sort entries must carry 0 or 1.
        mSearchType = doctorSortBean.getType();
        if (mSearchType == 1) {
            UAUmentUtil.getInstance().onUmengEvent(getContext(), "search_doctor_all", "搜索全部医生");//UA统计搜索相关
        }
        // Reset order: pager to first page, rows cleared and redrawn, page 0 stored, then the
        // request.
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        mCurrentPage = 0;
        requestAll(mSearchType, mCurrentPage);
        popupWindow.dismiss();
        // Marks only the entries with the chosen type as selected, so the next sort popup shows
        // it.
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

    @Override
    public void parentSeleted(SubDeptBean subDeptBean, int position, List<SubDeptBean.SubDeptListBean> subList) {

        // A parent tap only swaps the child list and records the parent; no search runs until a
        // child is picked.
        subApapter.replaceData(subList);
        subApapter.setParentPos(position);
        subApapter.setParentId(subDeptBean.getId());

    }

    /**
     * Sub-department id sent to searches, where "0" means all children of the parent.
     */
    private String currentSubDeptCode = "0";

    @Override
    public void subSeleted(SubDeptBean.SubDeptListBean subDept, int position, int childPosition) {
        deptPopWindow.dismiss();
        seletParetPos = position;
        seletChildId = subDept.getId();
        // Both codes come from the picked child: its parentId and its own id. Picking A's head
        // entry sends A's id with sub code "0".
        currentDeptCode = String.valueOf(subDept.getParentId());
        currentSubDeptCode = String.valueOf(subDept.getId());
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        if (subDept.getId() == 0) {
            // Head entries show their parent's name, or "全部科室" when no parent name was set.
            tvZonghe.setText(TextUtils.isEmpty(subDept.getParentName()) ? "全部科室" : subDept.getParentName());
        } else {
            tvZonghe.setText(subDept.getName());
        }
        mCurrentPage = 0;
        requestAll(mSearchType, mCurrentPage);
    }

    public void doSearch(String keywords) {
        // Keywords persist for later filter changes and load-more pages.
        this.keywords = keywords;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        requestAll(mSearchType, mCurrentPage);
    }

    public void getCityList() {
        // Looks up the "maCity" area list; every successful reply, matched or not, ends by asking
        // for page 0.
        HospitalMoudle.AreaDateGet("maCity", new OnHttpParseResponse<BaseResponse<List<AreaBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<AreaBean>> response) {
                if (response.isSuccess()) {
                    List<AreaBean> areaBeans = response.getResult();
                    //城市编码为空且有城市名时，按城市名匹配编码
                    if (currentCityCode == null && !TextUtils.isEmpty(cityName)) {
                        loop:
                        for (AreaBean cityBeans : areaBeans) {
                            for (AreaBean.CityBean cityBean : cityBeans.getCityList()) {
                                if (cityName.contains(cityBean.getCityName())) {
                                    currentCityCode = cityBean.getId();
                                    tvSeletedCity.setText(cityBean.getCityName());
                                    break loop;
                                }
                            }
                        }
                    }
                    // Falls back to the default if neither a code nor a name is set yet.
                    setDefaultCity();
                    mCurrentPage = 0;
                    requestAll(mSearchType, mCurrentPage);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // On failure no search runs; only the empty view gets the error.
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, throwable);
            }
        }, mCompositeDisposable);
    }

    /**
     * Only setDefaultCity assigns this in the code here.
     */
    private String cityName;

    private void requestAll(int type, int pageIndex) {
        // Pending requests are cancelled before either branch starts a new one.
        cancleAllRequst();
        if (type == 1) {
            RequestAllDoctor(pageIndex);
        } else if (type == 0) {
            firstRequest(pageIndex);
        }
    }

    public void setDefaultCity() {
        // Requires both the code and the name to be unset, so an existing choice is never
        // overwritten.
        if (currentCityCode == null && TextUtils.isEmpty(cityName)) {
            currentCityCode = "1";
            cityName = "北京";
            tvSeletedCity.setText("北京");
        }
    }


    @Override
    public void doSearch(String keywords, int type, int curType) {
        // Keywords are stored even when no search follows.
        this.keywords = keywords;
        if (ddZhiYeAdpater != null) {
            reset();
            // The list resets either way, but a request goes out only when type equals curType.
            if (type == curType) {
                requestAll(mSearchType, mCurrentPage);
            }
        }
    }

    @Override
    public void cancleAllreqeust() {
        if (mCompositeDisposable != null) {
            // clear disposes the pending requests yet leaves the container usable for later ones,
            // unlike dispose.
            mCompositeDisposable.clear();
        }
    }

    public void reset() {

        // Only resets state; callers decide whether to request afterwards.
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
    }

    @OnClick(2131362899)
    public void onViewClicked() {
    }
}
