/*
 * Ties a DrugstoreFragment to its layout using the same lookups and ids as the clinic-near binder:
 * required views are resolved by id, cast and written into the fragment's fields. The call and
 * route views receive debounced listeners routed to onViewClicked. unbind nulls the fields,
 * removes the listeners and may run only once.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.sollario.jiuyihao.R;

public class DrugstoreFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private DrugstoreFragment target;
    /**
     * These references let unbind reach the clickable views after the fragment's fields are gone;
     * tvRouteView is never exposed on the fragment.
     */
    private View tvCallView;
    private View tvRouteView;

    public DrugstoreFragment_ViewBinding(final DrugstoreFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, with the quoted field
        // description in the message.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
        target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
        target.clChouti = Utils.findRequiredViewAsType(source, R.id.cl_chouti, "field 'clChouti'", CoordinatorLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);


        target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
        target.tvDrugDistance = Utils.findRequiredViewAsType(source, R.id.tv_drug_distance, "field 'tvDrugDistance'", TextView.class);
        target.tvDrugAd = Utils.findRequiredViewAsType(source, R.id.tv_drug_ad, "field 'tvDrugAd'", TextView.class);
        // One lookup feeds both the tvCall field and the click listener below.
        View view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
        tvCallView= view;
        // The debouncing listener ignores clicks that follow an accepted click too closely. Both
        // views call the same onViewClicked, which receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rlContaner = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContaner'", RelativeLayout.class);
        // Only a listener is bound for the route view; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.tv_route, "method 'onViewClicked'");
        tvRouteView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DrugstoreFragment target = this.target;
        // Calling unbind twice ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.imgLocation = null;
        target.tvMore = null;


        target.bottomSheet = null;
        target.clChouti = null;
        target.mRecycleView = null;
        target.tvDrugName = null;
        target.tvDrugDistance = null;
        target.tvDrugAd = null;
        target.tvCall = null;
        target.rlContaner = null;
       // The listener is removed before the reference is dropped, so the view stops pointing at
       // the fragment.
       tvCallView.setOnClickListener(null);
        tvCallView = null;
       tvRouteView.setOnClickListener(null);
        tvRouteView = null;
    }
}
