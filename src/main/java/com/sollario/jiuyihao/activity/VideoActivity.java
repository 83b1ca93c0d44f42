/*
 * Hosts TabVideoFragment in R.id.container, with a white status-bar area and the title hidden.
 * initData reuses a fragment already in the container and adds a new one only when there is none.
 */
package com.sollario.jiuyihao.activity;

import android.os.Bundle;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.group.fragment.TabVideoFragment;

public class VideoActivity extends BaseInitActivity {

    private TabVideoFragment tabAllVideoFragment;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.white);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hintTitle();
    }

    @Override
    protected void initData() {
        super.initData();

        TabVideoFragment.newInstance();
        // After recreation the fragment manager may already hold the fragment, so reusing it
        // avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof TabVideoFragment) {
            tabAllVideoFragment = (TabVideoFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        tabAllVideoFragment = TabVideoFragment.newInstance();

        getSupportFragmentManager().beginTransaction().add(R.id.container, tabAllVideoFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_all;
    }
}
