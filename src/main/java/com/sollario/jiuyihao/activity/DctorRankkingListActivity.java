/*
 * Shows doctor ranking lists for a chosen city and department, split across two ranking tabs.
 * Loading runs as a chain: initData calls requestCity, then getCityList picks a city and calls
 * getDept, then getDept picks the first department and calls requestDoctroList, which fetches both
 * level lists through getDoctorList. seleteRanking records which tab is shown, so both a fetch and
 * a tab tap convert only the matching list into adapter items. Changing the city in
 * onActivityResult or the department in Seleted clears the shown data and fetches again.
 * emptyView2 reports page-level loading and failure, and mEmptyView reports the ranking list's
 * state.
 */
package com.sollario.jiuyihao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DoctorExpandableItemAdapter;
import com.sollario.jiuyihao.adapter.RankingDeptAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.DoctorGroupBean;
import com.sollario.jiuyihao.beans.DoctorLevelItem;
import com.sollario.jiuyihao.beans.DoctorRankListBean;
import com.sollario.jiuyihao.constants.Const;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 名    称：医学专家行业排序
 */

public class DctorRankkingListActivity extends BaseActivity
    implements RankingDeptAdapter.SeletedDeptCallBack, EmptyView2.NetRetryClickLisener {
    /**
     * Request code for the city picker. onActivityResult handles a result only when it carries
     * this code.
     */
    private static final int REQUST_CODE = 100;
    /**
     * Tab titles in display order. In the tab click handler, index 0 maps to seleteRanking 1 and
     * index 1 maps to seleteRanking 2.
     */
    private static final String[] CHANNELS = new String[]{"中华医学会", "中国医师协会"};

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_selected_city)
    TextView tvSelectedCity;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_classfiy_menu)
    RecyclerView tvClassfiyMenu;
    @BindView(R.id.tv_classfiy_content)
    RecyclerView tvClassfiyContent;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.img_right)
    ImageView imgRight;

    /**
     * A fixed-size list backed by CHANNELS, and the title source for the navigator adapter.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private RankingDeptAdapter mRankingDepAdapter;
    private DoctorExpandableItemAdapter mDoctorExpandableAdapter;
    /**
     * The items currently given to the ranking adapter, rebuilt by converDate whenever the tab or
     * the data changes.
     */
    private List<MultiItemEntity> mListMultiItemEntity;

    /**
     * currentBasicDataBean is the selected city and currentDepBean is the selected department.
     * Both stay null until the first successful city and department loads.
     */
    private BasicDataBean currentBasicDataBean, currentDepBean;
    /**
     * The full city list from the last successful fetch, passed to the city picker.
     */
    private List<BasicDataBean> basic;
    /**
     * Which level list is shown. It only takes the values 1 or 2 and starts at 1, matching the
     * first tab.
     */
    private int seleteRanking = 1;
    /**
     * Ranking groups from the last doctor-list response. They are kept so that tab switches need
     * no request, and they are cleared in place when the city or department changes.
     */
    private List<DoctorGroupBean> mLevelList1, mLevelList2;
    /**
     * Created on first share and reused afterwards.
     */
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_ranking;
    }

    @Override
    protected void initData() {
        imgRight.setVisibility(View.VISIBLE);
        tvClassfiyMenu.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with null data and are filled once the requests succeed. The menu
        // adapter reports department picks back through Seleted.
        mRankingDepAdapter = new RankingDeptAdapter(null, this);
        tvClassfiyMenu.setAdapter(mRankingDepAdapter);

        tvClassfiyContent.setLayoutManager(new LinearLayoutManager(this));
        mDoctorExpandableAdapter = new DoctorExpandableItemAdapter(null);
        tvClassfiyContent.setAdapter(mDoctorExpandableAdapter);
        tvTitleCenter.setText("医学专家行业排名");
        initMagicIndicator();
        // mEmptyView becomes the ranking adapter's empty view, while emptyView2 covers the page
        // during city loading. Both are given this activity as the retry listener, so retries go
        // through noNetRetry.
        mEmptyView.init(this, DensityUtil.dip2px(this, 96), R.mipmap.bg_empty_dept, R.string.empty_txt_doctor_ranking, 0, null, this);
        mDoctorExpandableAdapter.setEmptyView(mEmptyView);
        emptyView2.init(this, DensityUtil.dip2px(this, 96), R.mipmap.bg_empty_dept, R.string.empty_txt_doctor_ranking, 0, null, this);
        // Starts the load chain.
        requestCity();
    }

    private void requestCity() {
        // getCityList runs from the syncBack callback that EmptyView2 invokes. The noLogin
        // callback does nothing here.
        emptyView2.requestEmptyView(false, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getCityList();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void shareData() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setShareData(Const.SHARE_RANKING_DOC, "医学专家行业排序",
                getResources().getString(R.string.share_description), "", null);
        shareDialog.show();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list is reported as zero tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // The text size is converted from 12 dip to pixels before it is set.
                simplePagerTitleView.setTextSize(GlobalTools.dip2px(DctorRankkingListActivity.this, 12));
                simplePagerTitleView.setTextColor(Color.WHITE);
                // White is the normal text colour, and the clip colour is drawn where the white
                // indicator pill covers the title, so the selected tab reads in the clip colour.
                simplePagerTitleView.setClipColor(Color.parseColor("#19a3e3"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator directly, with the page selected and a zero scroll
                        // offset, instead of changing the ViewPager's page.
                        magicIndicator.onPageSelected(index);
                        magicIndicator.onPageScrolled(index, 0, 0);
                        // Switches the stored list that feeds the adapter, without making a
                        // request. If the doctor list has not loaded yet, converDate receives null
                        // and the adapter is emptied.
                        switch (index) {
                            case 0:
                                seleteRanking = 1;
                                mListMultiItemEntity = converDate(mLevelList1);
                                mDoctorExpandableAdapter.replaceData(mListMultiItemEntity);
                                break;
                            case 1:
                                seleteRanking = 2;
                                mListMultiItemEntity = converDate(mLevelList2);
                                mDoctorExpandableAdapter.replaceData(mListMultiItemEntity);
                                break;
                        }
                        // Shows or hides the empty view depending on whether the newly shown list
                        // has any items.
                        mEmptyView.responseEmptyView(mDoctorExpandableAdapter.getData().size() > 0, null);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.navigator_height1);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The pill fills the bar except for a border at top and bottom. For example, a
                // 30px bar with a 3px border gives a 24px line with a 12px radius, offset 3px from
                // the edge.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the ViewPager, so page changes there also move the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Makes one DoctorLevelItem per group, keeping their order. Null or empty input returns a new
     * empty list, so callers can pass the result straight to replaceData.
     */
    private List<MultiItemEntity> converDate(List<DoctorGroupBean> bottom) {
        List<MultiItemEntity> itemEntities = new ArrayList<>();
        if (bottom == null || bottom.isEmpty()) {
            return itemEntities;
        }
        for (int i = 0; i < bottom.size(); i++) {
            DoctorGroupBean rankBean = bottom.get(i);
            DoctorLevelItem item = new DoctorLevelItem(rankBean.getLevelId(),
                    rankBean.getLevelName(), rankBean.getDeptId(),
                    rankBean.getPeCount(), rankBean.getOdType());
            itemEntities.add(item);
        }
        return itemEntities;
    }

    @OnClick({R.id.img_right, R.id.title_back, R.id.tv_selected_city})
    public void onViewClicked(View view) {
        // Dispatches by view id between the back button, the city label and the share button.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_selected_city:
                // Marks only the current city as selected in the cached list, then opens the
                // picker with that list cast to ArrayList and the current city.
                if (basic != null && currentBasicDataBean != null) {
                    for (int i = 0; i < basic.size(); i++) {
                        if (currentBasicDataBean.getId().equals(basic.get(i).getId())) {
                            basic.get(i).setSelected(true);
                        } else {
                            basic.get(i).setSelected(false);
                        }
                    }
                    IntentUtil.startCitySeletedActivity(this, (ArrayList<BasicDataBean>) basic, currentBasicDataBean, REQUST_CODE);
                } else {
                    // Without a cached list or a current city, reloads the cities instead of
                    // opening the picker.
                    getCityList();
                }
                break;
            case R.id.img_right:
                shareData();
                break;
        }
    }

    public void getCityList() {
        HospitalMoudle.baseDataGet("odDcCity", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<BasicDataBean>> bean) {
                if (bean.isSuccess()) {
                    basic = bean.getResult();
                    // On the first load only, the entry at index 1 becomes the default city. Later
                    // loads keep the city the user chose.
                    if (currentBasicDataBean == null) {
                        currentBasicDataBean = basic.get(1);
                        currentBasicDataBean.setSelected(true);
                        tvSelectedCity.setText(currentBasicDataBean.getName());
                    }

                    // Sets the selected flag on the entry whose id matches the current city. Other
                    // entries keep their flags as received.
                    for (int i = 0; i < basic.size(); i++) {
                        if (currentBasicDataBean.getId().equals(basic.get(i).getId())) {
                            basic.get(i).setSelected(true);
                        }
                    }
                    // Reports success to the page empty view, then continues the chain by loading
                    // departments.
                    emptyView2.responseEmptyView(true,null);
                    getDept();
                } else {
                    // Reports failure through emptyView2. A throwable is passed only from the
                    // error callback.
                    emptyView2.responseEmptyView(false, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    public void getDept() {
        HospitalMoudle.baseDataGet("odDcDept", new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<BasicDataBean>> bean) {
                if (bean.isSuccess()) {
                    List<BasicDataBean> basicDataBeans = bean.getResult();
                    // Fills the department menu, makes the first department current, and requests
                    // its ranking for the current city. An unsuccessful response leaves everything
                    // unchanged.
                    mRankingDepAdapter.replaceData(basicDataBeans);
                    currentDepBean = basicDataBeans.get(0);
                    requestDoctroList(currentDepBean.getId(), currentBasicDataBean.getId());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with this request code and non-null data is handled. The chosen city
        // arrives as the serializable extra "city_current".
        if (requestCode == REQUST_CODE && data != null) {
            currentBasicDataBean = (BasicDataBean) data.getSerializableExtra("city_current");
            tvSelectedCity.setText(currentBasicDataBean.getName());
            // Refetches only when a department is already known; otherwise only the label changes.
            // The old rankings are cleared and the adapter notified before the request, so they do
            // not stay on screen.
            if (currentDepBean != null) {
                mDoctorExpandableAdapter.getData().clear();
                if (mLevelList1 != null) {
                    mLevelList1.clear();
                }
                if (mLevelList2 != null) {
                    mLevelList2.clear();
                }
                mDoctorExpandableAdapter.notifyDataSetChanged();
                requestDoctroList(currentDepBean.getId(), currentBasicDataBean.getId());
            }
        }
    }

    private void requestDoctroList(String deptId, String cityCode) {
        // Runs getDoctorList through mEmptyView's syncBack. The anonymous class captures deptId
        // and cityCode.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDoctorList(deptId, cityCode);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @Override
    public void Seleted(BasicDataBean dep) {
        currentDepBean = dep;
        if (currentBasicDataBean != null) {
            mDoctorExpandableAdapter.getData().clear();
            if (mLevelList1 != null) {
                mLevelList1.clear();
            }
            if (mLevelList2 != null) {
                mLevelList2.clear();
            }
            mDoctorExpandableAdapter.notifyDataSetChanged();
            requestDoctroList(dep.getId(), currentBasicDataBean.getId());
        } else {
            getCityList();
        }
    }

    private void getDoctorList(String deptId, String cityCode) {
        DoctorMoudle.getDoctorList(deptId, cityCode, new OnHttpParseResponse<BaseResponse<DoctorRankListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorRankListBean> expertRankBottomBeanBase) {
                if (expertRankBottomBeanBase.isSuccess()) {
                    // Stores both lists so tab switches need no request, but converts only the
                    // list that matches seleteRanking.
                    mLevelList1 = expertRankBottomBeanBase.getResult().getLevelList1();
                    mLevelList2 = expertRankBottomBeanBase.getResult().getLevelList2();
                    if (seleteRanking == 1) {
                        mListMultiItemEntity = converDate(mLevelList1);
                    } else if (seleteRanking == 2) {
                        mListMultiItemEntity = converDate(mLevelList2);
                    }
                    mDoctorExpandableAdapter.replaceData(mListMultiItemEntity);
                }
                // Runs after both successful and unsuccessful responses, and shows the empty state
                // when the adapter holds no items.
                mEmptyView.responseEmptyView(mDoctorExpandableAdapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On error, any items already shown count as content, and the throwable is handed
                // to the empty view alongside that state.
                mEmptyView.responseEmptyView(mDoctorExpandableAdapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void noNetRetry() {
        // An empty department menu means the chain stopped before departments loaded, so the retry
        // starts again from the cities. Otherwise it refetches the ranking for the current
        // department and city.
        if (mRankingDepAdapter.getData().isEmpty()) {
            requestCity();
        } else {
            requestDoctroList(currentDepBean.getId(), currentBasicDataBean.getId());
        }
    }
}
