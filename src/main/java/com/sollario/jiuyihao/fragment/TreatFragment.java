/*
 * Builds a screen with a tab strip over a two-page pager of child fragments, a flipping search
 * hint that opens search for the visible page, and a popup grid for jumping to a tab. initData
 * loads the tab titles first, then builds the indicator that reads them, then fills the pager. The
 * pager's current item is the shared state: the search hint, the popup's highlighted cell and the
 * analytics events all read it. Picking a cell in the popup comes back through seletedTab, which
 * closes the popup and moves the pager.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.adapter.SelectedTabAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.CustomPopWindow;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.GridItemDecoration;
import com.sollario.jiuyihao.weight.MapViewPager;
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

/**
 * Implements the adapter callback so the popup grid can report a picked tab back through
 * seletedTab.
 */
public class TreatFragment extends BaseFragment implements SelectedTabAdapter.ClickItemCallBack {
    @BindView(R.id.tab_indicator)
    MagicIndicator mTabIndicator;
    @BindView(R.id.view_pager)
    MapViewPager mViewPager;

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    //搜索滚动的列表
    @BindView(R.id.marqueeview)
    MarqueeView mTextScroll;
    /**
     * Titles from R.array.treat; null until initData, and the indicator and popup adapter both
     * index into it by page position.
     */
    private List<String> tabTextList;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_treatfragment;
    }

    /**
     * Created lazily on the first popup show together with the adapter field, then reused on later
     * shows.
     */
    private CustomPopWindow popupWindow;
    private int seletedIndex;
    /**
     * Pager children; getFragmentList appends to it, and its order sets which fragment sits at
     * each tab index.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    SelectedTabAdapter adapter = null;

    @Override
    public boolean isHaveData() {
        // True once initData has appended the two pager fragments.
        return list != null && list.size() > 0;
    }


    @Override
    protected void initData() {
        // Halts any running flip before setMarqueeview hands the view a fresh list and starts it
        // again.
        mTextScroll.stopFlipping();
        setMarqueeview();
        mTextScroll.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Passes the visible page index so the search screen opens for the current tab.
                IntentUtil.startSearchAllActivity(getContext(), mViewPager.getCurrentItem());
            }
        });

        // Must run before initMagicTabIndicator, whose getCount and getTitleView read this list.
        tabTextList = Arrays.asList(getResources().getStringArray(R.array.treat));
        initMagicTabIndicator();
        //加载viewPager
        ComFragmentAdapter adapter = new ComFragmentAdapter(getChildFragmentManager(), getFragmentList());
        mViewPager.setAdapter(adapter);
        // A limit of 4 on each side keeps both pages alive, so swiping never recreates either
        // fragment.
        mViewPager.setOffscreenPageLimit(4);
        // ViewPager does not call onPageSelected for the first page, so page 0's event is sent
        // here by hand.
        UAUmentUtil.getInstance().onUmengEvent(getContext(), "jiuyi_one", "名医预约");
    }


    private List<Fragment> getFragmentList() {
        if (list != null) {
            // Index 0 is this fragment and index 1 the next, matching tab positions 0 and 1 in the
            // title list.
            list.add(FamousDoctorFargment.newInstance());
            list.add(HospitalRegFragment.newInstance());
        }
        return list;
    }

    /**
     * 初始化tab指示器
     */
    private void initMagicTabIndicator() {
        mTabIndicator.setBackgroundResource(R.color.color_19A3E3);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The strip jumps to the selected title without animating, and adjust mode spreads titles
        // evenly across the width instead of scrolling.
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero titles when the list is not yet loaded.
                return tabTextList == null ? 0 : tabTextList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTextList.get(index));
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Normal and selected colours are both white, so selection shows only through the
                // title view's own transition and the indicator line.
                titleView.setNormalColor(Color.WHITE);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager is enough; the page listener below forwards the change
                        // to the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp line rather than matching title width; at
                // density 3.0, for example, dip2px gives 60px wide and 9px high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.WHITE);
                // The leading edge accelerates and the trailing edge decelerates with factor 2, so
                // the line stretches then shrinks during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mTabIndicator.setNavigator(commonNavigator);
        // The indicator does not observe the pager itself, so each pager callback is forwarded to
        // it.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTabIndicator.onPageSelected(position);
                // Each page index sends its own analytics event; any index without a case sends
                // nothing.
                switch (position) {
                    case 0:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "jiuyi_one", "名医预约");
                        break;
                    case 1:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "jiuyi_hospital", "医院挂号");
                        break;
                    case 2:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "jiuyi_Pharmacy", "周边药店");
                        break;
                    case 3:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "jiuyi_clinic", "附近诊所");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTabIndicator.onPageScrollStateChanged(state);
            }
        });
    }


    /**
     * 开启搜索滚动列表
     */

    public void setMarqueeview() {
        List<String> info = Arrays.asList(getActivity().getResources().getStringArray(R.array.search_flling));
        // Starts flipping through the strings from R.array.search_flling.
        mTextScroll.startWithList(info);
    }


    public static TreatFragment newInstance() {
        Bundle args = new Bundle();
        TreatFragment fragment = new TreatFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 显示排序菜单
     */
    private void showSortPopupwindow() {
        // The first show builds the window and grid; later shows only refresh the highlighted
        // cell.
        if (popupWindow == null && adapter == null) {
            adapter = new SelectedTabAdapter(tabTextList, TreatFragment.this);
            popupWindow = new CustomPopWindow();
            View popView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_tab_manager, null);
            // The popup fills the screen, so a tap on its root outside the grid closes it.
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            RecyclerView recyclerView = popView.findViewById(R.id.mRecyclerVeiw);
            recyclerView.addItemDecoration(new GridItemDecoration.Builder(getActivity())
                    .setHorizontalSpan(R.dimen.grid_divider)
                    .setVerticalSpan(R.dimen.grid_divider)
                    .setColorResource(R.color.color_f1f1f1)
                    .setShowLastLine(true)
                    .build());
            // Three columns, so the titles are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // Highlights the cell matching the page on screen when the popup opens.
            adapter.setSeletedIndex(mViewPager.getCurrentItem());
            recyclerView.setAdapter(adapter);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(popView);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A background must be set for outside touches and the back key to dismiss a
            // PopupWindow on platforms that require one.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Anchored below the tab strip.
            popupWindow.showAsDropDown(mTabIndicator);
        } else {
            adapter.setSeletedIndex(mViewPager.getCurrentItem());
            // Redraws the grid so the highlight moves to the page selected since the last show.
            adapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(mTabIndicator);
        }


    }

    // 管理tab排序
    @OnClick(R.id.iv_operation)
    public void onViewClicked() {
        showSortPopupwindow();
    }

    //recycview点击代理
    @Override
    public void seletedTab(int position) {
        // Closes the popup before the page switch, which then drives the indicator and analytics
        // through the page listener.
        popupWindow.dismiss();
        mViewPager.setCurrentItem(position);
    }
}
