package com.sollario.jiuyihao.bagdispenser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

/**
 * Binds the empty-state view of GroupMoreActivity to its emptyView2 field and nulls it on unbind.
 * When given only the activity, it searches from the window's decor view. Calling unbind a second
 * time throws IllegalStateException because the target is already cleared.
 */
public class GroupMoreActivity_ViewBinding implements Unbinder {
    private GroupMoreActivity target;

    public GroupMoreActivity_ViewBinding(GroupMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupMoreActivity_ViewBinding(GroupMoreActivity target, View source) {
        this.target = target;

        // Binding fails at once if empty_view is missing from the layout or has a different view
        // type.
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
    }

    @Override
    public void unbind() {
        GroupMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView2 = null;
    }
}
