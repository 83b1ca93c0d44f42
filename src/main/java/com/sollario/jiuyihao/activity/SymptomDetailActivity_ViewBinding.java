/*
 * Connects SymptomDetailActivity's annotated fields to views in its layout and routes clicks on
 * the menu, top and back views to onViewClicked. The one-argument constructor searches the
 * window's decor view, so it must run after the layout is set. unbind clears every field and
 * listener, and a second call throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class SymptomDetailActivity_ViewBinding implements Unbinder {
    private SymptomDetailActivity target;

    private View imgMenuView;
    private View imgTopView;
    private View titleBackView;

    public SymptomDetailActivity_ViewBinding(SymptomDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup fails if the id is absent or has the wrong type. title_back has no
     * field and is kept in titleBackView only so that unbind can detach its listener.
     */
    public SymptomDetailActivity_ViewBinding(final SymptomDetailActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.mRecyclerVeiw = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerVeiw'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.img_menu, "field 'imageViewMenu' and method 'onViewClicked'");
        target.imageViewMenu = Utils.castView(view, R.id.img_menu, "field 'imageViewMenu'", ImageView.class);
        imgMenuView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_top, "field 'imageViewTop' and method 'onViewClicked'");
        target.imageViewTop = Utils.castView(view, R.id.img_top, "field 'imageViewTop'", ImageView.class);
        imgTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.viewTitle = Utils.findRequiredView(source, R.id.title, "field 'viewTitle'");

        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SymptomDetailActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.mRecyclerVeiw = null;
        target.imageViewMenu = null;
        target.imageViewTop = null;
        target.viewTitle = null;

        target.emptyView2 = null;

        // Detaching the listeners drops the views' references to the activity.
        imgMenuView.setOnClickListener(null);
        imgMenuView = null;
        imgTopView.setOnClickListener(null);
        imgTopView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
