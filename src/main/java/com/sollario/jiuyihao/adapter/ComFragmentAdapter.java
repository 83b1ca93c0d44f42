/*
 * Feeds a pager from a fragment list given by the caller, returning list entries by position; the
 * adapter keeps the caller's list itself, not a copy.
 */
package com.sollario.jiuyihao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page each, in list order. Pages are told when they
 * become visible through setUserVisibleHint, which the base fragments use to load lazily.
 */
public class ComFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public ComFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // The one-argument super constructor keeps the pager behaviour of calling
        // setUserVisibleHint on pages, and the suppression only silences its deprecation warning.
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of failing here.
        return fragments == null ? 0 : fragments.size();
    }
}
