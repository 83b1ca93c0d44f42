/*
 * Hosts a ViewPager of two child search fragments under a MagicIndicator tab strip whose titles
 * come from the search_nes string array. newInstance stores the keywords and starting tab in the
 * arguments, and initData reads them, builds the tab strip, creates the children and opens the
 * pager on that tab. doSearch and cancleRequst forward to every child through the SearchAllNotify
 * interface, so each child in list must implement it. Both use list, which exists only after
 * initData has called getFragmentList.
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

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.weight.ScaleTransitionPagerTitleView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 资讯搜索
 */

public class SearchNewsFragment extends BaseFragment {


    @BindView(R.id.news_indicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.news_pager)
    ViewPager mViewPager;
    private List<Fragment> list;
    private List<String> mDataList;
    private SearchDiseaseFragment diseaseFragment;
    private ComFragmentAdapter mViewPagerAdapter;
    private String keywords;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_all;
    }


    @Override
    protected void initData() {

        // getArguments is non-null only when the fragment was created through newInstance, which
        // always sets a Bundle.
        int index = getArguments().getInt("index", 0);
        String[] res = getContext().getResources().getStringArray(R.array.search_nes);
        mDataList = Arrays.asList(res);
        keywords = getArguments().getString("key_words");
        initMagicTabIndicator();
        mViewPagerAdapter = new ComFragmentAdapter(getChildFragmentManager(), getFragmentList());
        mViewPager.setAdapter(mViewPagerAdapter);
        // For example, an index of 1 opens the second child, SearchDiseaseFragment.
        mViewPager.setCurrentItem(index);
    }


    /**
     * Keywords and the starting tab index travel in the arguments Bundle under key_words and
     * index.
     */
    public static SearchNewsFragment newInstance(String keywords, int index) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle data = new Bundle();
        data.putString("key_words", keywords);
        data.putInt("index", index);
        fragment.setArguments(data);
        return fragment;
    }


    private void initMagicTabIndicator() {

        mTabIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own widths and the strip can scroll, instead of
        // the titles being spread evenly across it.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // A title count larger than the pager's page count would give tabs without pages,
                // so search_nes and getFragmentList are meant to stay in step.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#19A3E3"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this tab's index, so tapping tab n moves the pager
                        // to page n.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // With line height and width both 0 dp, the indicator line has no size; the
                // selected tab is marked by its title colour.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#19A3E3"));
                return indicator;
            }
        });
        mTabIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab strip's selection and scrolling in step with the pager.
        ViewPagerHelper.bind(mTabIndicator, mViewPager);
    }

    public List<Fragment> getFragmentList() {
        // Each call builds new child instances and replaces list, so it should run only once per
        // pager adapter.
        list = new ArrayList<>();
        list.add(SearchVideoFragment.newInstance());
        list.add(SearchDiseaseFragment.newInstance());
        return list;
    }

    @Override
    public boolean isHaveData() {
        // Always reports no data for this container.
        return false;
    }

    public void doSearch(String keywords) {
        this.keywords = keywords;
        // indexOf gives each child's position in list, the same list handed to the pager adapter.
        // That position is compared with the current item so the child can tell whether it is the
        // visible page.
        for (Fragment fragment : list) {
            ((SearchAllNotify) fragment).doSearch(keywords, list.indexOf(fragment), mViewPager.getCurrentItem());
        }
    }

    public void cancleRequst() {
        // The guard lets cancellation run before initData, when list is still null.
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                ((SearchAllNotify) fragment).cancleAllreqeust();
            }
        }
    }
}
