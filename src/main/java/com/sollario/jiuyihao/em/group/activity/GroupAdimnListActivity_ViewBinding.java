/*
 * Binds GroupAdimnListActivity's annotated view fields to the views found by id under a root view,
 * which defaults to the window's decor view, and routes clicks on the search list to the
 * activity's onClick through a debouncing listener. unbind reverses this by clearing the fields
 * and the listener, and it works only once per binding.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class GroupAdimnListActivity_ViewBinding implements Unbinder {
    private GroupAdimnListActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View mRecyclerViewSearchView;

    public GroupAdimnListActivity_ViewBinding(GroupAdimnListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupAdimnListActivity_ViewBinding(final GroupAdimnListActivity target, View source) {
        this.target = target;

        // Each lookup passes a description of the field, so a missing or mismatched view can be
        // reported by name.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mRecyclerViewSearch, "field 'mRecyclerViewSearch' and method 'onClick'");
        target.mRecyclerViewSearch = Utils.castView(view, R.id.mRecyclerViewSearch, "field 'mRecyclerViewSearch'", RecyclerView.class);
        mRecyclerViewSearchView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one gesture does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onClick(p0);
                                    }
                                });
                                target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mEmptyView'", ConstraintLayout.class);
    }

@Override
        public void unbind() {
            GroupAdimnListActivity target = this.target;
            // A second unbind throws, because target was set to null the first time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.rvList = null;
            target.editText = null;
            target.emptyView2 = null;
            target.mRecyclerViewSearch = null;
            target.mEmptyView = null;

// Removing the listener drops the reference from the view back to this binding and its activity.
mRecyclerViewSearchView.setOnClickListener(null);
            mRecyclerViewSearchView = null;

}
}
