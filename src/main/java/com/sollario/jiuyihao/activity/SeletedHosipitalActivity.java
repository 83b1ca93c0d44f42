/*
 * Shows a paged hospital list for one city, filtered by hospital type and ordered by a sort mode,
 * and lets the user change the city, type and sort. Every change runs the same reset sequence:
 * reset the base paging manager, clear the adapter, set mCurrentPage to 0 and call Request, which
 * hands getHospitalList to the empty view to run. Results replace the list on page 0 and are
 * appended on later pages that arrive through onLoadMore. The city, sortBy and typeCode fields are
 * state shared by every request, and the two popup lists keep their selection flags between
 * openings.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalListAdapter;
import com.sollario.jiuyihao.adapter.PopHospitalTypeAdapter;
import com.sollario.jiuyihao.adapter.PopSortAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.HosiptalSortBean;
import com.sollario.jiuyihao.beans.HosiptalTypeBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.HospitalListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.refresh.FooterLoaderMoreView;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院
 */
public class SeletedHosipitalActivity extends BaseActivity implements PopSortAdapter.SeletedLisenner, PopHospitalTypeAdapter.SeletedLisenner, EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_content)
    TextView mLlContainer;
    @BindView(R.id.tv_seleted_city)
    TextView tvSeletedCity;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;

    private CustomPopWindow popupWindow;
    private CustomPopWindow typePopupWindow;
    /**
     * Zero-based page index. getHospitalList reads this field when the response arrives to decide
     * between replacing and appending, so it must be set before each Request.
     */
    private int mCurrentPage = 0;
    /**
     * Starts as "0" to match the sort entry that getSortList marks as selected. It becomes "1"
     * when the user picks distance.
     */
    private String sortBy="0";
    /**
     * Starts as "0" to match the type entry that getTypeList marks as selected, so the first load
     * and the popup agree.
     */
    private String typeCode = "0";
    private List<HosiptalSortBean> sortList;
    /**
     * Owned by the activity and passed to each new popup adapter, so selection flags set in
     * selectedHospital show up the next time the popup opens.
     */
    private List<HosiptalTypeBean> typeList;
    private HosiptalSortBean currentSortBean;
    private HosiptalTypeBean currentTypeBean;
    /**
     * Supplies the city id sent with every request and the name shown in tvSeletedCity. It is
     * replaced when a city comes back through onActivityResult.
     */
    private BasicDataBean basicCityBean;
    private String mLattitde;
    private String mLongtde;
    private HospitalListAdapter adapter;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seleted_hosipital;
    }

    @Override
    protected void initData() {
        // With no "city_current" extra, a placeholder bean with id "0" is built, so later getId
        // and getName calls always have a bean to read.
        basicCityBean = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        if (basicCityBean == null) {
            //为空说明是全国医院
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        tvSeletedCity.setText(basicCityBean.getName());
        sortList = getSortList();
        typeList = getTypeList();
        tvTitleCenter.setText("选择医院");
        // Created with no data. Rows come only from getHospitalList through setList or addData.
        adapter = new HospitalListAdapter(null);

        adapter.setEmptyView(emptyRootView);
        adapter.getLoadMoreModule().setLoadMoreView(new FooterLoaderMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mEmptyView.init(this,-1,R.mipmap.icon_default,R.string.empty_txt_data,0,null,this);
        // Despite its name, this only resets paging and fires the first page-0 request.
        startLocaion();
    }

    /**
     * Converts the int page to a string and defers the fetch to the empty view's syncBack
     * callback, so the empty view can show its loading state first. noLogin is left empty, so that
     * path loads nothing.
     */
    private void Request(String cityCode,String keywords,  String latitude, String longitude, int  page, String sortBy, String typeCode) {

        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospitalList(cityCode,keywords,  latitude, longitude,  page+"", sortBy,typeCode);
            }

            @Override
            public void noLogin() {

            }
        });

    }

    /**
     * The shared reset-and-reload sequence: clearing the adapter and zeroing mCurrentPage together
     * makes the next response replace the list rather than append to it.
     */
    public void startLocaion() {
        if (manager != null) {
            manager.resetToFPage();
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mCurrentPage = 0;
        Request(basicCityBean.getId(), null,  mLattitde, mLongtde, mCurrentPage, sortBy, typeCode);
    }


    //获取医院列表
    private void getHospitalList(String cityCode,String keywords, String latitude, String longitude, String pageNum, String sortBy, String typeCode) {
        // On success with rows, page 0 replaces the list (for example, a new filter) and any later
        // page is appended. An empty or null list ends load-more. A response that is not a success
        // changes no load-more state. In every case the empty view is told whether the adapter
        // still holds rows.
        HospitalMoudle.searchHospitalDetail(null, null, cityCode, keywords, latitude, longitude, pageNum, sortBy, typeCode, new OnHttpParseResponse<BaseResponse<HospitalListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalListBean> response) {
                if (response.isSuccess()) {
                    List<HospitalDetailBean> hospitalList = response.getResult().getHospitalList();
                    if (hospitalList != null && hospitalList.size() > 0) {
                        if (mCurrentPage == 0) {
                            adapter.setList(hospitalList);
                        } else {
                            adapter.addData(hospitalList);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The base manager steps its page count back so the failed page can be requested
                // again. The adapter marks load-more as failed.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    @OnClick({R.id.title_back, R.id.tv_seleted_city, R.id.tl_zong_he, R.id.tl_sort, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_seleted_city:
                // Opens the city picker with the current city. The choice returns in
                // onActivityResult under request code 200.
                IntentUtil.startCityListActivity(this, basicCityBean, "maCity");
                break;
            case R.id.tl_zong_he:
                showTypePopupwindow();
                break;
            case R.id.tl_sort:
                showSortPopupwindow();
                break;
            case R.id.tv_search:
                IntentUtil.startSearchHospitalActivity(this);
                break;
            default: {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for request code 200 with a result Intent. The new city is also set as this
        // activity's own result under the same "city_current" key, so the caller sees the change,
        // and then the list reloads from page 0.
        if (requestCode == 200 && data != null) {
            basicCityBean = (BasicDataBean) data.getSerializableExtra("city_current");
            Intent intent = new Intent();
            intent.putExtra("city_current", basicCityBean);
            setResult(200, intent);
            tvSeletedCity.setText(basicCityBean.getName());
            manager.resetToFPage();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            mCurrentPage = 0;
            Request(basicCityBean.getId(), null,  mLattitde, mLongtde, mCurrentPage, sortBy, typeCode);
        }
    }


    //显示排序
    private void showSortPopupwindow() {
        // A new window is built on every open. Only the lists and the selection flags carry over
        // between openings.
        popupWindow = new CustomPopWindow();
        // Up arrow and highlight colour while the popup is open. The dismiss listener below
        // restores the down arrow and the normal colour.
        tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
        tvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_dept_list, null);
        // The content view fills the space below the anchor, so tapping outside the list rows
        // dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setTextColor(getResources().getColor(R.color.color_101010));
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
            }
        });
        RecyclerView rc = contentView.findViewById(R.id.pop_recycleView);
        rc.setLayoutManager(new LinearLayoutManager(this));
        PopSortAdapter sortAdapter = new PopSortAdapter(sortList);
        rc.addItemDecoration(new DividerItemDecoration(this), 0);
        sortAdapter.setSeletedLisenner(this);
        rc.setAdapter(sortAdapter);
        // -1 is MATCH_PARENT for both size settings, so the popup covers the area below
        // mLlContainer.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        popupWindow.showAsDropDown(mLlContainer);
    }

    private RxPremissionsHelper mLocationPremission;
    private String[] locationPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The helper is created once and reused. Each call updates its message and asks again. On
     * grant the list reloads from page 0, so a distance sort takes effect only then. On refuse
     * nothing reloads, and the list keeps its earlier results while the label shows the new sort.
     */
    private void reqeustLocationPermision() {
        if (mLocationPremission == null) {
            mLocationPremission = new RxPremissionsHelper(this, locationPermission, new RxPremissionsHelper.RequstPermissionLisenner() {
                @Override
                public void granted() {
                    manager.resetToFPage();
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    startLocaion();
                }

                @Override
                public void refuse() {

                }
            });
        }
        mLocationPremission.setMessage(getString(R.string.location_permission_never));
        mLocationPremission.requstPermission(getString(R.string.location_permission), getString(R.string.location_permission_ins), R.mipmap.icon_location);
    }


    /**
     * Mirrors showSortPopupwindow for the hospital type filter. It highlights tvZonghe and reports
     * the picked entry through selectedHospital.
     */
    private void showTypePopupwindow() {
        typePopupWindow = new CustomPopWindow();
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_dept_list, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typePopupWindow.dismiss();
            }
        });
        RecyclerView rc = contentView.findViewById(R.id.pop_recycleView);
        rc.setLayoutManager(new LinearLayoutManager(this));
        PopHospitalTypeAdapter typeAdapter = new PopHospitalTypeAdapter(typeList);
        typeAdapter.setSeletedLisenner(this);
        rc.addItemDecoration(new DividerItemDecoration(this), 0);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvZonghe.setTextColor(getResources().getColor(R.color.color_101010));
                tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
            }
        });
        rc.setAdapter(typeAdapter);
        typePopupWindow.setWidth(-1);
        typePopupWindow.setHeight(-1);
        typePopupWindow.setContentView(contentView);
        typePopupWindow.setOutsideTouchable(true);
        typePopupWindow.setFocusable(true);
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        typePopupWindow.showAsDropDown(mLlContainer);
    }


    /**
     * The type values become sortBy strings: 0 is the default selection, and 1 is the value that
     * selectedSort treats as distance and that needs the location permission.
     */
    private List<HosiptalSortBean> getSortList() {
        List<HosiptalSortBean> list = new ArrayList<>();
        list.add(new HosiptalSortBean(0, "智能排序", true));
        list.add(new HosiptalSortBean(1, "按距离", false));
        list.add(new HosiptalSortBean(2, "按预约人数", false));
        return list;
    }

    /**
     * The type values are sent as typeCode strings. Entry 0 is selected by default, in line with
     * typeCode's initial "0".
     */
    private List<HosiptalTypeBean> getTypeList() {
        List<HosiptalTypeBean> list = new ArrayList<>();
        list.add(new HosiptalTypeBean(0, "全部医院", true));
        list.add(new HosiptalTypeBean(99, "综合医院", false));
        list.add(new HosiptalTypeBean(1, "专科医院", false));
        list.add(new HosiptalTypeBean(2, "中医医院", false));
        return list;
    }


    @Override
    public void selectedHospital(HosiptalTypeBean sortBean) {
        tvZonghe.setText(sortBean.getSortName());
        typeCode = sortBean.getType() + "";
        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mCurrentPage = 0;
        Request(basicCityBean.getId(),null, mLattitde, mLongtde, mCurrentPage, sortBy, typeCode);
        typePopupWindow.dismiss();
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getType() == sortBean.getType()) {
                    typeList.get(i).setSelect(true);
                } else {
                    typeList.get(i).setSelect(false);
                }
            }
        }

    }

    @Override
    public void selectedSort(HosiptalSortBean sortBean) {
        tvSort.setText(sortBean.getSortName());
        sortBy =  sortBean.getType()+"";
        // Distance sorting ("1") does not reload here. The reload happens only in the permission
        // helper's granted callback.
        if(sortBy.equals("1")){
            //处理位置请求
            reqeustLocationPermision();
        }else{
            manager.resetToFPage();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            mCurrentPage = 0;
            Request(basicCityBean.getId(),null, mLattitde, mLongtde, mCurrentPage, sortBy, typeCode);
        }
        popupWindow.dismiss();
        // Updates the flags after dismissing. This affects only the next popup, since each opening
        // builds a new adapter from sortList.
        if (sortList != null && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                if (sortList.get(i).getType() == sortBean.getType()) {
                    sortList.get(i).setSelect(true);
                } else {
                    sortList.get(i).setSelect(false);

                }
            }
        }
    }

    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mCurrentPage = 0;
        Request(basicCityBean.getId(),null, mLattitde, mLongtde, mCurrentPage, sortBy, typeCode);
    }

    @Override
    public void onLoadMore(int currentPage) {
        mCurrentPage = currentPage;
        Request(basicCityBean.getId(), null,  mLattitde, mLongtde, mCurrentPage, sortBy, typeCode);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }
}
