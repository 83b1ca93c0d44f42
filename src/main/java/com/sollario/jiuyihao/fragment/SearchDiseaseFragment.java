/*
 * Shows disease search results for a keyword as a paged list, with an empty or error view.
 * initData builds the list once and asks for mCurrentPage through the empty view's syncBack
 * callback, which calls getDisease. A response is kept only while its page equals mCurrentPage.
 * Page 0 replaces the list, later pages append, and a page with fewer than 20 items ends
 * load-more. doSearch, setKeywords and noNetRetry reset paging to page 0, and onLoadMore moves
 * mCurrentPage to the page it is given.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.SearchDiseaAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.DiseaseBean;
import com.sollario.jiuyihao.beans.DiseaseListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class SearchDiseaseFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, SearchAllNotify {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;

    private SearchDiseaAdapter adapter;

    /**
     * Page the fragment currently wants, starting at 0. getDisease drops replies for any other
     * page.
     */
    private int mCurrentPage = 0;

    /**
     * Stays null until doSearch or setKeywords sets it.
     */
    private String keywords;

    public static SearchDiseaseFragment newInstance() {
        SearchDiseaseFragment arrayFragment = new SearchDiseaseFragment();
        arrayFragment.setArguments(new Bundle());
        return arrayFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_disease;
    }

    @Override
    protected void initData() {
        // This guard stops the layout manager, adapter and empty view from being set up twice if
        // initData runs again.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            adapter = new SearchDiseaAdapter(null);
            adapter.setEmptyView(emptyRootView);
            mRecyclerView.setAdapter(adapter);
            // The empty view is 96 dp tall, converted to pixels, instead of filling the parent.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96.0f), R.mipmap.icon_disea, R.string.empty_text_disease, 0, null, this);
        }
        // Asks for mCurrentPage, so a repeated initData refetches the current page instead of page
        // 0.
        firstRequest(mCurrentPage);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecyclerView;
    }

    /**
     * noLogin does nothing, so only syncBack sends getDisease.
     */
    private void firstRequest(final int page) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void noLogin() {

            }

            @Override
            public void syncBack() {
                getDisease(keywords, page);
            }
        });
    }


    @Override
    public boolean isHaveData() {
        return adapter != null && adapter.getData().size() > 0;
    }

    private void getDisease(String keyword, final int page) {
        SearchMoudle.diseaseList(keyword, page, new OnHttpParseResponse<BaseResponse<DiseaseListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DiseaseListBean> response) {
                // This drops stale replies. Example: a load-more sets mCurrentPage to 2, then
                // doSearch resets it to 0. The page-2 reply fails 2 != 0 and is ignored.
                if (page != mCurrentPage) {
                    return;
                }
                if (response.isSuccess()) {
                    DiseaseListBean bean = response.getResult();
                    List<DiseaseBean> list = bean.getDiseaseList();
                    if (list != null && list.size() > 0) {
                        // Uses the page the request was sent with, which still matches
                        // mCurrentPage.
                        if (page == 0) {
                            adapter.setList(list);
                        } else if (page > 0) {
                            adapter.addData(list);
                        }
                        // A page shorter than 20 items is the last one
                        if (list.size() < 20) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            // A full page of 20 may have more after it, so load-more is turned
                            // back on. For example, 20 items continue loading, while 12 items stop
                            // at loadMoreEnd above.
                            adapter.getLoadMoreModule().loadMoreComplete();
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    } else {
                        // An empty or null list ends load-more. On page 0 the cleared list stays
                        // empty and the empty view shows.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // A reply reporting failure is handled the same way as a network error.
                    manager.pageCutDown();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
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
        // The manager, the adapter and mCurrentPage are all reset, so the page-0 reply passes the
        // guard and replaces the list.
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int page) {
        // Set the page before the request so the response guard matches it.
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
