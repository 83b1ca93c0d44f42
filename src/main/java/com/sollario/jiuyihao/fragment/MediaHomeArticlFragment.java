/*
 * Shows one author's articles in a paged RecyclerView, with the same flow as the news list.
 * Arguments supply the author bean and type. initData creates the adapter once and requests
 * mCurrentPage. Each load goes through firstRequest, whose empty-view callback starts
 * MediaMoudle.mediaArticleList. Each response replaces or appends rows, steers the load-more
 * footer, and tells the empty view whether to show content, the empty state or an error.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ArticleMediaAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class MediaHomeArticlFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;


    /**
     * Holds the ArticleMediaAdapter; it stays null until initData first runs, which isHaveData
     * checks.
     */
    private ArticleMediaAdapter adapterVideoList;

    private String autherType;

    private int mCurrentPage = 0;

    private String autherId;

    private AuthorInfoBean authorInfoBean;

    @Override
    public boolean isHaveData() {
        return null != adapterVideoList && adapterVideoList.getData().size() > 0;
    }

    @Override
    protected void initData() {
        autherType = getArguments().getString("autherType");
        // The bean is read from the "autherId" key that newInstance fills; without it, getAuthorId
        // on the next line throws a NullPointerException.
        authorInfoBean = getArguments().getParcelable("autherId");
        autherId = authorInfoBean.getAuthorId();
        // The guard keeps the layout manager, divider and adapter from being added twice if
        // initData runs again.
        if (adapterVideoList == null) {
            // The size passed to the empty view is 96 dp converted to pixels for the screen
            // density, shown with an article-specific image and text.
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 96), R.mipmap.bg_empty_article, R.string.empty_text_airticle, 0, null, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setHasFixedSize(true);
            adapterVideoList = new ArticleMediaAdapter(getContext(), null);
            adapterVideoList.setAuthorInfoBean(authorInfoBean);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f));
            adapterVideoList.setAuthorType(autherType);
            adapterVideoList.setEmptyView(mEmptyView);
            mRecyclerView.setAdapter(adapterVideoList);
        }
        firstRequest(mCurrentPage);
    }

    private void firstRequest(final int loadPage) {
        // The fetch starts only from the empty view's syncBack callback; the noLogin callback does
        // nothing.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getArticleList(loadPage);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    private void getArticleList(final int loadPage) {
        MediaMoudle.mediaArticleList(autherType, autherId, String.valueOf(loadPage), new OnHttpParseResponse<BaseResponse<List<ArticleBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<ArticleBean>> bean) {
                if (bean.isSuccess()) {
                    List<ArticleBean> beans = bean.getResult();
                    if (beans != null && beans.size() > 0) {

                        // Twenty items count as a full page. A first page of 7 articles is final,
                        // so loading ends. A first page of 20 replaces the list and leaves load
                        // more on. Later pages are appended whatever their size, and only an empty
                        // page ends loading.
                        if (beans.size() < 20 && loadPage == 0) {
                            adapterVideoList.setList(beans);
                            adapterVideoList.getLoadMoreModule().loadMoreEnd();
                        } else {
                            if (loadPage == 0) {
                                adapterVideoList.setList(beans);
                            } else if (loadPage > 0) {
                                adapterVideoList.addData(beans);
                            }
                            adapterVideoList.getLoadMoreModule().loadMoreComplete();
                            adapterVideoList.getLoadMoreModule().setEnableLoadMore(true);
                        }

                    } else {
                        adapterVideoList.getLoadMoreModule().loadMoreEnd();
                    }
                }

                // Runs whether or not isSuccess held, so the empty view always learns whether any
                // rows exist.
                mEmptyView.responseEmptyView(!(adapterVideoList.getData().size() <= 0), null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // manager.pageCutDown runs before the footer is marked failed, and the empty view
                // receives the error along with whether rows are already shown.
                manager.pageCutDown();
                adapterVideoList.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @Override
    public void onLoadMore(int page) {
        // Storing the page lets initData resume from it if it runs again.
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

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mediahome_artic;
    }

    public static MediaHomeArticlFragment newInstance(AuthorInfoBean autherId, String authorType) {
        MediaHomeArticlFragment fragment = new MediaHomeArticlFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("autherId", autherId);
        bundle.putString("autherType", authorType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(int refreshOrType) {
        // The old rows stay visible until the page-0 response swaps them in with setList.
        manager.resetToFPage();
        mCurrentPage = 0;
        firstRequest(0);
    }

    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        // Clearing first means the retry starts from an empty list, unlike onRefresh.
        adapterVideoList.clearData();
        mCurrentPage = 0;
        firstRequest(0);
    }
}
