/*
 * Shows one author's videos as a paged list and lets the user open a video's detail screen or
 * toggle a follow on its author. initData reads the author bean and type from the arguments
 * written by newInstance, builds the adapter once, then requests a page. onLoadMore and noNetRetry
 * send later requests through firstRequest, which goes through the empty view before getVideoList
 * calls MediaMoudle.mediaVideoList; the response either replaces or extends the adapter rows and
 * sets the load-more state. The shared ListPlayer is reattached to the current row when the screen
 * turns portrait, but only while its play page index equals this fragment's index, and the adapter
 * is reset when the fragment is hidden.
 */
package com.sollario.jiuyihao.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.playerbase.log.PLog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.MediaHomeActivity;
import com.sollario.jiuyihao.adapter.VideoMediaAdapter;
import com.sollario.jiuyihao.adapter.ViewHolder.VideoViewHolder;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class MediaHomeVideoFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, VideoMediaAdapter.OnListListener {

    /**
     * Argument key for the page index that onConfigurationChanged compares with ListPlayer's play
     * page index.
     */
    private static final String KEY_FRAG_INDEX = "frag_index";
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;

    private VideoMediaAdapter adapterVideoList;
    private int mFragIndex;
    /**
     * Page last requested, 0 being the first; onLoadMore updates it and noNetRetry sets it back to
     * 0.
     */
    private int mCurrentPage = 0;
    private String autherType;
    private String autherId;
    private AuthorInfoBean authorInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mediahome_video;
    }

    @Override
    public boolean isHaveData() {
        // True once the adapter holds at least one video, and false before initData has created
        // the adapter.
        return adapterVideoList != null && adapterVideoList.getData().size() > 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        // The "autherId" argument holds the whole AuthorInfoBean, not an id string; the id is read
        // from that bean, so both keys must have been supplied the way newInstance writes them.
        autherType = getArguments().getString("autherType");
        authorInfoBean = getArguments().getParcelable("autherId");
        autherId = authorInfoBean.getAuthorId();
        // The empty view, layout manager and adapter are set up only on the first call; later
        // initData calls reuse them and only repeat the page request.
        if (adapterVideoList == null) {
            mFragIndex = getArguments().getInt(KEY_FRAG_INDEX);
            // 初始化empty view
            int height = DensityUtil.dip2px(getActivity(), 96f);// 无数据展示高度
            mEmptyView.init(getActivity(), height, R.mipmap.bg_empty_video, R.string.empty_text_video, 0, null, this);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            //设置item大小不变
            mRecyclerView.setHasFixedSize(true);
            // The adapter starts with no list; rows arrive through setList or addData in
            // getVideoList.
            adapterVideoList = new VideoMediaAdapter(getActivity(), mRecyclerView, null);
            adapterVideoList.setAuthorInfoBean(authorInfoBean);
            adapterVideoList.setOnListListener(this);
            adapterVideoList.setAuthorType(autherType);
            adapterVideoList.setEmptyView(mEmptyView);
            mRecyclerView.setAdapter(adapterVideoList);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // While the list is in any scroll state other than 0
                // (RecyclerView.SCROLL_STATE_IDLE), disableOrigentation is called with true; when
                // scrolling stops it is called with false.
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    ((MediaHomeActivity) getActivity()).disableOrigentation(!(newState == 0));
                }
            });
        }

        // Uses the stored page, so a repeat initData call reloads the page last requested rather
        // than always page 0.
        firstRequest(mCurrentPage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the fragment whose index matches the player's current play page index reacts; every
        // other fragment leaves the player alone.
        if (ListPlayer.get().getPlayPageIndex() != mFragIndex)
            return;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Posted so the holder lookup runs later on the UI thread instead of during
            // configuration handling; the current holder's layoutContainer then receives the
            // player.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (adapterVideoList != null) {
                        VideoViewHolder itemHolder = adapterVideoList.getCurrentHolder();
                        if (itemHolder != null) {
                            ListPlayer.get().setReceiverConfigState(getActivity(), 2);
                            ListPlayer.get().attachContainer(itemHolder.layoutContainer, false);
                        } else {
                            PLog.e("VideoListFragment", "portrait itemHolder null");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes invisible the adapter is reset; the null check covers calls
        // that arrive before initData has built the adapter.
        if (!getUserVisibleHint()) {
            if (adapterVideoList != null) {
                adapterVideoList.reset();
            }
        }
    }

    @Override
    public void onTitleClick(VideoViewHolder holder, VideoBean itemData, int position) {
        ((MediaHomeActivity) getActivity()).toDetail();
        ((MediaHomeActivity) getActivity()).disableOrigentation(true);
        // The fragment's author type is copied onto the item before it goes to the detail screen;
        // playItem does the same without resetting the adapter.
        itemData.setAuthorType(autherType);
        IntentUtil.startVideoDetailActivity(getActivity(), false, itemData);
        adapterVideoList.reset();
    }

    @Override
    public void playItem(VideoViewHolder holder, VideoBean itemData, int position) {
        itemData.setAuthorType(autherType);
        IntentUtil.startVideoDetailActivity(getActivity(), false, itemData);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onFollw(VideoViewHolder holder, VideoBean itemData) {
        // The author type used for the request comes from the item itself, not from the fragment's
        // autherType.
        String type = itemData.getAuthorType();
        // A flag of "1" marks a current follow, so this branch unfollows; any other value,
        // including null, takes the follow branch.
        if (TextUtils.equals("1", itemData.getAuthorInfo().getAuthorSubscribeFlag())) {
            MediaMoudle.unSubAllMedia(type, itemData.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void
                onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        // Flag and button change only after the server reports success; a failure
                        // reaches the empty onErrorResponse and leaves both as they were.
                        itemData.getAuthorInfo().setAuthorSubscribeFlag("0");
                        TextView textView = (TextView) holder.getView(R.id.tv_is_follow);
                        textView.setText("关注");
                        textView.setTextColor(Color.parseColor("#E51C23"));
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

                }
            }, mCompositeDisposable);
        } else {
            MediaMoudle.subAllMedia(type, itemData.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        // Mirrors the unfollow branch: the flag becomes "1" and the button shows
                        // the followed label in the grey color resource.
                        itemData.getAuthorInfo().setAuthorSubscribeFlag("1");
                        TextView textView = (TextView) holder.getView(R.id.tv_is_follow);
                        textView.setText("已关注");
                        textView.setTextColor(getResources().getColor(R.color.color_8C8E8E));
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

                }
            }, mCompositeDisposable);
        }
    }

    private void firstRequest(final int page) {
        // Every page request passes through the empty view first; only its syncBack callback
        // starts getVideoList, and noLogin does nothing.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getVideoList(page);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    /**
     * 获取视频
     */
    private void getVideoList(final int page) {
        // The page number is sent as a decimal string.
        MediaMoudle.mediaVideoList(autherType, autherId, String.valueOf(page), new OnHttpParseResponse<BaseResponse<List<VideoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VideoBean>> response) {
                if (response.isSuccess()) {
                    List<VideoBean> result = response.getResult();
                    if (result != null && result.size() > 0) {
                        // A first page shorter than 20 items is taken as the whole list, so
                        // load-more ends at once. Example: page 0 with 12 videos replaces the rows
                        // and ends loading, while page 2 with 12 videos is appended and load-more
                        // stays enabled, so the end is only reached when a later page comes back
                        // empty.
                        if (result.size() < 20 && page == 0) {
                            adapterVideoList.setList(result);
                            adapterVideoList.getLoadMoreModule().loadMoreEnd();
                        } else {
                            // Page 0 replaces every row, which is how a reload drops old data; any
                            // higher page is appended.
                            if (page == 0) {
                                adapterVideoList.setList(result);
                            } else if (page > 0) {
                                adapterVideoList.addData(result);
                            }
                            adapterVideoList.getLoadMoreModule().loadMoreComplete();
                            adapterVideoList.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    } else {
                        adapterVideoList.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Runs even when isSuccess is false, so the empty view decides from the current
                // row count whether to show content or its empty state.
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable error) {
                // On failure, rows already shown stay, the load-more footer is marked failed, and
                // the empty view receives the error along with whether any rows exist.
                manager.pageCutDown();
                adapterVideoList.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, error);
            }
        }, mCompositeDisposable);
    }

    @Override
    public void onLoadMore(int page) {
        // The page number comes from the caller and is stored, so a later initData call reloads
        // this page.
        mCurrentPage = page;
        firstRequest(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapterVideoList;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }


    /**
     * These keys must match those read in initData; the author bean is stored under "autherId",
     * and index becomes the fragment index used in onConfigurationChanged.
     */
    public static MediaHomeVideoFragment newInstance(int index, AuthorInfoBean bean, String autherType) {
        MediaHomeVideoFragment fragment = new MediaHomeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FRAG_INDEX, index);
        bundle.putParcelable("autherId", bean);
        bundle.putString("autherType", autherType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void noNetRetry() {
        // Retry starts over: the manager's page state, the adapter rows and mCurrentPage all go
        // back to the start before page 0 is requested.
        manager.resetToFPage();
        adapterVideoList.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }
}
