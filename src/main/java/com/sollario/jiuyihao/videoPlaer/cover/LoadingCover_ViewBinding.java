/*
 * Binds LoadingCover's single image field to the loading widget under a root view and releases it
 * in unbind, which may run only once because the cleared target then raises IllegalStateException.
 */
package com.sollario.jiuyihao.videoPlaer.cover;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class LoadingCover_ViewBinding implements Unbinder {
    private LoadingCover target;

    public LoadingCover_ViewBinding(LoadingCover target, View source) {
        this.target = target;

        target.mImageLoading = Utils.findRequiredViewAsType(source, R.id.cover_player_loading_view_loading, "field 'mImageLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoadingCover target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageLoading = null;
    }
}
