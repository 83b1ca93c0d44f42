/*
 * Shows a fixed layout for order queries under its own title, with the same status-bar colour as
 * the order list; it reads no extras and loads no data.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.os.Bundle;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;

public class OrderOnlineActivity extends BaseInitActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_line_order;
    }

    @Override
    protected void initSystemFit() {
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("疑问订单");
    }
}
