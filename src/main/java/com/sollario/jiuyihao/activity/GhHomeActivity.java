/*
 * Shows FamousDoctorFargment and HospitalRegFragment as two pages of a ViewPager, with a
 * SlidingTabLayout whose labels come from R.array.treat, and handles the header's search and scan
 * taps. initData builds the fragment list, gives it to ComFragmentAdapter, sets that adapter on
 * the pager, and only then binds the tab strip to the pager and selects the first tab.
 * onViewClicked reads the pager's current page to choose which search type to open.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.FamousDoctorFargment;
import com.sollario.jiuyihao.fragment.HospitalRegFragment;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ScanManager;

import java.util.ArrayList;

/**
 * 挂号主页, opened from a group chat: famous-doctor booking and hospital registration under one
 * tab strip (R.array.treat), with scan and search in the header.
 */
public class GhHomeActivity extends BaseActivity {

    @BindView(R.id.tab_indicator)
    SlidingTabLayout tbLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Page order matches R.array.treat: 0 famous doctors, 1 hospital registration.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gh_home;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // A new list is built on each initData call; the adapter receives this same list, so its
        // order sets the page order.
        fragments = new ArrayList<>();
        fragments.add(FamousDoctorFargment.newInstance());
        fragments.add(HospitalRegFragment.newInstance());
        String[] tabArray = getResources().getStringArray(R.array.treat);
        ComFragmentAdapter adapter = new ComFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The pager must already have its adapter here. The title array needs one entry per page,
        // two in this case, so a new fragment also needs a new label in R.array.treat.
        tbLayout.setViewPager(mViewPager, tabArray);
        tbLayout.setCurrentTab(0);
    }

    @OnClick({R.id.img_search, R.id.img_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                // Search opens on doctors (2) from the doctor page and on hospitals (1) from the
                // hospital page, as on the 就医 tab.
                int type = mViewPager.getCurrentItem() == 1 ? 1 : 2;
                IntentUtil.startSearchAllActivity(this, type);
                break;
            case R.id.img_sys:
                // Scanning is handed to the ScanManager singleton with this activity as its
                // context.
                ScanManager.getInstance().scan(this);
                break;
            default:
                break;
        }
    }
}
