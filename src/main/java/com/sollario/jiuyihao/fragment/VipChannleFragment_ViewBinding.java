/*
 * Binds the fragment's grid and empty-view fields from the inflated layout and clears them on
 * unbind. The constructor looks up both views by id and requires each to exist with the expected
 * type. unbind may run only once; after it, a second call throws IllegalStateException.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class VipChannleFragment_ViewBinding implements Unbinder {
    private VipChannleFragment target;

    public VipChannleFragment_ViewBinding(VipChannleFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerview'", RecyclerView.class);
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    }

    @Override
    public void unbind() {
        VipChannleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.emptyView2 = null;
    }
}
