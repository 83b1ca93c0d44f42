/*
 * Butter Knife style binder for PayJoinGroupActivity: the constructor looks up eleven views in the
 * layout and stores them into the activity's fields. It also attaches a debounced click handler on
 * the R.id.bl view that forwards to onViewClicked. unbind() reverses this and may run only once
 * per binder. Views must be looked up only after the activity's content view is set, since every
 * lookup here is required and fails on a missing id.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PayJoinGroupActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so it doubles as the already-unbound flag.
     */
    private PayJoinGroupActivity target;

    /**
     * Kept only so unbind() can detach the click listener; no activity field receives this view.
     */
    private View blView;

    public PayJoinGroupActivity_ViewBinding(PayJoinGroupActivity target) {
        // Searching from the window's decor view covers the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public PayJoinGroupActivity_ViewBinding(final PayJoinGroupActivity target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // absent or the view has another type, so a layout change that drops an id fails at bind
        // time rather than later.
        target.tvDoctorVip = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvDoctorVip'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.gorup_img, "field 'imageView'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'tvGroupName'", TextView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        target.textViewVipXy = Utils.findRequiredViewAsType(source, R.id.vip_xy, "field 'textViewVipXy'", TextView.class);
        target.constraintGroup = Utils.findRequiredViewAsType(source, R.id.constraint_group, "field 'constraintGroup'", ConstraintLayout.class);
        target.constraintSigle = Utils.findRequiredViewAsType(source, R.id.constraint_sigle, "field 'constraintSigle'", ConstraintLayout.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'imageViewHeader'", ImageView.class);
        target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
        target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tvDocTitle'", TextView.class);
        target.tvDocDepHos = Utils.findRequiredViewAsType(source, R.id.tv_dept_hos, "field 'tvDocDepHos'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bl, "method 'onViewClicked'");
        blView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayJoinGroupActivity target = this.target;
        // A second unbind() fails loudly instead of silently nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDoctorVip = null;
        target.imageView = null;
        target.tvGroupName = null;
        target.tvVipPrice = null;
        target.textViewVipXy = null;
        target.constraintGroup = null;
        target.constraintSigle = null;
        target.imageViewHeader = null;
        target.tvDocName = null;
        target.tvDocTitle = null;
        target.tvDocDepHos = null;

        // Detaching the listener releases the anonymous class that captures target, so the view no
        // longer keeps the activity alive.
        blView.setOnClickListener(null);
        blView = null;
    }
}
