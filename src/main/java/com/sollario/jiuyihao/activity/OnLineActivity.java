/*
 * Contact screen that inflates activity_hot_line, sets its title and colours its status bar
 * through base-class helpers. Butter Knife binds the QR image and routes clicks on cl_online and
 * tv_call to onClick. Only tv_call does anything: it opens the system dialer with a fixed number.
 */
package com.sollario.jiuyihao.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;

public class OnLineActivity extends BaseInitActivity {
    @BindView(R.id.img_qr_code)
    ImageView img_qr_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_line;
    }

    @Override
    protected void initSystemFit() {
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    /**
     * Builds an explicit intent for this class from whatever Context the caller passes in.
     */
    public static void startAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, OnLineActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("联系客服");
    }

    @OnClick({R.id.cl_online, R.id.tv_call})
    public void onClick(View view) {
        // Both bound views share this handler, so the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.cl_online:
                // online service entry has no action
                break;
            case R.id.tv_call:
                String phnoe = "400-000-0000";
                callPhone(phnoe);
                break;
        }
    }

    private void callPhone(String phnoe) {
        // ACTION_DIAL only opens the dialer with the tel: number filled in, so no call is placed
        // and no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phnoe));
        startActivity(intent);
    }
}
