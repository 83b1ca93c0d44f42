/*
 * Shows three pages in a pager under a sliding tab strip and opens on the second page. initData
 * builds the pages and links the strip to the pager. It touches the bound views, so it must run
 * after view binding. onViewClicked either starts a search whose type depends on the visible page
 * or starts a scan. The layout is the same one TabSecendFragment uses, so both depend on its ids.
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
import com.sollario.jiuyihao.fragment.FamousDoctorFargment;
import com.sollario.jiuyihao.fragment.FollowDoctorFragment;
import com.sollario.jiuyihao.fragment.HospitalRegFragment;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ScanManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@BindEventBus
public class TabJiuYiFragment extends BaseInitFragment {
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
     * The list order fixes the page indexes used in onViewClicked: 0 FollowDoctorFragment, 1
     * FamousDoctorFargment, 2 HospitalRegFragment. Titles from findgroup are paired with pages by
     * position.
     */
    private void iniTab() {
        fragments = new ArrayList<>();
        fragments.add(FollowDoctorFragment.newInstance(false));
        fragments.add(FamousDoctorFargment.newInstance());
        fragments.add(HospitalRegFragment.newInstance());
        String[] tabArray = getResources().getStringArray(R.array.findgroup);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        ComFragmentAdapter adapter = new ComFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        tbLayout.setViewPager(mViewPager, tabArray);
        // Index 1 is selected on every creation, not just the first one.
        tbLayout.setCurrentTab(1);

    }


    @OnClick({R.id.img_search, R.id.img_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                // The type is derived from the visible page. On page 2 the search opens with type
                // 1. On pages 0 and 1 it is 2, and any other index also gets 2 because that is the
                // default.
                int cPosition = mViewPager.getCurrentItem();
                int type = 2;
                switch (cPosition) {
                    case 0:
                        type = 2;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 1;
                        break;
                }
                IntentUtil.startSearchAllActivity(getContext(), type);
                break;
            case R.id.img_sys:
                // The scan button hands off to the shared ScanManager singleton with this
                // fragment's context.
                ScanManager.getInstance().scan(getContext());
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * The arguments are an empty Bundle, and nothing is read back from them here.
     */
    public static TabJiuYiFragment newInstance() {
        TabJiuYiFragment fragment = new TabJiuYiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_secend;
    }
}
