/*
 * Supplies the layout and the four state views that BaseLoadMoreView needs. getRootView inflates
 * view_footer_load_more, and each getter returns one child of it by id. The base class shows or
 * hides these children for the loading, complete, end and failed states.
 */
package com.sollario.jiuyihao.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

/**
 * The app's load-more footer for paged lists: a spinner with "正在加载…" while loading, "没有更多了"
 * at the end and a tap-to-retry line when the page failed.
 */
public class FooterLoaderMoreView extends BaseLoadMoreView {

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root its layout params while
        // leaving it to the adapter to add.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_footer_load_more, parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        // The holder wraps the view from getRootView, so the four ids must exist in
        // view_footer_load_more.
        return holder.getView(R.id.load_more_loading_view);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
