/*
 * Finds pharmacies near the user and shows them as map markers, in a list and in a card. Nothing
 * is searched before a fix arrives. initData asks for location; onLocationChanged then stores lp
 * and the city code, clears the list and calls searchPoi for page 0. onPoiSearched fills the list,
 * redraws all markers and puts the first store in the card. A marker tap or a list tap
 * (clickPosition) puts another store in the card through showPoi; lp is also handed to the adapter
 * and used for routes, and without a permission or a fix the list shows its empty view.
 */
package com.sollario.jiuyihao.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kk.taurus.playerbase.config.AppContextAttach;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DrugAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.OpenMapUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边药店: drugstores around the user's position, found by an AMap POI search and shown on the
 * map and in a pull-up list. The card over the map holds the chosen store (the nearest one at
 * first) with its call and route actions.
 */
public class DrugstoreFragment extends BaseFragment implements AMapLocationListener,
        PoiSearch.OnPoiSearchListener, EmptyView2.NetRetryClickLisener, DrugAdapter.InnerClick {

    /**
     * AMap POI type of pharmacies (医药保健销售店).
     */
    private static final String POI_TYPE = "090600";
    /**
     * Stores asked for per page; a shorter page ends load-more.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Search radius around the user, in metres.
     */
    private static final int RADIUS = 5000;

    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.cl_chouti)
    CoordinatorLayout clChouti;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_drug_name)
    TextView tvDrugName;
    @BindView(R.id.tv_drug_distance)
    TextView tvDrugDistance;
    @BindView(R.id.tv_drug_ad)
    TextView tvDrugAd;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.rl_container)
    RelativeLayout rlContaner;

    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private DrugAdapter drugAdapter;
    private BottomSheetBehavior<RelativeLayout> sheetBehavior;
    /**
     * Holds the latest permission helper; each request makes a new one.
     */
    private RxPremissionsHelper mLocationPremission;
    private final String[] locationPermission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The user's position; null until a fix arrives.
     */
    private LatLonPoint lp;
    /**
     * The city code of the latest fix, used as the search city; null until a fix arrives.
     */
    private String cityCode;
    /**
     * 0 means the next result replaces the list, and any other page appends to it.
     */
    private int mCurrentPage = 0;
    /**
     * The store shown in the card.
     */
    private PoiItem currentPoi;

    public static DrugstoreFragment newInstance() {
        DrugstoreFragment fragment = new DrugstoreFragment();
        // The arguments are empty; this page takes no input.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_drugstore;
    }

    @Override
    public boolean isHaveData() {
        return drugAdapter != null && drugAdapter.getData().size() > 0;
    }

    /**
     * BaseFragment calls this once when the view is first made, after initData when the page is
     * already shown; setUpViews runs only once either way.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setUpViews(savedInstanceState);
    }

    /**
     * Map, list and sheet; the map gets its saved state only when this runs from
     * initData(Bundle).
     */
    private void setUpViews(Bundle savedInstanceState) {
        // Both initData variants call this; only the first call does the setup.
        if (drugAdapter != null) {
            return;
        }
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Each marker carries its PoiItem (see showMarkers). A tap shows that store in the card,
        // and returning true marks the tap as handled.
        aMap.setOnMarkerClickListener(marker -> {
            if (marker.getObject() instanceof PoiItem) {
                showPoi((PoiItem) marker.getObject());
            }
            return true;
        });

        // The adapter's empty view retries through noNetRetry.
        mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 40.0f), R.mipmap.icon_default, R.string.empty_text_drug, 0, null, this);
        drugAdapter = new DrugAdapter(null);
        drugAdapter.setEmptyView(emptyRootView);
        // Taps in the list come back through clickPosition.
        drugAdapter.setInnerClick(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecycleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        mRecycleView.setAdapter(drugAdapter);

        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        tvMore.setOnClickListener(v -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // With a position, the button re-centres the map; without one, it asks for the permission
        // again.
        imgLocation.setOnClickListener(v -> {
            if (lp != null) {
                moveTo(lp.getLatitude(), lp.getLongitude());
            } else {
                reqeustLocationPermision();
            }
        });
        rlContaner.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        setUpViews(null);
        reqeustLocationPermision();
    }

    private void reqeustLocationPermision() {
        mLocationPremission = new RxPremissionsHelper(getActivity(), locationPermission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                startLocaion();
            }

            @Override
            public void refuse() {
                // A refusal means there is no position, so the empty view is shown over whatever
                // is already listed.
                mEmptyView.responseEmptyView(drugAdapter.getData().size() > 0, null);
            }
        });
        mLocationPremission.setMessage(getString(R.string.location_permission_never));
        mLocationPremission.requstPermission(getString(R.string.location_permission),
                getString(R.string.location_permission_ins), R.mipmap.icon_location);
    }

    /**
     * One fix per call. When the client cannot be made, there is no position and so no stores:
     * the list shows its empty view.
     */
    private void startLocaion() {
        // Loading stays on until onLocationChanged or a failure answers.
        mEmptyView.showLoading();
        try {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(AppContextAttach.getApplicationContext());
                mLocationClient.setLocationListener(this);
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Address data is asked for so that the fix carries a city code.
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        } catch (Exception e) {
            mEmptyView.responseEmptyView(drugAdapter.getData().size() > 0, null);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix searches nothing; an earlier position and list stay as they were.
        if (location == null || location.getErrorCode() != 0) {
            mEmptyView.responseEmptyView(drugAdapter.getData().size() > 0, null);
            return;
        }
        lp = new LatLonPoint(location.getLatitude(), location.getLongitude());
        cityCode = location.getCityCode();
        // The adapter gets the same position.
        drugAdapter.setLp(lp);
        moveTo(location.getLatitude(), location.getLongitude());
        // The pager and mCurrentPage go back to the first page before the new search.
        if (manager != null) {
            manager.resetToFPage();
        }
        drugAdapter.clearData();
        mCurrentPage = 0;
        searchPoi(mCurrentPage);
    }

    /**
     * Pharmacies within RADIUS of the user, nearest first, PAGE_SIZE a page (AMap pages start at
     * 1, the list's at 0).
     */
    private void searchPoi(int page) {
        // Covers a load-more that comes before any fix.
        if (lp == null) {
            mEmptyView.responseEmptyView(drugAdapter.getData().size() > 0, null);
            return;
        }
        // The keyword and the pharmacy type together narrow the search; an unknown city is sent as
        // empty text rather than null.
        PoiSearch.Query query = new PoiSearch.Query("药店", POI_TYPE, cityCode == null ? "" : cityCode);
        query.setPageSize(PAGE_SIZE);
        // List page 0 is AMap page 1, and list page 2 is AMap page 3.
        query.setPageNum(page + 1);
        // A new search object is made for each page, and each reports to onPoiSearched.
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, RADIUS, true));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // The search answers asynchronously and may arrive after the fragment has been removed.
        if (!isAdded()) {
            return;
        }
        // 1000 is AMap's success code.
        if (code == 1000 && result != null) {
            // Missing POIs count as an empty page, which ends load-more.
            List<PoiItem> pois = result.getPois() == null ? new ArrayList<>() : result.getPois();
            if (mCurrentPage == 0) {
                drugAdapter.setList(pois);
            } else {
                drugAdapter.addData(pois);
            }
            if (pois.size() < PAGE_SIZE) {
                drugAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                drugAdapter.getLoadMoreModule().loadMoreComplete();
                drugAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }
            // Markers are redrawn for every loaded store, not only for this page, because
            // showMarkers clears the map first.
            showMarkers(drugAdapter.getData());
            // The card takes the first store only while none is chosen, so later pages leave a
            // chosen store in place.
            if (currentPoi == null && drugAdapter.getData().size() > 0) {
                showPoi(drugAdapter.getData().get(0));
            }
        } else {
            // Only a failed later page is handed back to the pager; page 0 has nothing to step
            // back from.
            if (manager != null && mCurrentPage > 0) {
                manager.pageCutDown();
            }
            drugAdapter.getLoadMoreModule().loadMoreFail();
        }
        // The empty view is updated after success and failure alike.
        mEmptyView.responseEmptyView(drugAdapter.getData().size() > 0, null);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    private void showMarkers(List<PoiItem> pois) {
        aMap.clear();
        for (PoiItem poi : pois) {
            LatLonPoint p = poi.getLatLonPoint();
            // A store without a position gets no marker but stays in the list.
            if (p == null) {
                continue;
            }
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(p.getLatitude(), p.getLongitude()))
                    .title(poi.getTitle()));
            if (marker != null) {
                // The PoiItem set on the marker is what the marker click listener reads.
                marker.setObject(poi);
            }
        }
    }

    private void moveTo(double latitude, double longitude) {
        // Zoom 15 is used both for the user and for a store.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
    }

    /**
     * Puts the store in the card and the map on it.
     */
    private void showPoi(PoiItem poi) {
        currentPoi = poi;
        rlContaner.setVisibility(View.VISIBLE);
        tvDrugName.setText(poi.getTitle());
        tvDrugDistance.setText(StringUtil.m2km(poi.getDistance()));
        tvDrugAd.setText(poi.getSnippet());
        // A store with no phone number hides the call button.
        tvCall.setVisibility(TextUtils.isEmpty(poi.getTel()) ? View.GONE : View.VISIBLE);
        if (poi.getLatLonPoint() != null) {
            moveTo(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
        }
    }

    @Override
    public void clickPosition(int position) {
        // Positions outside the loaded list are ignored.
        if (position >= 0 && position < drugAdapter.getData().size()) {
            showPoi(drugAdapter.getData().get(position));
            // The sheet is collapsed so the map and the card show the chosen store.
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @OnClick({R.id.tv_call, R.id.tv_route})
    public void onViewClicked(View view) {
        if (currentPoi == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_call:
                if (!TextUtils.isEmpty(currentPoi.getTel())) {
                    // Several numbers come in one string separated by ';'.
                    drugAdapter.showPhoneNumberSheet(currentPoi.getTel().split(";"));
                }
                break;
            case R.id.tv_route:
                LatLonPoint end = currentPoi.getLatLonPoint();
                // A route needs both the user's position and the store's; when either is missing,
                // the tap does nothing.
                if (lp != null && end != null) {
                    OpenMapUtil.openGaoDeNavi(getActivity(), lp.getLatitude(), lp.getLongitude(), "",
                            end.getLatitude(), end.getLongitude(), currentPoi.getTitle());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void noNetRetry() {
        // A retry starts over from the permission, because every search depends on a fix.
        reqeustLocationPermision();
    }

    @Override
    public void onLoadMore(int page) {
        // Set before the search, so onPoiSearched appends the page.
        mCurrentPage = page;
        searchPoi(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return drugAdapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecycleView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is taken through resume, pause and save by hand.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // The location client is stopped and released before the map view.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // The view is kept for the fragment's life (BaseFragment), so the map goes with it here.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
