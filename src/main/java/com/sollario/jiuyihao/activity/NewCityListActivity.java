/*
 * Lets the user choose a city from a two-level list: regions on the left and the selected region's
 * cities on the right. initData reads the current selection "city_current" and the request key
 * "city", sets up both adapters with this activity as their callback, and starts the load through
 * the empty view. getCityList marks the current city and picks its region index. When a region is
 * chosen, seletedArea swaps the city list, and dismiss returns the chosen city as a BasicDataBean
 * under result code 100 and closes.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.AreaCitysAdapter;
import com.sollario.jiuyihao.adapter.AreaProAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.AreaBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.CenterLayoutManager;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class NewCityListActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener, AreaProAdapter.SeletedArea, AreaCitysAdapter.InnerListener {

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.rv_p)
    RecyclerView mProRecyclerView;
    @BindView(R.id.rv_c)
    RecyclerView mCityRecyclerView;

    private AreaCitysAdapter cityAdapter; //邢台,邯郸

    private String key;
    private String city;

    private List<AreaBean> basic; //所有城市数据源
    private BasicDataBean currentBasic;
    private CenterLayoutManager itemCenterLinerLayout;
    private AreaProAdapter areaProAdapter;//外面的省adapter

    private int  seletedProIndex = 0;// 默认是第一项

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    protected void initData() {

        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        // May be null when the caller passes no selection; matching then falls to the city-name
        // branch.
        currentBasic = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        key = getIntent().getStringExtra("city");

        tvTitleCenter.setText("选择就医城市");
        // Leads through startLocaion to firstRequest, which starts the load; noNetRetry takes the
        // same path.
        reqeustLocationPermision();

        areaProAdapter = new AreaProAdapter(null,this);
        cityAdapter = new AreaCitysAdapter(null, this);
        itemCenterLinerLayout = new CenterLayoutManager(this);
        mProRecyclerView.setLayoutManager(itemCenterLinerLayout);
        mProRecyclerView.setAdapter(areaProAdapter);

        LinearLayoutManager layoutManagerRight = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mCityRecyclerView.setLayoutManager(layoutManagerRight);
        mCityRecyclerView.setHasFixedSize(true);
        mCityRecyclerView.setAdapter(cityAdapter);

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_city;
    }

    private void reqeustLocationPermision() {
        startLocaion();
    }

    public void startLocaion() {
        firstRequest();
    }

    private void firstRequest() {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getCityList();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    public void getCityList() {

        // key goes to the request unchanged as its first argument.
        HospitalMoudle.AreaDateGet(key, new OnHttpParseResponse<BaseResponse<List<AreaBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<AreaBean>> listBaseResponse) {

                if(listBaseResponse.isSuccess()) {

                    basic = listBaseResponse.getResult();
                    if (currentBasic != null) {

                        // The labeled break stops both loops at the first city whose id matches.
                        // Only that city is marked, and the flags on all other cities stay as the
                        // response set them.
                        findCurrent:
                        for (AreaBean j : basic) {
                            for (AreaBean.CityBean b : j.getCityList()) {
                                if (TextUtils.equals(b.getId(), currentBasic.getId())) {
                                    b.setSeleted(true);
                                    seletedProIndex = basic.indexOf(j);
                                    break findCurrent;
                                }
                            }
                        }
                    }else {
                        if(!TextUtils.isEmpty(city)) {

                            findCity:
                            for (AreaBean j : basic) {
                                for (AreaBean.CityBean b : j.getCityList()) {
                                    // Matching is by containment, so a city text of "邢台市" matches
                                    // the city name "邢台".
                                    if (city.contains(b.getCityName())) {
                                        b.setSeleted(true);
                                        seletedProIndex = basic.indexOf(j);

                                        BasicDataBean basicDataBean = new BasicDataBean();
                                        basicDataBean.setName(b.getCityName());
                                        basicDataBean.setId(b.getId());
                                        basicDataBean.setTopId(j.getAreaCode());

                                        currentBasic = basicDataBean;
                                        // The result is set without finishing, so the caller still
                                        // gets this city if the user leaves with back.
                                        NewCityListActivity.this.setResult(100, new Intent().putExtra("city_current", basicDataBean));
                                        break findCity;
                                    }
                                }
                            }
                        }
                    }

                    // The data is replaced before selecting and scrolling, so the index refers to
                    // the new list. With no match, the index stays at its previous value (0 at
                    // first), or returns to 0 if the new list is shorter. An empty result clears
                    // the city list.
                    if (seletedProIndex >= basic.size()) {
                        seletedProIndex = 0;
                    }
                    areaProAdapter.replaceData(basic);
                    if (!basic.isEmpty()) {
                        areaProAdapter.setSeletedPosition(seletedProIndex);
                        itemCenterLinerLayout.scrollToPosition(seletedProIndex);
                        cityAdapter.replaceData(basic.get(seletedProIndex).getCityList());
                    } else {
                        cityAdapter.replaceData(new ArrayList<AreaBean.CityBean>());
                    }
                }else {
                    // On a non-success response, the message is toasted and both lists stay as
                    // they were.
                    ToastTools.showToast(NewCityListActivity.this,listBaseResponse.getMessage());
                }

                // The empty view state depends on whether the region adapter holds any data, so a
                // list loaded earlier stays visible after a later failure.
                emptyView2.responseEmptyView(areaProAdapter.getData().size() > 0,null);

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(areaProAdapter.getData().size() > 0,responeThrowable);
            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        reqeustLocationPermision();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // Only title_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 省份选择
     *
     * @param list
     * @param proPosition
     */
    @Override
    public void seletedArea(List<AreaBean.CityBean> list, int proPosition) {
        // Stored so that dismiss reads the area code from the region that is currently shown.
        seletedProIndex = proPosition;
        cityAdapter.replaceData(list);

    }

    @Override
    public void dismiss(int pro,AreaBean.CityBean cityBean) {
        // topId comes from the region at seletedProIndex. If that item is null, topId stays unset.
        // The result uses the same "city_current" key as the input extra, and the screen then
        // closes.
        cityBean.setSeleted(true);
        BasicDataBean basicDataBean = new BasicDataBean();
        if(areaProAdapter!=null) { //设置所在大区的值
            AreaBean areaBean = areaProAdapter.getItem(seletedProIndex);
            if(areaBean!=null) {
                basicDataBean.setTopId(areaBean.getAreaCode());
            }
        }

        basicDataBean.setName(cityBean.getCityName());
        basicDataBean.setId(cityBean.getId());
        NewCityListActivity.this.setResult(100, new Intent().putExtra("city_current", basicDataBean));
        finish();

    }
}
