/*
 * Lists recommended care guides for a disease. It reads the keyword from the launching intent,
 * hands it to a new SearchGuideFragment and places that fragment in the container. The back button
 * finishes the screen.
 */
package com.sollario.jiuyihao.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.SearchGuideFragment;

public class DiseaseGuideMoreActivity extends BaseActivity {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private SearchGuideFragment searchGuideFragment;
    @BindView(R.id.mContainer)
    FrameLayout mContainer;

    @Override
    protected int getLayoutId() {
        // Shares the more-hospital layout, which supplies the mContainer frame.
        return R.layout.activity_more_hospital;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("推荐就医指南");
        String disName = getIntent().getStringExtra("key_words");
        searchGuideFragment = SearchGuideFragment.newInstance();
        // doSearch is called on the fragment before the transaction below adds it, with -1 for
        // both remaining arguments.
        searchGuideFragment.doSearch(disName, -1,-1);

        getSupportFragmentManager().beginTransaction().add(R.id.mContainer,searchGuideFragment).commit();
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
