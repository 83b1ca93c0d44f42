/*
 * Shows a list of video items, each row bound to a cover, a title, a duration and an author block
 * taken from one shared AuthorInfoBean. Taps on follow, title, header and album are passed to an
 * OnListListener the host sets. mPlayPosition holds the row that is playing. The visibility helper
 * attached in init reports rows that leave the screen, and when the playing row leaves, playback
 * stops and that row is rebound. setAuthorInfoBean has to be called before any row binds, because
 * convert reads the bean for every row, and setAuthorType decides how getAutherName builds the
 * author line.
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

public class VideoMediaAdapter extends BaseQuickAdapter<VideoBean, VideoViewHolder> implements LoadMoreModule {
    private int _lastItemPosition;
    private int _firstItemPosition = -1;
    private final String TAG = "ListAdapter";
    private ShareDialog shareDialog;
    private String authorType;

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    private AuthorInfoBean authorInfoBean;

    public void setAuthorInfoBean(AuthorInfoBean authorInfoBean) {
        this.authorInfoBean = authorInfoBean;
    }

    /**
     * Adapter position of the row that is playing, or -1 when none is; convert hides the play icon
     * only on the row whose position equals this value.
     */
    private int mPlayPosition = -1;

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * Clearing the position and rebinding every row brings back the play icon on whichever row had
     * it hidden.
     */
    public void reset() {
        mPlayPosition = -1;
        notifyDataSetChanged();
    }

    private Context mContext;



    private OnItemEnterOrExitVisibleHelper helper;
    /**
     * Receives enter and exit events from the helper wired up in init; entering rows are ignored
     * and only exits are acted on.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {

        @Override
        public void onSelectEnterPosition(int position) {
        }

        @Override
        public void onSelectExitPosition(int position) {
            //正在播放的条目划出可视区域时停止播放
            if (position == mPlayPosition) {
                // The order matters: notifyItemChanged still gets the old position, and the rebind
                // it schedules runs after the field is set to -1, so convert shows the play icon
                // on that row again.
                ListPlayer.get().stop();
                notifyItemChanged(mPlayPosition);
                mPlayPosition = -1;

            }

        }
    };
    public VideoMediaAdapter(Context context, RecyclerView recyclerView, List<VideoBean> data) {
        super(R.layout.item_media_viideo, data);
        mContext = context;
        mRecycler = recyclerView;
        // Usable width is the screen width minus 12 dp; for example, a 1080 px screen on which 12
        // dp converts to 36 px gives 1044.
        mScreenUseW = PUtil.getScreenW(context) - PUtil.dip2px(context, 12.0F);
        shareDialog = new ShareDialog(context);
        // init reads mRecycler, so it must run after mRecycler is assigned above.
        init();
    }
    private int mScreenUseW;
    private RecyclerView mRecycler;
    private OnListListener onListListener;


    private int mScreenH;
    private int mVerticalRecyclerStart;


    private View lastView;
    private View fistView;

    private static final int UPDATE_FOllOW = 1;

    public interface ItemOnClick {
        void onClick(int pos);
    }


    private void init() {
        helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(mRecycler);
        helper.setOnScrollStatusListener(listener);
        // Screen height is the lower bound that getItemVisibleRectHeight clips a row against.
        mScreenH = PUtil.getScreenH(mRecycler.getContext());
        // Runs once, on the first layout pass, to record the list's top y on screen, and then
        // unregisters itself; until that pass the start stays 0.
        mRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
     * 计算条目layoutBox在RecyclerView可视区域内的高度
     */
    private int getItemVisibleRectHeight(int position) {
        // A row that is not attached, or that belongs to another holder type, counts as 0 visible
        // pixels.
        VideoViewHolder holder = getItemHolder(position);
        if (holder == null) {
            return 0;
        }
        int[] location = new int[2];
        holder.layoutBox.getLocationOnScreen(location);
        int visibleHeight = holder.layoutBox.getHeight();
        // A box cut off at the top loses the part above the list's start; for example, a box at y
        // 200 with height 500 under a list starting at 300 gives 500 + (200 - 300) = 400.
        if (location[1] <= mVerticalRecyclerStart) {
            visibleHeight += (location[1] - mVerticalRecyclerStart);
        } else if ((location[1] + visibleHeight) >= mScreenH) {
            visibleHeight = mScreenH - location[1];

        }
        return visibleHeight;
    }

    private VideoViewHolder getItemHolder(int position) {
        // Returns null for positions that are not laid out at the moment.
        RecyclerView.ViewHolder viewHolder = mRecycler.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof VideoViewHolder) {
            return (VideoViewHolder) viewHolder;
        }
        return null;
    }


    public void setOnListListener(OnListListener onListListener) {
        this.onListListener = onListListener;
    }

    /**
     * Host callbacks fired from the click listeners set in convert; the position passed is the one
     * captured when the row was bound.
     */
    public interface OnListListener {

        void onFollw(VideoViewHolder holder, VideoBean bean);

        void onTitleClick(VideoViewHolder holder, VideoBean bean, int position);

        void playItem(VideoViewHolder holder, VideoBean item, int i);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
       // Load more for this list is supplied by UpLoadingMoudle rather than by the library's
       // default module.
       return new UpLoadingMoudle(adapter);
    }

    /**
     * Empties the backing list in place but leaves mPlayPosition as it is, so call reset to clear
     * it.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    public VideoViewHolder getCurrentHolder() {
        // Returns null whenever no row is marked as playing.
        if (mPlayPosition < 0) {
            return null;
        }
        return mCurrentVideoHolder;
    }

    private VideoViewHolder mCurrentVideoHolder;

    @Override
    protected void convert(VideoViewHolder holder, final VideoBean item) {

        // Captured at bind time, so every listener below reports this position until the row is
        // bound again.
        final int position = holder.getAdapterPosition();

        final ImageView albumImage = holder.getView(R.id.albumImage);
        final FrameLayout mediaContainer = holder.getView(R.id.layoutContainer);
        ImageView play = holder.getView(R.id.playIcon);
        ImageLoaderUtil.getInstance().loadImage(mContext,item.getCoverUrl(),albumImage,R.mipmap.icon_default);
        holder.setText(R.id.title, item.getName());
        //由于复用问题，需要每次绑定都先清空rootView
        mediaContainer.removeAllViews();
        play.setVisibility(mPlayPosition == position ? View.GONE : View.VISIBLE);
        // Multiplying by 1000 gives the millisecond value that formattime takes, e.g. 90 becomes
        // 90000, and the long literal keeps the product in long arithmetic.
        holder.setText(R.id.tv_time_length, DateUtil.formattime(item.getDuration() * 1000L));
        RoundImageView imgHeader = holder.getView(R.id.img_header);
        TextView tvFllow = holder.getView(R.id.tv_is_follow);
        RelativeLayout top = holder.getView(R.id.top);
        // Avatar and name come from the shared author bean, so they are the same on every row.
        ImageLoaderUtil.getInstance().loadImage(mContext,authorInfoBean.getAuthorLogoUrl(),imgHeader,R.mipmap.icon_default);
        holder.setText(R.id.tv_name, TextUtils.isEmpty(authorInfoBean.getAuthorName())?"":authorInfoBean.getAuthorName());
        // Only the flag "1" shows the grey followed label; any other value, null included, shows
        // the red follow label.
        if (TextUtils.equals("1",authorInfoBean.getAuthorSubscribeFlag())){
            tvFllow.setText("已关注");
            tvFllow.setTextColor(mContext.getResources().getColor(R.color.color_8C8E8E));
        }else {
            tvFllow.setText("关注");
            tvFllow.setTextColor(Color.parseColor("#E51C23"));
        }
        tvFllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onListListener != null) {
                    // Looks up the row's holder again at click time; it is null if that position
                    // has no view laid out.
                    VideoViewHolder holder = (VideoViewHolder) mRecycler.findViewHolderForAdapterPosition(position);
                    onListListener.onFollw(holder, item);
                }
            }

        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onListListener != null) {
                    onListListener.onTitleClick(holder, item,position);
                }
            }
        });
        // These four listeners and the author block are bound only while a listener is set, so
        // setOnListListener must come before rows bind, or recycled rows keep what their earlier
        // binding left.
        if (onListListener != null) {
            holder.getView(R.id.album_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onListListener.playItem(holder, item, position);
                }
            });
            holder.getView(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onListListener.onTitleClick(holder,item,position);
                }
            });
            holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One dialog serves every row, so its data is replaced with this item's link,
                    // title and cover before each show.
                    shareDialog.setShareData(ShareLinkManager.ShareVideoLink(item.getVideoId()),
                            item.getName(),
                           mContext. getResources().getString(R.string.share_description),
                            item.getCoverUrl(),null);
                    shareDialog.show();
                }
            });
            TextView tvAuthername = holder.getView(R.id.tv_auther_name);
            TextView tvSubTime = holder.getView(R.id.tv_sub_time);
            RoundImageView imgAuther = holder.getView(R.id.img_auther_header);
            setAutherInfo(item,authorInfoBean,tvAuthername,tvSubTime,imgAuther);
        }

    }
    /**
     * When the bean is null nothing is set, and the views keep whatever an earlier binding left in
     * them.
     */
    private void setAutherInfo(VideoBean item,AuthorInfoBean authorInfoBean,TextView tvname,TextView tvSuTime,RoundImageView imageView){
        if (authorInfoBean!=null){
            tvname.setText(getAutherName(authorInfoBean));
            tvSuTime.setText(DateUtil.format(item.getReleaseTime()));
            ImageLoaderUtil.getInstance().loadImage(mContext,authorInfoBean.getAuthorLogoUrl(),imageView,R.mipmap.bg_doctor);
        }
    }
    //显示作者姓名
    private String getAutherName(AuthorInfoBean authorInfoBean) {
        // Empty or null parts become "", so the checks below need only test for emptiness.
        String name = TextUtils.isEmpty(authorInfoBean.getAuthorName())?"":authorInfoBean.getAuthorName();
        StringBuilder authorName = new StringBuilder();
        //科室
        String keshi = TextUtils.isEmpty(authorInfoBean.getDeptName())?"":authorInfoBean.getDeptName();
        //职称
        String zhiCheng = TextUtils.isEmpty(authorInfoBean.getDoctorTitle())?"":authorInfoBean.getDoctorTitle();

        // Type "0" joins name, title and department in that order with tabs, skipping empty parts;
        // for example, name "A", title "B" and no department give "A\tB". Type "1" and any other
        // type give the name alone.
        switch (authorType) {
            case "0":
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(keshi) && !TextUtils.isEmpty(zhiCheng)) {
                    authorName.append(name).append("\t").append(zhiCheng).append("\t").append(keshi);
                } else if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(keshi) && !TextUtils.isEmpty(zhiCheng)) {
                    authorName.append(zhiCheng).append("\t").append(keshi);
                } else if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(keshi) && !TextUtils.isEmpty(zhiCheng)) {
                    authorName.append(name).append("\t").append(zhiCheng);
                } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(keshi) && TextUtils.isEmpty(zhiCheng)) {
                    authorName.append(name).append("\t").append(keshi);
                } else if (TextUtils.isEmpty(name) && TextUtils.isEmpty(keshi) && !TextUtils.isEmpty(zhiCheng)) {
                    authorName.append(zhiCheng);
                } else if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(keshi) && TextUtils.isEmpty(zhiCheng)) {
                    authorName.append(keshi);
                } else if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(keshi) && TextUtils.isEmpty(zhiCheng)) {
                    authorName.append(name);
                }else{
                    authorName.append("");
                }
                break;
            case "1":
                authorName.append(name);
                break;
            default:
                authorName.append(name);
                break;
        }
        return authorName.toString();
    }

}
