/*
 * Shows a hospital's photos in a two-column grid. initData reads the hospital id from the intent,
 * sets up the grid with 10 dp spacing and an adapter with no data, then getHospitalImg requests
 * the photos. On a successful response the adapter's data is replaced; on an unsuccessful one the
 * server's message is shown as a toast; on a request error only the progress indicator is hidden.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalImgAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.HospitalImgBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.DividerGridItemDecoration;

import java.util.List;

public class HospitalImgsActivity extends BaseActivity{
  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(R.id.tv_list)
  RecyclerView mRecycleView;

  private HospitalImgAdapter hospitalImgAdapter;
  @Override
  protected void initData() {
    // The extra key is spelled "hosipitalId", so the sender must use the same spelling; if the
    // extra is absent the id is null and is passed to the request unchanged.
    String hospitalId = getIntent().getStringExtra("hosipitalId");
    tvTitleCenter.setText("医院图集欣赏");
    mRecycleView.setLayoutManager(new GridLayoutManager(this,2));
    mRecycleView.addItemDecoration(new DividerGridItemDecoration(GlobalTools.dip2px(this,10)));
    // The adapter starts with null data; replaceData fills it once the response arrives.
    hospitalImgAdapter = new HospitalImgAdapter(null);
    mRecycleView.setAdapter(hospitalImgAdapter);
    getHospitalImg(hospitalId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_hospital_imgs;
  }

  @Override
  protected int getStatusBarColor() {
    return R.color.white;
  }
  public  void getHospitalImg(String hosipitalId){
    // Both callbacks call hideProgress, so the indicator is dismissed whether the request
    // succeeds, is rejected or fails.
    showProgress();
    HospitalMoudle.getHospitalPhtos(hosipitalId,new OnHttpParseResponse<BaseResponse<List<HospitalImgBean>>>(){
      @Override
      public void onSuccessResponse(BaseResponse<List<HospitalImgBean>> response) {
        hideProgress();
        if(response.isSuccess()){
          List<HospitalImgBean> beans = response.getResult();
          hospitalImgAdapter.replaceData(beans);
        }else {
          ToastTools.showToast(HospitalImgsActivity.this,response.getMessage());
        }
      }

      @Override
      public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
        hideProgress();
      }
    },mCompositeDisposable);
  }

  @OnClick(R.id.title_back)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.title_back) {
      finish();
    }
  }
}
