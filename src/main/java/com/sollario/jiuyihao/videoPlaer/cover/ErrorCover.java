/*
 * When an error arrives it records the playback position, shows the message and waits for retry.
 * Retry hides the cover and asks the player to retry, with that position in the bundle's INT_DATA.
 * A new data source resets the saved position to 0, and a rendered first frame hides the cover, so
 * it does not stay over recovered playback. Its visibility changes only through setErrorState,
 * which keeps mErrorShowing and the cover view in step.
 */
package com.sollario.jiuyihao.videoPlaer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.sollario.jiuyihao.R;

/**
 * Shown when the video cannot be played: a message and a retry button that plays it again from
 * where it stopped. Any update of the group value "show_error" (a page change, leaving the
 * screen) takes it away.
 */
public class ErrorCover extends BaseCover {
    @BindView(R.id.tv_error_info)
    TextView mInfo;
    @BindView(R.id.tv_retry)
    TextView mRetry;

    private Unbinder unbinder;
    private boolean mErrorShowing;
    /**
     * Position in ms at the last error; sent with the retry.
     */
    private int mCurrentPosition;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"show_error"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            setErrorState(false);
        }
    };

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        // Hidden until the first error.
        setCoverVisibility(View.GONE);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.tv_retry)
    public void onViewClick(View view) {
        // Hides first, then requests the retry from the saved position; for example, an error at
        // 42000 ms retries from 42000 ms.
        setErrorState(false);
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, mCurrentPosition);
        requestRetry(bundle);
    }

    private void setErrorState(boolean show) {
        mErrorShowing = show;
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A new video retries from its start, not from the previous video's error
                // position.
                mCurrentPosition = 0;
                if (mErrorShowing) {
                    setErrorState(false);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                if (mErrorShowing) {
                    setErrorState(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        PlayerStateGetter getter = getPlayerStateGetter();
        // Without a getter, the previously saved position is kept.
        if (getter != null) {
            mCurrentPosition = getter.getCurrentPosition();
        }
        mInfo.setText(R.string.player_error_text);
        setErrorState(true);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        // High cover level, above the loading cover and the controls.
        return levelHigh(0);
    }
}
