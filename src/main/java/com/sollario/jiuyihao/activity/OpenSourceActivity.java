/*
 * BaseActivity subclass that returns zero as its layout id and white as its status bar colour, and
 * does nothing in initData.
 */
package com.sollario.jiuyihao.activity;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;

public class OpenSourceActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {

    }


}
