/*
 * Shows a short list as a long pager of BANNER_MAX_VALUE pages. Each page position maps back onto
 * the list by modulo, and the pager starts near the middle so it can be swiped either way.
 * Subclasses supply the list and build each page. LoopViewPager links itself through
 * setLoopViewPager, which this adapter uses to recenter.
 */
package com.sollario.jiuyihao.weight.loopViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @description: 在viewpager的基础上封装的最大值的Adapter，不用手动修改此类的实现，仅需要提供一个List，最后返回一个具体实现的方法即可
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter {
    // 在可滑动的情况下返回的最大值
    private int BANNER_MAX_VALUE = 100;

    public void setBannerMaxValue(int maxValue) {
        BANNER_MAX_VALUE = maxValue;
    }

    public int getBANNER_MAX_VALUE() {
        return BANNER_MAX_VALUE;
    }

    private LoopViewPager mLoopViewPager;

    public void setLoopViewPager(LoopViewPager viewPager) {
        mLoopViewPager = viewPager;

        setInitPosition();
    }

    /**
     * 最多有BANNER_MAX_VALUE个
     * 如果集合的数据大于1，显示的个数为BANNER_MAX_VALUE，不然返回真实数据大小
     */
    @Override
    public int getCount() {
        // A list of 0 or 1 items gets no extra pages, so a single item yields just one page.
        return getRealyCount() <= 1 ? getRealyCount() : BANNER_MAX_VALUE;
    }

    public int getRealyCount(){
        return getList() == null ? 0 : getList().size();
    }

    public abstract List<T> getList();


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 items, page 7 builds item 7 % 3 = 1.
        return instantiateItemImp(container, getRealyCount() > 1 ? position % getRealyCount() : position);
    }

    public abstract Object instantiateItemImp(ViewGroup container, int position);

    /**
     * 数据刷新后重新定位到中间
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        setInitPosition();
    }

    /**
     * 如果需要自动居中的时候，可以调用此方法
     */
    public void setInitPosition() {
        if (mLoopViewPager != null) {
            int value;
            if (getRealyCount() <= 1) {
                value = 0;
            } else {
                // Picks the largest multiple of the list size at or below half the maximum, so the
                // start page shows item 0: with 100 and 3 items, 50 - 50 % 3 = 48, and 48 % 3 = 0.
                value = BANNER_MAX_VALUE / 2 - BANNER_MAX_VALUE / 2 % getRealyCount();
            }

            // BANNER_MAX_VALUE / 2 - BANNER_MAX_VALUE / 2 % getRealyCount()可以取出中间的值
            mLoopViewPager.setCurrentItem(value);
        }
    }
}
