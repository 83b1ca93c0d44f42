/*
 * Base for refresh controllers that hold a list adapter (K), a refresh layout (T) and a page
 * counter. The constructor pulls the adapter and layout from a RefreshLisener, then lets the
 * subclass wire modes and listeners.
 */
package com.sollario.jiuyihao.refresh;

import com.sollario.jiuyihao.util.XLog;

public abstract class BaseRefresh<K,T> {
    protected K adapter ;
    protected T smartRefreshLayout ;
    protected static final int FIRST_PAGE = 0 ;
    protected RefreshLisener refreshLisener ;
    protected int toPage ;
    public BaseRefresh(RefreshLisener refresh){
        toPage = FIRST_PAGE ;
        refreshLisener = refresh ;
        intData() ;
    }
    /**
     * The casts are unchecked, so a wrong type only fails later when used. Any exception here,
     * including a null listener, is logged instead of thrown.
     */
    public void intData(){
        try {
             adapter = (K) refreshLisener.getAdapter();
             smartRefreshLayout = (T) refreshLisener.getRefreshLayout() ;
            setRefreshModeAndLisenner();
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("RefreshView","缺少刷新回调参数或参数错误");
        }
    }
    public abstract void pageCutDown() ;
    public abstract void setRefreshModeAndLisenner() ;
}
