/*
 * Backs a tab pager with a fixed array of fragments. The page count is the array length, and
 * position indexes the array directly.
 */
package com.sollario.jiuyihao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/*Tab 页适配器*/
public class HomeTabAdapter extends FragmentPagerAdapter {
    private Fragment[] mFramentArray;

    /**
     * 构造函数
     *
     * @param fm FragmentManager
     * @param framentArray 保存的Fragment
     */
    public HomeTabAdapter(FragmentManager fm, Fragment[] framentArray) {
        super(fm);
        mFramentArray = framentArray;
    }


    @Override
    public Fragment getItem(int position) {
        // The same instance is returned on each call; FragmentPagerAdapter only asks when it has
        // no fragment for that position yet.
        return mFramentArray[position];

    }

    @Override
    public int getCount() {
        return mFramentArray.length;
    }


}
