/*
 * Connects a ClinicNearFragment to its layout: the constructor finds each required view by id in
 * the source view, casts it and stores it in the fragment's fields. The call and route views also
 * get debounced click listeners that both forward to the fragment's onViewClicked. unbind reverses
 * this once, clearing the fields and detaching the listeners. A second call to unbind throws.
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

public class ClinicNearFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private ClinicNearFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners. The route view
     * has no field on the fragment, so this is the only reference to it.
     */
    private View tvCallView;
    private View tvRouteView;

    public ClinicNearFragment_ViewBinding(final ClinicNearFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class. The quoted description names the field in that error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
        target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
        target.clChouti = Utils.findRequiredViewAsType(source, R.id.cl_chouti, "field 'clChouti'", CoordinatorLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);


        target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
        target.tvDrugDistance = Utils.findRequiredViewAsType(source, R.id.tv_drug_distance, "field 'tvDrugDistance'", TextView.class);
        target.tvDrugAd = Utils.findRequiredViewAsType(source, R.id.tv_drug_ad, "field 'tvDrugAd'", TextView.class);
        // The call view is looked up once and reused, both as the typed field and as the
        // listener's owner.
        View view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
        tvCallView= view;
        // Clicks that come right after another accepted click are dropped. Call and route share
        // one handler, so onViewClicked has to tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rlContaner = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContaner'", RelativeLayout.class);
        // The route view only gets a click handler and is not stored on the fragment.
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
        ClinicNearFragment target = this.target;
        // The target is read and nulled first, so a repeated unbind fails here instead of clearing
        // twice.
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
       // Detaching the listeners drops the anonymous classes that still reference the fragment.
       tvCallView.setOnClickListener(null);
        tvCallView = null;
       tvRouteView.setOnClickListener(null);
        tvRouteView = null;
    }
}
