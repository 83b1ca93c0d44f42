/*
 * Binds VisitorManagementActivity's title, list, container and hint views to its fields. Clicks on
 * the back view and the add button go through debounced listeners into onViewClicked(View).
 * Neither clickable view is also a field, so each is kept only in its view-prefixed field until
 * unbind removes its listener. unbind nulls the four fields and may run only once; a second call
 * throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class VisitorManagementActivity_ViewBinding implements Unbinder {
    private VisitorManagementActivity target;

    /**
     * Hold the two click-only views, title_back and btn_add_visit, so that unbind can detach their
     * listeners.
     */
    private View view7f0a067f;
    private View view7f0a00fb;

    public VisitorManagementActivity_ViewBinding(VisitorManagementActivity target) {
        // Looks ids up under the window's decor view, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorManagementActivity_ViewBinding(final VisitorManagementActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, quoting the field name, if the id is absent or of the wrong class.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // Both the id and the field are named mRecycleView, and the view must be a RecyclerView.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f0a067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both clicks reach the same method, which has to tell btn_add_visit from title_back by
        // the view's id.
        view = Utils.findRequiredView(source, R.id.btn_add_visit, "method 'onViewClicked'");
        view7f0a00fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorManagementActivity target = this.target;
        // A repeat call throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity code that runs after this point sees these four fields as null.
        target.tvTitleCenter = null;
        target.mRecycleView = null;
        target.llContainer = null;
        target.mTvHint = null;

        // Removing each listener releases the target that the listener captured.
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
        view7f0a00fb.setOnClickListener(null);
        view7f0a00fb = null;
    }
}
