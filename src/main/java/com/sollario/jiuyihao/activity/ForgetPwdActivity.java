/*
 * Declares a screen with no setup of its own, returning 0 for both the status bar color and the
 * layout id.
 */
package com.sollario.jiuyihao.activity;

import com.sollario.jiuyihao.base.BaseActivity;

public class ForgetPwdActivity extends BaseActivity {
  @Override
  protected int getStatusBarColor() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initData() {

  }
}
