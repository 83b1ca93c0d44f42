/*
 * Shows a paged, pull-to-refresh list of articles for one type id taken from the fragment
 * arguments. initData builds the RecyclerView and adapter once, and every load goes through
 * firstRequest: the first load, load-more, pull refresh and the empty view's retry. firstRequest
 * lets the empty view decide whether to fetch, then getArticleList calls the suggestion endpoint
 * for type "0" and the typed article endpoint for any other type. Results replace the rows on page
 * 0 and are appended on later pages. Each result also closes the load-more and refresh states and
 * updates the empty view.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ArticleListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.apiService.moudle.VideoMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * initData registers this fragment with the empty view as its retry listener, so a retry tap there
 * arrives in noNetRetry.
 */
public class NewsListFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.rv_my_collection)
    RecyclerView mRecyclerView;

    /**
     * Stays null until the first initData, which is what both isHaveData and the setup guard in
     * initData check.
     */
    private ArticleListAdapter adapterVideoList;
    @BindView(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment; stopRefresh
     * posts its delayed task here.
     */
    private Handler handler = new Handler();
    /**
     * Read in initData from the "video_type_id" argument. "0" selects MediaMoudle.suggestNewsList
     * and a different divider flag; any other value is passed to VideoMoudle.articleList.
     */
    private String typeId; //0建议
    /**
     * Zero-based page last requested. initData reloads this page, so after load-more has reached
     * page 2 a later initData fetches page 2 again and appends it.
     */
    private int mCurrentPage = 0;
    /**
     * Handed to the adapter's constructor; after that, rows are changed only through adapter
     * calls.
     */
    private List<MultiItemEntity> mNewsList = new ArrayList<>();

    /**
     * Stores typeId under the same key that initData reads back.
     */
    public static NewsListFragment newInstance(String typeId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_type_id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True only when the adapter exists and holds at least one row.
     */
    @Override
    public boolean isHaveData() {
        if (adapterVideoList != null && adapterVideoList.getData().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // Guard so the views and adapter are set up once; later calls only start a new request.
        if (adapterVideoList == null) {
            typeId = getArguments().getString("video_type_id");
            // The fragment is passed as the last argument, making it the listener for the empty
            // view's retry.
            mEmptyView.init(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, R.mipmap.bg_empty_article, R.string.empty_text_airticles, 0, null, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setHasFixedSize(true);
            adapterVideoList = new ArticleListAdapter(getActivity(), mNewsList);
            // The divider receives the adapter and a flag that is true only for the suggestion
            // list.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(
                    getActivity(), 0.8f, "0".equals(typeId),adapterVideoList));
            adapterVideoList.setEmptyView(mEmptyView);
            mRecyclerView.setAdapter(adapterVideoList);
        }
        // Uses refresh flag "0" and the page held in mCurrentPage, which is 0 on a first load.
        firstRequest(mCurrentPage,"0");
    }

    public String getTypeId(){
        return typeId;
    }
    /**
     * requestEmptyView answers with syncBack to start the fetch or with noLogin. In the noLogin
     * case no request is made, and only a running pull refresh is closed so its header is
     * released.
     */
    private void firstRequest(int page,String refresh) {
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getArticleList(page,refresh);
            }

            @Override
            public void noLogin() {
                if (ptrFrameLayout.isRefreshing()) {
                    ptrFrameLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * Both branches handle responses the same way and differ only in the endpoint and the call
     * used for page 0. The page is sent as a string, for example "3".
     */
    private void getArticleList(int page,String refresh) {
        if ("0".equals(typeId)) {
            MediaMoudle.suggestNewsList(String.valueOf(page), refresh, new OnHttpParseResponse<BaseResponse<List<ArticleBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<ArticleBean>> response) {
                    if (response.isSuccess()) {
                        // Page 0 replaces the rows and a later page appends them. For example,
                        // page 0 with 10 rows followed by page 1 with 10 rows leaves 20.
                        List<ArticleBean> result = response.getResult();
                        if (result != null && result.size() > 0) {
                            if (page == 0) {
                                adapterVideoList.setList(result);
                            } else if (page > 0) {
                                adapterVideoList.addData(result);
                            }
                            adapterVideoList.getLoadMoreModule().loadMoreComplete();
                            adapterVideoList.getLoadMoreModule().setEnableLoadMore(true);
                        } else {
                            adapterVideoList.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                    // Runs only while a pull refresh is active. stopRefresh then ends the
                    // activity's auto-refresh one second later.
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                        stopRefresh();
                    }
                    // Runs even when isSuccess is false, so the empty view always matches the rows
                    // that remain.
                    mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, null);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    // On error the activity's auto-refresh is stopped at once rather than after
                    // stopRefresh's delay, and the existing rows are kept.
                    manager.pageCutDown();
                    adapterVideoList.getLoadMoreModule().loadMoreFail();
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                        ((MainActivity) getActivity()).stopAutoRefresh();
                    }
                    mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, throwable);
                    // Code 1002 gets a toast only when rows are visible. With no rows, the empty
                    // view receives the throwable instead.
                    if (throwable.code == 1002 && adapterVideoList.getData().size() > 0) {
                        ToastTools.showLongToast(getActivity(), throwable.message);
                    }
                }
            }, mCompositeDisposable);
        } else {
            // Same handling as the branch above, but typeId and a null first argument are sent,
            // and page 0 uses replaceData.
            VideoMoudle.articleList(null, String.valueOf(page), refresh, typeId, new OnHttpParseResponse<BaseResponse<List<ArticleBean>>>() {
                @Override
                public void onSuccessResponse(BaseResponse<List<ArticleBean>> response) {
                    if (response.isSuccess()) {
                        List<ArticleBean> result = response.getResult();
                        if (result != null && result.size() > 0) {
                            if (page == 0) {
                                adapterVideoList.replaceData(result);
                            } else if (page > 0) {
                                adapterVideoList.addData(result);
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
                    mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, null);
                }

                @Override
                public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                    manager.pageCutDown();
                    adapterVideoList.getLoadMoreModule().loadMoreFail();
                    if (ptrFrameLayout.isRefreshing()) {
                        ptrFrameLayout.refreshComplete();
                        ((MainActivity) getActivity()).stopAutoRefresh();
                    }
                    mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, throwable);
                    if (throwable.code == 1002 && adapterVideoList.getData().size() > 0) {
                        ToastTools.showLongToast(getActivity(), throwable.message);
                    }
                }
            }, mCompositeDisposable);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops any pending stop first, so several calls within a
     * second produce a single stopAutoRefresh one second after the last call. The null check
     * covers a fragment already detached by then.
     */
    private void stopRefresh() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.stopAutoRefresh();
                }
            }
        }, 1000);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_news_list;
    }

    /**
     * Records the page supplied by the caller, so a later initData reloads the same page.
     */
    @Override
    public void onLoadMore(int page) {
        mCurrentPage = page;
        firstRequest(page,"0");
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
    public PtrFrameLayout getRefreshLayout() {
        return ptrFrameLayout;
    }

    /**
     * The only path that sends refresh flag "1". It resets manager to its first page and clears
     * the rows before fetching page 0.
     */
    @Override
    public void onRefresh(int page) {
        manager.resetToFPage();
        adapterVideoList.clearData();
        mCurrentPage = 0;
        firstRequest(0,"1");
    }

    /**
     * Same reset as onRefresh but sends flag "0", so a retry loads page 0 like a first load.
     */
    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        adapterVideoList.clearData();
        mCurrentPage = 0;
        firstRequest(0,"0");
    }

    /**
     * Starts the PtrFrameLayout refresh from code instead of from a user drag.
     */
    public void autoRefresh() {
        ptrFrameLayout.autoRefresh();
    }
}
