/*
 * Binds the views of a DdoctorHomeActivity to its fields and wires the back button to the
 * activity's onViewClicked, then undoes both on unbind. The one-argument constructor searches the
 * activity's whole window. The two-argument constructor does every lookup against a given root
 * view and keeps the target and the back button view for unbind. unbind may run only once: it
 * clears the target reference first, so a second call finds it null and throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class DdoctorHomeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private DdoctorHomeActivity target;

    /**
     * Back button view kept only so unbind can remove its click listener.
     */
    private View view7f0a067f;

    public DdoctorHomeActivity_ViewBinding(DdoctorHomeActivity target) {
        // The decor view is the window's root, so every id in the activity's layout is reachable
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public DdoctorHomeActivity_ViewBinding(final DdoctorHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the quoted text names the field in that error.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDcotorDeAd = Utils.findRequiredViewAsType(source, R.id.tv_dcotor_de_ad, "field 'tvDcotorDeAd'", TextView.class);
        target.imgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'imgFollow'", ImageView.class);
        target.imgJj = Utils.findRequiredViewAsType(source, R.id.img_jj, "field 'imgJj'", ImageView.class);
        target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
        target.llJiucuo = Utils.findRequiredViewAsType(source, R.id.ll_jiucuo, "field 'llJiucuo'", LinearLayout.class);
        target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        target.zyAdress = Utils.findRequiredViewAsType(source, R.id.zy_adress, "field 'zyAdress'", TextView.class);
        target.tvTeChang = Utils.findRequiredViewAsType(source, R.id.tv_te_chang, "field 'tvTeChang'", ExpandableTextView.class);
        target.doctorJj = Utils.findRequiredViewAsType(source, R.id.doctor_jj, "field 'doctorJj'", ExpandableTextView.class);
        // The view with id empty_3 fills the emptyView2 field.
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f0a067f = view;
        // Butter Knife's debouncing listener drops rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DdoctorHomeActivity target = this.target;
        // A second unbind lands here because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.imgHeader = null;
        target.tvDoctorName = null;
        target.tvDcotorDeAd = null;
        target.imgFollow = null;
        target.imgJj = null;
        target.tvJj = null;
        target.llJiucuo = null;
        target.llFollow = null;
        target.zyAdress = null;
        target.tvTeChang = null;
        target.doctorJj = null;
        target.emptyView2 = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
    }
}
