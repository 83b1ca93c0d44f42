/*
 * A playerbase cover shown when playback completes, offering replay and sharing of the current
 * video to WeChat Circle or WeChat. It takes the current VideoBean and the landscape flag from the
 * receiver group's shared values. It also stores its own visibility there under "complete_show",
 * so a re-attached cover restores it. Player event -99016 shows it, and in landscape it also
 * raises receiver event -115. Events -99015 and -99001 raise -116 and hide it.
 */
package com.sollario.jiuyihao.videoPlaer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.umeng.ShareUtilCallBack;
import com.sollario.jiuyihao.umeng.UMShareUtil;
import com.sollario.jiuyihao.util.ActivityManager;

public class CompleteCover extends BaseCover implements ShareUtilCallBack {
    private TextView mReplay;
    private TextView mTvShareCircle;
    private TextView mTvShareWx;
    private Context context;
    private String contentUrl;
    private VideoBean  mCurrentVideoBean;
    private boolean isLand;
    public CompleteCover(Context context) {
        super(context);
    }

    /**
     * Replay asks the group to restart playback and hides the cover. The share buttons read
     * mCurrentVideoBean without a null check, so "share_video" must have been delivered before
     * either is tapped.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tv_replay:
                    requestReplay(null);
                    setPlayCompleteState(false);
                    break;
                case R.id.tv_circle:
                    new UMShareUtil(CompleteCover.this,ActivityManager.current(), ShareLinkManager.ShareVideoLink(mCurrentVideoBean.getVideoId()), mCurrentVideoBean.getName(), getContext().getResources().getString(R.string
                            .share_description), mCurrentVideoBean.getCoverUrl()).startReShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.tv_wx:
                    new UMShareUtil(CompleteCover.this,ActivityManager.current(), ShareLinkManager.ShareVideoLink(mCurrentVideoBean.getVideoId()), mCurrentVideoBean.getName(), getContext().getResources().getString(R.string
                            .share_description), mCurrentVideoBean.getCoverUrl()).startReShare(SHARE_MEDIA.WEIXIN);
                    break;
            }
        }
    };

    /**
     * Only these two keys reach onValueUpdate. Values are cast directly, so "share_video" must
     * carry a VideoBean and "isLandscape" a Boolean, or the cast throws.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener=new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "share_video","isLandscape"
            };
        }
        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("share_video")) {
                mCurrentVideoBean =  (VideoBean)value;
            } else if (key.equals("isLandscape")) {
               isLand =  (boolean) value;
            }
        }
    };
    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Restores the completion screen when the cover is re-attached while the shared flag says
        // it was showing.
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Hides the cover on detach without clearing "complete_show", so the next attach can bring
        // it back.
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mReplay = findViewById(R.id.tv_replay);
        mTvShareCircle = findViewById(R.id.tv_circle);
        mTvShareWx = findViewById(R.id.tv_wx);
        mReplay.setOnClickListener(mOnClickListener);
        mTvShareWx.setOnClickListener(mOnClickListener);
        mTvShareCircle.setOnClickListener(mOnClickListener);
        // Registering here and unregistering in onReceiverUnBind keeps value updates tied to the
        // bind lifetime.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }
    /**
     * Changes visibility and the shared "complete_show" flag together, so other receivers and
     * later attaches see the same state.
     */
    private void setPlayCompleteState(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", show);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99016:  //播放完成
                setPlayCompleteState(true);
                // The -115 event is raised only when the last "isLandscape" value was true.
                if (isLand){
                    notifyReceiverEvent(-115,null);
                }
                break;
            case -99015:
            // Both events share one branch: raise -116, then hide the completion screen.
            case -99001:
                notifyReceiverEvent(-116,null);
                setPlayCompleteState(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        // Places this cover at priority 20 within the library's medium level band.
        return levelMedium(20);
    }

    /**
     * Share results are ignored; the cover stays as it is after a share.
     */
    @Override
    public void shareCancel() {

    }

    @Override
    public void shareFailed(int what) {

    }

    @Override
    public void shareSuccess(SHARE_MEDIA platformType, String data) {

    }
}
