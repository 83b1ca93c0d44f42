/*
 * Binds the layout's empty_view into the fragment's emptyView2 field on construction and sets that
 * field back to null on unbind.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DoctorGroupChatFragment_ViewBinding implements Unbinder {
    private DoctorGroupChatFragment target;

    public DoctorGroupChatFragment_ViewBinding(DoctorGroupChatFragment target, View source) {
        this.target = target;

        // A required lookup, so a layout without empty_view fails here instead of leaving the
        // field null.
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
    }

    @Override
    public void unbind() {
        DoctorGroupChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw the exception above.
        this.target = null;

        target.emptyView2 = null;
    }
}
