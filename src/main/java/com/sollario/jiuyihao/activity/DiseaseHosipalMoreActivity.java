/*
 * Lists recommended hospitals for a disease. The keyword from the launching intent goes to a new
 * SearchHospitalFragment, which is then added to the container. The back button finishes the
 * screen.
 */
package com.sollario.jiuyihao.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.SearchHospitalFragment;

public class DiseaseHosipalMoreActivity extends BaseActivity {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private SearchHospitalFragment searchHospitalFragment;
    @BindView(R.id.mContainer)
    FrameLayout mContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_hospital;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("推荐医院");
        // The keyword may be null if the launcher did not set key_words; it is passed on as is.
        String disName = getIntent().getStringExtra("key_words");
        searchHospitalFragment = SearchHospitalFragment.newInstance();
        // doSearch is called before the transaction below adds the fragment, with -1 for both
        // remaining arguments.
        searchHospitalFragment.doSearch(disName, -1,-1);

        getSupportFragmentManager().beginTransaction().add(R.id.mContainer,searchHospitalFragment).commit();
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
