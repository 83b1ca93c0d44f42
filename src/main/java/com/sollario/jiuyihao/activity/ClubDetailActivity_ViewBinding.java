/*
 * Wires ClubDetailActivity's view fields and its two click targets, the phone number text and the
 * back button, to a view hierarchy, and undoes that wiring. Each field is looked up by id and
 * checked for type. Both click targets get a debouncing listener that forwards the clicked view to
 * the activity's single onViewClicked(View), which switches on the view id. The two
 * listener-bearing views are kept here so unbind can detach them. unbind is one-shot: it nulls the
 * target, so a second call throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.loopViewPager.LoopViewPager;

public class ClubDetailActivity_ViewBinding implements Unbinder {
    private ClubDetailActivity target;

    private View view7f0a08ca;
    private View view7f0a067f;

    public ClubDetailActivity_ViewBinding(ClubDetailActivity target) {
        // Without an explicit root the decor view is searched, which requires the activity's
        // layout to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public ClubDetailActivity_ViewBinding(final ClubDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
        // view is not of the requested type.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.looviewpager, "field 'loopViewPager'", LoopViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
        target.llInstruction = Utils.findRequiredViewAsType(source, R.id.ll_instruction, "field 'llInstruction'", LinearLayout.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        target.tvConditionContent = Utils.findRequiredViewAsType(source, R.id.tv_condition_content, "field 'tvConditionContent'", TextView.class);
        target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayout.class);
        target.tvPayRule = Utils.findRequiredViewAsType(source, R.id.tv_pay_rule, "field 'tvPayRule'", TextView.class);
        target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
        // tvPhoneNum is both a field and a click target, so the view is fetched once, cast for the
        // field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onViewClicked'");
        target.tvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        view7f0a08ca = view;
        // The debouncing listener drops rapid repeat taps, which keeps a quick double tap from
        // starting the permission flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llActivi = Utils.findRequiredViewAsType(source, R.id.ll_activi, "field 'llActivi'", LinearLayout.class);
        target.tvActiviTitle = Utils.findRequiredViewAsType(source, R.id.tv_activi, "field 'tvActiviTitle'", TextView.class);
        target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_activi, "field 'rlRecycleView'", RecyclerView.class);
        // The back button has no field; it is looked up only so its listener can be attached.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f0a067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClubDetailActivity target = this.target;
        // Guards against a second unbind, since by then the listener fields below would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.emptyView2 = null;
        target.loopViewPager = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llInstruction = null;
        target.tvCondition = null;
        target.tvConditionContent = null;
        target.llCondition = null;
        target.tvPayRule = null;
        target.tvPayContent = null;
        target.llPay = null;
        target.tvPhoneName = null;
        target.tvPhoneNum = null;
        target.llActivi = null;
        target.tvActiviTitle = null;
        target.rlRecycleView = null;

        // Detaching the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reference it.
        view7f0a08ca.setOnClickListener(null);
        view7f0a08ca = null;
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
    }
}
