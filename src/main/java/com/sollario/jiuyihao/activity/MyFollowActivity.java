/*
 * Shows the doctors the user follows: it sets the title and, in initData, adds a
 * FollowDoctorFragment, created with false, into fragment_container. The title back button
 * finishes the activity.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.FollowDoctorFragment;

/**
 * 我关注的医生
 */
public class MyFollowActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("我关注的医生");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each initData call adds a new fragment instance; commit runs the transaction
        // asynchronously rather than immediately.
        transaction.add(R.id.fragment_container, FollowDoctorFragment.newInstance(false));
        transaction.commit();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
