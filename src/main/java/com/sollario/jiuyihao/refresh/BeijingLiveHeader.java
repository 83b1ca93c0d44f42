/*
 * Pull-to-refresh header for a PtrFrameLayout. While the user drags, it reports the pull percent
 * to an optional listener and picks one of eight still frames for its own progress image and for
 * an optional outside home image. When refresh begins, it switches to frame animations and shows a
 * loading text, and it stops its own animation on completion. The home image is visible only past
 * half the pull distance. flushFlag keeps the last percent so that direction of motion can be
 * judged during an auto refresh.
 */
package com.sollario.jiuyihao.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollario.jiuyihao.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class BeijingLiveHeader extends FrameLayout implements PtrUIHandler {

    //公共图
    private ImageView mComPtrImage;
    private TextView mTvFlushStatus;
    /**
     * Last pull percent seen by setHomePtrPercent, compared with the new one to get the direction
     * of motion; set back to 0 whenever the home image is hidden.
     */
    private float flushFlag = 0f;
    private LayoutInflater mInflater;
    private AnimationDrawable mComPtrImagDrawable;
    //首页顶部提示图片
    private ImageView mHomePtrImage;

    private AnimationDrawable mHomePtrImageDrawable;

    private OnPercentListener mOnPercentListener;

    public void setOnPercentListener(OnPercentListener onPercentListener) {
        mOnPercentListener = onPercentListener;
    }

    public interface OnPercentListener {
        void onPercent(float percent);
    }

    public BeijingLiveHeader(Context context) {
        super(context);
        initView(context);
    }

    public BeijingLiveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BeijingLiveHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * Inflates the layout into this view; the progress image's drawable must be an
     * AnimationDrawable or absent, otherwise the cast throws.
     */
    private void initView(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.beijing_live_header_layout, this);
        mComPtrImage = (ImageView) findViewById(R.id.iv_header_progress_animation);

        mComPtrImagDrawable = (AnimationDrawable) mComPtrImage.getDrawable();

        mTvFlushStatus = (TextView) findViewById(R.id.tv_flush_status);

    }

    /**
     * Optional image outside this header; once set, it also receives the pull frames and the
     * loading animation, and its visibility follows the pull percent.
     */
    public void setHomePtrImage(ImageView homePtrImage) {
        this.mHomePtrImage = homePtrImage;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The animation is started only if it is not already running, so repeated begin callbacks
        // don't restart it.
        if (mComPtrImagDrawable != null && !mComPtrImagDrawable.isRunning()) {
            if (mTvFlushStatus != null) mTvFlushStatus.setText("加载中...");
            mComPtrImage.setImageDrawable(mComPtrImagDrawable);
            mComPtrImagDrawable.start();
        }

        if (mHomePtrImage != null) {
            // The animation resource is set again here because setPtrPercent replaced the image
            // with still frames while pulling.
            mHomePtrImage.setImageResource(R.drawable.com_pull_head_animate);
            mHomePtrImageDrawable = (AnimationDrawable) mHomePtrImage.getDrawable();
            mHomePtrImage.setImageDrawable(mHomePtrImageDrawable);
            if (mHomePtrImageDrawable != null && !mHomePtrImageDrawable.isRunning()) {
                if (mTvFlushStatus != null) mTvFlushStatus.setText("加载中...");
                mHomePtrImageDrawable.start();
            }
        }

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Only the header's own animation is stopped here; the home image's animation is stopped
        // when setHomePtrPercent hides it.
        if (mComPtrImagDrawable != null && mComPtrImagDrawable.isRunning()) {
            mComPtrImagDrawable.stop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // 在这里记录下距离
        if (mOnPercentListener != null) {
            mOnPercentListener.onPercent(ptrIndicator.getCurrentPercent());
        }

        if (mHomePtrImage != null) {
            setHomePtrPercent(ptrIndicator, frame);
        }

        // Still frames are drawn only while the animation is not running, so a refresh in progress
        // keeps its animation on screen.
        if (mComPtrImagDrawable == null || !mComPtrImagDrawable.isRunning()) {
            setPtrPercent(ptrIndicator, mComPtrImage);
        }
    }

    /**
     * Example: previous 0.3 and new 0.4 during an auto refresh give step 0.1 > 0, so the method
     * returns early and the home image is left as it is. A manual pull to 0.4 instead hides the
     * image, stops its animation and resets flushFlag to 0. Above 0.5 the image is made visible.
     */
    public void setHomePtrPercent(PtrIndicator ptrIndicator, PtrFrameLayout frame) {
        float percent = flushFlag;
        flushFlag = ptrIndicator.getCurrentPercent();
        float step = flushFlag - percent;
        if (ptrIndicator.getCurrentPercent() > 0.5f) {
            mHomePtrImage.setVisibility(View.VISIBLE);
        } else {
            if (frame.isAutoRefresh() && step > 0) {
                return;
            } else {
                flushFlag = 0f;
                mHomePtrImage.setVisibility(View.GONE);
                if (mHomePtrImageDrawable != null && mHomePtrImageDrawable.isRunning()) {
                    mHomePtrImageDrawable.stop();
                }
            }
        }

        if (mHomePtrImageDrawable == null || !mHomePtrImageDrawable.isRunning()) {
            setPtrPercent(ptrIndicator, mHomePtrImage);
        }


    }

    /**
     * Picks a frame by eighths, testing the highest first. For example, 0.7 is above 5/8 (0.625)
     * but not above 6/8, so frame 0005 shows, and a pull past 1 shows frame 0008. The status text
     * is set to the release prompt on every call.
     */
    public void setPtrPercent(PtrIndicator ptrIndicator, ImageView ptrImage) {
        if (mTvFlushStatus != null) mTvFlushStatus.setText("松手加载");
        if (ptrImage != null) {
            if (ptrIndicator.getCurrentPercent() > 8f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0008));
            } else if (ptrIndicator.getCurrentPercent() > 7f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0007));
            } else if (ptrIndicator.getCurrentPercent() > 6f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0006));
            } else if (ptrIndicator.getCurrentPercent() > 5f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0005));
            } else if (ptrIndicator.getCurrentPercent() > 4f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0004));
            } else if (ptrIndicator.getCurrentPercent() > 3f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0003));
            } else if (ptrIndicator.getCurrentPercent() > 2f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0002));
            } else if (ptrIndicator.getCurrentPercent() < 1f / 8) {
                ptrImage.setImageDrawable(getResources().getDrawable(R.mipmap.syjz_0001));
            }
        }
    }
}
