/*
 * Supplies tab titles and an underline indicator to a MagicIndicator CommonNavigator, one tab per
 * string in the data list. Setters store text sizes, backgrounds, colour resource ids, boldness,
 * line height and padding. getTitleView and getIndicator read these when the navigator builds its
 * views, so a change reaches only views built afterwards. A tab tap either moves the ViewPager or,
 * when there is none, moves the indicator by hand and notifies the MagicTitleLisenner. Built title
 * views are kept in a list so getTitle can return them by position.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.weight.ColorFlipPagerTitleView;
import com.sollario.jiuyihao.weight.TabTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Title views in build order, filled by getTitleView and read by getTitle.
     */
    private List<TextView> mTextViews;

    public int getmSelectedTextSize() {
        return mSelectedTextSize;
    }

    public void setmSelectedTextSize(int mSelectedTextSize) {
        this.mSelectedTextSize = mSelectedTextSize;
    }

    public int getmNormalTextSize() {
        return mNormalTextSize;
    }

    public void setmNormalTextSize(int mNormalTextSize) {
        this.mNormalTextSize = mNormalTextSize;
    }

    /**
     * Selected and normal text sizes, both 12 by default, handed to every title view as it is
     * built.
     */
    private int mSelectedTextSize=12;
    private int mNormalTextSize=12;

    private List<String> mDataList;
    private ViewPager mViewPager;
    private float mTextSize=14.0f;
    /**
     * Colour resource ids, not colour values: getTitleView and getIndicator resolve them through
     * ContextCompat.getColor, so each must hold a valid id before the views are built.
     */
    private int mSelectTextColor;
    private int mUnSelectedTextColor;
    /**
     * Line height in dp, converted to pixels in getIndicator; 2 by default.
     */
    private int mLineHeight = 2;
    private int mIndicatorColor;

    public void setmSelectedBackGroud(int mSelectedBackGroud) {
        this.mSelectedBackGroud = mSelectedBackGroud;
    }

    public void setmNormalBackGroud(int mNormalBackGroud) {
        this.mNormalBackGroud = mNormalBackGroud;
    }

    private int mSelectedBackGroud,mNormalBackGroud;

    private boolean isBlod = false;

    public void setBlod(boolean blod) {
        isBlod = blod;
    }
    public void setIndicatorColor(int mIndicatorColor) {
        this.mIndicatorColor = mIndicatorColor;
    }

    public void setUnSelectedTextColor(int mUnSelectedTextColor) {
        this.mUnSelectedTextColor = mUnSelectedTextColor;
    }

    public void setLineHeght(int lineHeght) {
        this.mLineHeight = lineHeght;
    }
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.mSelectTextColor = selectedTextColor;
    }

    public IndicatorAdapter(List<String> dataList, ViewPager  viewPager) {
        this.mDataList = dataList;
        mViewPager = viewPager;
        // Sized from dataList, so the list must not be null here, even though getCount handles
        // null.
        mTextViews = new ArrayList<>(dataList.size());
    }
    /**
     * Set only by the three-argument constructor; the tab click handler drives it directly when
     * there is no ViewPager.
     */
    private MagicIndicator magicIndicator;
    public IndicatorAdapter(List<String> dataList, ViewPager viewPager, MagicIndicator magicIndicator) {
        this(dataList, viewPager);
        this.magicIndicator = magicIndicator;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private MagicTitleLisenner magicTitleLisenner;

    public void setSeletTitleLisener(MagicTitleLisenner magicTitleLisenner) {
        this.magicTitleLisenner = magicTitleLisenner;
    }

    public interface MagicTitleLisenner {
        void seletPositin(int position);
    }
    /**
     * Horizontal tab padding in pixels; 0 until setTabPadding runs, and only positive values are
     * applied.
     */
    private int padding;
    public void setTabPadding(int dip2px) {
        this.padding=GlobalTools.dip2px(App.getInstance(), dip2px);
    }


    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        TabTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setText(mDataList.get(position));
        simplePagerTitleView.setmSelectedBg(mSelectedBackGroud);
        simplePagerTitleView.setmSelectedTextSize(mSelectedTextSize);
        simplePagerTitleView.setGetmNormalTextSize(mNormalTextSize);
        simplePagerTitleView.setmNormalBg(mNormalBackGroud);

        simplePagerTitleView.setNormalColor(ContextCompat.getColor(App.getInstance(),mUnSelectedTextColor));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(App.getInstance(),mSelectTextColor));
        if (padding>0){
            simplePagerTitleView.setPadding(padding,0,padding,0);
        }
        simplePagerTitleView.setBlood(isBlod);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a ViewPager the tap only changes the page, without smooth scrolling; the
                // title listener is not called on this path.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position, false);
                } else {

                    // 无ViewPager时手动同步指示器并回调
                    if (magicIndicator != null) {
                        // Selecting and then scrolling with zero offset moves the indicator line
                        // to the tapped tab, since no pager reports page changes.
                        magicIndicator.onPageSelected(position);
                        magicIndicator.onPageScrolled(position,0,0);
                    }
                    if (magicTitleLisenner != null) {
                        magicTitleLisenner.seletPositin(position);
                    }
                }
            }
        });
        // Inserts at the tab's index, so titles must be built in ascending order from 0; an index
        // past the current size throws IndexOutOfBoundsException.
        mTextViews.add(position, simplePagerTitleView);

        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY fixes the line at 28dp wide with a 3dp corner radius, whatever the title
        // width; the two interpolators set how the line's start and end edges move while paging.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, mLineHeight));
        indicator.setLineWidth(UIUtil.dip2px(context, 28));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors( ContextCompat.getColor(App.getInstance(), mIndicatorColor));
        return indicator;
    }

    public TextView getTitle(int position) {
        // Returns the view getTitleView stored for this position; throws IndexOutOfBoundsException
        // if fewer titles have been built.
        return mTextViews.get(position);
    }
}
