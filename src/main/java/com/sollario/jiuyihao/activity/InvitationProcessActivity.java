/*
 * Shows the face-to-face invitation steps for one doctor, whose DoctorInfoBean arrives as a
 * parcelable extra stored under the key "doctorId". The title is the doctor's name followed by a
 * fixed suffix. A background image is scaled to the screen width. The booking button passes the
 * same bean on to the confirmation screen, and the back button closes this one.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;

/*
*邀约流程
* */
public class InvitationProcessActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    private DoctorInfoBean doctorInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_process;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // The caller must put a DoctorInfoBean under this key, because the next line reads the
        // doctor's name from it straight away.
        doctorInfoBean = getIntent().getParcelableExtra("doctorId");
        tvTitleCenter.setText(doctorInfoBean.getDoctorName()+"邀约面诊");
        // The screen width in pixels is the target width handed to the loader when it scales the
        // local background drawable.
        ImageLoaderUtil.getInstance().loadImageScaleWidth(this, R.mipmap.bg_invilation, imgBg, ScreenUtils.getScreenWidth());

    }

    @OnClick({R.id.title_back, 2131363208, R.id.tv_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_yuyue:
                // The whole bean is forwarded unchanged, so the confirmation screen reads the same
                // extra key.
                IntentUtil.startInvitationSureActivity(this,doctorInfoBean);
                break;
        }
    }
}
