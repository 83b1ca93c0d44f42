/*
 * Fragment counterpart of the paged list base: subclasses provide a BaseQuickAdapter and
 * getData(page), and feed results back through setData, which replaces rows for the first page or
 * appends later pages while tracking the last page in mPage. Here the SmartRefreshLayout is
 * required and used without null checks, the load-more module is taken only when the adapter
 * implements LoadMoreModule, and the refresh layout's own load-more callback does nothing. Next
 * pages come from the adapter's module, and an empty list triggers a first-page request on every
 * resume.
 */
package com.sollario.jiuyihao.em.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollario.jiuyihao.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public abstract class BaseListFragment extends BaseInitFragment implements OnRefreshLoadMoreListener, OnLoadMoreListener {
    /**
     * 当前页面
     */
    private int mPage;
    /**
     * 第一页数据
     */
    private int fistPage = 1;
    /**
     * adapter
     */
    protected BaseQuickAdapter mAdapter;

    /**
     * recyclerview
     */
    protected RecyclerView mRecyclerView;

    /**
     * smartRefreshLayout
     */
    protected SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 用于setLoadMoreListener 或者loadMoreComplete
     */
    private BaseLoadMoreModule loadMoreModule;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Both views must exist in the fragment's layout under these ids, since initData and
        // setData use them without null checks.
        mRecyclerView =  findViewById(R.id.mRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = getAdapter();
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The instanceof check avoids calling getLoadMoreModule on an adapter without the module;
        // null here disables all load-more handling below.
        loadMoreModule = mAdapter instanceof LoadMoreModule ? mAdapter.getLoadMoreModule() : null;
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        //设置加载更多的监听
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);
            // Auto load-more stays off while the first page does not fill the screen.
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        }

        View headerView = generateHeaderView();
        if (headerView != null) mAdapter.setHeaderView(headerView);
        View emptyView = generateEmptyView();
        if (emptyView != null) {
            mAdapter.setEmptyView(emptyView);
        } else {
            // A zero resource id means no empty view; any other id is set as the adapter's empty
            // layout.
            if (getEmptyViewRes() != 0) {
                mAdapter.setEmptyView(getEmptyViewRes());
            }
        }
        mAdapter.setHeaderWithEmptyEnable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when the first page came back empty, so such a screen asks again each time it
        // resumes.
        if (isAdapterEmpty()) {
            //有个bug，RecyclerView如果什么都不放的话，加载更多监听不会回调，可以用以下方式
            onRefresh(mSmartRefreshLayout);
        }
    }

    /**
     * 第一页默认为1，如果你需要修正，可以调用此方法
     *
     * @param fistPage
     */
    public void setFistPage(int fistPage) {
        this.fistPage = fistPage;
    }

    /**
     * 如果你在adapter里面，设置adapter.setUseEmpty(false);有可能需要重写此方法
     *
     * @return
     */
    protected boolean isAdapterEmpty() {
        return mAdapter.getData().isEmpty();
    }

    /**
     * 设置管理器，如果你需要GridView，或者瀑布流，你可以重写此方法
     *
     * @return
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 默认有空布局，如果你还有其它需要显示，在重写部设置setUseEmpty(false)
     *
     * @param collection
     * @param page
     */
    protected void setData(@Nullable List collection, int page, boolean noMoreData) {
        // Example with fistPage 1: refresh delivers page 1 and sets mPage to 1; load-more then
        // asks for page 2, and mPage becomes 2 only if that page has items, otherwise the same
        // page is requested next time. A null first page keeps the current rows but still ends the
        // refresh.
        if (page == fistPage) {//刷新
            if (collection != null) {
                mPage = fistPage;
                mAdapter.setList(collection);
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
            // Finishes the refresh immediately as successful and hands noMoreData to the layout.
            mSmartRefreshLayout.finishRefresh(0, true, noMoreData);
        } else {
            if (!ObjectUtils.isEmpty(collection)) {
                mPage++;
                mAdapter.addData(collection);
            }
        }
        //刷新或者加载都一样
        showLoadMore(noMoreData);
    }

    /**
     * 根据返回的判断是否显示加载更多
     *
     * @param noMoreData
     */
    private void showLoadMore(boolean noMoreData) {
        if (noMoreData) {
            if (loadMoreModule != null)
                loadMoreModule.loadMoreEnd();
        } else {
            if (loadMoreModule != null)
                loadMoreModule.loadMoreComplete();
        }
    }

    /**
     * 下拉刷新时回调
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
        getData(fistPage);
    }

    /**
     * 去获取数据，比如网络请求
     * 第一页是 fistPage,你在getData方法中，应该通过setData(@Nullable List collection, int page, boolean noMoreData)来设置数据
     */
    protected abstract void getData(int page);


    /**
     * adapter
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * 上拉加载更多时回调
     */
    @Override
    public void onLoadMore() {
        // The only source of next-page requests here, since the refresh layout's load-more
        // callback below is empty and its load-more is disabled.
        getData(mPage + 1);
    }

    @Override
    public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onFailed(String msg) {
        super.onFailed(msg);
        // Clears both loading states but leaves mPage, so a retry fetches the same page.
        mSmartRefreshLayout.finishRefresh();
        if (loadMoreModule != null) {
            loadMoreModule.loadMoreComplete();
        }
    }

    /**
     * 当page需要重新开始的时候
     */
    protected void resetPage() {
        // Resets only the counter; call getData or onRefresh to reload.
        mPage = fistPage;
    }

    /**
     * 生成空view,需要view的时候重写这个方法
     *
     * @return view
     */
    protected View generateEmptyView() {
        return null;
    }

    /**
     * 生成空的layoutId,需要layout的时候重写这个方法
     *
     * @return 空的layoutId
     */
    protected @LayoutRes int getEmptyViewRes() {
        return R.layout.empty_data;
    }

    /**
     * 生成HeadView,需要view的时候重写这个方法
     *
     * @return view
     */
    protected View generateHeaderView() {
        return null;
    }
}
