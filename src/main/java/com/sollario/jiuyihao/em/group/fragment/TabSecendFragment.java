/*
 * Shows a conversation list and two doctor group chat pages under a sliding tab strip. It sends an
 * analytics event when a tab is selected and puts a dot on the first tab while messages are
 * unread. initData opens the isfirst preference store before building the tabs, because iniTab
 * reads it. The first time the stored flag is absent, the strip jumps to the second tab and the
 * flag is written false. The search button passes the raw page index to the search screen, and the
 * scan button starts a scan.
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
import com.sollario.jiuyihao.em.conversation.ConversationListFragment;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.sollario.jiuyihao.util.ScanManager;

import java.util.ArrayList;

@BindEventBus
public class TabSecendFragment extends BaseInitFragment {
    @BindView(R.id.tab_indicator)
    SlidingTabLayout tbLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.img_sys)
    ImageView imgSys;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    ArrayList<Fragment> fragments;
    private MNScanConfig scanConfig;
    private PreferenceUtil preferenceUtil;

    @Override
    protected void initData() {
        super.initData();
        preferenceUtil = new PreferenceUtil(getContext(), "isfirst");
        iniTab();

    }

    /**
     * Does nothing while tbLayout is null, which is before binding or after unbind. A count above
     * zero shows a dot on tab 0, the conversation list. Zero or a negative count hides it.
     */
    public void obUnReadCount(int count) {
        if (tbLayout == null)
            return;
        if (count > 0) {
            tbLayout.showDot(0);
        } else {
            tbLayout.hideMsg(0);
        }
    }


    /**
     * Page indexes are shared with the analytics switch and the unread dot: 0 is the conversation
     * list, 1 is a group chat built with "1", and 2 is a group chat built with "0".
     */
    private void iniTab() {
        fragments = new ArrayList<>();
        fragments.add(new ConversationListFragment());
        fragments.add(DoctorGroupChatFragment.newInstance("1"));
        fragments.add(DoctorGroupChatFragment.newInstance("0"));
        final String[] tabArray = getResources().getStringArray(R.array.findgroup);
        ComFragmentAdapter adapter = new ComFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        tbLayout.setViewPager(mViewPager, tabArray);
        tbLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // tabArray is indexed by position, so findgroup needs one entry per page. For
                // example, selecting position 1 logs V2_tab_qun_yisheng with the fixed prefix
                // joined to the second title.
                String title = "医群-".concat(tabArray[position]);
                switch (position) {
                    case 0:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_tab_qun_guanzhu_a", title);
                        break;
                    case 1:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_tab_qun_yisheng", title);
                        break;
                    case 2:
                        UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_tab_qun_yiyuan", title);
                        break;
                }
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
        // Only on the first launch, open the second tab
        if ((boolean) preferenceUtil.get("firstKey", true)) {
            tbLayout.setCurrentTab(1);
            preferenceUtil.put("firstKey", false).commit();
        }
    }


    @OnClick({R.id.img_search, R.id.img_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                // The search screen receives the pager position, 0 to 2, unchanged.
                // TabJiuYiFragment instead maps the position to a type.
                IntentUtil.startSearchDgroupActivity(getContext(), mViewPager.getCurrentItem());
                break;
            case R.id.img_sys:
                ScanManager.getInstance().scan(getContext());
                break;
        }
    }

    public static TabSecendFragment newInstance() {
        TabSecendFragment fragment = new TabSecendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_secend;
    }
}
