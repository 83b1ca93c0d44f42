/*
 * Builds the seek-medical screen: a scrolling marquee of search hints, a tab strip and a ViewPager
 * of six child pages. initData loads the tab titles, starts the marquee, builds the tab strip and
 * then installs the pager adapter. The tab strip and the pager are linked both ways: a title click
 * selects its page, and page callbacks move the indicator. The fifth tab also hides the host
 * activity's bottom bar, and other tabs show it.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.util.IntentUtil;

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

public class SeekMedicalFragment extends BaseFragment{

    /**
     * Tab titles from the seek_medical string array. The navigator adapter reads this list for its
     * count and texts.
     */
    private List<String> mDataList;
    /**
     * Host activity. Tab clicks use it to change the bottom bar's visibility.
     */
    private MainActivity mainActivity;

    @BindView(R.id.no_scrollviewpager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.marqueeview)
    MarqueeView mTextScroll;

    @BindView(R.id.ll_search)
    LinearLayout linearLayout;

    @Override
    protected void initData() {
        // mDataList must be filled before initMagicTabIndicator, because the navigator adapter
        // reads it.
        mDataList = Arrays.asList(getActivity().getResources().getStringArray(R.array.seek_medical));
        mainActivity = (MainActivity)getActivity();
        // Any running flip is stopped before setMarqueeview restarts the marquee with a new list.
        mTextScroll.stopFlipping();
        setMarqueeview();
        initMagicTabIndicator();
        // The child fragment manager makes the six pages belong to this fragment rather than to
        // the activity.
        ComFragmentAdapter comFragmentAdapter = new ComFragmentAdapter(getChildFragmentManager(),getFragmentList());
        mViewPager.setAdapter(comFragmentAdapter);
        // Every marquee item opens the same search screen; the clicked position and text are
        // ignored.
        mTextScroll.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                IntentUtil.startSearchAllActivity(getContext());
            }
        });
    }


    /**
     * 设置头部滚动的文本
     */
    public void setMarqueeview(){
        // Each entry of the search_flling array becomes one line of the marquee.
        List<String> info = Arrays.asList(getActivity().getResources().getStringArray(R.array.search_flling));
        mTextScroll.startWithList(info);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_seek_medical;
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static SeekMedicalFragment newInstance(){
        SeekMedicalFragment fragment = new SeekMedicalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initMagicTabIndicator() {
        mTabIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check yields zero tabs if the adapter is queried before initData sets
                // the list.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A colour-transition title blends from gray to black as its page scrolls into
                // view. Index is final so the click listener below can capture it.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(16f);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(Color.BLACK);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Index 4 is DrugstoreFragment in getFragmentList's order, so the bottom
                        // bar is gone only on that page. Bar visibility changes only on title
                        // clicks here, not in the page-change listener.
                        if(index == 4){
                            mainActivity.hideBottomBar(View.GONE);
                        }else{
                            mainActivity.hideBottomBar(View.VISIBLE);
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 20 dp, rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#00c853"));
                return indicator;
            }
        });
        mTabIndicator.setNavigator(commonNavigator);
        // Swipes reach the tab strip only through these forwarded callbacks; without them the
        // indicator would stay on the last clicked tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTabIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTabIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Order fixes page positions: 0 to 3 are SeletedMedicalFragment with 1 to 4, 4 is the
     * drugstore page and 5 is the VIP club page. The index check in the title click relies on
     * this. Each call builds new instances.
     */
    public List<Fragment> getFragmentList(){
        List<Fragment> list = new ArrayList<>();
        list.add(SeletedMedicalFragment.newInstance(1));
        list.add(SeletedMedicalFragment.newInstance(2));
        list.add(SeletedMedicalFragment.newInstance(3));
        list.add(SeletedMedicalFragment.newInstance(4));
        list.add(DrugstoreFragment.newInstance());
        list.add(VipClubFragment.newInstance());
        return list;
    }

    @Override
    public boolean isHaveData() {
        return false;
    }

}
