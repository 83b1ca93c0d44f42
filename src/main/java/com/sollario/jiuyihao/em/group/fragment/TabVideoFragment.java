/*
 * Shows a favorite-video page and a short-video page under a sliding tab strip and opens on the
 * short-video page. initData builds both pages and links the strip to the pager, so the views must
 * already be bound. The search button always opens the search screen with type 0, whatever page is
 * visible. The img_sys button closes the host activity instead of scanning.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.em.base.BaseInitFragment;
import com.sollario.jiuyihao.fragment.FavoriteVideoFragment;
import com.sollario.jiuyihao.fragment.ShortVideoFragment;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@BindEventBus
public class TabVideoFragment extends BaseInitFragment {
    @BindView(R.id.tab_indicator)
    SlidingTabLayout tbLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_sys)
    ImageView imgSys;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    ArrayList<Fragment> fragments;
    private List<String> tabTextList;

    @Override
    protected void initData() {
        super.initData();
        tabTextList = Arrays.asList(getResources().getStringArray(R.array.findgroup));
        iniTab();

    }


    /**
     * There are only two pages. Their titles come from the video array, not findgroup, and are
     * paired with the pages by index.
     */
    private void iniTab() {
        fragments = new ArrayList<>();
        fragments.add(FavoriteVideoFragment.newInstance(1));
        fragments.add(ShortVideoFragment.newInstance());
        String[] tabArray = getResources().getStringArray(R.array.video);
        ComFragmentAdapter adapter = new ComFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        tbLayout.setViewPager(mViewPager, tabArray);
        // Index 1 is ShortVideoFragment, and it is selected on every creation.
        tbLayout.setCurrentTab(1);

    }


    @OnClick({R.id.img_search, R.id.img_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                IntentUtil.startSearchNewActivity(getContext(), 0);
                break;
            case R.id.img_sys:
                // Finishing the host activity also tears down this fragment and its pages.
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * An empty Bundle is set as the arguments, and this class reads nothing from it.
     */
    public static TabVideoFragment newInstance() {
        TabVideoFragment fragment = new TabVideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_video;
    }
}
