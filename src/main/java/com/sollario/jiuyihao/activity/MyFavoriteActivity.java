/*
 * Shows the user's favorites as two ViewPager pages, articles then videos, and coordinates a
 * shared ListPlayer with the activity lifecycle. Lifecycle callbacks pause, resume, stop and
 * reattach playback. The toDetail flag makes the next pause and resume leave playback alone. An
 * orientation sensor rotates the screen only while system auto-rotate is on and the player is in a
 * playback state. onConfigurationChanged records landscape mode, moves the player into the
 * full-screen container when in landscape, and hides or restores the system bars.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.FavoriteArticlFragment;
import com.sollario.jiuyihao.fragment.FavoriteVideoFragment;
import com.sollario.jiuyihao.util.OrientationSensor;
import com.sollario.jiuyihao.util.TitleBarUtil;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.videoPlaer.play.OnHandleListener;
import com.sollario.jiuyihao.weight.LabelTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavoriteActivity extends BaseActivity {

    @BindView(R.id.fg_mine_viewpager)
    ViewPager viewPager;
    private ComFragmentAdapter mViewPagerAdapter;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.fg_mine_bottom_select_title)
    LabelTitleView labelTitleView;
    @BindView(R.id.fullScreenContainer)
    FrameLayout mFullScreenContainer;
    /**
     * toDetail is set by toDetail() and cleared in the next onVidioResume. isLandScape is only
     * updated in onConfigurationChanged, so it reflects the last orientation the system reported.
     */
    private boolean toDetail, isLandScape;
    /**
     * Holds the system auto-rotate setting as read by getLoacGrivaty: 1 when enabled. It keeps its
     * previous value, initially 0, if the setting cannot be read.
     */
    private int screenchange;
    private OrientationSensor mOrientationSensor;

    @Override
    protected void initData() {
        tvTitleCenter.setText("我的收藏");
        // The adapter must exist before setView, which installs it on the ViewPager.
        mViewPagerAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragmentList());
        setView();
        // Enabled here and again in onStart; onStop and onDestroy disable it.
        mOrientationSensor = new OrientationSensor(this, onOrientationListener);
        mOrientationSensor.enable();
    }

    private OrientationSensor.OnOrientationListener onOrientationListener = new OrientationSensor.OnOrientationListener() {
        @Override
        public void onLandScape(int orientation) {
            getLoacGrivaty();
            // The setting is re-read on every sensor callback, so toggling auto-rotate takes
            // effect immediately. With auto-rotate off (screenchange 0) or nothing playing, the
            // sensor's orientation is ignored.
            if (screenchange == 1 && ListPlayer.get().isInPlaybackState())
                setRequestedOrientation(orientation);
        }

        @Override
        public void onPortrait(int orientation) {
            getLoacGrivaty();
            if (screenchange == 1 && ListPlayer.get().isInPlaybackState())
                setRequestedOrientation(orientation);
        }
    };

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * 获取手机是否开启自动旋转
     */
    private void getLoacGrivaty() {
        // If the setting is missing, the exception is only printed and screenchange keeps its old
        // value.
        try {
            screenchange = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 视频界面的回调事件
     */
    private void onVidioResume() {
        // Re-registers this activity's handler on every resume, because the player is a shared
        // singleton that another screen may have taken over.
        ListPlayer.get().updateGroupValue("detail_video", false);
        ListPlayer.get().updateGroupValue("controller_top_enable", true);

        ListPlayer.get().setOnHandleListener(new OnHandleListener() {
            @Override
            public void onBack() {
                MyFavoriteActivity.this.onBackPressed();
            }

            @Override
            public void onToggleScreen() {
                MyFavoriteActivity.this.toggleScreen();
            }

            @Override
            public void restart() {

            }

            @Override
            public void onCompete() {
                // Completion flips orientation the same way the toggle button does, based on
                // isLandScape.
                MyFavoriteActivity.this.toggleScreen();
            }
        });

        // Playback resumes only if the resume is not the return from toDetail(). The flag is then
        // reset, so it covers only one pause and resume cycle.
        if (!toDetail && ListPlayer.get().isInPlaybackState()) {
            ListPlayer.get().resume();
        }
        toDetail = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onVidioResume();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; only a portrait back press leaves the
        // screen.
        if (isLandScape) {
            toggleScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 旋转屏幕
     */
    private void toggleScreen() {
        // Example: with isLandScape true it requests portrait. The flag itself changes later, in
        // onConfigurationChanged.
        setRequestedOrientation(isLandScape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the player state is 6, the method returns before any pause; otherwise it pauses
        // unless toDetail is set.
        if (ListPlayer.get().getState() == 6) {
            return;
        }
        if (!toDetail) ListPlayer.get().pause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        mOrientationSensor.disable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reattaches the shared player to this activity each time it becomes visible.
        ListPlayer.get().attachActivity(this);
        mOrientationSensor.enable();
    }

    /**
     * 跳转视频详情
     */
    public void toDetail() {
        toDetail = true;
    }

    /**
     * Lets callers suspend or restore sensor-driven rotation without touching the lifecycle
     * handling.
     */
    public void disableOrigentation(boolean disable) {
        if (disable) {
            mOrientationSensor.disable();
        } else {
            mOrientationSensor.enable();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mFullScreenContainer.setBackgroundColor(isLandScape ? Color.BLACK : Color.TRANSPARENT);
        // Only landscape moves the player into mFullScreenContainer; nothing here reattaches it
        // when returning to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ListPlayer.get().setReceiverConfigState(this, 4);
            ListPlayer.get().attachContainer(mFullScreenContainer, false);

        }
        ListPlayer.get().updateGroupValue("controller_top_enable", true);
        ListPlayer.get().updateGroupValue("isLandscape", isLandScape);
        // App.isNavigationBar picks the bar handling: the immersion bar is reset and hidden or
        // restored, otherwise the support action bar is hidden or shown.
        if (isLandScape) {
            if (App.isNavigationBar) {
                mImmersionBar.reset().hideBar(BarHide.FLAG_HIDE_BAR).init();  //隐藏状态栏和导航栏
            } else {
                TitleBarUtil.hideSupportActionBar(this);
            }
        } else {
            if (App.isNavigationBar) {
                mImmersionBar.reset()
                        .statusBarDarkFont(true)
                        .init();  //重置为默认状态栏设置
            } else {
                TitleBarUtil.showSupportActionBar(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrientationSensor.disable();
        // Stops the shared player when the screen is destroyed, so playback does not outlive it.
        ListPlayer.get().stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, the back key is consumed by returning to portrait and the method
            // returns false; all other keys go to the superclass.
            if (isLandScape) {
                toggleScreen();
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Order matters: index 0 is articles and index 1 is videos, matching the titles built in
     * setView.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FavoriteArticlFragment.newInstance());
        fragments.add(FavoriteVideoFragment.newInstance(1));
        return fragments;
    }

    private void setView() {
        List<String> titles = new ArrayList<>();
        titles.add("文章");
        titles.add("视频");

        // A limit of 2 keeps both pages' fragments alive while switching.
        viewPager.setOffscreenPageLimit(2);
        // The label view is initialized with the titles before the adapter is set.
        labelTitleView.init(0, titles, viewPager);
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            /**
             * 滑动ViewPager时关闭正在播放的视频
             */
            @Override
            public void onPageSelected(int position) {
                // Any page switch ends playback: the keep-screen-on flag is cleared, the player
                // stops, and it records the newly selected page index.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ListPlayer.get().stop();
                ListPlayer.get().setPlayPageIndex(position);
                ListPlayer.get().updateGroupValue("show_error", "error");
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_list;
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        // Sets the player's show_error group value on every exit path that goes through finish,
        // including the title back button.
        ListPlayer.get().updateGroupValue("show_error", "error");
        super.finish();
    }
}
