/*
 * Hosts five search pages in a ViewPager under a tab strip whose titles come from the search_tab
 * string array. initData reads the starting tab and keywords from the arguments set by
 * newInstance, builds the tab indicator, then attaches an adapter over the pages from
 * getFragmentList. Page changes are forwarded to the indicator and logged as analytics events, and
 * doSearch and cancleRequst pass their calls on to every page through the SearchAllNotify
 * interface. An AnyEvent with fromID 3 posted on the event bus switches the visible tab.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.weight.ScaleTransitionPagerTitleView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SearchAllFragment extends BaseFragment {

    @BindView(R.id.news_indicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.news_pager)
    ViewPager mViewPager;
    /**
     * Pages in tab order, filled by getFragmentList and null until initData runs, so doSearch must
     * be called after initData.
     */
    private List<Fragment> list;
    private ComFragmentAdapter mViewPagerAdapter;

    private List<String> mDataList;

    private int index;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_all;
    }

    @Override
    public boolean isHaveData() {
        return false;
    }

    private String keywords;
    @Override
    protected void initData() {
        // getArguments() is expected to be non-null, which holds when the fragment is built
        // through newInstance; a missing index defaults to tab 0.
        index = getArguments().getInt("index",0);
        // mDataList must be loaded before initMagicTabIndicator, whose adapter reads it for the
        // tab count and titles.
        mDataList = Arrays.asList(getContext().getResources().getStringArray(R.array.search_tab));
        keywords = getArguments().getString("key_words");
        //创建指示器
        initMagicTabIndicator();
        // setCurrentItem comes after the adapter is attached, so a starting index such as 2
        // selects a page on a pager that already has its pages.
        mViewPagerAdapter = new ComFragmentAdapter(getChildFragmentManager(),getFragmentList());
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(index);
    }

    public static SearchAllFragment newInstance(String keyWords,int index) {
        SearchAllFragment fragment = new SearchAllFragment();
        Bundle args = new Bundle();
        args.putString("key_words",keyWords);
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化指示器
     */
    private void initMagicTabIndicator() {
        mTabIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own width and the strip scrolls instead of
        // stretching them to fill its width.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The final index parameter is captured by the click listener, so each title moves
                // the pager to its own position.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.BLACK); // 未选中的tab字体颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#19A3E3")); // 选中的tab字体颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击使viewpager切换相应的tab
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            //tab下指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator mLinePagerIndicator = new LinePagerIndicator(context);
                mLinePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                mLinePagerIndicator.setLineHeight(UIUtil.dip2px(context, 0));
                mLinePagerIndicator.setLineWidth(UIUtil.dip2px(context, 0));
                mLinePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                mLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                mLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                mLinePagerIndicator.setColors(Color.parseColor("#19A3E3"));
                return mLinePagerIndicator;
            }
        });
        mTabIndicator.setNavigator(mCommonNavigator);
        // The indicator is not attached to the pager, so every ViewPager callback is forwarded to
        // keep the highlighted tab in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
             }

            @Override
            public void onPageSelected(int position) {
                mTabIndicator.onPageSelected(position);
                // Runs for swipes, title taps and setCurrentItem calls that change the page.
                handlePageSelection(position);
             }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTabIndicator.onPageScrollStateChanged(state);

            }
        });
    }

    private void handlePageSelection(int position) {
        // Positions 0 to 4 each log one event id with a label; any other position logs nothing.
        switch (position) {
            case 0:
                trackSearchEvent("search_ill", "疾病");
                break;
            case 1:
                trackSearchEvent("search_doctor", "切换至医院");
                break;
            case 2:
                trackSearchEvent("search_hospital", "切换至医生");
                break;
            case 3:
                trackSearchEvent("search_clinic", "诊所搜索");
                break;
            case 4:
                trackSearchEvent("search_guide", "就诊指南");
                break;
        }
    }

    private void trackSearchEvent(String eventId, String label) {
        UAUmentUtil.getInstance().onUmengEvent(getContext(), eventId, label);
    }

    /**
     * Order must match the search_tab titles, since title i switches to page i. Each call builds
     * new page instances and replaces the list field.
     */
    public List<Fragment> getFragmentList(){
        list = new ArrayList<>();
        list.add(SearchDiseaseFragment.newInstance());
        list.add(SearchHospitalFragment.newInstance());
        list.add(SearchAllDoctorFragment.newInstance(2));
        list.add(ClinicFragment.newInstance());
        list.add(SearchGuideFragment.newInstance());
        return list;
    }

    public void doSearch(String key){
        keywords = key;
        // Every page must implement SearchAllNotify or the cast throws ClassCastException. Each
        // page receives its own position and the currently shown tab, for example 2 and 0 for the
        // third page while the first tab is visible.
        for(Fragment fragment:list){
            ((SearchAllNotify)fragment).doSearch(key,list.indexOf(fragment),mViewPager.getCurrentItem());
        }
    }

    public void cancleRequst(){
        // Returns early before getFragmentList has run or when there are no pages.
        if(null==list||list.size()<=0){
            return;
        }
        for(Fragment fragment:list){
            ((SearchAllNotify)fragment).cancleAllreqeust();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Only events with fromID 3 are handled. getDiscribe() is cast to int, so its value must
        // be an Integer or the cast throws. MAIN delivery lets setCurrentItem touch the ViewPager.
        if (event.getFromID() == 3) {
            int index = (int) event.getDiscribe();
            mViewPager.setCurrentItem(index);
        }
    }
}
