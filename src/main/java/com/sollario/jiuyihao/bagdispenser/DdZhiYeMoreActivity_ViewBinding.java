/*
 * Binds DdZhiYeMoreActivity's only view field, the empty-state view, from its layout and clears it
 * on unbind. The one-argument constructor searches the activity's whole window. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.sollario.jiuyihao.bagdispenser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DdZhiYeMoreActivity_ViewBinding implements Unbinder {
    private DdZhiYeMoreActivity target;

    public DdZhiYeMoreActivity_ViewBinding(DdZhiYeMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DdZhiYeMoreActivity_ViewBinding(DdZhiYeMoreActivity target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no empty_view or it is not an EmptyView2.
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
    }

    @Override
    public void unbind() {
        DdZhiYeMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView2 = null;
    }
}
