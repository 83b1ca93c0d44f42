/*
 * Binds a PersonCenterFragment's profile views and menu entries from its inflated layout, and
 * sends each entry's click to the fragment. The constructor stores five views in fragment fields
 * and sets twenty click listeners, keeping each clicked view in a private field of its own. The
 * test view calls the no-argument onViewClicked, while the other nineteen pass the clicked view,
 * so the fragment's handler branches on its id. unbind reverses both parts in turn and throws if
 * it runs again.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.sollario.jiuyihao.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
    /**
     * The target is non-null from construction until unbind, and unbind uses null here as its
     * marker that the bindings were cleared.
     */
    private PersonCenterFragment target;

    /**
     * There is one field for each view given a click listener, twenty in all, and only unbind
     * reads them. Most menu views have no field in the fragment, so these references are the only
     * way unbind can reach them to detach their listeners.
     */
    private View testBound;
    private View tvLoginBound;
    private View itemHzBound;
    private View itemServerBound;
    private View rlJoinSingleBound;
    private View rlVideoBound;
    private View itemOnlineBound;
    private View itemRankBound;
    private View rlSysBound;
    private View itemGroupOrderBound;
    private View itemMedicalRecordBound;
    private View itemHospitalDoctorBound;
    private View rlJoinGroupBound;
    private View itemPersonInfoBound;
    private View itemMyOrderBound;
    private View itemManagerBound;
    private View itemMyFocusBound;
    private View itemMyCllocetionBound;
    private View itemShareBound;
    private View itemSettingBound;

    public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
        this.target = target;

        View view;
        // test is both a stored field and a click source, so a single lookup feeds the cast and
        // the listener. A missing id or a non-TextView fails here with an IllegalStateException
        // that names the field.
        view = Utils.findRequiredView(source, R.id.test, "field 'test' and method 'onViewClicked'");
        target.test = Utils.castView(view, R.id.test, "field 'test'", TextView.class);
        testBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike every other listener here, this one calls the no-argument overload, so
                // the fragment is not told which view was clicked.
                target.onViewClicked();
            }
        });
        // imgHeader must be an EaseImageView, or the cast check throws. These three display views
        // get no click listener.
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", EaseImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        // Like test, tvLogin is both a field and a click source. Its click passes the view,
        // however, so it reaches the same handler as the menu entries below.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, each entry is found only as a click source. The fragment gets no field for
        // it, and the lookup message names just the method.
        view = Utils.findRequiredView(source, R.id.item_hz, "method 'onViewClicked'");
        itemHzBound = view;
        // Each listener is a DebouncingOnClickListener. Its shared flag ignores further clicks
        // until a re-enable posted to the main thread runs, so two very quick taps, even on
        // different entries, can produce one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_server, "method 'onViewClicked'");
        itemServerBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_join_single, "method 'onViewClicked'");
        rlJoinSingleBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video, "method 'onViewClicked'");
        rlVideoBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_online, "method 'onViewClicked'");
        itemOnlineBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rank, "method 'onViewClicked'");
        itemRankBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sys, "method 'onViewClicked'");
        rlSysBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_group_order, "method 'onViewClicked'");
        itemGroupOrderBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_medical_record, "method 'onViewClicked'");
        itemMedicalRecordBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_hospital_doctor, "method 'onViewClicked'");
        itemHospitalDoctorBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_join_group, "method 'onViewClicked'");
        rlJoinGroupBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_person_info, "method 'onViewClicked'");
        itemPersonInfoBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_order, "method 'onViewClicked'");
        itemMyOrderBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_manager, "method 'onViewClicked'");
        itemManagerBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_focus, "method 'onViewClicked'");
        itemMyFocusBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_my_cllocetion, "method 'onViewClicked'");
        itemMyCllocetionBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share, "method 'onViewClicked'");
        itemShareBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lookup uses the id exactly as spelled, item_settting, so the layout must declare
        // that same id or construction throws.
        view = Utils.findRequiredView(source, R.id.item_settting, "method 'onViewClicked'");
        itemSettingBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every entry funnels into this one method, so an entry added here also needs its
                // own id branch in the fragment's handler.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonCenterFragment target = this.target;
        // Reading and nulling target before anything else makes a second unbind throw here,
        // instead of calling setOnClickListener on references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five views that have fragment fields are nulled on the target, since the menu
        // entries were never stored there.
        target.test = null;
        target.imgHeader = null;
        target.tvNickName = null;
        target.tvGender = null;
        target.tvLogin = null;

        // Each listener captures the final target, so removing it cuts the path from the view back
        // to the fragment. The private reference is then dropped as well.
        testBound.setOnClickListener(null);
        testBound = null;
        tvLoginBound.setOnClickListener(null);
        tvLoginBound = null;
        itemHzBound.setOnClickListener(null);
        itemHzBound = null;
        itemServerBound.setOnClickListener(null);
        itemServerBound = null;
        rlJoinSingleBound.setOnClickListener(null);
        rlJoinSingleBound = null;
        rlVideoBound.setOnClickListener(null);
        rlVideoBound = null;
        itemOnlineBound.setOnClickListener(null);
        itemOnlineBound = null;
        itemRankBound.setOnClickListener(null);
        itemRankBound = null;
        rlSysBound.setOnClickListener(null);
        rlSysBound = null;
        itemGroupOrderBound.setOnClickListener(null);
        itemGroupOrderBound = null;
        itemMedicalRecordBound.setOnClickListener(null);
        itemMedicalRecordBound = null;
        itemHospitalDoctorBound.setOnClickListener(null);
        itemHospitalDoctorBound = null;
        rlJoinGroupBound.setOnClickListener(null);
        rlJoinGroupBound = null;
        itemPersonInfoBound.setOnClickListener(null);
        itemPersonInfoBound = null;
        itemMyOrderBound.setOnClickListener(null);
        itemMyOrderBound = null;
        itemManagerBound.setOnClickListener(null);
        itemManagerBound = null;
        itemMyFocusBound.setOnClickListener(null);
        itemMyFocusBound = null;
        itemMyCllocetionBound.setOnClickListener(null);
        itemMyCllocetionBound = null;
        itemShareBound.setOnClickListener(null);
        itemShareBound = null;
        // Each pair of lines touches only its own view, so the order of these clears does not
        // matter.
        itemSettingBound.setOnClickListener(null);
        itemSettingBound = null;
    }
}
