/*
 * Builds a two-page private chat screen: a ViewPager with a followed-doctors page and a
 * DoctorSingleChatFragment page, tied to a sliding tab strip whose titles come from a string
 * array. Tab selections are logged as analytics events, and two header icons start a scan or a
 * search screen. initData sets up the pager, which opens on the second page.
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.em.base.BaseInitFragment;
import com.sollario.jiuyihao.fragment.FollowDoctorFragment;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.ScanManager;

import java.util.ArrayList;

@BindEventBus
public class SingleChatFragment extends BaseInitFragment {
    ArrayList<Fragment> fragments;
    @BindView(R.id.tab_indicator)
    SlidingTabLayout tbLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_sys)
    ImageView imgSys;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    private PreferenceUtil preferenceUtil;
    private MNScanConfig scanConfig;

    @Override
    protected void initData() {
        super.initData();
        preferenceUtil = new PreferenceUtil(getContext(), "isfirst");
        iniTab();
    }

    private void iniTab() {
        fragments = new ArrayList<>();
        // Page order fixes the tab positions used below: 0 is the followed-doctor page and 1 is
        // the DoctorSingleChatFragment.
        fragments.add(FollowDoctorFragment.newInstance(true));
        fragments.add(DoctorSingleChatFragment.newInstance());
        String[] tabTitles = getResources().getStringArray(R.array.private_chat);
        // The child fragment manager scopes the pages to this fragment's lifecycle.
        ComFragmentAdapter adapter = new ComFragmentAdapter(getChildFragmentManager(),fragments);
        mViewPager.setAdapter(adapter);
        // tabTitles is indexed by page position, so private_chat needs at least as many entries as
        // there are fragments.
        tbLayout.setViewPager(mViewPager,tabTitles);
        tbLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: selecting position 1 sends "私聊-" plus the second title under that tab's
                // event id; positions beyond 1 log nothing.
                String tabsn = "私聊-" + tabTitles[position];
                switch (position){
                    case 0:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_tab_siliao_guanzhu_a", tabsn);
                        break;
                    case 1:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_tab_siliao_faxia", tabsn);
                        break;
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Opens on the DoctorSingleChatFragment page instead of the first one.
        tbLayout.setCurrentTab(1);
    }

    @OnClick({R.id.img_sys, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sys:
                ScanManager.getInstance().scan(getContext());
                break;
            case R.id.img_search:
                IntentUtil.startSearchScActivity(getContext());
                break;
        }
    }
    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static  SingleChatFragment newInstance(){
        SingleChatFragment fragment = new SingleChatFragment();
        Bundle bundle =new Bundle();
        fragment.setArguments(bundle);
        return  fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_jy;
    }
}
