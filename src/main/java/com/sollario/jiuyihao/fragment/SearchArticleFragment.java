/*
 * Shows article search results for a keyword as a paged list, with an empty or error view when
 * there is nothing to show. initData builds the list once and asks for mCurrentPage. firstRequest
 * sends nothing itself: the request goes out from the empty view's syncBack callback, which calls
 * aritcleSearch. A response is kept only if its page still equals mCurrentPage. Page 0 replaces
 * the list and later pages append to it. doSearch, setKeywords and noNetRetry set paging back to
 * page 0, and onLoadMore moves mCurrentPage to the page it is given.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ArticleListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class SearchArticleFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, SearchAllNotify {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;

    private ArticleListAdapter adapter;

    /**
     * Page the fragment currently wants; 0 is the first page. Responses for any other page are
     * dropped in aritcleSearch.
     */
    private int mCurrentPage = 0;

    /**
     * Stays null until doSearch or setKeywords sets it, and initData sends whatever value is here.
     */
    private String keywords;

    /**
     * Attaches an empty Bundle, so getArguments is not null even though no arguments are passed.
     */
    public static SearchArticleFragment newInstance() {
        SearchArticleFragment arrayFragment = new SearchArticleFragment();
        arrayFragment.setArguments(new Bundle());
        return arrayFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected void initData() {
        // If initData runs again, this guard stops the divider, adapter and empty view from being
        // set up a second time, but a request is still sent.
        if (adapter == null) {
            mEmptyView.init(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, R.mipmap.bg_empty_article, R.string.empty_text_airticle, 0, null, this);
            mRecyclerVeiw.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerVeiw.setHasFixedSize(true);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 0.8f);
            mRecyclerVeiw.addItemDecoration(dividerItemDecoration);
            adapter = new ArticleListAdapter(getActivity(), null);
            adapter.setEmptyView(mEmptyView);
            mRecyclerVeiw.setAdapter(adapter);
        }
        // Asks for mCurrentPage rather than 0, so a repeated initData refetches the page last
        // asked for.
        firstRequest(mCurrentPage);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerVeiw;
    }

    /**
     * noLogin does nothing, so only the syncBack path leads to a request.
     */
    private void firstRequest(final int page) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void noLogin() {

            }

            @Override
            public void syncBack() {
                aritcleSearch(keywords, page);
            }
        });
    }


    @Override
    public boolean isHaveData() {
        // Returns false before initData has built the adapter.
        return adapter != null && adapter.getData().size() > 0;
    }

    private void aritcleSearch(final String keywords, final int page) {
        SearchMoudle.articleSearch(keywords, page, new OnHttpParseResponse<BaseResponse<List<ArticleBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<ArticleBean>> responeThrowable) {
                // This drops stale responses. Example: onLoadMore sets mCurrentPage to 1, then
                // doSearch resets it to 0. When the page-1 response arrives, 1 != 0, so its
                // articles are not appended to the new search.
                if (page != mCurrentPage) {
                    return;
                }
                if (responeThrowable.isSuccess()) {
                    List<ArticleBean> list = responeThrowable.getResult();
                    if (list != null && list.size() > 0) {
                        // Uses the page the request was sent with, which still matches
                        // mCurrentPage.
                        if (page == 0) {
                            adapter.setList(list);
                        } else if (page > 0) {
                            adapter.addData(list);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        // An empty or null list ends load-more. On page 0 the list stays as
                        // doSearch or noNetRetry cleared it, so the empty view then shows.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // A response that arrives but reports failure is handled like a network error.
                    manager.pageCutDown();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // The empty view only needs to know whether any row exists. A null error means the
                // request did not fail.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        // The manager, the adapter and mCurrentPage are all reset before the new request. That way
        // the page-0 response passes the guard and replaces the list.
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int page) {
        // Store the page before the request so the response guard accepts it.
        mCurrentPage = page;
        firstRequest(mCurrentPage);
    }

    @Override
    public void doSearch(String keywords, int currentPosition, int lastPosition) {
        this.keywords = keywords;
        if (adapter != null) {
            manager.resetToFPage();
            adapter.clearData();
            mCurrentPage = 0;
            if (currentPosition == lastPosition) {
                firstRequest(mCurrentPage);
            }
        }
    }

    @Override
    public void cancleAllreqeust() {
        cancleAllRequst();
    }

    /**
     * Does the same reset as doSearch but never sends a request.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
        if (adapter != null) {
            manager.resetToFPage();
            adapter.clearData();
            mCurrentPage = 0;
        }
    }
}
