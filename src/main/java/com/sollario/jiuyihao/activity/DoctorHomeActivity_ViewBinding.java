/*
 * Binds the doctor home screen's views to the fields of a DoctorHomeActivity and sends their
 * clicks to its onViewClicked method. The constructor looks up each id under a source view and
 * casts the result into the matching activity field. For clickable views it also installs a
 * debouncing listener that forwards to onViewClicked. Those clickable views are kept in this
 * object's own fields, so unbind can later null every activity field and detach every listener.
 * unbind may run once per binding; a second call throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class DoctorHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets this to null, and that null is how a
     * second unbind is detected.
     */
    private DoctorHomeActivity target;

    /**
     * Each clickable view is kept here as well as in the activity field, so unbind can still reach
     * it to remove the listener after the activity fields are cleared.
     */
    private View viewImgFollow;
    private View viewLlJiucuo;
    private View viewLlTechangSupplement;
    private View viewLlJianjieSupplement;
    private View viewLlGuahao;
    private View viewLlYaoyue;
    private View viewLlPrvate;
    private View viewTitleBack;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public DoctorHomeActivity_ViewBinding(DoctorHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoctorHomeActivity_ViewBinding(DoctorHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not under source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvDcotorDeAd = Utils.findRequiredViewAsType(source, R.id.tv_dcotor_de_ad, "field 'tvDcotorDeAd'", TextView.class);
        View view;
        // Click-bound views are first fetched untyped. The same View is then cast into the field,
        // saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.img_follow, "field 'imgFollow' and method 'onViewClicked'");
        target.imgFollow = Utils.castView(view, R.id.img_follow, "field 'imgFollow'", ImageView.class);
        viewImgFollow = view;
        // Every listener forwards to the one onViewClicked, so that method must tell the views
        // apart by id. The debouncing base class suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jiucuo, "field 'llJiucuo' and method 'onViewClicked'");
        target.llJiucuo = Utils.castView(view, R.id.ll_jiucuo, "field 'llJiucuo'", LinearLayout.class);
        viewLlJiucuo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        target.imgPrivate = Utils.findRequiredViewAsType(source, R.id.img_private, "field 'imgPrivate'", ImageView.class);
        target.tvTeChang = Utils.findRequiredViewAsType(source, R.id.tv_te_chang, "field 'tvTeChang'", ExpandableTextView.class);
        target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_techang_supplement, "field 'llTechangSupplement' and method 'onViewClicked'");
        target.llTechangSupplement = Utils.castView(view, R.id.ll_techang_supplement, "field 'llTechangSupplement'", LinearLayout.class);
        viewLlTechangSupplement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jian_jie, "field 'tvJianJie'", ExpandableTextView.class);
        target.tvJjSupplement = Utils.findRequiredViewAsType(source, R.id.tv_jj_supplement, "field 'tvJjSupplement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement' and method 'onViewClicked'");
        target.llJianjieSupplement = Utils.castView(view, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement'", LinearLayout.class);
        viewLlJianjieSupplement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.imgGuahao = Utils.findRequiredViewAsType(source, R.id.img_guahao, "field 'imgGuahao'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_guahao, "field 'llGuahao' and method 'onViewClicked'");
        target.llGuahao = Utils.castView(view, R.id.ll_guahao, "field 'llGuahao'", LinearLayout.class);
        viewLlGuahao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgYaoyue = Utils.findRequiredViewAsType(source, R.id.img_yaoyue, "field 'imgYaoyue'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_yaoyue, "field 'llYaoyue' and method 'onViewClicked'");
        target.llYaoyue = Utils.castView(view, R.id.rl_yaoyue, "field 'llYaoyue'", LinearLayout.class);
        viewLlYaoyue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_prvate, "field 'llPrvate' and method 'onViewClicked'");
        target.llPrvate = Utils.castView(view, R.id.rl_prvate, "field 'llPrvate'", LinearLayout.class);
        viewLlPrvate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYaoqing = Utils.findRequiredViewAsType(source, R.id.tv_yaoqing, "field 'tvYaoqing'", TextView.class);
        // The field emptyView2 is bound to the id empty_3, not to an id of the same name.
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        // title_back gets only a click listener and has no activity field, so viewTitleBack is the
        // only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled. Nulling first
        // makes any later unbind throw instead of running twice.
        DoctorHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleCenter = null;
        target.imgHeader = null;
        target.tvDoctorName = null;
        target.tvDcotorDeAd = null;
        target.imgFollow = null;
        target.llJiucuo = null;
        target.llFollow = null;
        target.imgPrivate = null;
        target.tvTeChang = null;
        target.tvSupplement = null;
        target.llTechangSupplement = null;
        target.tvJianJie = null;
        target.tvJjSupplement = null;
        target.llJianjieSupplement = null;
        target.mRecycleView = null;
        target.imgGuahao = null;
        target.llGuahao = null;
        target.imgYaoyue = null;
        target.llYaoyue = null;
        target.llPrvate = null;
        target.tvYaoqing = null;
        target.emptyView2 = null;

        // Each anonymous listener holds the activity, so removing the listeners drops those
        // references from the views.
        viewImgFollow.setOnClickListener(null);
        viewImgFollow = null;
        viewLlJiucuo.setOnClickListener(null);
        viewLlJiucuo = null;
        viewLlTechangSupplement.setOnClickListener(null);
        viewLlTechangSupplement = null;
        viewLlJianjieSupplement.setOnClickListener(null);
        viewLlJianjieSupplement = null;
        viewLlGuahao.setOnClickListener(null);
        viewLlGuahao = null;
        viewLlYaoyue.setOnClickListener(null);
        viewLlYaoyue = null;
        viewLlPrvate.setOnClickListener(null);
        viewLlPrvate = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
