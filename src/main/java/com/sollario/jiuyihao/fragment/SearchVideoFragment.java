/*
 * Shows video search results for a keyword in a paged list. initData builds the RecyclerView and
 * adapter once. firstRequest wraps each fetch in the empty view's request state, and aritcleSearch
 * asks SearchMoudle.videoSearch for that page, then replaces or appends rows. doSearch,
 * setKeywords and noNetRetry reset paging to page 0 and clear the list, while onLoadMore moves
 * mCurrentPage forward before requesting. A reply whose page differs from mCurrentPage is dropped,
 * so it never lands in a list that has since been reset or paged on.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.VideoCommendListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class SearchVideoFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, SearchAllNotify {

    /**
     * Page most recently requested, starting at 0. A reply is applied only when the page it was
     * sent with still equals this value.
     */
    private int mCurrentPage = 0;

    private VideoCommendListAdapter adapter;

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;
    /**
     * Search text sent with every request. It is set by doSearch or setKeywords and stays null
     * until one of them runs.
     */
    private String keywords;

    public static SearchVideoFragment newInstance() {
        Bundle args = new Bundle();
        SearchVideoFragment fragment = new SearchVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_video;
    }

    @Override
    public boolean isHaveData() {
        // Reports no data while the adapter has not been created yet, that is, before initData.
        return adapter != null ? adapter.getData().size() > 0 : false;
    }

    @Override
    protected void initData() {
        // Views and adapter are set up only on the first call. Later calls only re-request the
        // current page.
        if (adapter == null) {
            mEmptyView.init(getActivity(), -1, R.mipmap.bg_empty_video, R.string.empty_text_video, 0,
                    null, this);
            mRecyclerVeiw.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerVeiw.setHasFixedSize(true);
            mRecyclerVeiw.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f));
            // The adapter starts with no rows, so the empty view attached next is what shows until
            // a page arrives.
            adapter = new VideoCommendListAdapter(null);
            adapter.setEmptyView(mEmptyView);
            mRecyclerVeiw.setAdapter(adapter);
        }
        firstRequest(mCurrentPage);
    }


    /**
     * The search runs only from the empty view's syncBack callback, after it has entered its
     * request state. Nothing happens on noLogin.
     */
    private void firstRequest(int offset) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                aritcleSearch(keywords, offset);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    private void aritcleSearch(String key, final int offset) {
        SearchMoudle.videoSearch(key, offset, new OnHttpParseResponse<BaseResponse<List<VideoBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<VideoBean>> listBaseResponse) {
                // Example: page 2 is requested, then doSearch resets mCurrentPage to 0. The late
                // page-2 reply carries offset 2, which is not 0, so it is ignored.
                if (offset != mCurrentPage) {
                    return;
                }
                if (listBaseResponse.isSuccess()) {
                    List<VideoBean> articles = listBaseResponse.getResult();
                    if (articles != null && articles.size() > 0) {
                        // Uses the page the request was sent with, which still matches
                        // mCurrentPage.
                        if (offset == 0) {
                            // Page 0 replaces whatever the list held, and any later page appends.
                            adapter.setList(articles);
                        } else if (offset > 0) {
                            adapter.addData(articles);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        // An empty or null result adds nothing and marks load-more as ended.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // A reply the server flags as unsuccessful calls pageCutDown on the shared
                    // paging manager and marks the load-more as failed.
                    manager.pageCutDown();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // The empty view is told only whether the list holds any rows at all, counting
                // rows from earlier pages.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0 ? true : false, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A transport error is handled like an unsuccessful reply, and the throwable is
                // also passed to the empty view.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0 ? true : false, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    @Override
    public void noNetRetry() {
        // Retry always restarts from page 0 with an empty list, not from the page that failed.
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int page) {
        // mCurrentPage is set before the request so that the reply for this page passes the stale
        // check.
        this.mCurrentPage = page;
        firstRequest(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerVeiw;
    }

    @Override
    public void doSearch(String keywords, int type, int currentType) {
        // The keyword is stored even before the adapter exists. Paging is reset only once it does,
        // and a request goes out only when type equals currentType.
        this.keywords = keywords;
        if (adapter != null) {
            manager.resetToFPage();
            adapter.clearData();
            mCurrentPage = 0;
            if (type == currentType) {
                firstRequest(0);
            }
        }
    }


    @Override
    public void cancleAllreqeust() {
        // Delegates to the BaseFragment cancellation.
        cancleAllRequst();
    }


    /**
     * 仅仅设置数据源
     *
     * @param keywords
     */
    public void setKeywords(String keywords) {
        // Applies the same reset as doSearch but sends no request.
        this.keywords = keywords;
        if (adapter != null) {
            manager.resetToFPage();
            adapter.clearData();
            mCurrentPage = 0;
        }
    }
}
