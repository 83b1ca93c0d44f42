/*
 * Shows one author's news list in a paged RecyclerView. The fragment arguments carry the author
 * bean and type. initData builds the adapter once and requests the current page. Every load,
 * refresh or retry goes through firstRequest: the empty view enters its request state and then
 * calls back into getArticleList, which calls MediaMoudle.newsList. The response either replaces
 * the rows (page 0) or appends to them, and it drives the adapter's load-more footer and the empty
 * view.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.NewsAllAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.MediaMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.AuthorInfoBean;
import com.sollario.jiuyihao.beans.NewsAllBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

public class MediaHomeAllFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;

    private int mCurrentPage = 0;
    private NewsAllAdapter adapterVideoList;

    private String autherType;
    private String autherId;

    private AuthorInfoBean authorInfoBean;

    @Override
    public boolean isHaveData() {
        // Returns false before initData has created the adapter, and also when the list is empty.
        return null != adapterVideoList && adapterVideoList.getData().size() > 0;
    }

    @Override
    protected void initData() {
        autherType = getArguments().getString("autherType");
        // The "autherId" key holds the whole AuthorInfoBean, as newInstance stores it; if the key
        // is absent, the next line throws a NullPointerException.
        authorInfoBean = getArguments().getParcelable("autherId");
        autherId = authorInfoBean.getAuthorId();
        // Setup runs once per fragment instance, but the request below runs on every initData
        // call, using whatever page mCurrentPage last recorded.
        if (adapterVideoList == null) {
            mEmptyView.init(getActivity(), 350, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setHasFixedSize(true);
            adapterVideoList = new NewsAllAdapter(getContext(), null);
            adapterVideoList.setAuthorInfoBean(authorInfoBean);
            adapterVideoList.setAuthorType(autherType);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0.8f));
            adapterVideoList.setEmptyView(mEmptyView);
            mRecyclerView.setAdapter(adapterVideoList);
        }
        firstRequest(mCurrentPage);
    }

    private void firstRequest(final int loadPage) {
        // The request is started from the empty view's syncBack callback rather than directly;
        // noLogin is left empty, so nothing happens on that path.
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
        MediaMoudle.newsList(autherType, autherId, String.valueOf(loadPage), new OnHttpParseResponse<BaseResponse<List<NewsAllBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<NewsAllBean>> bean) {
                if (bean.isSuccess()) {
                    List<NewsAllBean> beans = bean.getResult();
                    if (beans != null && beans.size() > 0) {

                        // A full page is taken as 20 items. A first page of, say, 12 is the whole
                        // list, so the footer ends at once. A first page of 20 replaces the list
                        // and keeps load more on. Page 1 is then appended even if it holds only 5
                        // items, and only an empty page ends loading.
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

                // Also runs when isSuccess is false, telling the empty view only whether the
                // adapter holds any rows.
                mEmptyView.responseEmptyView(!(adapterVideoList.getData().size() <= 0), null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure, manager.pageCutDown runs before the footer shows its failed state;
                // the empty view gets the error together with whether rows already exist.
                manager.pageCutDown();
                adapterVideoList.getLoadMoreModule().loadMoreFail();
                mEmptyView.responseEmptyView(adapterVideoList.getData().size() > 0, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @Override
    public void onLoadMore(int page) {
        // Recording the page keeps a later initData request on the same page.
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
        return R.layout.fragment_mediahome_all;
    }

    public static MediaHomeAllFragment newInstance(AuthorInfoBean autherId, String authorType) {
        MediaHomeAllFragment fragment = new MediaHomeAllFragment();
        Bundle bundle = new Bundle();
        // Both values go into the arguments bundle, so they are still there if the system
        // re-creates the fragment.
        bundle.putParcelable("autherId", autherId);
        bundle.putString("autherType", authorType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(int refreshOrType) {
        // Refresh leaves the current rows on screen until the page-0 response replaces them
        // through setList.
        manager.resetToFPage();
        mCurrentPage = 0;
        firstRequest(0);
    }

    @Override
    public void noNetRetry() {
        manager.resetToFPage();
        // Unlike onRefresh, a retry clears the rows first, so the empty view starts from an empty
        // list while page 0 loads.
        adapterVideoList.clearData();
        mCurrentPage = 0;
        firstRequest(0);
    }
}
