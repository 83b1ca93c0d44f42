/*
 * Binds BingLiDetailActivity's views with ButterKnife. The constructor looks up thirteen views by
 * id in the given source, which by default is the window's decor view, and writes them into the
 * activity's fields. unbind sets those fields back to null. No click listeners are attached here;
 * the activity sets its own in initData.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class BingLiDetailActivity_ViewBinding implements Unbinder {
    private BingLiDetailActivity target;

    @UiThread
    public BingLiDetailActivity_ViewBinding(BingLiDetailActivity target) {
        // The decor view holds the content view, so the activity's layout must already be set when
        // this constructor is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BingLiDetailActivity_ViewBinding(BingLiDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class. Field names do not always match ids: tv_name fills tvNameSex, age fills tvAge,
        // and mRecyclerView fills mRecyclerViewImg.
        target.tvNameSex = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNameSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'tvAge'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.view_inlline_timeday, "field 'tvTime'", TextView.class);
        target.tvdiseaDes = Utils.findRequiredViewAsType(source, R.id.tv_rec_content, "field 'tvdiseaDes'", TextView.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImgNum'", TextView.class);
        target.tvFileNum = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFileNum'", TextView.class);
        target.mRecyclerViewImg = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerViewImg'", RecyclerView.class);
        target.mRecyclerFile = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFile, "field 'mRecyclerFile'", RecyclerView.class);
        target.emptyRootView = Utils.findRequiredViewAsType(source, R.id.empty_root, "field 'emptyRootView'", EmptyView2.class);
        target.tvEmptyImg = Utils.findRequiredViewAsType(source, R.id.tv_empty_img, "field 'tvEmptyImg'", TextView.class);
        target.tvEmptyFile = Utils.findRequiredViewAsType(source, R.id.tv_empty_file, "field 'tvEmptyFile'", TextView.class);
        target.tvEditMedical = Utils.findRequiredViewAsType(source, R.id.tv_edit_medical, "field 'tvEditMedical'", TextView.class);
        target.mEmptyVisit = Utils.findRequiredViewAsType(source, R.id.empty_visit, "field 'mEmptyVisit'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BingLiDetailActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so any later use of them, for example
        // by a response arriving after unbind, finds null.
        target.tvNameSex = null;
        target.tvAge = null;
        target.tvTime = null;
        target.tvdiseaDes = null;
        target.tvImgNum = null;
        target.tvFileNum = null;
        target.mRecyclerViewImg = null;
        target.mRecyclerFile = null;
        target.emptyRootView = null;
        target.tvEmptyImg = null;
        target.tvEmptyFile = null;
        target.tvEditMedical = null;
        target.mEmptyVisit = null;
    }
}
