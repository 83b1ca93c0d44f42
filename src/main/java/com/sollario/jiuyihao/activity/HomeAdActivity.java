/*
 * Shows a full-screen ad with a skip button that counts down and closes the screen when the count
 * ends. initData moves the button below the status bar and starts a 3000 ms countdown that ticks
 * every second. Each tick relabels the button, and onFinish and onCancel both call finish. Tapping
 * the button or the image stops the timer, and tapping the image also opens a web page.
 */
package com.sollario.jiuyihao.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.util.IntentUtil;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

/**
 * @Description 开屏广告
 */
public class HomeAdActivity extends BaseActivity {

    @BindView(R.id.ad_image)
    ImageView adImage;

    @BindView(R.id.ad_timer)
    Button adTimer;

    private CountDownTimerSupport mTimer;

    @Override
    protected void initData() {
        int statusHeight = BarUtils.getStatusBarHeight();
        int padding = ConvertUtils.dp2px(10);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adTimer.getLayoutParams();
        // The top margin is the status bar height plus 10dp, so the button sits below the status
        // bar. For example, a 72px status bar at 3x density gives 72 + 30 = 102px.
        params.setMargins(0, statusHeight + padding, padding, 0);
        // The changed params are set back on the view so the new margins take effect.
        adTimer.setLayoutParams(params);

        //修改引导页时间修改这里
        startDownTimer(3000);

    }

    /**
     * 创建并启动CountDownTimer实例
     */
    private void startDownTimer(int duration) {
        // The first argument is the total time in ms and the second the tick interval. 3000 with
        // 1000 counts down in whole seconds.
        mTimer = new CountDownTimerSupport(duration, 1000);
        mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long l) {
                // l is the time left in ms, and integer division drops the fraction. For example,
                // 2400 ms shows "跳过 2s".
                adTimer.setText("跳过 " + (l / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The label is set to 0s before the screen closes, since the last tick may not
                // show zero.
                adTimer.setText("跳过 0s");
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped when the screen is destroyed, so no later tick touches the button.
        mTimer.stop();
    }

    @OnClick({R.id.ad_timer, R.id.ad_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_timer:
                mTimer.stop();
                break;
            case R.id.ad_image:
                // The countdown is stopped before the web page opens, so the timer does not keep
                // running while the page is shown.
                mTimer.stop();

                //跳转页面
                IntentUtil.startWebActivity(this, "http://www.baidu.com", "测试");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }
}
