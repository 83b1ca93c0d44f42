/*
 * Connects the bag dispenser screen's layout to the activity: the constructor looks up each view
 * by id, stores it in the matching field of the activity, and attaches click handlers that all
 * forward to target.onViewClicked. The three clickable views are also kept in this object, so
 * unbind can later detach their listeners. unbind nulls every field it filled and must be called
 * only once; a second call throws.
 */
package com.sollario.jiuyihao.bagdispenser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class BagDispenserActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which is how a repeated unbind is detected.
     */
    private BagDispenserActivity target;

    /**
     * Kept only so unbind can remove the group-info click listener.
     */
    private View view7f0a015a;

    private View view7f0a082c;

    private View view7f0a07db;

    public BagDispenserActivity_ViewBinding(BagDispenserActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public BagDispenserActivity_ViewBinding(final BagDispenserActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing from the layout or the view is not
        // of the expected class, so layout and fields must change together.
        target.ll_loading_stadus = Utils.findRequiredViewAsType(source, R.id.ll_loading_stadus, "field 'll_loading_stadus'", RelativeLayout.class);
        target.ll_error_stadus = Utils.findRequiredViewAsType(source, R.id.ll_error_stadus, "field 'll_error_stadus'", LinearLayout.class);
        target.tv_error_reason = Utils.findRequiredViewAsType(source, R.id.tv_error_reason, "field 'tv_error_reason'", TextView.class);
        target.fl_stadus = Utils.findRequiredViewAsType(source, R.id.fl_stadus, "field 'fl_stadus'", FrameLayout.class);
        target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
        target.rv_video_list = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rv_video_list'", RecyclerView.class);
        target.ll_group_chat = Utils.findRequiredViewAsType(source, R.id.ll_group_chat, "field 'll_group_chat'", LinearLayout.class);
        target.rv_group_chat_list = Utils.findRequiredViewAsType(source, R.id.rv_group_chat_list, "field 'rv_group_chat_list'", RecyclerView.class);
        target.rv_doc_list = Utils.findRequiredViewAsType(source, R.id.rv_doc_list, "field 'rv_doc_list'", RecyclerView.class);
        // The field name and the layout id differ here (ll_private_doc is bound from
        // ll_private_hospital), so a rename must keep this pairing.
        target.ll_private_doc = Utils.findRequiredViewAsType(source, R.id.ll_private_hospital, "field 'll_private_doc'", LinearLayout.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.private_hospital = Utils.findRequiredViewAsType(source, R.id.private_hospital, "field 'private_hospital'", LinearLayout.class);
        target.ll_hospital = Utils.findRequiredViewAsType(source, R.id.ll_hospital, "field 'll_hospital'", LinearLayout.class);
        target.mTextGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTextGroupName'", TextView.class);
        // This view is both a field and a click target, so it is found once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.cl_group_info, "field 'c_group_info' and method 'onViewClicked'");
        target.c_group_info = Utils.castView(view, R.id.cl_group_info, "field 'c_group_info'", ConstraintLayout.class);
        view7f0a015a = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap runs onViewClicked once; the handler tells views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
        // This view gets a click handler but no field on the activity; only this binding holds a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.tv_group_chat_more, "method 'onViewClicked'");
        view7f0a082c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_doc_more, "method 'onViewClicked'");
        view7f0a07db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BagDispenserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the state check fails on any later call.
        this.target = null;

        target.ll_loading_stadus = null;
        target.ll_error_stadus = null;
        target.tv_error_reason = null;
        target.fl_stadus = null;
        target.ll_video = null;
        target.rv_video_list = null;
        target.ll_group_chat = null;
        target.rv_group_chat_list = null;
        target.rv_doc_list = null;
        target.ll_private_doc = null;
        target.tvHospitalName = null;
        target.private_hospital = null;
        target.ll_hospital = null;
        target.mTextGroupName = null;
        target.c_group_info = null;
        target.iv_loading = null;

        // Removing each listener drops the anonymous listener that captures the activity, so the
        // view no longer keeps it reachable.
        view7f0a015a.setOnClickListener(null);
        view7f0a015a = null;
        view7f0a082c.setOnClickListener(null);
        view7f0a082c = null;
        view7f0a07db.setOnClickListener(null);
        view7f0a07db = null;
    }
}
