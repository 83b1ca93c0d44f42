/*
 * Ties a BaseQuickAdapter's load-more module and a PtrFrameLayout to one page counter. A pull
 * refresh resets the counter to FIRST_PAGE, turns load-more off and asks the listener for that
 * page. A load-more ends any visible refresh and asks for the next page. It also installs a
 * BeijingLiveHeader as the layout's header and lets an IForceForbidRefresh veto pulls.
 */
package com.sollario.jiuyihao.refresh;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.util.XLog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrFrameRfresh extends BaseRefresh<BaseQuickAdapter, PtrFrameLayout> implements OnLoadMoreListener {

    IForceForbidRefresh mIForceForbidRefresh;
    private RecyclerView mRcycleView;
    private BaseLoadMoreModule loadMoreModule;

    public PtrFrameRfresh(RefreshLisener refresh) {
        super(refresh);
    }

    /**
     * The RecyclerView is read before super.intData() because the base method ends by calling
     * setRefreshModeAndLisenner, which checks it.
     */
    @Override
    public void intData() {
        mRcycleView = refreshLisener.getRecycleView();
        super.intData();
    }

    @Override
    public void setRefreshModeAndLisenner() {
        if (adapter != null) {
            loadMoreModule = adapter.getLoadMoreModule();
            if(loadMoreModule!=null){
                loadMoreModule.setOnLoadMoreListener(this);
                // Loads more automatically when the list end is reached, but not while the items
                // don't fill the screen.
                loadMoreModule.setAutoLoadMore(true);
                loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            }
        }


        if (smartRefreshLayout != null) {
            // Keeps the refresh header up for at least 1000 ms.
            smartRefreshLayout.setLoadingMinTime(1000);
            smartRefreshLayout.setEnabledNextPtrAtOnce(true);
            BeijingLiveHeader header = new BeijingLiveHeader(App.getInstance());
            PtrFrameLayout.LayoutParams header_Params = new PtrFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(header_Params);
            smartRefreshLayout.setHeaderView(header);
            smartRefreshLayout.addPtrUIHandler(header);
            smartRefreshLayout.disableWhenHorizontalMove(true);

            smartRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public void onRefreshBegin(PtrFrameLayout view) {
                    toPage = FIRST_PAGE;
                    if (adapter != null) {
                        // Turns load-more off so it can't fire while page FIRST_PAGE is being
                        // reloaded.
                        loadMoreModule.setEnableLoadMore(false);
                    }
                    refreshLisener.onRefresh(toPage);
                    XLog.e("RefreshView", "" + toPage);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    if (mIForceForbidRefresh != null && mIForceForbidRefresh.forceForbidRefresh()) {
                        return false;
                    }
                    // Otherwise the default rule applies, which allows refresh only when the
                    // content can't scroll further up.
                    return super.checkCanDoRefresh(frame, content, header);
                }
            });

        }

        if (adapter != null && mRcycleView != null) {
            loadMoreModule.setOnLoadMoreListener(this);
        }
    }

    @Override
    public void pageCutDown() {
        // Steps the counter back one page so the next onLoadMore requests the same page again:
        // from 3 down to 2, then onLoadMore asks for 3.
        --toPage;
        XLog.e("RefreshView", "" + toPage);
    }

    public void setIForceForbidRefresh(IForceForbidRefresh IForceForbidRefresh) {
        mIForceForbidRefresh = IForceForbidRefresh;
    }

    public int getToPage() {
        return toPage;
    }

    public void setToPage(int toPage) {
        resetToFPage();
        this.toPage = toPage;
    }

    public void resetToFPage() {
        toPage = FIRST_PAGE;
    }

    @Override
    public void onLoadMore() {
        try {
            if (smartRefreshLayout != null) {
                // Ends any refresh still showing, so the refresh and the load-more aren't in
                // progress together.
                smartRefreshLayout.refreshComplete();
            }
            // A counter at or below zero is set to FIRST_PAGE first, so after a refresh (0) or
            // extra pageCutDown calls (-1) the next request is page 1.
            if (toPage <= 0) {
                toPage = FIRST_PAGE;
            }
            toPage++;
            refreshLisener.onLoadMore(toPage);
        } catch (Exception e) {
            XLog.e("RefreshView_onLoadMore", "onLoadMore_adpter is null");
        }
        XLog.e("RefreshView", "" + toPage);
    }
}
