/*
 * Thin front for one PtrFrameRfresh built from the given listener; it forwards page-counter and
 * veto calls to it.
 */
package com.sollario.jiuyihao.refresh;

public class RefreshManager {
    private PtrFrameRfresh mRefresh;

    public RefreshManager(RefreshLisener refreshLisener){
        if(mRefresh == null){
            mRefresh = new PtrFrameRfresh(refreshLisener);
        }
    }

    /**
     * 重新读取刷新参数
     */
    public void updateInfo(){
        if(mRefresh!= null){
            mRefresh.intData();
        }
    }

    /**
     * Sets the page counter to the given value. For example, 3 makes the next load-more ask for
     * page 4.
     */
    public void resetRefresh(int tToPF){
        if(mRefresh!= null){
            mRefresh.setToPage(tToPF);
        }
    }

    public void pageCutDown() {
        mRefresh.pageCutDown();
    }

    public void resetToFPage(){
        mRefresh.resetToFPage();
    }

    public void setIForceForbidRefresh(IForceForbidRefresh IForceForbidRefresh){
        mRefresh.setIForceForbidRefresh(IForceForbidRefresh);
    }
}
