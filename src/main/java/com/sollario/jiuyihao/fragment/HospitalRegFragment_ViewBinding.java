/*
 * Connects a HospitalRegFragment to its inflated layout. The constructor looks up six views by id
 * and stores them in the fragment's fields. It then wires three clickable views so that each click
 * goes to the fragment's one onViewClicked handler. Those three views are also kept in this
 * object's own fields, because unbind must reach them later to remove their listeners.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.ShareImageView;

public class HospitalRegFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    private HospitalRegFragment target;

    private View tlZongHeView;
    private View tlSortView;
    private View tlCityView;

    public HospitalRegFragment_ViewBinding(final HospitalRegFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, and the quoted text names the field
        // in the error message.
        target.tvSeletedCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvSeletedCity'", TextView.class);
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContainer'", TextView.class);
        target.shareImageView = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImageView'", ShareImageView.class);

        // One local is reused for all three clickable views, and each view is saved to its field
        // before its listener is set.
        View view;
        view = Utils.findRequiredView(source, R.id.tl_zong_he, "method 'onViewClicked'");
        tlZongHeView = view;
        // The debouncing listener drops rapid repeat clicks; the clicked view is passed on so
        // onViewClicked can tell the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tl_sort, "method 'onViewClicked'");
        tlSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tl_city, "method 'onViewClicked'");
        tlCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HospitalRegFragment target = this.target;
        // A second call fails here, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSeletedCity = null;
        target.tvZonghe = null;
        target.tvSort = null;
        target.mRecyclerView = null;
        target.mLlContainer = null;
        target.shareImageView = null;

        // The listeners are removed as well as the fields, so these views no longer hold a
        // reference back to the fragment.
        tlZongHeView.setOnClickListener(null);
        tlZongHeView = null;
        tlSortView.setOnClickListener(null);
        tlSortView = null;
        tlCityView.setOnClickListener(null);
        tlCityView = null;
    }
}
