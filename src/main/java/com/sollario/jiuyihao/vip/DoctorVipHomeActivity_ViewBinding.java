/*
 * Binds DoctorVipHomeActivity's four display fields and its two chat buttons to widgets under a
 * root view, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each button gets a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked. unbind clears the fields, detaches both listeners and may run only once,
 * since target is null after the first call.
 */
package com.sollario.jiuyihao.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class DoctorVipHomeActivity_ViewBinding implements Unbinder {
    private DoctorVipHomeActivity target;

    /**
     * Button views kept so unbind can remove the click listeners set on them.
     */
    private View view7f0a081e;
    private View view7f0a08d6;

    public DoctorVipHomeActivity_ViewBinding(DoctorVipHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public DoctorVipHomeActivity_ViewBinding(final DoctorVipHomeActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imageView'", ImageView.class);
        target.docName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'docName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvExpri = Utils.findRequiredViewAsType(source, R.id.expri, "field 'tvExpri'", TextView.class);
        // The quoted text names the handler method in the error raised when the button id is
        // missing.
        view7f0a081e = Utils.findRequiredView(source, R.id.tv_gochat, "method 'onViewClicked'");
        // DebouncingOnClickListener filters repeated rapid clicks before they reach doClick.
        view7f0a081e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view7f0a08d6 = Utils.findRequiredView(source, R.id.tv_private_chat, "method 'onViewClicked'");
        view7f0a08d6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorVipHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.docName = null;
        target.tvTitle = null;
        target.tvExpri = null;

        // Removing the listener drops the button's reference to the anonymous class, and through
        // it to the activity.
        view7f0a081e.setOnClickListener(null);
        view7f0a081e = null;
        view7f0a08d6.setOnClickListener(null);
        view7f0a08d6 = null;
    }
}
