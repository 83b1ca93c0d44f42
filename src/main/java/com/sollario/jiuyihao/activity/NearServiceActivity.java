/*
 * Lists nearby merchants of one category for a hospital in a city, taking the category code,
 * hospital id and city from intent extras. initData builds a vertical list with a footer that
 * holds a no-data image and an add-shop prompt. It then sets the title and prompt from the
 * category code and requests the merchants. The footer's add button opens the add-shop screen with
 * the same three values, and the title back button closes the screen.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.NearShopAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.MerchantBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

/**
 * 周边商家界面
 */
public class NearServiceActivity extends BaseActivity implements View.OnClickListener {

    private NearShopAdapter adapter;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    /**
     * Filled from intent extras in initData and reused unchanged by onClick.
     */
    private String cityCode;
    private String shopClass;
    private String hospitalId;

    private TextView tvAddShope;
    private ImageView imgNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_service;
    }

    @Override
    protected void initData() {

        cityCode = getIntent().getStringExtra("city");
        hospitalId = getIntent().getStringExtra("hosipitalId");
        shopClass = getIntent().getStringExtra("shopclass");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearShopAdapter(null);
        mRecycleView.setAdapter(adapter);
        // setUiData writes into tvAddShope and getData toggles imgNoData, so the footer has to be
        // inflated and its views looked up before either is called.
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_near_service, null);
        imgNoData = footView.findViewById(R.id.img_no_data);
        tvAddShope = footView.findViewById(R.id.tv_add_shop);
        footView.findViewById(R.id.tv_add).setOnClickListener(this);

        adapter.setFooterView(footView);

        setUiData(shopClass);
        getData(hospitalId, cityCode, shopClass);

    }

    /**
     * Maps category codes "0" to "4" to a screen title and a short type name. For any other code,
     * both stay null.
     */
    public void setUiData(String shopclass) {

        String title = null;
        String shopType = null;
        if (TextUtils.equals("0", shopclass)) {
            title = "陪诊服务";
            shopType = "陪诊";

        } else if (TextUtils.equals("1", shopclass)) {
            title = "陪护服务";
            shopType = "陪护";

        } else if (TextUtils.equals("2", shopclass)) {
            title = "救护车租用服务";
            shopType = "救护车";

        } else if (TextUtils.equals("3", shopclass)) {
            title = "周边小卖部";
            shopType = "小卖部";

        } else if (TextUtils.equals("4", shopclass)) {
            title = "丧葬服务";
            shopType = "丧葬";
        }
        // The type name fills the argument of the near_shanghu string; for example, code "2" puts
        // 救护车 into it.
        String format = String.format(getResources().getString(R.string.near_shanghu), shopType);
        tvAddShope.setText(format);
        tvTitleCenter.setText(title);
    }

    private void getData(String hosipitalId, String cityCode, String shopclass) {

        HospitalMoudle.nearServ(hosipitalId, cityCode, shopclass, new OnHttpParseResponse<BaseResponse<List<MerchantBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<MerchantBean>> listBaseResponse) {
                // A non-success response or an error changes nothing on screen. An empty or null
                // result shows the no-data image and keeps any earlier list.
                if (listBaseResponse.isSuccess()) {
                    List<MerchantBean> result = listBaseResponse.getResult();
                    if (result != null && result.size() > 0) {
                        imgNoData.setVisibility(View.GONE);
                        adapter.replaceData(result);
                    } else {
                        imgNoData.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        }, mCompositeDisposable);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // The footer's tv_add is the only view given this listener, so every click here opens the
        // add-shop screen.
        IntentUtil.startAddShopActivity(this, hospitalId, cityCode, shopClass);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
