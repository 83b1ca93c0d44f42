/*
 * Shows hospital search results in a paged RecyclerView backed by SearchHospitalAdapter. initData
 * prepares the list and empty view the first time it runs, then firstRequest hands control to
 * mEmptyView, whose syncBack callback calls hospitalList with the stored keywords through
 * SearchMoudle. Each response fills or extends the rows according to the mCurrentPage field, sets
 * the load-more state and tells mEmptyView whether rows exist. doSearch, setKeywords and
 * noNetRetry reset manager, rows and page to zero, and onLoadMore records the requested page
 * before fetching it.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.SearchHospitalAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.HospitalBean;
import com.sollario.jiuyihao.beans.HospitalSearchListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

/**
 * 医院搜索
 */

public class SearchHospitalFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener, SearchAllNotify {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;
    /**
     * The callback checks this field, not the value passed to hospitalList, so it must be updated
     * before each request.
     */
    private int mCurrentPage = 0;
    private SearchHospitalAdapter adapter;
    private String keywords;
    @Override
    public boolean isHaveData() {
        // False until the adapter is built and while it holds no hospital rows.
        return adapter != null && adapter.getData().size() > 0;
    }

    @Override
    protected void initData() {
        // The setup runs only when no adapter exists, so repeated initData calls do not stack
        // dividers or replace the adapter; the fetch below runs every time.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            adapter = new SearchHospitalAdapter(null);
            adapter.setEmptyView(emptyRootView);
            // The divider is added at decoration index 0.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f), 0);
            mRecyclerView.setAdapter(adapter);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96), R.mipmap.bg_empty_hospital, R.string.empty_text_hospital, 0, null, this);
        }
        firstRequest(mCurrentPage);
    }


    /**
     * This local mCurrentPage hides the field; its value is captured by the callback and sent as
     * the page argument.
     */
    private void firstRequest(int mCurrentPage) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                // Nothing is fetched until mEmptyView invokes syncBack; noLogin is left empty.
                hospitalList(keywords, mCurrentPage);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Creates the fragment with an empty argument Bundle; the search text is supplied later by
     * doSearch or setKeywords.
     */
    public static SearchHospitalFragment newInstance() {

        SearchHospitalFragment fragment = new SearchHospitalFragment();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        return fragment;
    }


    private void hospitalList(String keyword, int mCurrentPage) {
        SearchMoudle.hospitalList(keyword, mCurrentPage, new OnHttpParseResponse<BaseResponse<HospitalSearchListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalSearchListBean> hospitalListBeanResponse) {
                boolean success = hospitalListBeanResponse.isSuccess();
                if (success) {
                    List<HospitalBean> hospitalList = hospitalListBeanResponse.getResult().getHospitalList();
                    if (hospitalList != null && hospitalList.size() > 0) {
                        // On page 0 the list replaces whatever rows were there; on a higher page
                        // the new hospitals are added after them.
                        if (SearchHospitalFragment.this.mCurrentPage == 0) {
                            adapter.setList(hospitalList);
                        } else if (SearchHospitalFragment.this.mCurrentPage > 0) {
                            adapter.addData(hospitalList);
                        }
                        // With a page size of 20, a short page such as 7 rows ends load-more, and
                        // a full page of 20 completes it and re-enables it.
                        if (hospitalList.size() < 20) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            adapter.getLoadMoreModule().setEnableLoadMore(true);
                        }

                    } else {
                        // A null or empty list also ends paging. A response with isSuccess false
                        // rolls the page back and marks the load as failed.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    manager.pageCutDown();
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // Called after every successful response, passing whether at least one row exists
                // and no error.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On a request error the page is stepped back and load-more fails, and the error
                // goes to mEmptyView together with whether rows exist.
                manager.pageCutDown();
                adapter.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_hospital;
    }

    @Override
    public void noNetRetry() {
        // Retry from the empty view starts again at page 0 after clearing the rows.
        manager.resetToFPage();
        adapter.clearData();
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    @Override
    public void onLoadMore(int page) {
        // The page is stored first so the response callback sees it when deciding to append.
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
        // The keywords are saved even before the adapter exists, so the first initData uses them.
        this.keywords = keywords;
        if (adapter != null) {
            manager.resetToFPage();
            adapter.clearData();
            mCurrentPage = 0;
            // A request is sent only when this fragment's index matches the pager's current item;
            // otherwise the rows are only cleared.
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
     * Resets rows and paging like doSearch, but leaves fetching to a later call.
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
