/*
 * Wires ClinicDoctorHomeActivity's view fields and click handlers to a view hierarchy, and undoes
 * that wiring later. The constructors look up each required view by id, cast it to the field's
 * type and store it on the activity. Four of those views also get a debouncing click listener that
 * forwards to the activity's onViewClicked handlers. Those four views are kept in fields of this
 * class so unbind can detach their listeners after clearing the activity's view fields. unbind may
 * run only once per instance, because it nulls the stored target.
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

public class ClinicDoctorHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null once unbind has run, which is how a second unbind
     * call is detected.
     */
    private ClinicDoctorHomeActivity target;

    /**
     * Views that hold click listeners, kept only so unbind can remove those listeners; the field
     * names are used as they stand.
     */
    private View view7f0a0429;
    private View view7f0a0416;
    private View view7f0a0956;
    private View view7f0a067f;

    public ClinicDoctorHomeActivity_ViewBinding(ClinicDoctorHomeActivity target) {
        // With no explicit root, views are searched under the window's decor view, so the
        // activity's content must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ClinicDoctorHomeActivity_ViewBinding(final ClinicDoctorHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another type, so a layout change fails here rather than as a later null
        // pointer.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDcotorDeAd = Utils.findRequiredViewAsType(source, R.id.tv_dcotor_de_ad, "field 'tvDcotorDeAd'", TextView.class);
        target.imgFollow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'imgFollow'", ImageView.class);
        target.llJiucuo = Utils.findRequiredViewAsType(source, R.id.ll_jiucuo, "field 'llJiucuo'", LinearLayout.class);
        target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        target.tvTeChang = Utils.findRequiredViewAsType(source, R.id.tv_te_chang, "field 'tvTeChang'", ExpandableTextView.class);
        target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
        // For a view that is both a field and a click target, the view is fetched once without a
        // type, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_techang_supplement, "field 'llTechangSupplement' and method 'onViewClicked'");
        target.llTechangSupplement = Utils.castView(view, R.id.ll_techang_supplement, "field 'llTechangSupplement'", LinearLayout.class);
        view7f0a0429 = view;
        // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jian_jie, "field 'tvJianJie'", TextView.class);
        target.tvJjSupplement = Utils.findRequiredViewAsType(source, R.id.tv_jj_supplement, "field 'tvJjSupplement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement' and method 'onViewClicked'");
        target.llJianjieSupplement = Utils.castView(view, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement'", LinearLayout.class);
        view7f0a0416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yue, "field 'tvYue' and method 'onViewClicked'");
        target.tvYue = Utils.castView(view, R.id.tv_yue, "field 'tvYue'", TextView.class);
        view7f0a0956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        // The back button is bound to two handlers, and each click calls the View overload first,
        // then the no-argument one.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked' and method 'onViewClicked'");
        view7f0a067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ClinicDoctorHomeActivity target = this.target;
        // A second call to unbind throws here instead of failing on the already-null listener
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.imgHeader = null;
        target.tvDoctorName = null;
        target.tvDcotorDeAd = null;
        target.imgFollow = null;
        target.llJiucuo = null;
        target.llFollow = null;
        target.tvTeChang = null;
        target.tvSupplement = null;
        target.llTechangSupplement = null;
        target.tvTime = null;
        target.tvEmpty = null;
        target.tvJianJie = null;
        target.tvJjSupplement = null;
        target.llJianjieSupplement = null;
        target.tvYue = null;
        target.emptyView2 = null;

        // Listeners are removed so the views no longer hold anonymous classes that capture the
        // activity.
        view7f0a0429.setOnClickListener(null);
        view7f0a0429 = null;
        view7f0a0416.setOnClickListener(null);
        view7f0a0416 = null;
        view7f0a0956.setOnClickListener(null);
        view7f0a0956 = null;
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
    }
}
