/*
 * Lists a city's clinics next to a map and a detail card. initData reads the city from the
 * arguments and asks for location. A fix stores the position as text and centres the map, while a
 * refusal, a failed client or a failed fix carries on without a position; every path ends in
 * reload. reload clears the list and the card, then requests page 0 through firstRequest and
 * getData. The first clinic of a fresh list goes to showClinic, whose detail request fills in the
 * call button and the map marker; paging, the empty view and the card share mCurrentPage,
 * currentClinic and currentDetail.
 */
package com.sollario.jiuyihao.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kk.taurus.playerbase.config.AppContextAttach;
import com.skyline.widget.dialog.ActionDialog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ClinicListAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClinicMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.ClinicBean;
import com.sollario.jiuyihao.beans.ClinicDetailBean;
import com.sollario.jiuyihao.beans.ClinicListBeans;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.OpenMapUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

/**
 * 附近诊所: the clinics of the chosen city ("city" argument), nearest first once the user's
 * position is known, on the map and in a pull-up list. The card over the map holds the nearest
 * clinic with its call and route actions.
 */
public class ClinicNearFragment extends BaseFragment implements AMapLocationListener, EmptyView2.NetRetryClickLisener {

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
    private ClinicListAdapter clinicAdapter;
    private BottomSheetBehavior<RelativeLayout> sheetBehavior;
    /**
     * Both location permissions are asked for together.
     */
    private final String[] locationPermission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Asked for only when a number is tapped, because calls are placed directly.
     */
    private final String[] callPermission = {Manifest.permission.CALL_PHONE};

    /**
     * The city from the newInstance argument, sent with every list request; it is null when the
     * fragment has no arguments.
     */
    private String currentCityCode;
    /**
     * The user's position as text, as clinicList takes it; null until a fix arrives.
     */
    private String mLattitde;
    /**
     * Set together with mLattitde from the same fix.
     */
    private String mLongtde;
    /**
     * 0 means the next response replaces the list, and any other page appends to it. It must be
     * set before each request, because the response reads this field rather than the page it asked
     * for.
     */
    private int mCurrentPage = 0;
    /**
     * The clinic in the card and its details (phone numbers, position), once loaded.
     */
    private ClinicBean currentClinic;
    private ClinicDetailBean currentDetail;

    /**
     * The city is the only argument; initData() reads it back.
     */
    public static ClinicNearFragment newInstance(String city) {
        ClinicNearFragment fragment = new ClinicNearFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_clinic_near;
    }

