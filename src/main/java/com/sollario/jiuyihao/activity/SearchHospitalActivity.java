/*
 * Drives a hospital search screen where the user types a keyword and picks a city, a sort order
 * and a hospital type. Each change resets paging through the inherited manager and empties the
 * result adapter, so the list starts over. Submitted keywords are saved under the
 * "hospital_history" key and shown back as tags in a flow layout. Sort and type choices come from
 * full-screen drop-down popups whose adapters call back into selectedSort and selectedHospital,
 * which store the choice as the string codes sortBy and typeCode. Choosing distance sorting first
 * asks for location permission and resets the list only once it is granted.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.HosiptalSortBean;
import com.sollario.jiuyihao.beans.HosiptalTypeBean;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.SearchHistryUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the sort and type popup listeners and the empty view's retry listener, so the popups
 * and the retry control call back into this activity, which keeps all filter state in its fields.
 */
public class SearchHospitalActivity extends BaseActivity implements PopSortAdapter.SeletedLisenner,
        PopHospitalTypeAdapter.SeletedLisenner, EmptyView2.NetRetryClickLisener {

    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    /**
     * Bound to ll_content and used as the anchor below which both filter popups drop down.
     */
    @BindView(R.id.ll_content)
    TextView mLlContainer;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_seleted_city)
    TextView tvSeletedCity;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_no_search)
    TextView tvNoSearch;
    @BindView(R.id.tv_clear_histry)
    TextView tvClearHistry;
    /**
     * Shows the saved search history as tags; setTagList rebuilds it after each save or clear.
     */
    @BindView(R.id.tagView)
    TagFlowLayout tagView;
    /**
     * Latest history read from SearchHistryUtil; replaced on each setTagList call.
     */
    private List<String> list;
    private HospitalListAdapter adapter;
    /**
     * Updated by onLoadMore.
     */
    private int mCurrentPage = 0;//当前页数
    private CustomPopWindow popupWindow;
    /**
     * Like popupWindow, recreated each time its popup opens; only the latest window is kept for
     * the selection callback to dismiss.
     */
    private CustomPopWindow typePopupWindow;
    /**
     * Handed to each new PopSortAdapter, so the select flags set in selectedSort carry over to the
     * next time the popup opens.
     */
    private List<HosiptalSortBean> sortList;
    private List<HosiptalTypeBean> typeList;
    private BasicDataBean basicCityBean;
    private HosiptalSortBean currentSortBean;
    private HosiptalTypeBean currentTypeBean;
    /**
     * Defaults match the entries that getSortList and getTypeList mark as selected, both with type
     * 0.
     */
    private String sortBy = "0";
    private String typeCode = "0";
    private SigonBtnDialog sigonBtnDialog;
    /**
     * Last non-empty keyword submitted from the search field.
     */
    private String keyWords;
    private String mLattitde;
    private String mLongtde;
    private RxPremissionsHelper mLocationPremission;
    /**
     * Coarse and fine location are requested together when the user sorts by distance.
     */
    private String[] locationPermission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_hosipital;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Builds the permission helper once and reuses it. Each call sets the never-ask message and
     * starts a new request with the rationale text and the location icon. On refusal nothing is
     * reset.
     */
    private void reqeustLocationPermision() {
        if (mLocationPremission == null) {
            mLocationPremission = new RxPremissionsHelper(this, locationPermission, new RxPremissionsHelper.RequstPermissionLisenner() {
                @Override
                public void granted() {
                    // Paging and the visible list are reset only after permission arrives, so the
                    // distance sort starts from an empty first page.
                    manager.resetToFPage();
                    //清空adapter，不显示数据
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
     * Switches between the empty hint and the clear button. Two saved keywords, for example, hide
     * tvNoSearch and show tvClearHistry, while a null or empty list does the reverse.
     */
    private void setTagList() {
        list = SearchHistryUtil.getSearchHistory("hospital_history");
        if (list != null && list.size() > 0) {
            tvNoSearch.setVisibility(View.GONE);
            tvClearHistry.setVisibility(View.VISIBLE);
        } else {
            tvClearHistry.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }
        tagView.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating against tagView without attaching keeps the tag's layout params and
                // leaves placement to the flow layout.
                TextView tv = (TextView) LayoutInflater.from(SearchHospitalActivity.this).inflate(R.layout.item_tag_text, tagView, false);
                tv.setText(s);
                return tv;
            }
        });
    }


    /**
     * The parameters shadow the fields of the same names, so the callback uses the values passed
     * in, not later changes to the fields.
     */
    private void Request(String deptCode, String cityCode, String keywords, String latitude, String longitude, int mCurrentPage, String sortBy, String typeCode) {
        // The empty view runs its check first, and only its syncBack callback calls
        // getHospitalList, with the page turned into a string; page 2, for example, becomes "2".
        // noLogin does nothing.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospitalList(deptCode, cityCode, keywords, latitude, longitude, String.valueOf(mCurrentPage), sortBy, typeCode);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    /**
     * One handler covers the title, search, city, history and both filter tabs. The filter tabs
     * are the tl_ ids, while their labels are tvSort and tvZonghe.
     */
    @OnClick({R.id.tl_sort, R.id.tl_zong_he, R.id.title_back, R.id.tv_search, R.id.img_clear, R.id.tv_seleted_city, R.id.tv_clear_histry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.img_clear:
                // Empties the field and makes it focusable again, since a completed search drops
                // its focus, then returns focus to it for new input.
                etSearch.setText("");
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            case R.id.tv_search:
                touchActionSearch();
                break;
            case R.id.tv_seleted_city:
                // Passes the current city, which is still null before any city has come back,
                // together with the "maCity" tag.
                IntentUtil.startCityListActivity(this, basicCityBean, "maCity");
                break;

            case R.id.tv_clear_histry:
                // Clears the stored history, then re-reads it so the tags and the hint/button pair
                // update.
                SearchHistryUtil.clearSearchHistory("hospital_history");
                setTagList();
                break;
            case R.id.tl_sort:
                showSortPopupwindow();
                break;
            case R.id.tl_zong_he:
                showTypePopupwindow();
                break;
        }
    }

    public void startLocaion() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 200 with returned data; any result code is accepted. The city
        // under "city_current" replaces basicCityBean, updates the label and restarts the list.
        if (requestCode == 200 && data != null) {
            BasicDataBean mBasic = (BasicDataBean) data.getSerializableExtra("city_current");
            basicCityBean = mBasic;
            tvSeletedCity.setText(basicCityBean.getName());
            manager.resetToFPage();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Highlights the sort tab with an up arrow while the popup is open. The dismiss listener
     * restores the dark colour and the down arrow, so the tab follows the popup however it closes.
     */
    private void showSortPopupwindow() {
        tvSort.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
        popupWindow = new CustomPopWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_dept_list, null);
        // The content fills the screen below the anchor, so a tap outside the list rows lands on
        // this view and closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSort.setTextColor(SearchHospitalActivity.this.getResources().getColor(R.color.color_101010));
                tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
            }
        });
        RecyclerView popRecyclerView = contentView.findViewById(R.id.pop_recycleView);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This local adapter shadows the result-list field and serves only this popup.
        PopSortAdapter adapter = new PopSortAdapter(sortList);
        // Index 0 puts the divider first in the decoration order.
        popRecyclerView.addItemDecoration(new DividerItemDecoration(this), 0);
        adapter.setSeletedLisenner(this);
        popRecyclerView.setAdapter(adapter);
        //处理popWindow 显示内容
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // PopupWindow needs a background drawable on older Android releases for outside touches
        // and the back key to close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        popupWindow.showAsDropDown(mLlContainer);
    }


    /**
     * Same steps as the sort popup, applied to the type tab tvZonghe and typeList, with selections
     * reported through selectedHospital.
     */
    private void showTypePopupwindow() {
        tvZonghe.setTextColor(getResources().getColor(R.color.color_19A3E3));
        tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_up), null);
        typePopupWindow = new CustomPopWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_dept_list, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typePopupWindow.dismiss();
            }
        });
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvZonghe.setTextColor(SearchHospitalActivity.this.getResources().getColor(R.color.color_101010));
                tvZonghe.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_arrow_down), null);
            }
        });
        RecyclerView popRecyclerView = contentView.findViewById(R.id.pop_recycleView);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PopHospitalTypeAdapter adapter = new PopHospitalTypeAdapter(typeList);
        adapter.setSeletedLisenner(this);
        popRecyclerView.addItemDecoration(new DividerItemDecoration(this), 0);
        popRecyclerView.setAdapter(adapter);
        //处理popWindow 显示内容
        typePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        typePopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        typePopupWindow.setContentView(contentView);
        typePopupWindow.setOutsideTouchable(true);
        typePopupWindow.setFocusable(true);
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示PopupWindow
        typePopupWindow.showAsDropDown(mLlContainer);
    }

    /**
     * Sort options keyed by type, where 0 is the default smart order, 1 is by distance and 2 is by
     * appointment count. The number becomes sortBy.
     */
    private List<HosiptalSortBean> getSortList() {
        List<HosiptalSortBean> list = new ArrayList<>();
        list.add(new HosiptalSortBean(0, "智能排序", true));
        list.add(new HosiptalSortBean(1, "按距离", false));
        list.add(new HosiptalSortBean(2, "按预约人数", false));
        return list;
    }


    /**
     * Type codes are not sequential. All hospitals use 0, general hospitals 99, specialist
     * hospitals 1 and traditional Chinese medicine hospitals 2.
     */
    private List<HosiptalTypeBean> getTypeList() {
        List<HosiptalTypeBean> list = new ArrayList<>();
        list.add(new HosiptalTypeBean(0, "全部医院", true));
        list.add(new HosiptalTypeBean(99, "综合医院", false));
        list.add(new HosiptalTypeBean(1, "专科医院", false));
        list.add(new HosiptalTypeBean(2, "中医医院", false));
        return list;
    }


    //设置筛选条件
    @Override
    public void selectedHospital(HosiptalTypeBean bean) {
        // Picking the general entry, for example, sets the label to its name and typeCode to "99",
        // resets paging, empties the list and closes the popup. The loop then marks only the
        // entries with type 99 as selected, so the next popup shows that choice.
        GlobalTools.hideSoftKeyboard(this, etSearch);
        tvZonghe.setText(bean.getSortName());
        typeCode = String.valueOf(bean.getType());
        manager.resetToFPage();
        //清空adapter，不显示数据
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        typePopupWindow.dismiss();
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getType() == bean.getType()) {
                    typeList.get(i).setSelect(true);
                } else {
                    typeList.get(i).setSelect(false);
                }
            }
        }
    }

    @Override
    public void selectedSort(HosiptalSortBean bean) {
        GlobalTools.hideSoftKeyboard(this, etSearch);
        tvSort.setText(bean.getSortName());
        // Type 1, distance, defers the reset until location permission is granted, while any other
        // type resets paging and empties the list at once. In both cases the popup closes and only
        // the matching entries stay marked.
        sortBy = String.valueOf(bean.getType());
        if (sortBy.equals("1")) {
            reqeustLocationPermision();
        } else {
            manager.resetToFPage();
            //清空adapter，不显示数据
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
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


    //点击搜索
    private void touchActionSearch() {
        // Blank input only shows the prompt dialog, which is created once and reused. Non-empty
        // input clears the old results, saves the keyword and refreshes the tags.
        keyWords = etSearch.getText().toString();
        if (!TextUtils.isEmpty(keyWords)) {
            adapter.clearData();
            // Turning focusable off drops the current focus. Turning touch-mode focus back on
            // makes the field focusable again, so the next tap can still edit it.
            etSearch.setFocusable(false);
            etSearch.setFocusableInTouchMode(true);
            SearchHistryUtil.saveSearchHistory(keyWords, "hospital_history");
            setTagList();
            GlobalTools.hideSoftKeyboard(this, etSearch);
            // After a search, the search button gives way to the city selector.
            mTvSearch.setVisibility(View.GONE);
            tvSeletedCity.setVisibility(View.VISIBLE);
        } else {
            if (sigonBtnDialog == null) {
                sigonBtnDialog = new SigonBtnDialog(this);
                sigonBtnDialog.setMessage("请输入要搜索的关键字");
                sigonBtnDialog.setTitle("提示");
                sigonBtnDialog.show();
            } else {
                sigonBtnDialog.show();
            }
        }
    }


    private void getHospitalList(String deptCode, String cityCode, String keywords, String latitude, String longitude, String page, String sortBy, String typeCode) {

    }


    @Override
    public void noNetRetry() {
        // A retry from the empty view restarts from the first page with an empty list.
        manager.resetToFPage();
        //清空adapter，不显示数据
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Only stores the page number; no request is sent from here.
        mCurrentPage = currentPage;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Returns the same adapter that filter changes clear, so the hook's caller sees the reset
        // list.
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard on every exit through finish, including the title's back button.
        GlobalTools.hideSoftKeyboard(this, etSearch);
    }

}
