/*
 * Supplies the layout, adapter and RecyclerView to bind, and receives each page number to load.
 */
package com.sollario.jiuyihao.refresh;

import androidx.recyclerview.widget.RecyclerView;

public interface RefreshLisener<T,K> {
     void onRefresh(int toPage);

     void onLoadMore(int toPage);

     T getRefreshLayout();

     K getAdapter();

     RecyclerView getRecycleView();
}
