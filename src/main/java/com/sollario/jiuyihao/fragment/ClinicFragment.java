/*
 * Shows a paged clinic list filtered by city, department, keyword and sort order. Sort and
 * department are picked from drop-down popups, and the city from a separate activity. A filter
 * change clears the adapter and resets the inherited paging manager; paths that request directly
 * also set mCurrentPage to 0 before firstRequest. firstRequest waits for the empty view's callback
 * and then calls getData with the current filter fields. getData replaces the rows for page 0,
 * appends them for later pages, and ends load-more when a page brings fewer than 20 rows. The
 * initial load, retry and the distance sort go through getCityList, which settles the city code
 * first and then requests page 0.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class ClinicFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, PopDoctorSortAdapter.SeletedLisenner, PopSjDeptAdapter.SeletedLisenner, SearchAllNotify {


    @BindView(R.id.mRecyclerView)
    RecyclerView reacyleView;

    private List<DoctorSortBean> sortList;
    private List<BasicDataBean> deptList;

    /**
     * Sent as the city filter. It is set from a name match in getCityList, from the city picker
     * result, or to the default "1" in setDefaultCity.
     */
    private String currentCityCode; //所在城市code
    private ClinicListAdapter ddZhiYeAdpater;
    /**
     * Page of the request in flight: 0 makes getData replace the list, and a positive value makes
     * it append. onLoadMore sets it, and the filter paths that call firstRequest set it back to 0.
     */
    private int mCurrentPage = 0;

    private CustomPopWindow popupWindow;
    private CustomPopWindow deptPopWindow;

    @BindView(R.id.tv_city)
    TextView tvSeletedCity;

    /**
     * Department filter. It holds the id picked in seletedSj, which is "0" for the prepended 全部科室
     * entry, and stays null before any choice.
     */
    private String deptCode; //科室code
    private String keywords; //关键字
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_content)
    TextView llContent;

    private String mLattitde; //纬度
    private String mLongtde;  //经度
    /**
     * Sort type sent to the server: the chosen DoctorSortBean type as a string, "0" or "1" from
     * getSortList, or null until a sort is picked.
     */
    private String sortBy;  //智能和距离
    private String currentSubDeptCode;
    private String currentDeptCode;

    private String cityName; //城市名称
    private String currentHospitalId;

    /**
     * Index of the department picked last; passed to the department popup so that row is marked.
     */
    private int seletParetPos = 0;//上次选择的项目
    private int seletChildId = 0; //上次选择的子项目

    @Override
    public boolean isHaveData() {
        // True only when the adapter has been created and holds at least one clinic.
        return ddZhiYeAdpater != null && ddZhiYeAdpater.getData().size() > 0;
    }

    @Override
    protected void initData() {
        // The adapter and list views are built once. Later initData calls skip this setup but
        // still reload the city list and prefetch departments.
        if (ddZhiYeAdpater == null) {

            // Runs before any city list returns, so a city code is already in place.
            setDefaultCity();
            sortList = getSortList();
            reacyleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            ddZhiYeAdpater = new ClinicListAdapter(null);
            ddZhiYeAdpater.setEmptyView(emptyRootView);
            reacyleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
            reacyleView.setAdapter(ddZhiYeAdpater);
            // Registers this fragment as the retry listener, so noNetRetry runs when the empty
            // view's retry is used.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96.0F), R.mipmap.bg_empty_hospital, R.string.empty_text_clinic, 0, null, this);

        }
        // Clears the list and starts getCityList, which ends by requesting page 0.
        reqeustLocationPermision(false);
        // With isFirst true this only caches the departments and shows no popup.
        getDeptList(true);
    }


    /**
     * 首次加载的数据
     */
    private void firstRequest(final int page) {
        // The fetch runs inside syncBack, so it is sent only when the empty view calls back;
        // noLogin does nothing here.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
            // The filter fields are read when syncBack fires, not when firstRequest is called, so
            // their latest values are sent. The page is the one captured at the call.
            getData(currentCityCode, deptCode, keywords, mLattitde, mLongtde, page, sortBy);
            }


            @Override
            public void noLogin() {

            }
        });
    }

    private void getData(String cityCode, String deptCode, String keywords, String latitude, String longitude,
                         int page, String sortType) {
        // The page goes out as a string, and the reply arrives asynchronously through the callback
        // registered with mCompositeDisposable.
        ClinicMoudle.clinicList(cityCode, deptCode, keywords, latitude, longitude, String.valueOf(page), sortType,

                new OnHttpParseResponse<BaseResponse<ClinicListBeans>>() {

                    @Override
                    public void onSuccessResponse(BaseResponse<ClinicListBeans> response) {
                        if (response.isSuccess()) {
                            List<ClinicBean> clinicList = response.getResult().getClinicList();
                            // An empty or null list ends load-more. Otherwise a page of fewer than
                            // 20 rows, say 19, ends it, while a full page of 20 keeps load-more
                            // enabled for the next page.
                            if (clinicList != null && clinicList.size() > 0) {

                                // Replace or append is decided by mCurrentPage as it stands when
                                // the response arrives, not by the page that was requested.
                                if (mCurrentPage == 0) {
                                    ddZhiYeAdpater.setList(clinicList);
                                } else if (mCurrentPage > 0) {
                                    ddZhiYeAdpater.addData(clinicList);
                                }

                                //已经全部加载完毕
                                if (clinicList.size() < 20) {
                                    ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    ddZhiYeAdpater.getLoadMoreModule().loadMoreComplete();
                                    ddZhiYeAdpater.getLoadMoreModule().setEnableLoadMore(true);
                                }
                            } else {
                                ddZhiYeAdpater.getLoadMoreModule().loadMoreEnd();
                            }

                        }
                        // Runs after any response, successful or not, and tells the empty view
                        // whether any rows exist.
                        mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, null);
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the paging manager's pageCutDown is called and load-more is
                        // marked failed. The empty view then gets the error along with whether
                        // rows remain.
                        manager.pageCutDown();
                        ddZhiYeAdpater.getLoadMoreModule().loadMoreFail();
                        mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, responeThrowable);
                    }
                }, mCompositeDisposable);

    }

    //获取科室列表
    private void getDeptList(final boolean isFirst) {
        // Departments are fetched at most once per successful load; later calls reuse deptList.
        if (deptList == null) {
            HospitalMoudle.baseDataGet("clinicDept", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {
                    if (response.isSuccess()) {
                        deptList = response.getResult();

                        // Puts a 全部科室 entry with id "0" at index 0, so choosing the first popup
                        // row sets deptCode to "0".
                        BasicDataBean bb = new BasicDataBean();
                        bb.setId("0");
                        bb.setName("全部科室");
                        deptList.add(0, bb);

                        // Only a user tap (isFirst false) opens the popup once the data arrives;
                        // the prefetch from initData stays silent.
                        if (!isFirst) {
                            showDeptPopupwindow();
                        }
                    } else {
                        ToastTools.showToast(getContext(), response.getMessage());
                    }
                }

                // A failed fetch leaves deptList null, so the next department tap sends the
                // request again.
                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        } else if (!isFirst) {
            showDeptPopupwindow();
        }

    }

    public static ClinicFragment newInstance() {

        ClinicFragment rf = new ClinicFragment();

        Bundle bundle = new Bundle();
        return rf;
    }

    @Override
    public void noNetRetry() {
        // Retry starts again from the city list rather than the clinic list alone, because
        // getCityList finishes by requesting page 0.
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        getCityList();
    }

    @Override
    public void onLoadMore(int page) {
        // Stores the page before requesting, so getData appends rather than replaces.
        mCurrentPage = page;
        firstRequest(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return ddZhiYeAdpater;
    }

    @Override
    public RecyclerView getRecycleView() {
        return reacyleView;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_clinic_list;
    }


    @OnClick({R.id.tl_city, R.id.tl_sort, R.id.tl_zong_he})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tl_city: //城市选择
                BasicDataBean bd = new BasicDataBean();
                // The current city code goes to the city list screen. Its choice is read in
                // onActivityResult under request code 200.
                bd.setId(currentCityCode);

                //跳转到城市列表
                IntentUtil.startCityListActivity(this, bd, "clinicCity");
                break;
            case R.id.tl_sort://智能排序
                showSortPopupwindow();
                break;
            case R.id.tl_zong_he://选择科室
                // Passing false makes getDeptList open the popup, loading the departments first if
                // they are not cached.
                getDeptList(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with non-null data is handled. The chosen city is passed on to the
        // host activity as result 200 under the same city_current key, and then the list reloads
        // from page 0.
        if (requestCode == 200) {
            if (data != null) {
                BasicDataBean cityBean = (BasicDataBean) data.getSerializableExtra("city_current");
                currentCityCode = cityBean.getId();
                Intent intnt = new Intent();
                intnt.putExtra("city_current", cityBean);
                getActivity().setResult(200, intnt);

                tvSeletedCity.setText(cityBean.getName());
                manager.resetToFPage();
                ddZhiYeAdpater.getData().clear();
                ddZhiYeAdpater.notifyDataSetChanged();
                mCurrentPage = 0;
                firstRequest(mCurrentPage);
            }
        }
    }


    //智能排序
    private List<DoctorSortBean> getSortList() {
        // Type 0 is the smart sort and starts selected; type 1 sorts by distance. The same list
        // instance backs every sort popup, so the selection flags carry over between openings.
        List<DoctorSortBean> mlist = new ArrayList<>();
        mlist.add(new DoctorSortBean(0, "智能排序", true));
        mlist.add(new DoctorSortBean(1, "按距离排序", false));
        return mlist;
    }


    //智能排序
    private void showSortPopupwindow() {
        // Highlights the sort tab with an up arrow while the popup is open; the dismiss listener
        // restores the color and the down arrow.
        tvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);

        //展示popu
        popupWindow = new CustomPopWindow();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        // The content view is sized to fill the screen below mLlContainer, so a tap on its empty
        // area closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(() -> {
            tvSort.setTextColor(getResources().getColor(R.color.color_101010));
            tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
        });

        RecyclerView pop_recycleView = contentView.findViewById(R.id.pop_recycleView);
        pop_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopDoctorSortAdapter sjAdapter = new PopDoctorSortAdapter(sortList);
        pop_recycleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        sjAdapter.setSeletedLisenner(this);
        pop_recycleView.setAdapter(sjAdapter);


        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);//显示的布局，还可以通过设置一个View
        popupWindow.setOutsideTouchable(true);//点击外部关闭。
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        popupWindow.showAsDropDown(mLlContainer);

    }


    //科室列表数据
    private void showDeptPopupwindow() {
        // Same pattern as the sort popup, filled from the cached deptList.
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);

        //展示popu
        deptPopWindow = new CustomPopWindow();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_dept_list, null);
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deptPopWindow.dismiss();
            }
        });
        deptPopWindow.setOnDismissListener(() -> {
            tvZonghe.setTextColor(getResources().getColor(R.color.color_101010));
            tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
        });

        RecyclerView pop_recycleView = contentView.findViewById(R.id.pop_recycleView);
        pop_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopSjDeptAdapter sjAdapter = new PopSjDeptAdapter(deptList);
        pop_recycleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        sjAdapter.setSeletedLisenner(this);
        // Restores the highlight on the department picked last, which is 0 (全部科室) at first.
        sjAdapter.setmSeletedPos(seletParetPos);
        pop_recycleView.setAdapter(sjAdapter);


        deptPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deptPopWindow.setContentView(contentView);//显示的布局，还可以通过设置一个View
        deptPopWindow.setOutsideTouchable(true);//点击外部关闭。
        deptPopWindow.setFocusable(true);
        deptPopWindow.setBackgroundDrawable(new BitmapDrawable()); //设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        deptPopWindow.showAsDropDown(mLlContainer);
    }

    //选择排序条件
    @Override
    public void selectedSort(DoctorSortBean data) {
        tvSort.setText(data.getSortName());
        sortBy = String.valueOf(data.getType());
        String sortType = sortBy;
        // Type "1" (distance) reloads through reqeustLocationPermision, which clears the rows and
        // fetches the city list again before page 0. Any other type resets paging and requests
        // page 0 directly.
        if (sortType.equals("1")) { //按距离排序
            reqeustLocationPermision(false);
        } else {
            manager.resetToFPage();
            ddZhiYeAdpater.getData().clear();
            ddZhiYeAdpater.notifyDataSetChanged();
            mCurrentPage = 0;
            firstRequest(mCurrentPage);
        }
        // Dismisses the popup created in showSortPopupwindow, which must have run before this
        // callback.
        popupWindow.dismiss();

        // Marks only the entries whose type matches the chosen one; picking type 1 leaves the
        // flags as false, true.
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                if (sortList.get(i).getType() == data.getType()) {
                    sortList.get(i).setSelect(true);
                } else {
                    sortList.get(i).setSelect(false);
                }
            }
        }

    }

    public void doSearch(String keyword) {
        // The keyword stays in keywords and goes with every later request until it is changed.
        keywords = keyword;
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    //开始定位
    public void startLocaion() {
        // Locating here means reloading the city list, which requests page 0 once it succeeds.
        getCityList();
    }

    public void getCityList() {
        HospitalMoudle.baseDataGet("clinicCity", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<BasicDataBean>> response) {
                if (response.isSuccess()) {
                    // A name match runs only while no city code is set and cityName is non-empty.
                    // The first city whose name is contained in cityName wins, so 北京市 would match
                    // 北京. setDefaultCity then fills any remaining gap before page 0 is requested.
                    List<BasicDataBean> cityList = response.getResult();

                    //根据城市名称匹配城市code
                    if (currentCityCode == null && !TextUtils.isEmpty(cityName)) {
                        for (BasicDataBean bb : cityList) {
                            if (cityName.contains(bb.getName())) {
                                currentCityCode = bb.getId();
                                tvSeletedCity.setText(bb.getName());
                                break;
                            }
                        }
                    }

                    setDefaultCity();
                    mCurrentPage = 0;
                    firstRequest(mCurrentPage);

                }
            }

            // A failed city fetch sends no list request; the empty view only gets the error and
            // whether rows exist.
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                //列表数据
                mEmptyView.responseEmptyView(ddZhiYeAdpater.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    //设置默认的地区
    private void setDefaultCity() {
        // Falls back to code "1" named 北京 only when neither a code nor a city name is set;
        // otherwise nothing changes.
        if (currentCityCode == null && TextUtils.isEmpty(cityName)) {
            currentCityCode = "1";
            cityName = "北京";
            tvSeletedCity.setText("北京");
        }
    }

    /**
     * The adapter must already exist here; initData creates it before its first call. Only manager
     * is null-checked.
     */
    private void reqeustLocationPermision(boolean needMessage) {
        if (manager != null) {
            manager.resetToFPage();
        }
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        startLocaion();
    }

    /**
     * 选择科室
     *
     * @param data
     * @param pos
     */
    @Override
    public void seletedSj(BasicDataBean data, int pos) {
        // Dismisses the popup first, then stores pos for the next popup and the id as the
        // department filter before reloading from page 0.
        deptPopWindow.dismiss();
        seletParetPos = pos;
        deptCode = data.getId();
        manager.resetToFPage();
        ddZhiYeAdpater.getData().clear();
        ddZhiYeAdpater.notifyDataSetChanged();
        tvZonghe.setText(data.getName());
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    //执行搜索
    @Override
    public void doSearch(String keyWord, int pos, int level) {
        // The keyword is always stored and the list always cleared, but a request goes out only
        // when pos equals level. With level 1, pos 1 loads page 0 while pos 0 only clears.
        this.keywords = keyWord;

        if (ddZhiYeAdpater != null) {
            reset();
            if (pos == level) {
                firstRequest(mCurrentPage);
            }
        }
    }

    //重置
    public void reset() {
        // Clears the rows and paging state without sending a request; callers call firstRequest
        // afterwards when they need data.
        manager.resetToFPage();
        ddZhiYeAdpater.clearData();
        mCurrentPage = 0;
    }

    //取消访问
    @Override
    public void cancleAllreqeust() {

    }


    @OnClick(R.id.ll_content)
    public void onViewClicked() {

    }
}