    @Override
    public boolean isHaveData() {
        // True once any clinic is listed.
        return clinicAdapter != null && clinicAdapter.getData().size() > 0;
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
        // Both initData variants call this, so the first call does the setup and every later call
        // returns here.
        if (clinicAdapter != null) {
            return;
        }
        // The map view must receive onCreate before getMap returns a usable map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // The empty view becomes the adapter's empty view, and its retry reaches noNetRetry
        // through this listener.
        mEmptyView.init(getActivity(), DensityUtil.dip2px(getActivity(), 40.0f), R.mipmap.bg_empty_hospital, R.string.empty_text_clinic, 0, null, this);
        clinicAdapter = new ClinicListAdapter(null);
        clinicAdapter.setEmptyView(emptyRootView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecycleView.addItemDecoration(new DividerItemDecoration(getActivity()), 0);
        mRecycleView.setAdapter(clinicAdapter);

        // The more label switches the sheet between fully open and collapsed.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        tvMore.setOnClickListener(v -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // With a position, the button re-centres the map. Without one, it asks for the permission
        // again, which leads to a new fix or a reload.
        imgLocation.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mLattitde) && !TextUtils.isEmpty(mLongtde)) {
                moveTo(Double.parseDouble(mLattitde), Double.parseDouble(mLongtde));
            } else {
                reqeustLocationPermision();
            }
        });
        // The card stays hidden until showClinic has a clinic to put in it.
        rlContaner.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        setUpViews(null);
        // The city is read again on every call to initData() and used by every list request.
        currentCityCode = getArguments() == null ? null : getArguments().getString("city");
        // Each outcome of the permission request leads to reload, so the list is requested with or
        // without a position.
        reqeustLocationPermision();
    }

    /**
     * Without the permission the city's clinics are still listed, only not by distance.
     */
    private void reqeustLocationPermision() {
        RxPremissionsHelper helper = new RxPremissionsHelper(getActivity(), locationPermission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                startLocaion();
            }

            @Override
            public void refuse() {
                reload();
            }
        });
        helper.setMessage(getString(R.string.location_permission_never));
        helper.requstPermission(getString(R.string.location_permission),
                getString(R.string.location_permission_ins), R.mipmap.icon_location);
    }

    private void startLocaion() {
        try {
            // The client is made once and reused; later calls only set the options again and start
            // it.
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(AppContextAttach.getApplicationContext());
                mLocationClient.setLocationListener(this);
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once mode gives one fix per start, so each call ends in one onLocationChanged.
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        } catch (Exception e) {
            // No position: the list is loaded without one.
            reload();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix leaves any earlier position in place and only reloads.
        if (location != null && location.getErrorCode() == 0) {
            mLattitde = String.valueOf(location.getLatitude());
            mLongtde = String.valueOf(location.getLongitude());
            moveTo(location.getLatitude(), location.getLongitude());
        }
        // The list is reloaded after every callback, so the distance order follows the newest
        // position.
        reload();
    }

    private void reload() {
        // The base class's pager goes back to its first page together with mCurrentPage.
        if (manager != null) {
            manager.resetToFPage();
        }
        clinicAdapter.clearData();
        // Clearing the card here lets the first page of the new list choose which clinic is shown.
        currentClinic = null;
        currentDetail = null;
        rlContaner.setVisibility(View.GONE);
        mCurrentPage = 0;
        firstRequest(mCurrentPage);
    }

    private void firstRequest(final int page) {
        // getData runs from the empty view's syncBack, so every list request passes through the
        // empty view; noLogin is left empty.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getData(page);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Sort "1" is by distance, which needs the position; without it the server's default order.
     */
    private void getData(int page) {
        String sortBy = TextUtils.isEmpty(mLattitde) ? null : "1";
        ClinicMoudle.clinicList(currentCityCode, null, null, mLattitde, mLongtde, String.valueOf(page), sortBy,
                new OnHttpParseResponse<BaseResponse<ClinicListBeans>>() {
                    @Override
                    public void onSuccessResponse(BaseResponse<ClinicListBeans> response) {
                        if (response.isSuccess() && response.getResult() != null) {
                            List<ClinicBean> clinicList = response.getResult().getClinicList();
                            if (clinicList != null && clinicList.size() > 0) {
                                if (mCurrentPage == 0) {
                                    clinicAdapter.setList(clinicList);
                                } else {
                                    clinicAdapter.addData(clinicList);
                                }
                                // A page of fewer than 20 clinics is the last one. A page of 20
                                // leaves load-more on; a page of 7 ends it.
                                if (clinicList.size() < 20) {
                                    clinicAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    clinicAdapter.getLoadMoreModule().loadMoreComplete();
                                    clinicAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                }
                            } else {
                                // An empty page also ends load-more; on page 0 the list stays as
                                // reload left it, empty.
                                clinicAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // Only the first clinic of a list with no card yet is shown, so later
                            // pages never replace it.
                            if (currentClinic == null && clinicAdapter.getData().size() > 0) {
                                showClinic(clinicAdapter.getData().get(0));
                            }
                        }
                        // After every response the empty view is told whether anything is listed;
                        // a response with isSuccess false counts like an empty one.
                        mEmptyView.responseEmptyView(clinicAdapter.getData().size() > 0, null);
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (manager != null) {
                            // The failed page is handed back to the pager, so the next load-more
                            // asks for it again.
                            manager.pageCutDown();
                        }
                        clinicAdapter.getLoadMoreModule().loadMoreFail();
                        mEmptyView.responseEmptyView(clinicAdapter.getData().size() > 0, responeThrowable);
                    }
                }, mCompositeDisposable);
    }

    /**
     * Puts the clinic in the card; its phone numbers and position come with its home page.
     */
    private void showClinic(ClinicBean clinic) {
        currentClinic = clinic;
        currentDetail = null;
        rlContaner.setVisibility(View.VISIBLE);
        // The name and address may carry HTML and are rendered as such; a missing value becomes
        // empty text.
        tvDrugName.setText(Html.fromHtml(TextUtils.isEmpty(clinic.getClinicName()) ? "" : clinic.getClinicName()));
        tvDrugAd.setText(Html.fromHtml(TextUtils.isEmpty(clinic.getAddress()) ? "" : clinic.getAddress()));
        tvDrugDistance.setText(distanceText(clinic.getDistance()));
        // The call button stays hidden until the details report a phone number.
        tvCall.setVisibility(View.GONE);
        ClinicMoudle.clinicHome(clinic.getClinicId(), new OnHttpParseResponse<BaseResponse<ClinicDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClinicDetailBean> response) {
                // A late answer for a clinic that has left the card, after a reload or another
                // showClinic, is dropped.
                if (!response.isSuccess() || response.getResult() == null || currentClinic != clinic) {
                    return;
                }
                currentDetail = response.getResult();
                tvCall.setVisibility(TextUtils.isEmpty(currentDetail.getPhoneNumber()) ? View.GONE : View.VISIBLE);
                markClinic(currentDetail);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, mCompositeDisposable);
    }

    private void markClinic(ClinicDetailBean detail) {
        // Without a position the card is still shown, but no marker is added.
        if (TextUtils.isEmpty(detail.getLatitude()) || TextUtils.isEmpty(detail.getLongitude())) {
            return;
        }
        try {
            double lat = Double.parseDouble(detail.getLatitude());
            double lon = Double.parseDouble(detail.getLongitude());
            // The map is cleared first, so only the shown clinic has a marker.
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).title(detail.getClinicName()));
            moveTo(lat, lon);
        } catch (NumberFormatException e) {
            // A position that is not a number is not shown.
        }
    }

    /**
     * Metres as text, shown in km with one decimal ("1234" gives "1.2km"); 99999999 means
     * unknown.
     */
    private String distanceText(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        try {
            int meters = Integer.parseInt(distance);
            // Math.round works on tenths of a kilometre: 1250 gives 12.5, rounded to 13, so 1.3km;
            // 40 gives 0.4, rounded to 0, so 0.0km.
            return meters == 99999999 ? "" : (Math.round(meters / 100.0) / 10.0) + "km";
        } catch (NumberFormatException e) {
            // Text that is not a whole number shows no distance.
            return "";
        }
    }

    private void moveTo(double latitude, double longitude) {
        // Zoom 14 is used both for the user and for a clinic.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14));
    }

    @OnClick({R.id.tv_call, R.id.tv_route})
    public void onViewClicked(View view) {
        // Nothing happens before a clinic is in the card.
        if (currentClinic == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_call:
                if (currentDetail != null && !TextUtils.isEmpty(currentDetail.getPhoneNumber())) {
                    // Several numbers come in one string separated by ';', and each is offered in
                    // the sheet.
                    showPhoneNumberSheet(currentDetail.getPhoneNumber().split(";"));
                }
                break;
            case R.id.tv_route:
                // Both actions need the details, which carry the phone numbers and the position.
                if (currentDetail == null) {
                    return;
                }
                // A route needs both ends; with only the clinic's position it is marked instead.
                if (!TextUtils.isEmpty(mLattitde) && !TextUtils.isEmpty(currentDetail.getLatitude())
                        && !TextUtils.isEmpty(currentDetail.getLongitude())) {
                    try {
                        OpenMapUtil.openGaoDeNavi(getActivity(), Double.parseDouble(mLattitde), Double.parseDouble(mLongtde), "",
                                Double.parseDouble(currentDetail.getLatitude()), Double.parseDouble(currentDetail.getLongitude()),
                                currentDetail.getClinicName());
                        return;
                    } catch (NumberFormatException e) {
                        // falls through to the marker
                    }
                }
                // markMap is given longitude before latitude, the reverse of the order passed to
                // openGaoDeNavi.
                OpenMapUtil.markMap(getActivity(), currentDetail.getLongitude(), currentDetail.getLatitude(), currentDetail.getClinicName());
                break;
            default:
                break;
        }
    }

    private void showPhoneNumberSheet(final String[] phoneNumberArray) {
        ActionDialog dialog = new ActionDialog(getActivity());
        // Actions are added in array order, so the tapped position indexes the same number in
        // phoneNumberArray.
        for (String number : phoneNumberArray) {
            dialog.addAction(number);
        }
        dialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onActionItemClick(ActionDialog d, ActionDialog.ActionItem item, final int position) {
                // The permission is asked for on every tap; a refusal leaves the chosen number
                // without effect.
                RxPremissionsHelper helper = new RxPremissionsHelper(getActivity(), callPermission, new RxPremissionsHelper.RequstPermissionLisenner() {
                    @Override
                    public void granted() {
                        showCallDialog(phoneNumberArray[position]);
                    }

                    @Override
                    public void refuse() {

                    }
                });
                helper.setMessage("拨打电话");
                helper.requstPermission(getString(R.string.call_permission), getString(R.string.call_permission_ins), R.mipmap.icon_location);
            }

            @Override
            public void onCancelItemClick(ActionDialog d) {
            }
        });
        dialog.show();
    }

    private void showCallDialog(final String phoneNumber) {
        DoubleDialog doubleDialog = new DoubleDialog(getActivity());
        doubleDialog.setTitle("提示").setMessage("确定拨打电话：" + phoneNumber + "吗？").setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                // ACTION_CALL places the call at once, with no confirmation from the dialer, so
                // this dialog and the CALL_PHONE grant come first.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });
        doubleDialog.show();
    }

    @Override
    public void noNetRetry() {
        // A retry starts over from page 0 with whatever position is known.
        reload();
    }

    @Override
    public void onLoadMore(int page) {
        // Set before the request, so getData appends this page.
        mCurrentPage = page;
        firstRequest(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return clinicAdapter;
    }

    @Override
    public RecyclerView getRecycleView() {
        return mRecycleView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is taken through the fragment's resume, pause, save and destroy by hand.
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
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
