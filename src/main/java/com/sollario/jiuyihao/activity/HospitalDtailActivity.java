/*
 * Shows one hospital's detail screen. It reads a hospital id and a starting tab index from the
 * launching Intent, builds three tab fragments in a view pager, then fetches the hospital detail
 * through HospitalMoudle behind an EmptyView2 loading state. On a successful response, the
 * semicolon-separated address, phone, longitude and latitude strings are split into parallel
 * arrays, the header views and tip marquee are filled, and each fragment gets the ids and data it
 * needs. Later taps use those arrays to open dial or map sheets, share the hospital or subscribe
 * to it. An app bar offset listener records whether the collapsing header is expanded, collapsed
 * or in between.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.skyline.widget.dialog.ActionDialog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.TipsListBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.fragment.HospitalGuidanceFragment;
import com.sollario.jiuyihao.fragment.HospitalPreRegisFragment;
import com.sollario.jiuyihao.fragment.NearServiceFragment;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.OpenMapUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @package: com.sollario.jiuyihao.activity
 * @name: HospitalDtailActivity
 * @use: 医院详情
 */
public class HospitalDtailActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    /**
     * Each view below is injected by ButterKnife from the matching id in the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.img_hospital)
    ImageView mHospitalImg;
    @BindView(R.id.tv_hospital_name)
    TextView mTvHospitalName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.img_like)
    ImageView mImgLike;
    @BindView(R.id.tv_pic_count)
    TextView mTvPicCount;
    @BindView(R.id.yibao)
    TextView mTvYiBao;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tab_indicator)
    MagicIndicator mTabIndictor;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_go_hospital)
    RelativeLayout mRlGoHospital;
    @BindView(R.id.rl_call_phone)
    RelativeLayout mRlcallPhone;
    @BindView(R.id.tv_title_center)
    TextView mTitleCenter;
    @BindView(R.id.rv)
    RelativeLayout relativeLayout;
    @BindView(R.id.marqueeview)
    MarqueeView mTextScroll;
    @BindView(R.id.tv_look_count)
    TextView mTvLookCount;


    /**
     * These are assigned inside getFragmentList, and the detail callback pushes data into them.
     * initData builds the adapter before calling requestDept, so they are non-null by the time a
     * response arrives.
     */
    private HospitalPreRegisFragment hospitalRegistFragment;
    private HospitalGuidanceFragment hopitalGuideFragment;
    private NearServiceFragment nearServiceFragment;

    /**
     * Taken from the launch Intent and reused for the first request, for retries from noNetRetry,
     * and for subscribing.
     */
    private String mHospitalId;

    /**
     * Titles are matched to pages by index, so this order must match the fragment order in
     * getFragmentList.
     */
    private static final String[] CHANNELS = new String[]{"预约挂号", "院内导诊", "周边服务"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private HospitalDetailBean hospitalBean;
    /**
     * The address, phone, longitude and latitude arrays are filled by splitting the detail strings
     * on ";". An index chosen in a sheet is used across them, so entry i of each array is taken to
     * describe the same location.
     */
    private String[] addressArray;
    private String[] phoneNumberArray;

    /**
     * Longitude and latitude stay null when the detail field is empty, and showActionMap reads
     * null as "no coordinates".
     */
    private String[] latitudeArray;//纬度
    private String[] longitudeArray;//经度

    /**
     * Index of the page shown first, from the "hospital_type" extra, with 0 as the default.
     */
    private int mHospitalType;

    /**
     * Used only for the delayed hide of the loading view; its pending callbacks are cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Created on first share and reused for later shares.
     */
    private ShareDialog shareDialog;
    private String hospitalName;
    /**
     * Set by setExpanded and cleared by the offset listener once the bar reports full collapse.
     */
    private boolean iscollapsed = false;

    private List<TipsListBean> tipList;
    private String[] permission = {Manifest.permission.CALL_PHONE};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // The offset listener is registered before any request can change the header height, so
        // statal follows every move.
        setAppBarExpandLisener();
        imgRight.setVisibility(View.VISIBLE);
        // The key must match exactly what callers put. If the extra is absent, mHospitalId is null
        // and that null is passed on to the request.
        mHospitalId = getIntent().getStringExtra("hosipitalId");
        mHospitalType = getIntent().getIntExtra("hospital_type", 0);
        // The page listener is added before the adapter and setCurrentItem below, so the indicator
        // can follow the initial page change.
        initMagicTabIndicator();
        // getFragmentList also assigns the three fragment fields as a side effect, and
        // getHospicalInfo depends on that.
        ComFragmentAdapter fragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragmentList());
        mViewPager.setAdapter(fragmentAdapter);
        // ViewPager clamps an out-of-range index to the valid range, so "hospital_type" = 5 opens
        // page 2 of 0..2.
        mViewPager.setCurrentItem(mHospitalType);
        // The activity passes itself as the retry listener, so a retry from the empty view reaches
        // noNetRetry.
        emptyView2.init(this, -1, R.mipmap.icon_default,
                R.string.empty_txt_data, 0,
                null, this);
        requestDept(mHospitalId);
    }

    public enum CollapsingToolbarLayoutStata {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Starts as EXPANDED and changes only inside the offset listener, so it reports the last
     * offset seen.
     */
    private CollapsingToolbarLayoutStata statal = CollapsingToolbarLayoutStata.EXPANDED;

    /**
     * Animates the header open when enable is true and closed when it is false. iscollapsed is
     * raised either way and is cleared only when the listener sees full collapse.
     */
    public void setExpanded(boolean enable) {
        iscollapsed = true;
        appBarLayout.setExpanded(enable, true);
    }


    public HospitalDtailActivity.CollapsingToolbarLayoutStata getExpandStata() {
        return statal;
    }

    public void setAppBarExpandLisener() {
        // verticalOffset is 0 when the bar is fully open and grows more negative as it collapses.
        // With a scroll range of 600, an offset of -600 gives COLLAPSED, -300 gives INTERNEDIATE,
        // and 0 gives EXPANDED.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            if (verticalOffset == 0) {
                statal = CollapsingToolbarLayoutStata.EXPANDED;

            } else if (Math.abs(verticalOffset) >= appBarLayout1.getTotalScrollRange()) {
                statal = CollapsingToolbarLayoutStata.COLLAPSED;
                if (iscollapsed) {
                    iscollapsed = false;
                }
            } else {
                statal = CollapsingToolbarLayoutStata.INTERNEDIATE;
            }
        });
    }

    /**
     * Puts emptyView2 into its request state and starts the fetch from its syncBack callback. The
     * parameter shadows the field of the same name.
     */
    private void requestDept(String mHospitalId) {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospicalInfo(mHospitalId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Passing mCompositeDisposable ties the request's subscription to that container, which the
     * activity holds.
     */
    public void getHospicalInfo(String hospitalId) {
        HospitalMoudle.getHospitalDetail(hospitalId, new OnHttpParseResponse<BaseResponse<HospitalDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalDetailBean> response) {
                // A response that is not isSuccess leaves every field unchanged but still reaches
                // the delayed responseEmptyView(true) below.
                if (response.isSuccess()) {
                    hospitalBean = response.getResult();
                    // Address and phone are split without an empty check, so both must be
                    // non-null. For example, "A;B" gives ["A","B"], "A" gives ["A"], and a
                    // trailing ";" adds no empty entry.
                    addressArray = hospitalBean.getAddress().split(";");
                    phoneNumberArray = hospitalBean.getPhoneNumber().split(";");
                    // Coordinates are split only when present; otherwise the arrays keep their
                    // previous value, which is null on first load.
                    if (!TextUtils.isEmpty(hospitalBean.getLongitude())) {
                        longitudeArray = hospitalBean.getLongitude().split(";");
                    }
                    if (!TextUtils.isEmpty(hospitalBean.getLatitude())) {
                        latitudeArray = hospitalBean.getLatitude().split(";");
                    }
                    hospitalName = hospitalBean.getHospitalName();
                    // The fragments get their data only here, after the response, which is why
                    // their fields must already be set.
                    hospitalRegistFragment.setListData(hospitalBean.getDistrictList(), hospitalBean.getHospitalId(), hospitalName);
                    setUiData(hospitalBean);
                    hopitalGuideFragment.setmHospitalId(hospitalBean.getHospitalId());
                    // cityCode is turned into a String by concatenating it with "". The raw,
                    // unsplit strings are passed so the fragment does its own handling.
                    nearServiceFragment.setmHospitalId(hospitalBean.getHospitalId(), hospitalBean.getAddress(), hospitalBean.getCityCode() + "", hospitalBean.getPhoneNumber(), hospitalBean.getLongitude(), hospitalBean.getLatitude());
                }
                // The loading view is dismissed 500 ms after the callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emptyView2.responseEmptyView(true, null);
                    }
                }, 500);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The throwable is handed to emptyView2 to show the failure. Its retry comes back
                // through noNetRetry.
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);

    }

    private void setUiData(HospitalDetailBean hospitalBean) {
        mTitleCenter.setText(hospitalBean.getHospitalName());
        tipList = hospitalBean.getTipsList();
        setMarqueeview(tipList);
        mTvHospitalName.setText(hospitalBean.getHospitalName());
        // Loads the header image scaled to the full screen width.
        ImageLoaderUtil.getInstance().loadImageScaleWidth(this, hospitalBean.getImgUrl(), mHospitalImg, ScreenUtils.getScreenWidth());
        // The photo count is shown with the "张" suffix, for example 12 becomes "12张".
        mTvPicCount.setText(hospitalBean.getPhotoCount() + "张");
        mTvLevel.setText(hospitalBean.getLevel());
        // Only the exact value "1" shows the insurance label. Any other value, including null,
        // hides the view, and nothing here makes it visible again.
        if ("1".equals(hospitalBean.getYibaoFlag())) {
            mTvYiBao.setText("医保");
        } else {
            mTvYiBao.setVisibility(View.GONE);
        }
        mTvType.setText(hospitalBean.getType());
        mTvLookCount.setText(hospitalBean.getTraffic());
        // "1" shows the followed icon. "0", null or any other value shows the unfollowed icon.
        if (TextUtils.equals("0", hospitalBean.getSubscribe())) {
            mImgLike.setImageResource(R.mipmap.btn_follow_n);
        } else if (TextUtils.equals("1", hospitalBean.getSubscribe())) {
            mImgLike.setImageResource(R.mipmap.btn_follow_p);
        } else {
            mImgLike.setImageResource(R.mipmap.btn_follow_n);
        }
    }

    /**
     * 关注医院
     *
     * @param mHospitalId
     */
    private void subHospital(String mHospitalId) {
        // The progress view is hidden on both the success and error paths. A network error shows
        // no message.
        showProgress();
        HospitalMoudle.subHospital(mHospitalId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    // Updates the bean and the icon locally rather than fetching the detail again.
                    // This assumes hospitalBean has already loaded.
                    hospitalBean.setSubscribe("1");
                    mImgLike.setImageResource(R.mipmap.btn_follow_p);
                } else {
                    ToastTools.showToast(HospitalDtailActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }


    /**
     * @param tipList 用法滚动
     */
    public void setMarqueeview(List<TipsListBean> tipList) {
        // tipList must be non-null, since its size is read. Each tip contributes its title, in
        // list order.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < tipList.size(); i++) {
            stringList.add(tipList.get(i).getTitle());
        }
        mTextScroll.startWithList(stringList);
        mTextScroll.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Checked again because the click arrives later. The clicked text, not the
                // position, is passed on as the tip to open.
                if (null != hospitalBean){
                    IntentUtil.startTipsListActivity(HospitalDtailActivity.this,
                            hospitalBean.getHospitalId(),hospitalBean.getCityCode() + "",textView.getText().toString());
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Together with onStop, this keeps the marquee flipping only while the activity is
        // visible.
        super.onStart();
        // 开始滚动
        mTextScroll.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止滚动
        mTextScroll.stopFlipping();
    }

    @OnClick({R.id.title_back, R.id.img_hospital, R.id.rl_go_hospital, R.id.rl_call_phone, R.id.img_right, R.id.tv_pic_count, R.id.tv_level})
    public void onViewClicked(View view) {
        // Before the detail has loaded, the data-dependent cases do nothing: the sheets and
        // sharing check for loaded arrays or the bean. Ids without a case of their own fall
        // through to default.
        switch (view.getId()) {
            case R.id.img_hospital:
                if (hospitalBean != null) {
                    IntentUtil.startHospitalImgsActivity(this, hospitalBean.getHospitalId());
                }
                break;
            case R.id.rl_go_hospital:
                showPhoneNumberSheet();
                break;
            case R.id.rl_call_phone:
                showHosipitalLineSheet();
                break;
            case R.id.img_right:
                shareData();
                break;
            case R.id.fl_like:
                subHospital(mHospitalId);
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }


    private void shareData() {
        if (hospitalBean != null) {
            // For example, a hospital named X is shared as "X主页【点击挂号】", with a link built from its
            // id.
            String shareTitle = hospitalBean.getHospitalName() + "主页【点击挂号】";
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }
            shareDialog.setShareData(ShareLinkManager.ShareHospitalHomeLink(hospitalBean.getHospitalId()), shareTitle, getResources().getString(R.string.share_description),
                    hospitalBean.getImgUrl(), null);
            shareDialog.show();
        }
    }

    /**
     * 初始化tab-indicator
     */
    private void initMagicTabIndicator() {
        mTabIndictor.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(14);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.parseColor("#19A3E3"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping the third title moves the pager
                        // to page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 70dp width set below, not at the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#19A3E3"));
                return indicator;
            }
        });
        mTabIndictor.setNavigator(commonNavigator);
        // Every pager event is forwarded by hand, and this is the only way the indicator follows
        // both swipes and setCurrentItem calls.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mTabIndictor.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mTabIndictor.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mTabIndictor.onPageScrollStateChanged(i);
            }
        });
    }


    /**
     * 查看医院路线
     */
    private void showHosipitalLineSheet() {
        // The dialog is built every time but shown only when addresses have loaded. The tapped
        // position is later used as an index into the coordinate arrays.
        ActionDialog actionDialog = new ActionDialog(this);
        if (addressArray != null && addressArray.length > 0) {
            for (int i = 0; i < addressArray.length; i++) {
                actionDialog.addAction(addressArray[i]);
            }
            actionDialog.setEventListener(new ActionDialog.OnEventListener() {
                @Override
                public void onActionItemClick(ActionDialog actionDialog, ActionDialog.ActionItem actionItem, int position) {
                    showActionMap(actionItem.title, position);
                }

                @Override
                public void onCancelItemClick(ActionDialog actionDialog) {

                }
            });
            actionDialog.show();
        }
    }

    /**
     * 查看联系电话
     */
    public void showPhoneNumberSheet() {
        if (phoneNumberArray != null && phoneNumberArray.length > 0) {
            ActionDialog actionDialog = new ActionDialog(this);
            for (int i = 0; i < phoneNumberArray.length; i++) {
                actionDialog.addAction(phoneNumberArray[i]);
            }
            actionDialog.setEventListener(new ActionDialog.OnEventListener() {
                @Override
                public void onActionItemClick(ActionDialog actionDialog, ActionDialog.ActionItem actionItem, int position) {
                    // position matches the order in which the numbers were added, so it picks the
                    // tapped number from phoneNumberArray.
                    callPhone(phoneNumberArray[position]);
                }

                @Override
                public void onCancelItemClick(ActionDialog actionDialog) {

                }
            });
            actionDialog.show();
        }
    }

    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 查看医院路线
     *
     * @param title
     * @param position
     */
    private void showActionMap(String title, int position) {
        // Both coordinate arrays are needed. For example, with addresses "A;B", longitudes "1;2"
        // and latitudes "3;4", tapping the second address marks longitude "2" and latitude "4"
        // labelled "B".
        if (longitudeArray != null && latitudeArray != null) {
            OpenMapUtil.markMap(this, longitudeArray[position], latitudeArray[position], addressArray[position]);
        } else {
            ToastUtils.showLong("暂未获取到经纬度");
        }
    }

    /**
     * 获得全部Fragment
     *
     * @return
     */
    public List<Fragment> getFragmentList() {
        // Each call creates new fragment instances and replaces the fields. Their insertion order
        // sets the tab indices 0 to 2 that line up with CHANNELS.
        List<Fragment> fragmentList = new ArrayList<>();
        hospitalRegistFragment = HospitalPreRegisFragment.newInstance();
        hopitalGuideFragment = HospitalGuidanceFragment.newInstance();
        nearServiceFragment = NearServiceFragment.newInstance();
        fragmentList.add(hospitalRegistFragment);
        fragmentList.add(hopitalGuideFragment);
        fragmentList.add(nearServiceFragment);
        return fragmentList;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback keeps the 500 ms loading hide from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void noNetRetry() {
        // A retry repeats the whole load with the same id, including the loading state.
        requestDept(mHospitalId);
    }
}
