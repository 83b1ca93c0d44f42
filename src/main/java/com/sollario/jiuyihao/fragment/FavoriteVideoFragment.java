/*
 * Shows the user's favorited videos as a paged list that can play inline, using the same fetch
 * path as the article list. initData builds the adapter once, firstRequest waits for mEmptyView's
 * callback, and getVideoList fetches a page and updates the rows, load-more state and empty view.
 * The fragment is also the adapter's OnListListener: title or play taps open the detail screen,
 * and follow taps toggle an author subscription. mFragIndex ties the fragment to the shared
 * ListPlayer so that, on rotation back to portrait, only the page currently playing reattaches the
 * player.
 */
package com.sollario.jiuyihao.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.playerbase.log.PLog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.MyFavoriteActivity;
import com.sollario.jiuyihao.adapter.VideoFavoriteAdapter;
import com.sollario.jiuyihao.adapter.ViewHolder.VideoViewHolder;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.FavoriteBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.beans.VideoDetailBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class FavoriteVideoFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener , VideoFavoriteAdapter.OnListListener{

    @BindView(R.id.mVideoList)
    RecyclerView mRecyclerView;

    private VideoFavoriteAdapter adapterVideoList;
    private int mCurrentPage = 0;
    /**
     * Bundle key under which newInstance stores the page index that initData reads back.
     */
    private static final String KEY_FRAG_INDEX = "frag_index";
    /**
     * Position of this fragment among its sibling pages, compared against the player's play page
     * index.
     */
    private int mFragIndex;
    public FavoriteVideoFragment() {

    }



    @Override
    public boolean isHaveData() {
        return adapterVideoList != null && adapterVideoList.getData().size() > 0;
    }

    @Override
    protected void initData() {


        if (adapterVideoList == null) {
            mFragIndex = getArguments().getInt(KEY_FRAG_INDEX);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), -1), R.mipmap.bg_empty_video, R.string.empty_txt_doctor_video, 0, null, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setHasFixedSize(true);
            adapterVideoList = new VideoFavoriteAdapter(getActivity(), mRecyclerView, null);
            adapterVideoList.setOnListListener(this);
            adapterVideoList.setEmptyView(mEmptyView);

            mRecyclerView.setAdapter(adapterVideoList);
            // Reports no rows to the empty view straight after setup, before any request has run.
            mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, null);
        }
        firstRequest(mCurrentPage);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player is shared, so a fragment that is not the page currently playing ignores the
        // rotation; landscape changes are also ignored here.
        if (ListPlayer.get().getPlayPageIndex() != mFragIndex) return;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Posted to the list so the reattach runs on a later pass of the main thread, after
            // the configuration change has been handled. With no current holder, only a log line
            // is written.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {

                    if (adapterVideoList != null) {
                        VideoViewHolder itemHolder = adapterVideoList.getCurrentHolder() ;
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
        // Only the hide direction is handled: when the fragment stops being visible the adapter is
        // reset, and becoming visible does nothing extra.
        if (!getUserVisibleHint()) {
            if (adapterVideoList != null) {
                adapterVideoList.reset();
            }
        }
    }

    /**
     * Title taps call the host's toDetail and disableOrigentation(true), open the detail screen,
     * then reset the adapter. The cast throws ClassCastException if the host is any activity other
     * than MyFavoriteActivity.
     */
    @Override
    public void onTitleClick(VideoViewHolder holder, VideoBean bean, int position) {
        ((MyFavoriteActivity)getActivity()).toDetail();
        ((MyFavoriteActivity)getActivity()).disableOrigentation(true);
        IntentUtil.startVideoDetailActivity(FavoriteVideoFragment.this,false,bean);
        adapterVideoList.reset();
    }

    /**
     * Play taps open the same detail screen but, unlike title taps, leave the host activity and
     * adapter untouched.
     */
    @Override
    public void playItem(VideoViewHolder holder, VideoBean bean, int position) {
        IntentUtil.startVideoDetailActivity(FavoriteVideoFragment.this,false,bean);
    }

    @Override
    public void onFollw(final VideoViewHolder videoViewHolder, final VideoBean item) {
        // A subscribe flag of "1" sends an unsubscribe request, and anything else, including null,
        // sends a subscribe. The item's flag and the button's text and color change only after a
        // successful response, so failures leave both as they were.
        String type=item.getAuthorType();
        if(TextUtils.equals("1",item.getAuthorInfo().getAuthorSubscribeFlag()))
        {

            MediaMoudle.unSubAllMedia(type, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse baseResponse) {
                    if(baseResponse.isSuccess()){
                        item.getAuthorInfo().setAuthorSubscribeFlag("0");
                        TextView textView=videoViewHolder.getView(R.id.tv_is_follow);
                        textView.setText("关注");
                        textView.setTextColor(Color.parseColor("#E51C23"));
                    }
                }
                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable error) {
                }
            },mCompositeDisposable);
        }else {

            MediaMoudle.subAllMedia(type, item.getAuthorId(), new OnHttpParseResponse<BaseResponse>() {
                @Override
                public void onSuccessResponse(BaseResponse baseResponse) {
                    if(baseResponse.isSuccess()){
                        item.getAuthorInfo().setAuthorSubscribeFlag("1");
                        TextView textView=videoViewHolder.getView(R.id.tv_is_follow);
                        textView.setText("已关注");
                        textView.setTextColor(getResources().getColor(R.color.color_8C8E8E));
                    }
                }
                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable error) {
                }
            },mCompositeDisposable);

        }
    }

    /**
     * Same gate as the article list: the page is fetched only when mEmptyView calls syncBack.
     */
    private void firstRequest(final int mCurrentPage) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {

                getVideoList(mCurrentPage);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getVideoList(final int mCurrentPage) {
        // Video paging uses the second page slot and leaves the article slot null.
        UserMoudle.myFavorite(null,String.valueOf(mCurrentPage),
                new OnHttpParseResponse<BaseResponse<FavoriteBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<FavoriteBean> message) {

                Boolean canLoadMore = false;
                if (message.isSuccess()) {
                    List<VideoBean> remote = message.getResult().getVideoList();

                    if (remote != null && remote.size() > 0) {

                        // Same 20-row rule as the article list: page 0 with fewer rows ends
                        // load-more, and otherwise rows replace (page 0) or append (later pages)
                        // while load-more stays on. For example, page 1 returning 7 rows appends
                        // them and keeps load-more enabled.
                        if (remote.size() < 20 && mCurrentPage == 0) {
                            //  不需要下拉刷新和下拉加载
                            adapterVideoList.setList(remote);
                            adapterVideoList.getLoadMoreModule().loadMoreEnd();
                        } else {
                            canLoadMore = true;
                            if (mCurrentPage == 0) {
                                adapterVideoList.setList(remote);
                            } else if (mCurrentPage > 0) {
                                adapterVideoList.addData(remote);
                            }
                            adapterVideoList.getLoadMoreModule().loadMoreComplete();
                            adapterVideoList.getLoadMoreModule().setEnableLoadMore(canLoadMore);

                        }

                    } else {

                        adapterVideoList.getLoadMoreModule().loadMoreEnd();
                    }

                }

                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, null);
            }
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable error) {
                // manager.pageCutDown runs before the footer is marked failed; the error is handed
                // to the empty view together with whether any rows remain.
                manager.pageCutDown();
                adapterVideoList.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, error);
            }
        },mCompositeDisposable);
    }



    @Override
    public void onLoadMore(int currentPage) {
        // Stored first so that a later initData asks for this page again; this fragment has no
        // onRefresh override of its own.
        this.mCurrentPage = currentPage;
        firstRequest(currentPage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapterVideoList;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }





    @Override
    protected int getContentViewId() {
        return R.layout.fragment_favorite_video_list;
    }

    /**
     * The index passed here becomes mFragIndex, the value onConfigurationChanged compares with the
     * player's play page index.
     */
    public static FavoriteVideoFragment newInstance(int index) {
        FavoriteVideoFragment fragment = new FavoriteVideoFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_FRAG_INDEX, index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void noNetRetry() {
        // Retry clears the rows and restarts at page 0.
        manager.resetToFPage();
        adapterVideoList.clearData();
        mCurrentPage = 0;
        firstRequest(0);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 103 when the intent carries a VideoDetailBean under "status". A
        // favorite flag of "0" removes rows with the same video id from the adapter's list, then
        // the list is redrawn and the empty state refreshed.
        if (requestCode == 103 &&data!=null) {
            VideoDetailBean item=data.getParcelableExtra("status");

            if(TextUtils.equals("0",item.getFavoriteFlg())){
                List<VideoBean> list =adapterVideoList.getData();

                for (int i=0;i<list.size();i++){
                    VideoBean temp=list.get(i);
                    if(TextUtils.equals(item.getVideoId(),temp.getVideoId()))
                        list.remove(i);
                }
                adapterVideoList.notifyDataSetChanged();
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0 ? true : false, null);

            }
        }

    }
}
