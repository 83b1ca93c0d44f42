/*
 * Shows a doctor's paid-membership offer and lets the user join it or back out. initData reads the
 * doctor and an optional visit slot from the launching Intent, copies both into App-wide fields,
 * and hands emptyView2 a callback that runs getDdData. getDdData keeps the result in doctorVipBean
 * and fills the views through setUiDate. The join button needs the agreement checkbox ticked and
 * doctorVipBean loaded, then getDpgOrder creates an order and opens the payment screen. The
 * give-up button opens the booking screen when a visit slot came in, and otherwise closes the
 * page.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorVipInfo;
import com.sollario.jiuyihao.beans.DpgOrderBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.AntiShake;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PayVipGhActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener{
    protected static AntiShake util = new AntiShake();
    @BindView(R.id.title)
    TextView tvDoctorVip;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.header)
    ImageView imageView;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.vip_xy)
    TextView textViewVipXy;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.tv_doc_title)
    TextView tvDocTitle;
    @BindView(R.id.tv_dept_hos)
    TextView tvDocHosDept;
    @BindView( R.id.checkBox1)
    CheckBox checkBox;
    @BindView(R.id.bl_giveup)
    TextView blGiveup;
    //带过来的医生信息
    private DdDctorInfoBean ddDctorInfoBean;
    //带过来的号源信息
    private DdDctorInfoBean.PointListBean.VisitListBean visitListBean;
    /**医生会员信息*/
    private DoctorVipInfo doctorVipBean;
    /**
     * Holds the subscription of the doctor membership request made in getDdData.
     */
    private CompositeDisposable compositeDisposable=new CompositeDisposable();
    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipprice_gh;
    }

    @Override
    protected void initData() {
        super.initData();
        initDdDoctor();
    }

    /**
     * 根据上一个页面的传过来数据进行展示
     */
    private void initDdDoctor() {
        Intent intent=getIntent();
        // With no Intent nothing is requested, so the page stays in the state emptyView2 was given
        // in initView.
        if(intent==null)return;
        // The extra under "doctorId" is read as a whole DdDctorInfoBean, not as a plain id; the
        // visit slot comes under "visit_name".
        Serializable serializable=intent.getSerializableExtra("doctorId");
        Serializable serializable1=intent.getSerializableExtra("visit_name");
        // If this extra is not a DdDctorInfoBean, no request is made and neither App field is
        // changed.
        if(serializable instanceof DdDctorInfoBean){
            ddDctorInfoBean= (DdDctorInfoBean) serializable;
            // Stored on App so that other screens can read the same doctor.
            App.getInstance().ddDctorInfoBean=ddDctorInfoBean;
            requestDoctor(ddDctorInfoBean.getDoctorId());
            //号源信息
            if(serializable1!=null&&(serializable1 instanceof DdDctorInfoBean.PointListBean.VisitListBean)){
                visitListBean= (DdDctorInfoBean.PointListBean.VisitListBean) serializable1;
                App.getInstance().visitListBean=visitListBean;
            }else {
                // Reset so that a slot stored by an earlier launch does not carry over when this
                // launch has none.
                App.getInstance().visitListBean=null;
            }
        }
    }

    private void requestDoctor(int doctorId) {
        // The fetch is started from syncBack; noLogin is left empty, so that path does nothing
        // here.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void noLogin() {

            }

            @Override
            public void syncBack() {
                // The int id is turned into text because doctorvipinfo takes the id as a String.
                getDdData(String.valueOf(doctorId));
            }
        });
    }

    public void getDdData(String dcId) {
        DoctorMoudle.doctorvipinfo(dcId, new OnHttpParseResponse<BaseResponse<DoctorVipInfo>>() {
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // Passing false with the error lets emptyView2 show its failed state; a retry from
                // there comes back through noNetRetry.
                emptyView2.responseEmptyView(false,throwable);
            }

            @Override
            public void onSuccessResponse(BaseResponse<DoctorVipInfo> doctorVipInfoBaseResponse) {
                // A response that is not successful leaves doctorVipBean unchanged and makes no
                // responseEmptyView call.
                if(doctorVipInfoBaseResponse.isSuccess()){
                    doctorVipBean = doctorVipInfoBaseResponse.getResult();
                    // doctorVipBean is assigned before the views are filled, so tv_vip can create
                    // an order from this point on.
                    setUiDate(doctorVipBean);
                    emptyView2.responseEmptyView(true,null);
                }
            }
        }, compositeDisposable);
    }

    /**
     * Both buttons go through here. A tap on tv_vip does nothing until doctorVipBean has been
     * loaded by getDdData, because the join id comes from it.
     */
    @OnClick({R.id.bl_giveup, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //放弃开通：有号源信息则进入订号页，否则关闭
            case R.id.bl_giveup:
                if (visitListBean != null) {
                    IntentUtil.startDdOrderConfigActivity(this,visitListBean);
                } else {
                    finish();
                }

                break;
            case R.id.tv_vip:
                //是否同意会员协议
                if (checkBox.isChecked()) {
                    if (doctorVipBean == null) {
                        break;
                    }
                    //开通会员服务
                    showLoading();
                    // The order is created with a null first argument and the doctor id taken from
                    // the membership info, not from the Intent.
                    getDpgOrder(null,doctorVipBean.getJoinDcId());
                } else {
                    //未同意协议时提示
                    ToastUtils.showLong("请先阅读并同意会员服务协议");
                }
                break;
        }

    }



    /**
     * 创建会员订单并跳转支付页
     */
    private void getDpgOrder(String dpgOpenId,String dcId) {
        GroupOrderMoudle.dpgpayOrder(dpgOpenId,dcId, new OnHttpParseResponse<BaseResponse<DpgOrderBean>>() {
           @Override
           public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
               // Both callbacks close the loading dialog first, which pairs with showLoading in
               // onViewClicked.
               dismissLoading();
               ErrorCode.Error.handleError(throwable.code,PayVipGhActivity.this,throwable.message);
           }

           @Override
           public void onSuccessResponse(BaseResponse<DpgOrderBean> baseResponse) {
               dismissLoading();
               // If the response is not successful, nothing happens after the dialog closes; a
               // success with no result shows the server message instead.
               if (baseResponse.isSuccess()) {
                   DpgOrderBean dpgOrderBean = baseResponse.getResult();
                   if (dpgOrderBean == null) {
                       showToast(baseResponse.getMessage());
                       return;
                   }
                   IntentUtil.startPayGroupOrderActivity(PayVipGhActivity.this, dpgOrderBean, null);
               }
           }
       }, new CompositeDisposable());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("开通专属会员");
        // Passing this as the last argument makes the activity the retry listener, so retries
        // reach noNetRetry.
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);


    }

    /**
     * 设置会员服务协议
     */
    private void setVipXieY() {
        // The prefix and the bracketed title are built separately so the spans can start at the
        // prefix length: the prefix is 11 characters and the whole text is 19, so both spans cover
        // indices 11 to 19.
        SpannableString spannableString = new SpannableString(
                "点击开通会员即表示同意" + "《会员服务协议》");
        //为指定范围设置前景色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1890ff")),
                "点击开通会员即表示同意".length(),
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // updateDrawState does not call super, so the span adds no link colour or underline; the
        // blue comes only from the ForegroundColorSpan above.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the in-app web screen, with its title passed as the
                // second text.
                IntentUtil.startWebActivity(PayVipGhActivity.this,"https://res.vendor.example/terms/会员服务协议.html", "会员服务协议");
            }
        };
        spannableString.setSpan(clickableSpan,
                "点击开通会员即表示同意".length(),
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本
        textViewVipXy.setText(spannableString);
        //添加可点击文本的LinkMovementMethod
        textViewVipXy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置会员服务费
     *
     * @param vipPrice 服务费
     */
    private void setVipPrice(String vipPrice) {
        try {
            // The label is set before parsing, so on failure it stays and "0.00元/年" is appended
            // after it.
            tvVipPrice.setText("会员服务费：");
            double v1 = Double.parseDouble(vipPrice);
            // "#0.00" gives exactly two decimals and at least one integer digit: "128" becomes
            // "128.00元/年" and "0.5" becomes "0.50元/年".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            String doubleY = decimalFormat.format(v1) + "元/年";
            tvVipPrice.append(doubleY);
        } catch (NumberFormatException | NullPointerException e) {
            tvVipPrice.append("0.00元/年");
            e.printStackTrace();
        }
    }

    /**
     * 设置医生名字和title
     *
     * @param realName 名字
     */
    private void setNameAndTitle(String realName) {
        // Builds "<name>医生 | 专属会员" in the title view; a null name leaves the text as "医生 | 专属会员".
        tvDoctorVip.setText(realName);
        tvDoctorVip.append("医生");
        tvDoctorVip.append(" | ");
        tvDoctorVip.append("专属会员");
    }
    /**
     * 展示医生会员信息
     */
    private void setUiDate(DoctorVipInfo doctorVipInfoBaseResponse) {
            if(doctorVipInfoBaseResponse!=null)
            {
                //设置医生姓名
                tvDocName.setText(doctorVipInfoBaseResponse.getDoctorName());
                //设置医生的title
                tvDocTitle.setText(doctorVipInfoBaseResponse.getTitle());
                // Stream needs API 24 (N), so on older devices tvDocHosDept keeps its layout text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Joins hospital and department with one space and skips empty parts: both
                    // present gives "H D", one gives just that one, and with none the view is not
                    // touched.
                    String text = Stream.of(doctorVipInfoBaseResponse.getHospitalName(),
                            doctorVipInfoBaseResponse.getDeptName())
                            .filter((item) -> !TextUtils.isEmpty(item))
                            .collect(Collectors.joining(" "));
                    if(!TextUtils.isEmpty(text)){
                        tvDocHosDept.setText(text);
                    }

                }
                ImageLoaderUtil.getInstance().loadImageConers(this, doctorVipInfoBaseResponse.getHeadImgUrl(),
                        5, imageView, R.mipmap.icon_default);
                // The doctor name is used again here for the page title view.
                setNameAndTitle(doctorVipInfoBaseResponse.getDoctorName());
                setVipPrice(doctorVipInfoBaseResponse.getVipAmount());
                setVipXieY();
            }
    }

    @Override
    public void noNetRetry() {
        // Retries with the id from the Intent bean, which is set only when the Intent carried a
        // DdDctorInfoBean.
        requestDoctor(ddDctorInfoBean.getDoctorId());
    }
}
