/*
 * A fragment that presents one of five medical-service categories, chosen by an integer argument,
 * fills its title, two selection rows and cooperation buttons from per-category switch tables, and
 * routes taps to other screens through IntentUtil. On start it asks for location permission, and
 * when that is granted a one-shot AMap fix supplies a city name. onLocationChanged then calls
 * getCityList, which fetches the category's city list under cityKey and preselects the first entry
 * whose name appears in the located city. A city chosen in the picker comes back through
 * onActivityResult with request code 200 and replaces that selection. currentBasicDataBean is the
 * shared selection handed to every follow-up screen.
 */
package com.sollario.jiuyihao.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kk.taurus.playerbase.config.AppContextAttach;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.ToastTools;

import java.util.List;

public class SeletedMedicalFragment extends BaseFragment implements AMapLocationListener {

    /**
     * Category codes stored in the arguments by newInstance; every switch below dispatches on
     * them, and a value outside 1 to 5 leaves most texts null.
     */
    public static final int RANKING = 1;
    public static final int HOSPITAL = 2;
    public static final int FAMOUS_DOCTOR = 3;
    public static final int CLINIC = 4;
    public static final int VIP = 5;

    @BindView(R.id.tv_medical_title)
    TextView tvMedicalTitle;
    @BindView(R.id.tv_recruit_left)
    TextView tvRecruitLeft;
    @BindView(R.id.tv_recruit_right)
    TextView tvRecruitRight;
    @BindView(R.id.tv_selet_one)
    TextView tvSeletOne;
    @BindView(R.id.select_tow)
    TextView selectTow;
    private static final String CLAAFIY_KEY = "classkey";
    /**
     * Read from the arguments in initData, so it is 0 until then.
     */
    private int curentClassfiy;
    /**
     * The selected city: null until a located city matches the fetched list or the picker returns
     * one; isHaveData reports on it and the selection screens receive it.
     */
    private BasicDataBean currentBasicDataBean;
    /**
     * City from the last successful fix; it stays null if the fix failed or never ran, which
     * disables preselection.
     */
    private String cityName;
    /**
     * Base-data key for getCityList and the city picker, set by getCityKey; RANKING leaves it
     * null.
     */
    private String cityKey;
    private RxPremissionsHelper mLocationPremission;
    private String[] locationPermission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};



    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    @Override
    public boolean isHaveData() {
        return currentBasicDataBean != null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_medical_classfiy;
    }

    @Override
    protected void initData() {
        // Assumes the fragment was built by newInstance; without arguments getArguments() is null
        // and this throws.
        curentClassfiy = getArguments().getInt(CLAAFIY_KEY);
        // Fills the UI and sets cityKey before the permission request, so the labels show whatever
        // happens with location, and getCityList later finds the key already set.
        setUiData(curentClassfiy);

        mLocationPremission = new RxPremissionsHelper(getActivity(), locationPermission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                startLocaion();
            }

            // On refusal no fix is taken and getCityList is never called, so tvSeletOne keeps its
            // prompt until the user picks a city.
            @Override
            public void refuse() {

            }
        });
        mLocationPremission.setMessage(getString(R.string.location_permission_never));
        mLocationPremission.setIsShow(false);
        mLocationPremission.requstPermission(
                getString(R.string.location_permission),
                getString(R.string.location_permission_ins),
                R.mipmap.icon_location);

    }

    /**
     * Builds a client on the application context for one high-accuracy fix with address data,
     * which getCity needs. Mock locations are rejected. Any exception is swallowed, and then no
     * callback arrives and no city list is fetched.
     */
    public void startLocaion() {
        try {
            mLocationClient = new AMapLocationClient(AppContextAttach.getApplicationContext());
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);

            //只定位一次
            mLocationOption.setOnceLocation(true);

            mLocationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }catch (Exception e){

        }
    }

    /**
     * The right-hand recruit button shows only for FAMOUS_DOCTOR and is hidden for every other
     * category.
     */
    public void setUiData(int curentClassfiy) {
        if (curentClassfiy == FAMOUS_DOCTOR) {
            tvRecruitRight.setVisibility(View.VISIBLE);
        } else {
            tvRecruitRight.setVisibility(View.GONE);
        }
        getCityKey(curentClassfiy);
        tvMedicalTitle.setText(getTitle(curentClassfiy));
        tvSeletOne.setText(getSeletedOneText(curentClassfiy));
        selectTow.setText(getSeletedTwoText(curentClassfiy));
        tvRecruitLeft.setText(getLeftText(curentClassfiy));
        // getLeftIcon returns -1 for VIP and for unknown codes, which leaves the top drawable
        // empty. For example, CLINIC puts icon_clic above the left text.
        tvRecruitLeft.setCompoundDrawablesWithIntrinsicBounds(null, getLeftIcon(curentClassfiy) == -1 ? null : getResources().getDrawable(getLeftIcon(curentClassfiy)), null, null);
        tvRecruitRight.setText(getRightText(curentClassfiy));
        tvRecruitRight.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dd), null, null);
    }

    /**
     * The only place the category argument is set, so create the fragment through this factory.
     */
    public static SeletedMedicalFragment newInstance(int tag) {
        SeletedMedicalFragment seletedMedicalFragment = new SeletedMedicalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CLAAFIY_KEY, tag);
        seletedMedicalFragment.setArguments(bundle);
        return seletedMedicalFragment;
    }

    @OnClick({R.id.select_tow, R.id.tv_recruit_left, R.id.tv_recruit_right, R.id.tv_selet_one})
    public void onViewClicked(View view) {
        // Taps are ignored whenever util.check() returns true.
        if (util.check()) return;
        switch (view.getId()) {
            case R.id.select_tow:
                seleTwoClick(curentClassfiy);
                break;
            case R.id.tv_recruit_left:
                cooperation(curentClassfiy);
                break;
            case R.id.tv_recruit_right:
                // Always opens cooperation type 3 whatever the category, though the button is only
                // visible for FAMOUS_DOCTOR.
                IntentUtil.startCooperationActivity(getActivity(), 3);
                break;
            case R.id.tv_selet_one:
                seleOneClick(curentClassfiy);
                break;
        }
    }

    /**
     * Maps each category to a cooperation type: HOSPITAL 4, FAMOUS_DOCTOR 5, CLINIC 1, VIP 2,
     * RANKING 6. An unknown code opens nothing.
     */
    private void cooperation(int curentClassfiy) {
        switch (curentClassfiy) {
            case HOSPITAL:
                IntentUtil.startCooperationActivity(getActivity(), 4);
                break;
            case FAMOUS_DOCTOR:
                IntentUtil.startCooperationActivity(getActivity(), 5);
                break;
            case CLINIC:
                IntentUtil.startCooperationActivity(getActivity(), 1);
                break;
            case VIP:
                IntentUtil.startCooperationActivity(getActivity(), 2);
                break;
            case RANKING:
                IntentUtil.startCooperationActivity(getActivity(), 6);
                break;
        }
    }

    /**
     * CLINIC uses its own city list key and the other three use the same one. RANKING has no case,
     * so cityKey stays null, and getCityList still runs with that null key after a fix.
     */
    private void getCityKey(int curentClassfiy) {
        switch (curentClassfiy) {
            case HOSPITAL:
                cityKey = "maCity";
                break;
            case FAMOUS_DOCTOR:
                cityKey = "maCity";
                break;
            case CLINIC:
                cityKey = "clinicCity";
                break;
            case VIP:
                cityKey = "maCity";
                break;
        }
    }

    /**
     * RANKING opens the ranking screen instead of a city picker. The other four pass this
     * fragment, the current selection and cityKey, so a picked city can come back through
     * onActivityResult.
     */
    private void seleOneClick(int curentClassfiy) {
        switch (curentClassfiy) {
            case RANKING:
                IntentUtil.startHospitalRankingActivity(getActivity());
                break;
            case HOSPITAL:
            case FAMOUS_DOCTOR:
            case CLINIC:
            case VIP:
                IntentUtil.startNewCityListActivity(this, currentBasicDataBean, cityKey);
                break;
        }
    }

    /**
     * The current selection is passed even while still null, when neither location nor the picker
     * has set it.
     */
    private void seleTwoClick(int curentClassfiy) {
        switch (curentClassfiy) {
            case RANKING:
                IntentUtil.startHospitalDctorListActivity(getActivity());
                break;
            case HOSPITAL:
                IntentUtil.startSeletedHosipitalActivity(this, currentBasicDataBean);
                break;
            case FAMOUS_DOCTOR:
                IntentUtil.startDdDoctorListActivity(this, currentBasicDataBean);
                break;
            case CLINIC:
                IntentUtil.startClinicActivity(this, currentBasicDataBean);
                break;
            case VIP:
                IntentUtil.startGreenChannelActivity(getActivity(), currentBasicDataBean);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with data is handled. A result without the "city_current" extra
        // sets the selection to null and leaves the label showing the old name.
        if (requestCode == 200 && data != null) {
            currentBasicDataBean = (BasicDataBean) data.getSerializableExtra("city_current");
            if (currentBasicDataBean != null) {
                tvSeletOne.setText(currentBasicDataBean.getName());
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix; on any other code cityName keeps its earlier value.
        if (amapLocation.getErrorCode() == 0) {
            cityName = amapLocation.getCity();
            //可在其中解析amapLocation获取相应内容。
            Log.i(TAG, "当前定位结果来源-----" + amapLocation.getLocationType());//获取当前定位结果来源
            Log.i(TAG, "纬度 ----------------" + amapLocation.getLatitude());//获取纬度
            Log.i(TAG, "经度-----------------" + amapLocation.getLongitude());//获取经度
            Log.i(TAG, "精度信息-------------" + amapLocation.getAccuracy());//获取精度信息
            Log.i(TAG, "地址-----------------" + amapLocation.getAddress());//地址
            Log.i(TAG, "国家信息-------------" + amapLocation.getCountry());//国家信息
            Log.i(TAG, "省信息---------------" + amapLocation.getProvince());//省信息
            Log.i(TAG, "城市信息-------------" + amapLocation.getCity());//城市信息
            Log.i(TAG, "城区信息-------------" + amapLocation.getDistrict());//城区信息
            Log.i(TAG, "街道信息-------------" + amapLocation.getStreet());//街道信息
            Log.i(TAG, "街道门牌号信息-------" + amapLocation.getStreetNum());//街道门牌号信息
            Log.i(TAG, "城市编码-------------" + amapLocation.getCityCode());//城市编码
            Log.i(TAG, "地区编码-------------" + amapLocation.getAdCode());//地区编码
            Log.i(TAG, "当前定位点的信息-----" + amapLocation.getAoiName());//获取当前定位点的AOI信息
        }
        // Runs whether or not the fix succeeded, so the list request always follows a location
        // callback.
        getCityList();
    }

    public void getCityList() {

        // The request is tied to mCompositeDisposable, which the base fragment holds.
        HospitalMoudle.baseDataGet(cityKey, new OnHttpParseResponse<BaseResponse<List<BasicDataBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<BasicDataBean>> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    List<BasicDataBean> basicDataBeanList = listBaseResponse.getResult();
                    // Preselects only while nothing is chosen and a city name exists, so a slow
                    // response never overrides a manual pick. Matching is by containment in list
                    // order: a located "广州市" selects an entry named "广州", and the first hit wins.
                    if (SeletedMedicalFragment.this.currentBasicDataBean == null && !TextUtils.isEmpty(cityName)) {
                        for (BasicDataBean bean : basicDataBeanList) {
                            if (cityName.contains(bean.getName())) {
                                SeletedMedicalFragment.this.currentBasicDataBean = bean;
                                tvSeletOne.setText(SeletedMedicalFragment.this.currentBasicDataBean.getName());
                                break;
                            }
                        }
                    }

                } else {
                    // A server-side failure shows the server's message as a toast.
                    ToastTools.showToast(getActivity(), listBaseResponse.getMessage());
                }
            }

            // Network and parse errors are dropped silently and the prompt text stays.
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

        }, mCompositeDisposable);
    }


    /**
     * Returns a drawable id, or -1 as a "no icon" marker that setUiData checks before loading.
     */
    private int getLeftIcon(int curentClassfiy) {
        int id = -1;
        switch (curentClassfiy) {
            case RANKING:
                id = R.mipmap.icon_rank;
                break;
            case HOSPITAL:
                id = R.mipmap.icon_hospital_channl;
                break;
            case FAMOUS_DOCTOR:
                id = R.mipmap.icon_hospital_area;
                break;
            case CLINIC:
                id = R.mipmap.icon_clic;
                break;
            case VIP:
                id = -1;
                break;
        }
        return id;
    }

    /**
     * Unknown category codes return null, which clears the left label.
     */
    private String getLeftText(int curentClassfiy) {
        String text = null;
        switch (curentClassfiy) {
            case RANKING:
                text = "医院、专家数据校准";
                break;
            case HOSPITAL:
                text = "医院挂号渠道合作";
                break;
            case FAMOUS_DOCTOR:
                text = "医疗机构合作";
                break;
            case CLINIC:
                text = "诊所合作";
                break;
            case VIP:
                text = "商务合作";
                break;
        }

        return text;
    }

    /**
     * The same recruit label for every category; the argument is unused.
     */
    private String getRightText(int curentClassfiy) {
        return "执业医师招募";
    }

    /**
     * The initial prompt is always overwritten by the switch, and unknown codes end as null
     * through the default branch.
     */
    private String getSeletedOneText(int curentClassfiy) {
        String text = "你想去哪看";
        switch (curentClassfiy) {
            case RANKING:
                text = "查看医院科室排名";
                break;
            case HOSPITAL:
                text = "你想去哪看";
                break;
            case FAMOUS_DOCTOR:
                text = "你想去哪看";
                break;
            case CLINIC:
                text = "你想去哪看";
                break;
            case VIP:
                text = "你想在哪个城市";
                break;
            default:
                text = null;
                break;
        }
        return text;
    }

    /**
     * Second-row prompt per category; unknown codes give null.
     */
    private String getSeletedTwoText(int curentClassfiy) {
        String text = null;
        switch (curentClassfiy) {
            case RANKING:
                text = "查看专家行业排序";
                break;
            case HOSPITAL:
                text = "你选哪所医院";
                break;
            case FAMOUS_DOCTOR:
                text = "你选哪位名医";
                break;
            case CLINIC:
                text = "你选哪个诊所";
                break;
            case VIP:
                text = "你选哪个绿通服务";
                break;
        }
        return text;
    }

    /**
     * Headline per category; unknown codes give null, which leaves the title empty.
     */
    private String getTitle(int curentClassfiy) {
        String text = null;
        switch (curentClassfiy) {
            case RANKING:
                text = "权威官方机构组织评审并发布";
                break;
            case HOSPITAL:
                text = "全国三甲医院100%号源全渠道挂号";
                break;
            case FAMOUS_DOCTOR:
                text = "5万名三甲医院知名专家";
                break;
            case CLINIC:
                text = "附近诊所快速预约";
                break;
            case VIP:
                text = "北上广就医绿色通道";
                break;
        }
        return text;
    }
}
