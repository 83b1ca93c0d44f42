/*
 * Lists the medical media the user follows, taken from the same follow response that
 * UserMoudle.mySubscribe returns. initData builds the adapter and empty view once and then calls
 * firstRequest; mEmptyView calls syncBack, which runs getData. getData replaces the rows only with
 * a non-empty media list and then reports to mEmptyView whether any rows remain. An event with
 * from ID 10 or a retry tap clears and reloads the list.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.FollowMediaAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.FollowListBean;
import com.sollario.jiuyihao.beans.MediaBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医学媒体  fragment
 */
@BindEventBus
public class FollowMediaFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {

    /**
     * Found through R.id.mMediaRecyclerView by FollowMediaFragment_ViewBinding; set to null on
     * unbind.
     */
    @BindView(R.id.mMediaRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once in initData; code that can run earlier checks it for null.
     */
    private FollowMediaAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_follow_media_list;
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            // Unlike the doctor and hospital lists, this adapter gets no reference to the
            // fragment.
            adapter = new FollowMediaAdapter(null);
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f), 0);
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96),
                    R.mipmap.bg_empty_media, R.string.empty_txt_follow_media, 0, null, this);
        }
        // Each initData call reloads, even when the adapter already exists.
        firstRequest();
    }

    @Override
    public boolean isHaveData() {
        return adapter != null && adapter.getData().size() > 0;
    }


    private void firstRequest() {
        // getData runs only once mEmptyView calls syncBack; noLogin is left empty.
        mEmptyView.requestEmptyView(true, true, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getData() {
        UserMoudle.mySubscribe(new OnHttpParseResponse<BaseResponse<FollowListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<FollowListBean> response) {
                if (response.isSuccess()) {
                    FollowListBean mediaFollow = response.getResult();
                    List<MediaBean> mediaList = mediaFollow.getMediaList();
                    // A null or empty media list leaves the current rows untouched; a non-empty
                    // one replaces them and ends load-more.
                    if (mediaList != null && mediaList.size() > 0) {
                        adapter.setList(mediaList);
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Runs whether or not isSuccess held, and passes no error.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // On failure the rows stay, and mEmptyView receives the error along with whether
                // rows remain.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, e);
            }
        }, mCompositeDisposable);
    }

    /**
     * The arguments bundle is empty; nothing here reads an argument.
     */
    public static FollowMediaFragment newInstance() {
        Bundle args = new Bundle();
        FollowMediaFragment fragment = new FollowMediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void noNetRetry() {
        firstRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        // From ID 10 also reloads the hospital list; here it clears the rows and then requests
        // again.
        if (event.getFromID() == 10) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                firstRequest();
            }
        }
    }
}
