/*
 * Lists the areas of one city, passed in as a serializable extra with the city name for the title,
 * and receives the user's pick through the AreaCityAdapter.SeletedArea callback. A pick sends the
 * area code as the first argument of LoginMoudle.editUser, with the other fields null. On success
 * the user info is reloaded, and this screen and AreaProvinceActivity are then popped. A single
 * progress indicator covers both requests.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.AreaCityAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.CityBeans;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.ToastTools;

import java.util.ArrayList;

public class AreaCityActivity extends BaseActivity implements AreaCityAdapter.SeletedArea {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private AreaCityAdapter areaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_city;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText(getIntent().getStringExtra("city_name"));
        // The cast expects the "city" extra to be an ArrayList of AreaListBean.
        ArrayList<CityBeans.AreaListBean> areaList = (ArrayList<CityBeans.AreaListBean>) getIntent().getSerializableExtra("city");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity passes itself as the listener that receives the chosen area.
        areaAdapter = new AreaCityAdapter(areaList, this);
        mRecyclerView.setAdapter(areaAdapter);
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 选择区市之后，发送城市改变请求
     *
     * @param areaListBean
     */
    @Override
    public void seletedArea(CityBeans.AreaListBean areaListBean) {
        //将区市部分替换成新城市
        editUser(String.valueOf(areaListBean.getArea_code()), null, null, null);
    }

    /**
     * Progress stays visible on success until updateUser finishes; on rejection or error it is
     * hidden and the message is toasted.
     */
    private void editUser(String oid, String phone, String realName, String role) {
        showProgress();
        LoginMoudle.editUser(oid, phone, realName, role, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    updateUser();
                } else {
                    ToastTools.showToast(AreaCityActivity.this, response.getMessage());
                    hideProgress();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showToast(AreaCityActivity.this, e.message);
                hideProgress();
            }
        }, mCompositeDisposable);

    }


    /**
     * On success both area screens are popped; on error only the progress is hidden and the
     * screens stay.
     */
    public void updateUser() {
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {
                hideProgress();
                ActivityManager.popClass(AreaCityActivity.class);
                ActivityManager.popClass(AreaProvinceActivity.class);
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable e) {
                hideProgress();
            }
        });
    }
}
