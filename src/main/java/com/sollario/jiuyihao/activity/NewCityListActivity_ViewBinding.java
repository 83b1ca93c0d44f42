/*
 * Looks up the activity's views in a given root view, stores them in the activity's fields and
 * sends clicks on the title_back view to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set. unbind clears the same fields and detaches the click listener.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class NewCityListActivity_ViewBinding implements Unbinder {
    private NewCityListActivity target;

    /**
     * Holds the back view so that unbind can remove its listener later.
     */
    private View view7f0a067f;

    public NewCityListActivity_ViewBinding(NewCityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewCityListActivity_ViewBinding(final NewCityListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_c, "field 'mCityRecyclerView'", RecyclerView.class);
        target.mProRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_p, "field 'mProRecyclerView'", RecyclerView.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f0a067f = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so onViewClicked does not run twice
        // for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewCityListActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCityRecyclerView = null;
        target.mProRecyclerView = null;
        target.tvTitleCenter = null;
        target.emptyView2 = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
    }
}
