/*
 * Binds each VideoBean to a news-style row with cover, HTML title, duration, author text and
 * release date, and opens the video detail screen when a row is tapped. Author text depends on
 * authorType and is built by getAutherName. updateFollowStatus rewrites the subscribe flag for all
 * rows of one author and rebinds the list. mPlayPosition is set only at construction and in reset,
 * so getCurrentHolder always returns null.
 */
package com.sollario.jiuyihao.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ViewHolder.VideoViewHolder;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.PUtil;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoBean, VideoListAdapter.VideoListViewHolder>
        implements LoadMoreModule {

    private static final int UPDATE_FOllOW = 1;
    private final String TAG = "ListAdapter";
    private Context mContext;
    private int mPlayPosition = -1;
    private float videoRoate = 1.7777778f;
    private RecyclerView mRecycler;
    private ShareDialog shareDialog;
    private OnListListener onListListener;
    private int mVerticalRecyclerStart;
    private int mScreenH;
    private int mScreenUseW;
    private VideoViewHolder mCurrentVideoHolder;
    /**
     * Needs the RecyclerView it serves; one ShareDialog is created here per adapter.
     */
    public VideoListAdapter(Context mContext, RecyclerView mRecycler, List<VideoBean> mData) {
        super(R.layout.item_news_video, mData);
        this.mContext = mContext;
        this.mRecycler = mRecycler;
        mScreenUseW = PUtil.getScreenW(mContext) - PUtil.dip2px(mContext, 12);
        shareDialog = new ShareDialog(mContext);
        init();
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /**
     * Clears the playing row and rebinds every row.
     */
    public void reset() {
        mPlayPosition = -1;
        notifyDataSetChanged();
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

    @Nullable
    public VideoViewHolder getCurrentHolder() {
        if (mPlayPosition < 0) {
            return null;
        }
        return mCurrentVideoHolder;
    }
    @Override
    protected void convert(@NonNull VideoListViewHolder holder, VideoBean item) {
        bindVideo(holder, item);
    }

    /**
     * Sets flag s on every row whose authorId matches; all rows are rebound afterwards, even when
     * nothing matched or the list is empty.
     */
    public void updateFollowStatus(String authorId, String s) {
        List<VideoBean> data = getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(authorId, data.get(i).getAuthorId())) {
                    data.get(i).getAuthorInfo().setAuthorSubscribeFlag(s);
                }
            }
        }
        notifyDataSetChanged();
    }

    class VideoListViewHolder extends BaseViewHolder {

        public VideoListViewHolder(@NonNull View view) {
            super(view);
        }

    }

    /**
     * Each of name, department and title is reduced to "" when empty, so the joins below never see
     * null.
     */
    private String getAutherName(VideoBean data) {
        String autherName = TextUtils.isEmpty(data.getAuthorInfo().getAuthorName()) ? "" :
                data.getAuthorInfo().getAuthorName();
        String deptName = TextUtils.isEmpty(data.getAuthorInfo().getDeptName()) ? "" :
                data.getAuthorInfo().getDeptName();
        String doctorTitle = TextUtils.isEmpty(data.getAuthorInfo().getDoctorTitle()) ? "" :
                data.getAuthorInfo().getDoctorTitle();
        // Types 0 and 3 join the non-empty name and title with a space and add the department
        // after a newline, e.g. name A, title B, dept C gives "A B\nC", and with no title "A\nC".
        // Types 1 and 2 give the name, and any other type gives "".
        switch (data.getAuthorType()) {
            case "0":
            case "3":
                // name and title, then the department on its own line
                return (Stream.of(new String[]{autherName, doctorTitle})
                        .filter(value -> {
                            return null != value && !value.isEmpty();
                        })
                        .collect(Collectors.joining(" ")) + (TextUtils.isEmpty(deptName) ? "" : "\n" + deptName));
            case "1":
            case "2":
                // name only
                return autherName;
            default:
                return "";
        }
    }

    private void bindVideo(VideoListViewHolder h, VideoBean item) {
        ImageView imgFont = h.getView(R.id.img_video_cover);
        TextView tvTitle = h.getView(R.id.tv_title);
        TextView tvAuther = h.getView(R.id.tv_auther);
        // This view is bound to tv_time, hidden here, and filled with the release date further
        // down.
        TextView tvFollowStatus = h.getView(R.id.tv_time);
        ImageView imgAutherHeader = h.getView(R.id.img_header);
        tvFollowStatus.setVisibility(View.GONE);
        String imgUrlPath = item.getCoverUrl();
        ImageLoaderUtil.getInstance().loadImage(getContext(), imgUrlPath, imgFont, R.mipmap.icon_default);
        h.setText(R.id.tv_time_length, DateUtil.formattime(item.getDuration() * 1000L));
        // The title is parsed as HTML; a null or empty name becomes "".
        tvTitle.setText(Html.fromHtml(TextUtils.isEmpty(item.getName()) ? "" : item.getName()));
        // Without author info, the header image shows the default and the author text is cleared.
        if (null != item.getAuthorInfo()) {
            ImageLoaderUtil.getInstance().loadImage(getContext(), item.getAuthorInfo().getAuthorLogoUrl(),
                    imgAutherHeader, R.mipmap.bg_doctor);
            tvAuther.setText(Html.fromHtml(getAutherName(item)));
        } else {
            imgAutherHeader.setImageResource(R.mipmap.bg_doctor);
            tvAuther.setText("");
        }
        tvFollowStatus.setText(DateUtil.format(item.getReleaseTime()));
        // The detail screen gets a new VideoBean carrying only id, URL, name, cover and author
        // type, so author info and the other fields are not passed on.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoBean videobean = new VideoBean();
                videobean.setVideoId(item.getVideoId());
                videobean.setVideoUrl(item.getVideoUrl());
                videobean.setName(item.getName());
                videobean.setCoverUrl(item.getCoverUrl());
                videobean.setAuthorType(item.getAuthorType());
                IntentUtil.startVideoDetailActivity(getContext(), false, videobean);
            }
        });

    }

    public interface OnListListener {
        void playItem(VideoViewHolder holder, VideoBean bean, int pos);

        //关注
        void onFollw(VideoViewHolder holder, VideoBean bean);

        void onTitleClick(VideoViewHolder holder, VideoBean bean, int pos);
    }

    private void init() {
    }


}
