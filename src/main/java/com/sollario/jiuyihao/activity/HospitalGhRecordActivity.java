/*
 * Shows the registration record screen: initData sets the title text and places an
 * OrderHospitlListFragment in the fl_content container, and the back button finishes the activity.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.OrderHospitlListFragment;

public class HospitalGhRecordActivity extends BaseActivity {
  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;

  @Override
  protected void initData() {
    tvTitleCenter.setText("挂号记录查询");

    // The transaction is committed asynchronously, so the fragment is attached after this method
    // returns.
    getSupportFragmentManager().beginTransaction().add(R.id.fl_content, OrderHospitlListFragment.newInstance()).commit();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_gh_record;
  }

  @Override
  protected int getStatusBarColor() {
    return R.color.white;
  }

  @OnClick(R.id.title_back)
  public void onViewClicked() {
    finish();
  }
}
