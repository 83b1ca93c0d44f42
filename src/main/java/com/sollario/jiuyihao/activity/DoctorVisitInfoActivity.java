/*
 * Shows one doctor's visiting schedule and registration details, loaded by the doctor id passed in
 * the intent. initData sets up the WebView, reads the extras, prepares the empty/retry view and
 * starts the request. The empty view then calls back into getDate, whose success fills the header,
 * the HTML visit tips and the schedule table through setUiData, and whose outcome is reported back
 * to the empty view. The loaded bean is kept in a field so the register button can build a
 * hospital-channel entry from it; before any data arrives that button does nothing.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DoctorVisitBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;
import com.sollario.jiuyihao.weight.TableView;

import java.util.List;

/**
 * Implements the empty view's retry listener so noNetRetry can re-issue the same request after a
 * network failure.
 */
public class DoctorVisitInfoActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

  @BindView(R.id.img_header)
  RoundImageView imgHeader;
  @BindView(R.id.tv_doctor_name)
  TextView tvDoctorName;
  @BindView(R.id.tv_dcotor_de_ad)
  TextView tvDcotorDeAd;
  @BindView(R.id.tv_adress)
  TextView tvAdress;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_jiucuo)
  TextView tvJiucuo;
  @BindView(R.id.tv_title_center)
  TextView tvTitleCenter;
  @BindView(R.id.empty_3)
  EmptyView2 emptyView2;
  @BindView(R.id.web_view)
  WebView webView;
  @BindView(R.id.table)
  TableView tableLayout;
  @BindView(R.id.ll_chu_zhen)
  LinearLayout mViewChuZhen;
  @BindView(R.id.ll_visit_time)
  LinearLayout mViewChuzhenTime;
  @BindView(R.id.ll_follow)
  LinearLayout llFollow;
  /**
   * Holds the last successfully loaded result; it stays null until a response reports isSuccess,
   * and the register click checks for that.
   */
  private DoctorVisitBean doctorVisitBean;
  private String doctorId;
  private String doctorName;

  @Override
  protected int getStatusBarColor() {
    return R.color.white;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_doctor_visiti;
  }

  @Override
  protected void initData() {
    intWebViews();
    // Read from the extras "doctorId" and "doctor_name"; the name is only forwarded to the
    // correction screen.
    doctorId = getIntent().getStringExtra("doctorId");
    doctorName = getIntent().getStringExtra("doctor_name");
    // The follow section is always hidden on this screen.
    llFollow.setVisibility(View.GONE);

    // Passes this activity both as the context and as the retry listener, with the default icon
    // and the empty-data text.
    emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
    requestJoinDoctor(doctorId);
  }


  private void requestJoinDoctor(String doctorId) {
    // getDate runs only when the empty view calls syncBack; the noLogin branch does nothing here.
    emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
      @Override
      public void syncBack() {
        getDate(doctorId);
      }

      @Override
      public void noLogin() {

      }
    });
  }

  private void setUiData(DoctorVisitBean bean) {
    if (bean != null) {
      tvTitleCenter.setText(bean.getDoctorName() + "-出诊及挂号");
      ImageLoaderUtil.getInstance().loadImage(this, bean.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);
      tvDoctorName.setText(bean.getDoctorName() + " " + bean.getTitle());
      tvDcotorDeAd.setText(bean.getHospitalName() + " " + bean.getDeptName());
      tvAdress.setText(bean.getAddress());
      // phone_text is a format string whose placeholder is filled with getPhoneNumberText.
      String phoneText = String.format(getResources().getString(R.string.phone_text), bean.getPhoneNumberText());
      tvPhone.setText(phoneText);
      // The tips section is shown only for non-empty tips, which are loaded into the WebView as a
      // UTF-8 HTML string.
      if (TextUtils.isEmpty(bean.getVisitTips())) {
        mViewChuZhen.setVisibility(View.GONE);
      } else {
        mViewChuZhen.setVisibility(View.VISIBLE);
        webView.loadData(bean.getVisitTips(), "text/html; charset=UTF-8", null);
      }

      List<DoctorVisitBean.VisitListBean> visitList = bean.getVisitList();
      // The table is cleared before the header is set so a reload after a retry does not append
      // rows to an earlier table. The first column joins the week name and time bucket after a "周"
      // prefix. The third column always uses the doctor's department from the outer bean, not a
      // per-visit value. refreshTable runs once after all rows are added.
      if (visitList != null && visitList.size() > 0) {
        mViewChuzhenTime.setVisibility(View.VISIBLE);
        //default header
        tableLayout.clearTableContents()
                .setHeader("时间", "门诊类型", "出诊科室");
        for (int i = 0; i < visitList.size(); i++) {
          DoctorVisitBean.VisitListBean visitBean = visitList.get(i);
          tableLayout.addContent("周" + visitBean.getWeekName() + visitBean.getTimeBucketName(), visitBean.getVisitTypeName(), bean.getDeptName());
        }
        tableLayout.refreshTable();
      } else {
        mViewChuzhenTime.setVisibility(View.GONE);
      }
    }

  }

    private void intWebViews() {
        WebSettings settings = webView.getSettings();
        WebSettings.ZoomDensity zoomDensity;
        // High density maps to FAR, low to CLOSE, and medium and every other density to MEDIUM.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
            default:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
        }
        // Page text is drawn at 90 percent of its normal size.
        settings.setTextZoom(90);
        settings.setDefaultZoom(zoomDensity);
    }


  private void getDate(String doctorId) {
    // The call is registered with mCompositeDisposable inherited from BaseActivity.
    DoctorMoudle.visitInfo(doctorId, new OnHttpParseResponse<BaseResponse<DoctorVisitBean>>() {
      @Override
      public void onSuccessResponse(BaseResponse<DoctorVisitBean> response) {
        // The empty view is told true whenever a response arrives, whatever isSuccess says; only
        // error callbacks pass false together with the throwable.
        if (response.isSuccess()) {
          doctorVisitBean = response.getResult();
          setUiData(doctorVisitBean);
        }
        emptyView2.responseEmptyView(true, null);
      }

      @Override
      public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
        emptyView2.responseEmptyView(false, throwable);
      }
    }, mCompositeDisposable);
  }

  @OnClick({R.id.title_back, R.id.tv_jiucuo, R.id.btn_haoyuan})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back:  //返回
        finish();
        break;
      case R.id.tv_jiucuo:   //找名医纠错
        IntentUtil.startDoctorInfoChangerActivity(this, doctorId, doctorName);
        break;
      case R.id.btn_haoyuan: //挂号
        // Registration works only after a successful load. It builds a channel entry with both
        // flags set to 0 and the hospital id turned into a string, then opens the channel screen
        // with the doctor's name.
        if (doctorVisitBean != null) {
          OrderBeanList.ChannelHospitalListBean channelHospitalListBean = new OrderBeanList.ChannelHospitalListBean();
          channelHospitalListBean.setDdGhDisable(0);
          channelHospitalListBean.setOrder(0);
          channelHospitalListBean.setHospitalName(doctorVisitBean.getHospitalName());
          channelHospitalListBean.setHospitalId(String.valueOf(doctorVisitBean.getHospitalId()));
          IntentUtil.startHospitalChanleActivity(this, channelHospitalListBean, null, doctorVisitBean.getDoctorName());
        }

        break;
    }
  }
  @Override
  public void noNetRetry() {
    // Retries with the same doctorId that initData read.
    requestJoinDoctor(doctorId);
  }
}
