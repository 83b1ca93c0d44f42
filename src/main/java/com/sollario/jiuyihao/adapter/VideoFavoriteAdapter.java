/*
 * Binds each VideoBean to a card with cover, title, duration, author block and follow label, and
 * tracks the one row playing inline. Tapping the album area records mPlayPosition, caches that
 * row's holder, hides its play icon and title, rebinds the previously playing row, and passes
 * control to OnListListener.playItem. An OnItemEnterOrExitVisibleHelper on the RecyclerView
 * reports rows leaving view; when the playing row leaves, the shared ListPlayer is stopped and the
 * row is reset. The RecyclerView passed in must be the one this adapter serves, since init reads
 * its screen position and attaches the scroll helpers to it.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.VideoViewHolder;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.PUtil;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.weight.OnItemEnterOrExitVisibleHelper;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.List;

public class VideoFavoriteAdapter extends BaseQuickAdapter<VideoBean, VideoViewHolder> implements LoadMoreModule {

    private static final int UPDATE_FOllOW = 1;
    private final String TAG = "ListAdapter";
    private Context mContext;
    /**
     * Adapter position of the row playing inline, or -1 when none; convert hides the play icon
     * only for this row, and getCurrentHolder returns null while it is negative.
     */
    private int mPlayPosition = -1;
    private RecyclerView mRecycler;
    private int _firstItemPosition = -1, _lastItemPosition;
    private ShareDialog shareDialog;
    private OnListListener onListListener;

    private View lastView, fistView;
    /**
     * Screen Y of the RecyclerView's top edge, captured once after the first layout and used as
     * the upper clip line in getItemVisibleRectHeight.
     */
    private int mVerticalRecyclerStart;
    private int mScreenH;
    private int mScreenUseW;
    /**
     * Set when playback starts from a click; getCurrentHolder only returns it while mPlayPosition
     * is non-negative.
     */
    private VideoViewHolder mCurrentVideoHolder;
    private OnItemEnterOrExitVisibleHelper helper;
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {

        @Override
        public void onSelectEnterPosition(int position) {
        }

        @Override
        public void onSelectExitPosition(int position) {
            // The rebind posted by notifyItemChanged runs on a later layout pass, so it already
            // sees mPlayPosition as -1 and shows the play icon again.
            if (position == mPlayPosition) {
                ListPlayer.get().stop();
                notifyItemChanged(mPlayPosition);
                mPlayPosition = -1;
            }
        }

    };

    public VideoFavoriteAdapter(Context mContext, RecyclerView mRecycler, List<VideoBean> mData) {
        super(R.layout.item_media_viideo, mData);
        this.mContext = mContext;
        this.mRecycler = mRecycler;
        // Usable width is the screen width less the pixel value of 12dp.
        mScreenUseW = PUtil.getScreenW(mContext) - PUtil.dip2px(mContext, 12);
        shareDialog = new ShareDialog(mContext);
        init();
    }

    /**
     * Same setup as the Context constructor but takes every context from the fragment, so the
     * fragment must be attached or getContext() returns null.
     */
    public VideoFavoriteAdapter(Fragment mContext, RecyclerView mRecycler, List<VideoBean> mData) {
        super(R.layout.item_media_viideo, mData);
        this.mContext = mContext.getContext();
        this.mRecycler = mRecycler;
        mScreenUseW = PUtil.getScreenW(mContext.getContext()) - PUtil.dip2px(mContext.getContext(), 12);
        shareDialog = new ShareDialog(mContext.getContext());
        init();
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * Clears the playing row and rebinds all rows so every play icon is visible again.
     */
    public void reset() {
        mPlayPosition = -1;
        notifyDataSetChanged();
    }

    private void init() {
        helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(mRecycler);
        helper.setOnScrollStatusListener(listener);
        mScreenH = PUtil.getScreenH(mRecycler.getContext());
        // The RecyclerView's screen position is only valid after layout, so it is read in the
        // first global layout callback, which then removes itself and runs just once.
        ViewTreeObserver vto = mRecycler.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                mRecycler.getLocationOnScreen(location);
                mVerticalRecyclerStart = location[1];
                mRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Returns how many pixels of row pos's layoutBox are on screen, or 0 when the row has no bound
     * holder. With a top of 200, a 600px box at y=100 gives 600+(100-200)=500; a 600px box at
     * y=1800 on a 2000px screen gives 2000-1800=200.
     */
    private int getItemVisibleRectHeight(int pos) {
        VideoViewHolder h = getItemHolder(pos);
        if (h == null) {
            return 0;
        }
        int[] locations = new int[2];
        h.layoutBox.getLocationOnScreen(locations);
        int h_ = h.layoutBox.getHeight();
        if (locations[1] <= mVerticalRecyclerStart) {
            h_ += locations[1] - mVerticalRecyclerStart;
        } else if (locations[1] + h_ >= mScreenH) {
            h_ = mScreenH - locations[1];
        }
        return h_;
    }

    /**
     * Returns the holder currently laid out at index, or null when the row is off screen, not yet
     * laid out, or not a VideoViewHolder.
     */
    private VideoViewHolder getItemHolder(int index) {
        RecyclerView.ViewHolder h = mRecycler.findViewHolderForAdapterPosition(index);
        if (h == null || !(h instanceof VideoViewHolder)) {
            return null;
        }
        return (VideoViewHolder) h;
    }

    public void setOnListListener(OnListListener onListListener) {
        this.onListListener = onListListener;
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }

    public interface ItemOnClick {
        void onClick(int pos);
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }


    /**
     * When authorInfo is null nothing is set, so the views keep whatever an earlier bind of this
     * recycled holder left in them.
     */
    private void setAutherInfo(VideoBean itemData, AuthorInfoBean authorInfo, TextView authorName, TextView subTime,
                              RoundImageView authorHeader) {

        if (authorInfo != null) {
            authorName.setText(authorInfo.getAuthorName());
            subTime.setText(DateUtil.format(itemData.getReleaseTime()));
            ImageLoaderUtil.getInstance().loadImage(mContext, authorInfo.getAuthorLogoUrl(), authorHeader);
        }

    }

    @Nullable
    public VideoViewHolder getCurrentHolder() {
        if (mPlayPosition < 0) {
            return null;
        }
        return mCurrentVideoHolder;
    }

    @Override
    protected void convert(VideoViewHolder holder, VideoBean item) {
        // Captured once per bind; every click listener set below uses this value rather than
        // re-reading the position.
        int position = holder.getAdapterPosition();
        ImageView albumImage = holder.getView(R.id.albumImage);
        FrameLayout layoutContainer = holder.getView(R.id.layoutContainer);
        ImageView playIcon = holder.getView(R.id.playIcon);
        ImageLoaderUtil.getInstance().loadImage(mContext, item.getCoverUrl(), albumImage,
                R.mipmap.icon_default);
        holder.setText(R.id.title, item.getName());
        // Drops child views left in the container by an earlier bind of this recycled holder.
        layoutContainer.removeAllViews();
        playIcon.setVisibility(mPlayPosition == position ? View.GONE : View.VISIBLE);

        // Multiplied by 1000 as a long so large durations don't overflow int, e.g. 90 becomes
        // 90000.
        holder.setText(R.id.tv_time_length, DateUtil.formattime(item.getDuration() * 1000L));
        RoundImageView headerImage = holder.getView(R.id.img_header);
        TextView followText = holder.getView(R.id.tv_is_follow);
        RelativeLayout top = holder.getView(R.id.top);
        AuthorInfoBean authorInfo = item.getAuthorInfo();
        ImageLoaderUtil.getInstance().loadImage(mContext, authorInfo.getAuthorLogoUrl(), headerImage,
                R.mipmap.bg_doctor);
        String authorInfoStr = TextUtils.isEmpty(authorInfo.getAuthorName()) ? "" : authorInfo.getAuthorName();
        holder.setText(R.id.tv_name, authorInfoStr);
        // Only flag "1" shows the followed label in grey; any other value, including null, shows
        // the follow label in red.
        if (TextUtils.equals("1", authorInfo.getAuthorSubscribeFlag())) {
            followText.setText("已关注");
            followText.setTextColor(mContext.getResources().getColor(R.color.color_8C8E8E));
        } else {
            followText.setText("关注");
            followText.setTextColor(Color.parseColor("#E51C23"));
        }
        // The holder is looked up at click time and is null if the row is no longer laid out at
        // that position.
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListListener != null) {
                    VideoViewHolder holder = (VideoViewHolder) mRecycler.findViewHolderForAdapterPosition(position);
                    onListListener.onFollw(holder, item);
                }
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListListener != null) {
                    onListListener.onTitleClick(holder, item, position);
                }
            }
        });
        // Play, title, share and second author-block bindings are only set when a listener exists
        // at bind time; rows bound before setOnListListener get none of these until they are
        // rebound.
        if (onListListener != null) {
            holder.getView(R.id.album_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinds the previously playing row so its play icon and title come back,
                    // while this row's icon and title are hidden at once instead of waiting for a
                    // rebind.
                    if (mPlayPosition >= 0) {
                        notifyItemChanged(mPlayPosition);
                    }
                    playIcon.setVisibility(View.GONE);
                    holder.getView(R.id.title).setVisibility(View.GONE);
                    mPlayPosition = position;
                    mCurrentVideoHolder = (VideoViewHolder) mRecycler.findViewHolderForAdapterPosition(position);
                    onListListener.playItem(holder, item, position);
                }
            });
            holder.getView(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onListListener.onTitleClick(holder, item, position);
                }
            });
            holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share link is built from the video id; name and cover come from the same
                    // item, and the description is a fixed string resource.
                    shareDialog.setShareData(ShareLinkManager.ShareVideoLink(item.getVideoId()), item.getName(),
                            mContext.getResources().getString(R.string.share_description), item.getCoverUrl(), "");
                    shareDialog.show();
                }
            });
            TextView tvAutherName = holder.getView(R.id.tv_auther_name);
            TextView tvTime = holder.getView(R.id.tv_sub_time);
            RoundImageView imgAutherHeader = holder.getView(R.id.img_auther_header);
            setAutherInfo(item, item.getAuthorInfo(), tvAutherName, tvTime, imgAutherHeader);
        }

    }

    public interface OnListListener {
        void playItem(VideoViewHolder holder, VideoBean bean, int pos);

        //关注
        void onFollw(VideoViewHolder holder, VideoBean bean);

        void onTitleClick(VideoViewHolder holder, VideoBean bean, int pos);
    }
}
