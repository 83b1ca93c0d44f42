/*
 * Connects a SendGroupDialog to its views with ButterKnife. The constructor looks up the four
 * display views by id and stores them into the dialog's fields. It also wraps clicks on root,
 * tv_ok and tv_canlce in DebouncingOnClickListener instances that forward to onViewClicked. unbind
 * reverses all of this and may run only once per binding.
 */
package com.sollario.jiuyihao.em.bingli;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SendGroupDialog_ViewBinding implements Unbinder {
    private SendGroupDialog target;

    /**
     * These three views are kept only so that unbind can detach their click listeners.
     */
    private View view7f0901ae;
    private View view7f0902aa;
    private View view7f090298;

    @UiThread
    public SendGroupDialog_ViewBinding(SendGroupDialog target) {
        // With no explicit source view, the dialog window's decor view is searched, so the
        // dialog's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGroupDialog_ViewBinding(final SendGroupDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imageViewHead'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
        target.tvBingLiName = Utils.findRequiredViewAsType(source, R.id.tv_bingli_name, "field 'tvBingLiName'", TextView.class);
        target.tvVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_visit_num, "field 'tvVisitNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
        view7f0901ae = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled. It then hands the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view7f0902aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_canlce, "method 'onViewClicked'");
        view7f090298 = view;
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
        SendGroupDialog target = this.target;
        // A second unbind throws IllegalStateException, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewHead = null;
        target.tvGroupName = null;
        target.tvBingLiName = null;
        target.tvVisitNum = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the dialog.
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
        view7f0902aa.setOnClickListener(null);
        view7f0902aa = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
    }
}
