/*
 * Shows a two-column grid of either articles (type id "0") or videos (any other type id), fetched
 * page by page with pull-to-refresh, load-more and an empty/error view. initData builds the
 * adapter for one branch, then firstRequest passes through emptyView2.requestEmptyView, whose
 * syncBack runs getVideoList, and the response callbacks fill the adapter, settle the load-more
 * footer, end any running refresh and update the empty view. onRefresh, noNetRetry and autoRefresh
 * clear the list and restart from page 0. Video rows play inline through the shared ListPlayer
 * singleton, which is stopped or re-attached on refresh, visibility, orientation and EventBus
 * events. The typeId check picks the branch in nearly every method, and the adapter of the other
 * branch stays null.
 */
package com.sollario.jiuyihao.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.log.PLog;
import com.othershe.combinebitmap.helper.Utils;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ArticleListAdapter;
import com.sollario.jiuyihao.adapter.VideoListAdapter;
import com.sollario.jiuyihao.adapter.ViewHolder.VideoViewHolder;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.apiService.moudle.VideoMoudle;
import com.sollario.jiuyihao.base.CompatHomeKeyFragment;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.FollowStatusBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.em.picture.decoration.GridSpacingItemDecoration;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.weight.EmptyView2;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class VideoListFragment extends CompatHomeKeyFragment implements EmptyView2.NetRetryClickLisener, VideoListAdapter.OnListListener {
    /**
     * Bundle key written by newInstance and read back only in the video branch of initData.
     */
    private static final String KEY_FRAG_INDEX = "frag_index";
    /**
     * "0" selects the article branch, and any other value is sent as the video category. initData
     * overwrites it from the arguments, so the bundle value wins over setTypeId.
     */
    private String typeId;//视频类型


    @BindView(R.id.rv_my_collection)//视频列表
            RecyclerView mRecyclerView;
    private Handler handler = new Handler();

    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;

    /**
     * Only set in the video branch of initData; it stays 0 for article lists.
     */
    private int mFragIndex;//所在fragment位置
    private int position;

    /**
     * Reset to 0 whenever the list restarts and set to the requested page by onLoadMore.
     */
    private int mCurrentPage = 0;
    private VideoListAdapter adapterVideoList;//视频列表的adapter
    private ArticleListAdapter adapterArticleList;//文章列表的adapter

    /**
     * Reports true only when the video adapter exists and holds at least one item. Before
     * initData, or for an article list, where that adapter is never built, it returns false.
     */
    @Override
    public boolean isHaveData() {
        if (adapterVideoList != null) {
            return adapterVideoList.getData().size() > 0;
        }
        return false;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initData() {
        // Passes this fragment as the retry listener, so the empty view's retry action lands in
        // noNetRetry.
        emptyView2.init(getActivity(), DensityUtil.dip2px(getContext(), -1.0F), R.mipmap.icon_default_gourp, R.string.empty_text_videos, 0, null, this);
        // getArguments must be non-null here, which holds when the fragment comes from
        // newInstance. A fragment created without arguments would fail on this line.
        typeId = getArguments().getString("video_type_id");
        if ("0".equals(typeId)) {
            // The null guard stops a repeated initData from adding a second item decoration (which
            // would double the spacing) or replacing the adapter and its loaded data.
            if (adapterArticleList == null) {
                mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                // Two columns with 8dp spacing, the same layout as the video branch.
                mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dp2px(getActivity(), 8f), true));
                mRecyclerView.setHasFixedSize(true);
                adapterArticleList = new ArticleListAdapter(getActivity(), null);
                mRecyclerView.setAdapter(adapterArticleList);
            }
        } else {
            if (adapterVideoList == null) {
                //获取当前fragment下标
                Bundle arguments = getArguments();
                mFragIndex = arguments.getInt(KEY_FRAG_INDEX);
                mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dp2px(getActivity(), 8f), true));
                mRecyclerView.setHasFixedSize(true);
                // The adapter gets the RecyclerView as well and reports taps back through the
                // OnListListener methods of this fragment (onTitleClick, playItem, onFollw).
                adapterVideoList = new VideoListAdapter(getActivity(), mRecyclerView, null);
                adapterVideoList.setOnListListener(this);
                mRecyclerView.setAdapter(adapterVideoList);
            }


        }

        // Always starts from the first page, so a second initData on the same instance replaces
        // the list instead of appending the last page recorded by onLoadMore.
        mCurrentPage = 0;
        // manager is checked for null only here; the refresh, retry and error paths call it
        // without a check.
        if (manager != null) manager.resetToFPage();
        firstRequest(0, "0");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the screen returns to portrait. The post defers the work until the
        // RecyclerView has laid out again, so the current holder's container exists before the
        // player is attached to it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏显示
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (adapterVideoList != null) {
                        VideoViewHolder itemHolder = adapterVideoList.getCurrentHolder();
                        if (itemHolder != null) {
                            // Same receiver state as in playItem, so the inline player looks the
                            // same after rotation as when playback started.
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
        // Reads the hint back after the super call and resets the video adapter once the page is
        // no longer visible. Before initData the adapter is null and nothing happens.
        if (!getUserVisibleHint()) {
            if (adapterVideoList != null) {
                adapterVideoList.reset();
            }
        }
    }

    @Override
    public void onTitleClick(VideoViewHolder videoViewHolder, VideoBean item, int position) {
        IntentUtil.startVideoDetailActivity(getActivity(), false, item);
        // The list's inline state is reset after the detail screen is launched.
        adapterVideoList.reset();
    }

    @Override
    public void playItem(VideoViewHolder holder, VideoBean item, int position) {
        // The shared player is moved into this row's container before play, so one player instance
        // serves whichever row was tapped last.
        ListPlayer.get().setReceiverConfigState(getActivity(), 2);
        ListPlayer.get().attachContainer(holder.layoutContainer);
        DataSource dataSource = new DataSource(item.getVideoUrl());
        dataSource.setTitle(item.getName());
        ListPlayer.get().play(dataSource);
        // Stores the bean under "share_video" in the player's group values, where the player's
        // receivers can read the item being played.
        ListPlayer.get().updateGroupValue("share_video", item);

    }

    @Override
    public void onFollw(VideoViewHolder videoViewHolder, VideoBean item) {
        String userType = item.getAuthorType();
        // A flag of "1" means already followed, so the tap unsubscribes; any other value,
        // including null, subscribes. In both directions the model flag and the button change only
        // when the server reports success. Both error callbacks are empty, so a failed request
        // leaves the button unchanged.
        if (TextUtils.equals("1", item.getAuthorInfo().getAuthorSubscribeFlag())) {
            MediaMoudle.unSubAllMedia(userType, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse baseResponse) {
                    if (baseResponse.isSuccess()) {
                        // The bean is updated as well as the view, so a rebind of this row shows
                        // the new state.
                        item.getAuthorInfo().setAuthorSubscribeFlag("0");
                        TextView textView = (TextView) videoViewHolder.getView(R.id.tv_is_follow);
                        textView.setText("关注");
                        textView.setTextColor(Color.parseColor("#E51C23"));
                    }

                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

                }
            }, mCompositeDisposable);
        } else {
            MediaMoudle.subAllMedia(userType, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse response) {
                    if (response.isSuccess()) {
                        item.getAuthorInfo().setAuthorSubscribeFlag("1");
                        TextView textView = (TextView) videoViewHolder.getView(R.id.tv_is_follow);
                        textView.setText("已关注");
                        textView.setTextColor(getResources().getColor(R.color.color_8C8E8E));
                    }
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                }
            }, mCompositeDisposable);
        }
    }


    private void firstRequest(int page, String type) {
        // Counts as a first page when the active adapter has no items, for example right after a
        // refresh has cleared it. This tells requestEmptyView how to present the wait.
        boolean isFirstPage = false;
        if ("0".equals(typeId)) {
            isFirstPage = adapterArticleList.getData() == null || adapterArticleList.getData().isEmpty();
        } else {
            isFirstPage = adapterVideoList.getData() == null || adapterVideoList.getData().isEmpty();
        }
        // The fetch happens only through syncBack. On the noLogin path nothing is requested, and a
        // running pull-to-refresh is just closed so the spinner does not hang.
        emptyView2.requestEmptyView(isFirstPage, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                //请求初始数据
                getVideoList(page, type);
            }

            @Override
            public void noLogin() {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        });
    }


    //视频列表的请求
    private void getVideoList(int page, String isRefresh) {
        // The second argument is the refresh flag string: "1" from the video refresh and from
        // retry, "0" from first load and load-more.
        if ("0".equals(typeId)) {
            MediaMoudle.suggestNewsList(String.valueOf(page), isRefresh, new OnHttpParseResponse<BaseResponse<List<ArticleBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<ArticleBean>> response) {
                    if (response.isSuccess()) {
                        List<ArticleBean> list = response.getResult();
                        // Page 0 replaces the list and any higher page appends. For example, a
                        // refresh asks for page 0 and calls setList, while load-more for page 2
                        // calls addData. An empty or null result ends load-more with loadMoreEnd,
                        // which marks that there are no further pages. A non-success response
                        // leaves the adapter untouched, but the refresh and empty view are still
                        // settled below.
                        if (list != null && list.size() > 0) {
                            if (page == 0) {
                                adapterArticleList.setList(list);
                            } else if (page > 0) {
                                adapterArticleList.addData(list);
                            }
                            adapterArticleList.getLoadMoreModule().loadMoreComplete();
                            adapterArticleList.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapterArticleList.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                    // Refresh completion is checked on every response, successful or not, so the
                    // header always closes.
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                        stopRefresh();
                    }
                    // Passes the current item count, not the size of this page, so an empty later
                    // page does not show the empty view over rows already loaded.
                    emptyView2.responseEmptyView(adapterArticleList.getData().size() > 0 ? true : false, null);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // loadMoreFail switches the adapter's footer to its failed state, from which
                    // the user can trigger the load again.
                    manager.pageCutDown();

                    adapterArticleList.getLoadMoreModule().loadMoreFail();
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                        // In the article branch a failure also calls stopAutoRefresh on the host,
                        // but only when the host is MainActivity.
                        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).stopAutoRefresh();
                    }
                    emptyView2.responseEmptyView(adapterArticleList.getData().size() > 0, responeThrowable);
                    // For error code 1002 a toast appears only when rows are already on screen.
                    // With an empty list the empty view passed the error above shows it instead.
                    if (responeThrowable.code == 1002) {
                        if (adapterArticleList.getData().size() > 0) {
                            ToastTools.showLongToast(getActivity(), responeThrowable.message);
                        }
                    }


                }


            }, mCompositeDisposable);
        } else {
            // The first argument is passed as null, followed by the page as a string, the refresh
            // flag and the current video category.
            VideoMoudle.videoList(null, String.valueOf(page), isRefresh, typeId, new OnHttpParseResponse<BaseResponse<List<VideoBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<VideoBean>> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        List<VideoBean> list = listBaseResponse.getResult();
                        if (list != null && list.size() > 0) {
                            if (page == 0) {
                                // Same rule as the article branch: page 0 replaces the list and
                                // later pages append.
                                adapterVideoList.setList(list);
                            } else if (page > 0) {
                                adapterVideoList.addData(list);
                            }
                            adapterVideoList.getLoadMoreModule().loadMoreComplete();
                            adapterVideoList.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapterVideoList.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                        stopRefresh();
                    }
                    emptyView2.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, null);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // Same failure handling as the article branch, except that the refresh is
                    // closed through stopRefresh rather than through the host activity.
                    manager.pageCutDown();

                    adapterVideoList.getLoadMoreModule().loadMoreFail();
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                        stopRefresh();
                    }
                    emptyView2.responseEmptyView(adapterVideoList.getData().size() > 0, responeThrowable);
                    if (responeThrowable.code == 1002) {
                        if (adapterVideoList.getData().size() > 0) {
                            ToastTools.showLongToast(getActivity(), responeThrowable.message);
                        }
                    }


                }


            }, mCompositeDisposable);
        }

    }


    @Override
    public void onLoadMore(int page) {
        // Recorded as the latest page requested.
        mCurrentPage = page;
        // Load-more always sends the refresh flag "0", whatever branch is active.
        firstRequest(page, "0");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Returns whichever adapter the branch built, so callers get the live list for either
        // branch.
        if ("0".equals(typeId)) {
            return adapterArticleList;
        }
        return adapterVideoList;
    }


    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }


    @Override
    public PtrFrameLayout getRefreshLayout() {
        return ptrFrameLayout;
    }


    /**
     * typeId is put both in the field and in the arguments bundle. The bundle survives fragment
     * recreation, and initData reads the type from it.
     */
    public static VideoListFragment newInstance(String typeId, int index) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.setTypeId(typeId);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FRAG_INDEX, index);
        bundle.putString("video_type_id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh(int page) {
        // Both branches clear the list, reset the pager and request page 0. Only the video branch
        // first stops the shared player, because the containers it may sit in are about to be
        // discarded, and only that branch sends the refresh flag "1".
        if ("0".equals(typeId)) {
            manager.resetToFPage();
            adapterArticleList.clearData();
            mCurrentPage = 0;
            firstRequest(0, "0");
        } else {
            ListPlayer.get().stop();
            adapterVideoList.clearData();
            manager.resetToFPage();
            mCurrentPage = 0;
            firstRequest(0, "1");
        }


    }

    /********************* EventBus events start ********************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // Event 4 stops playback and resets the video list. Event 10 carries a FollowStatusBean
        // whose id and status are applied by the adapter to matching rows. Article lists ignore
        // both, and other ids do nothing.
        switch (event.getFromID()) {
            case 4:
                if (!"0".equals(typeId)) {
                    ListPlayer.get().stop();
                    if (adapterVideoList != null)
                        adapterVideoList.reset();
                }
                break;
            case 10:
                if (!"0".equals(typeId)) {
                    FollowStatusBean followStatusBean = (FollowStatusBean) event.getDiscribe();
                    String followStatus = followStatusBean.getFollowStatus();
                    String uid = followStatusBean.getId();
                    adapterVideoList.updateFollowStatus(uid, followStatus);
                }

                break;

            default:
                break;
        }
    }

    /********************* EventBus events end ********************/
    public void resetVideo() {
        //1、重置播放器
        ListPlayer.get().stop();
        //2、重置列表
        if (adapterVideoList != null)
            adapterVideoList.reset();
    }

    /**
     * 网络请求错误后的重试
     */
    @Override
    public void noNetRetry() {
        // Retries from scratch like onRefresh, but sends the refresh flag "1" for both branches
        // and leaves the player running.
        manager.resetToFPage();
        if ("0".equals(typeId)) {
            adapterArticleList.clearData();
        } else {
            adapterVideoList.clearData();
        }
        mCurrentPage = 0;
        firstRequest(0, "1");
    }

    public void autoRefresh() {
        // Skipped while a refresh is already running. Otherwise the list is cleared first, so the
        // refresh starts from an empty adapter and firstRequest treats it as a first page.
        if (!ptrFrameLayout.isRefreshing()) {
            if ("0".equals(typeId)) {
                adapterArticleList.clearData();
            } else {
                adapterVideoList.clearData();
            }
            ptrFrameLayout.autoRefresh();
        }
    }

    private void stopRefresh() {
    }
}
