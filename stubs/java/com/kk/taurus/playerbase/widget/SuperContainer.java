// Stand-in for PlayerBase (com.kk.taurus.playerbase): the player's view. A plain black surface
// stands in for the video renderer (nothing is decoded); the covers of the receiver group lie over
// it in level order, and taps/scrolls on it go to receivers that listen for gestures.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.ICover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.StateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperContainer extends FrameLayout {

    /** Where a receiver's own events go: the player, then the other receivers and the owner. */
    public interface ReceiverEventSink {
        void onReceiverEvent(IReceiver sender, int eventCode, Bundle bundle);
    }

    private final View mRenderView;
    private final FrameLayout mCoverContainer;
    private final Map<View, Integer> mCoverLevels = new HashMap<>();
    private final GestureDetector mGestureDetector;
    private IReceiverGroup mReceiverGroup;
    private StateGetter mStateGetter;
    private ReceiverEventSink mSink;

    private final IReceiverGroup.OnReceiverGroupChangeListener mChangeListener = new IReceiverGroup.OnReceiverGroupChangeListener() {
        @Override
        public void onReceiverAdd(String key, IReceiver receiver) {
            attachReceiver(receiver);
        }

        @Override
        public void onReceiverRemove(String key, IReceiver receiver) {
            detachReceiver(receiver);
        }
    };

    public SuperContainer(Context context) {
        super(context);
        mRenderView = new View(context);
        mRenderView.setBackgroundColor(Color.BLACK);
        addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) {
                    l.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) {
                    l.onSingleTapUp(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) {
                    l.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener l : gestureListeners()) {
                    l.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }
        });
    }

    public View getRenderView() {
        return mRenderView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener l : gestureListeners()) {
                l.onEndGesture();
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private List<OnTouchGestureListener> gestureListeners() {
        final List<OnTouchGestureListener> list = new ArrayList<>();
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(receiver -> {
                if (receiver instanceof OnTouchGestureListener) {
                    list.add((OnTouchGestureListener) receiver);
                }
            });
        }
        return list;
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup, StateGetter stateGetter, ReceiverEventSink sink) {
        if (mReceiverGroup == receiverGroup) {
            return;
        }
        if (mReceiverGroup != null) {
            mReceiverGroup.removeOnReceiverGroupChangeListener(mChangeListener);
            mReceiverGroup.forEach(this::detachReceiver);
        }
        mReceiverGroup = receiverGroup;
        mStateGetter = stateGetter;
        mSink = sink;
        if (mReceiverGroup != null) {
            mReceiverGroup.addOnReceiverGroupChangeListener(mChangeListener);
            mReceiverGroup.forEach(this::attachReceiver);
        }
    }

    public IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    private void attachReceiver(final IReceiver receiver) {
        receiver.bindStateGetter(mStateGetter);
        receiver.bindReceiverEventListener((eventCode, bundle) -> {
            if (mSink != null) {
                mSink.onReceiverEvent(receiver, eventCode, bundle);
            }
        });
        if (receiver instanceof ICover) {
            ICover cover = (ICover) receiver;
            View view = cover.getView();
            if (view.getParent() instanceof FrameLayout) {
                ((FrameLayout) view.getParent()).removeView(view);
            }
            // Covers are ordered here by their full level number, with equal levels kept in the
            // order they were added. PlayerBase's default cover container only sorts covers into
            // the low, medium and high bands (below 32, below 64, the rest), and within a band a
            // later cover lies on top whatever its fine level.
            int index = 0;
            while (index < mCoverContainer.getChildCount()) {
                Integer level = mCoverLevels.get(mCoverContainer.getChildAt(index));
                if (level != null && level > cover.getCoverLevel()) {
                    break;
                }
                index++;
            }
            mCoverLevels.put(view, cover.getCoverLevel());
            mCoverContainer.addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void detachReceiver(IReceiver receiver) {
        if (receiver instanceof ICover) {
            View view = ((ICover) receiver).getView();
            mCoverContainer.removeView(view);
            mCoverLevels.remove(view);
        }
        receiver.bindReceiverEventListener(null);
    }

    public void dispatchPlayerEvent(final int eventCode, final Bundle bundle) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(receiver -> receiver.onPlayerEvent(eventCode, bundle));
        }
    }

    public void dispatchErrorEvent(final int eventCode, final Bundle bundle) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(receiver -> receiver.onErrorEvent(eventCode, bundle));
        }
    }

    public void dispatchReceiverEvent(final IReceiver sender, final int eventCode, final Bundle bundle) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(receiver -> {
                if (receiver != sender) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            });
        }
    }

    public void dispatchTimer(final int curr, final int duration, final int bufferPercentage) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(receiver -> {
                if (receiver instanceof OnTimerUpdateListener) {
                    ((OnTimerUpdateListener) receiver).onTimerUpdate(curr, duration, bufferPercentage);
                }
            });
        }
    }
}
