/*
 * Shows guide search results in a paged RecyclerView backed by SearchGuideAdapter. initData builds
 * the list and empty view once, then firstRequest asks mEmptyView to start a request, and its
 * syncBack callback runs guideList for the stored keywords through SearchMoudle. Each response
 * either replaces or appends rows, depending on the mCurrentPage field, then updates the load-more
 * state and reports the outcome to mEmptyView. doSearch, setKeywords and noNetRetry reset manager,
 * the adapter rows and the page to zero before a new search, while onLoadMore stores the next page
 * number and fetches it.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.SearchGuideAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.GuideBean;
import com.sollario.jiuyihao.beans.GuideListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

/**
 * 指南搜索
 */

public class SearchGuideFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, SearchAllNotify {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;
    /**
     * Page last requested. The response callback reads this field, not the argument passed to
     * guideList, to choose between replacing and appending rows.
     */
    private int mCurrentPage = 0;
    private SearchGuideAdapter adapter;
    private String keywords;

    @Override
    public boolean isHaveData() {
        // True only once the adapter exists and holds at least one guide row.
        return adapter != null && adapter.getData().size() > 0;
    }


    @Override
    protected void initData() {
        // The layout manager, adapter, divider and empty view are set up only on the first call;
        // later calls only fetch again with the current page.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The adapter starts with no rows; data arrives later through setList or addData.
            adapter = new SearchGuideAdapter(null);
            adapter.setEmptyView(emptyRootView);
            // Inserted at decoration index 0, so this divider comes before any other decoration on
            // the list.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f), 0);
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96), R.mipmap.icon_guide, R.string.empty_text_guide, 0, null, this);
        }
        firstRequest(mCurrentPage);
    }

    /**
     * The parameter shadows the field of the same name, and the parameter's value is what reaches
     * guideList.
     */
    private void firstRequest(int mCurrentPage) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                // The request is sent only when mEmptyView calls syncBack; noLogin does nothing
                // here.
                guideList(keywords, mCurrentPage);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * The arguments Bundle is empty; keywords arrive later through doSearch or setKeywords.
     */
    public static SearchGuideFragment newInstance() {
        SearchGuideFragment fragment = new SearchGuideFragment();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        return fragment;
    }

    private void guideList(String keywords, int mCurrentPage) {

        SearchMoudle.guideList(keywords, mCurrentPage, new OnHttpParseResponse<BaseResponse<GuideListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GuideListBean> guideListBeanResponse) {
                boolean success = guideListBeanResponse.isSuccess();
                if (success) {
                    List<GuideBean> guideList = guideListBeanResponse.getResult().getGuideList();
                    if (guideList != null && guideList.size() > 0) {
                        // Page 0 replaces any existing rows, and a later page appends to them.
                        if (SearchGuideFragment.this.mCurrentPage == 0) {
                            adapter.setList(guideList);
                        } else if (SearchGuideFragment.this.mCurrentPage > 0) {
                            adapter.addData(guideList);
                        }
                        // A page with fewer than 20 rows is treated as the last one: 15 rows ends
                        // load-more, while exactly 20 rows completes it and keeps load-more
                        // enabled for the next page.
                        if (guideList.size() < 20) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        }

                    } else {
                        // A null or empty list ends paging. When isSuccess is false, the load-more
                        // is marked failed and the page is cut back.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    manager.pageCutDown();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // Runs after every successful response, whatever the list held, passing whether
                // the adapter now has at least one row.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A network or parse error rolls the page back and marks load-more failed, then
                // hands the throwable to mEmptyView along with whether any rows remain.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_guide;
    }

    @Override
    public void noNetRetry() {
        // A retry from the empty view restarts at page 0 with cleared rows, rather than repeating
        // only the failed page.
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int page) {
        // The page number comes from the caller. It is stored before the request because the
        // response callback reads the field.
        mCurrentPage = page;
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

    @Override
    public void doSearch(String keywords, int index, int currentItem) {
        // The keywords are kept even when the adapter does not exist yet, so a later initData
        // searches with them.
        this.keywords = keywords;
        if (adapter != null) {
            manager.resetToFPage();
            adapter.clearData();
            mCurrentPage = 0;
            // Only the child at the pager's current position fetches now. The other children are
            // cleared but get no request here.
            if (index == currentItem) {
                firstRequest(mCurrentPage);
            }
        }
    }

    @Override
    public void cancleAllreqeust() {
        cancleAllRequst();
    }

    /**
     * Performs the same reset as doSearch but never sends a request.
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
