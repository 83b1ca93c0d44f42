/*
 * Confirms one appointment with a multi-site doctor before it is submitted, either as a paid
 * registration or as a free booking, as chosen by the visit passed in under "doctorId". initData
 * fixes the mode and switches the layout between the paid bottom bar with its agreement checkbox
 * and the free booking button. It then loads the order configuration through EmptyView2, which
 * calls getDdOrderConfig; noNetRetry repeats that load. setUiData stores the configuration and
 * fills in the doctor, time, place, patient, phone and prices. The patient can later be changed
 * through onActivityResult or an EventBus event, and both paths update the shared personId and the
 * configuration's ID number. Submitting checks the form and sends either a paid order, which opens
 * the payment screen, or a free order, which opens the finish screen.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.OrderBean;
import com.sollario.jiuyihao.beans.OrderConfigBean;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多点执业预约挂号确认
 */
@BindEventBus
public class DdOrderConfigActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_visit_adress)
    TextView tvVisitAdress;
    @BindView(R.id.tv_visit_person)
    TextView tvVisitPerson;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_visitNotice)
    TextView tvNotice;
    @BindView(R.id.tv_or_pr_price)
    TextView tvOrPrPrice;
    @BindView(R.id.tv_or_pr_youhui)
    TextView tvOrPrYouhui;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_gh_title)
    TextView mGhTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.rl_youhui)
    RelativeLayout mRlYouHui;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_yy_hint)
    TextView mTvYyHint;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.ll_bottom_yy)
    RelativeLayout mRlYyNext;

    /**
     * The visit chosen on the previous screen; it supplies the mode and the doctor, hospital,
     * visit and time values for the configuration request.
     */
    private DdDctorInfoBean.PointListBean.VisitListBean visitListBean;
    /**
     * Patient id sent with both the configuration request and the order. It is null on the first
     * load, then taken from the configuration or from the patient picker.
     */
    private String personId;
    /**
     * Configuration from the last successful load. It is null until then, and while it is null a
     * submit does nothing.
     */
    private OrderConfigBean orderConfigBean;
    /**
     * True selects paid registration, false selects the free booking. It is read once in initData
     * and decides both the layout and which order endpoint is called.
     */
    private boolean isGh;

    @Override
    protected void initData() {
        tvTitleCenter.setText("预约挂号信息确认");
        visitListBean = (DdDctorInfoBean.PointListBean.VisitListBean) getIntent().getSerializableExtra("doctorId");
        // The empty view must be set up before requestDate hands it the loading callback.
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        isGh = visitListBean.isGh();
        setGhEachUi(isGh);
        requestDate();
    }

    /**
     * Paid mode shows the pay bar and the agreement checkbox and labels the fee a service fee.
     * Free mode shows the free booking button instead, labels the fee as a reference only, and
     * lists hints: the fee is paid at the hospital, and free bookings are limited to two a day.
     */
    private void setGhEachUi(boolean gh) {
        if (gh) {
            llBottom.setVisibility(View.VISIBLE);
            mRlYyNext.setVisibility(View.GONE);
            mLlCheck.setVisibility(View.VISIBLE);
            mGhTitle.setText("挂号服务费：");
            mTvYyHint.setText("*联系电话会接收重要短信，请谨慎填写");
        } else {
            llBottom.setVisibility(View.GONE);
            mRlYyNext.setVisibility(View.VISIBLE);
            mLlCheck.setVisibility(View.GONE);
            mGhTitle.setText("挂号参考费：");
            mTvYyHint.setText("1.挂号费用需到院缴纳，当前挂号费用仅供参考\n2.联系电话会接收重要短信，请谨慎填写\n3.为保证服务质量，免费预约服务每日最多提交两单");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dd_order_config;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Both submit buttons run the same patient and phone checks; only the paid button (tv_next)
     * also requires the agreement checkbox.
     */
    @OnClick({R.id.title_back, R.id.tv_next, R.id.tv_visit_person,R.id.tv_agreement, R.id.ll_bottom_yy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_yy:
                //免费预约
                UAUmentUtil.getInstance().onUmengEvent(this, "DD_yuyue_3", "免费预约");
                GlobalTools.hideSoftKeyboard(this, etPhone);
                if (TextUtils.isEmpty(tvVisitPerson.getText())) {
                    ToastTools.showLongToast(this, "就诊人不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastTools.showLongToast(this, "手机号不能为空！");
                    return;
                }
                // A non-empty phone is not enough; the text must also pass
                // RegexUtils.isMobileExact.
                if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
                    ToastTools.showLongToast(this, "填写的手机号有误！请您仔细核对");
                    return;
                }
                //预约挂号
                createOrder(isGh, orderConfigBean);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_next:
                UAUmentUtil.getInstance().onUmengEvent(this, "DD_yuyue_3", "立即挂号下一步");
                //预约挂号

                GlobalTools.hideSoftKeyboard(this, etPhone);
                if (TextUtils.isEmpty(tvVisitPerson.getText())) {
                    ToastTools.showLongToast(this, "就诊人不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastTools.showLongToast(this, "手机号不能为空！");
                    return;
                }
                if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
                    ToastTools.showLongToast(this, "填写的手机号有误！请您仔细核对");
                    return;
                }
                if (!cbCheck.isChecked()) {
                    ToastTools.showLongToast(this, "请勾选服务协议！");
                    return;
                }
                //预约挂号
                createOrder(isGh, orderConfigBean);
                break;
            case R.id.tv_visit_person:
                // Opens the patient picker with the "seleted" tag; the chosen patient comes back
                // through onActivityResult or receiveVisitEvent.
                IntentUtil.startVisitorManagementActivity(DdOrderConfigActivity.this, "seleted");
                break;
            case R.id.tv_agreement:
                // The service agreement is a page bundled in the app's assets, not fetched from a
                // server.
                IntentUtil.startWebActivity(this, "file:////android_asset/server.html", "服务协议");
                break;
            default:
                break;
        }
    }

    /**
     * 创建订单
     *
     * @param gh
     * @param orderConfigBean
     */
    private void createOrder(boolean gh, OrderConfigBean orderConfigBean) {
        if (orderConfigBean == null) {
            return;
        }
        if (gh) {
            createOrder(orderConfigBean.getVisitTime(),//就诊时间
                    orderConfigBean.getDoctorId(),//医生ID
                    orderConfigBean.getGhOriPrice(), //挂号原价（挂号原费）
                    orderConfigBean.getGhPrice(),//挂号优惠费用（挂号折后费用）
                    orderConfigBean.getHospitalId(), //院区ID
                    orderConfigBean.getPriceDescription(),//价格描述
                    orderConfigBean.getTimeBucketId(),//时间段ID
                    orderConfigBean.getVisitIdNo(),//就诊人证件号
                    tvVisitPerson.getText().toString(),//就诊人姓名
                    personId,//就诊人ID
                    etPhone.getText().toString(),//手机号
                    orderConfigBean.getVisitType(),//出诊类型
                    orderConfigBean.getWeekId(),//星期
                    orderConfigBean.getVisitId());//出诊ID
        } else {
            createFreeOrder(orderConfigBean.getVisitTime(),//就诊时间
                    orderConfigBean.getDoctorId(),//医生ID
                    orderConfigBean.getGhOriPrice(), //挂号原价（挂号原费）
                    orderConfigBean.getGhPrice(),//挂号优惠费用（挂号折后费用）
                    orderConfigBean.getHospitalId(), //院区ID
                    orderConfigBean.getPriceDescription(),//价格描述
                    orderConfigBean.getTimeBucketId(),//时间段ID
                    orderConfigBean.getVisitIdNo(),//就诊人证件号
                    tvVisitPerson.getText().toString(),//就诊人姓名
                    personId,//就诊人ID
                    etPhone.getText().toString(),//手机号
                    orderConfigBean.getVisitType(),//出诊类型
                    orderConfigBean.getWeekId());//星期
        }
    }

    /**
     * Hands the load to emptyView2, which calls syncBack to fetch the configuration; noLogin is
     * left empty here.
     */
    private void requestDate() {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDdOrderConfig(visitListBean, personId);
            }

            @Override
            public void noLogin() {

            }
        });

    }

    /*
    * 获取配置信息
    * */
    private void getDdOrderConfig(DdDctorInfoBean.PointListBean.VisitListBean visitListBean, String personId) {
        // Every id and the visit time are sent as strings. personId is null on the first load and
        // becomes the current patient on later retries.
        DoctorMoudle.ddorderAppoint(String.valueOf(visitListBean.getDoctorId()), String.valueOf(visitListBean.getHospitalId()),
                String.valueOf(visitListBean.getId()), personId, String.valueOf(visitListBean.getVisitTime()), new OnHttpParseResponse<BaseResponse<OrderConfigBean>>() {
                    @Override
                    public void onSuccessResponse(BaseResponse<OrderConfigBean> response) {
                        // A reply the server marks unsuccessful is toasted, yet the empty view is
                        // still told the request completed. Only a transport error reaches
                        // onErrorResponse, which passes false and the throwable to the empty view.
                        if (response.isSuccess()) {
                            setUiData(response.getResult());
                        } else {
                            ToastTools.showToast(DdOrderConfigActivity.this, response.getMessage());
                        }
                        emptyView2.responseEmptyView(true, null);
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                        emptyView2.responseEmptyView(false, throwable);
                    }
                }, mCompositeDisposable);
    }


    //多点－付费预约

    private void createOrder(String visitTime,
                             int doctorId,
                             double ghOriPrice,
                             double ghPrice,
                             int hospitalId,
                             String priceDescription,
                             int timeBucketId,
                             String visitIdNo,
                             String visitName,
                             String personId,
                             String phoneNumber,
                             String visitType,
                             int weekId,
                             int visitId) {
        // Only the paid path shows a progress indicator; each of its callbacks hides it again.
        showProgress();
        OrderMoudle.createOrder(visitTime, String.valueOf(doctorId), String.valueOf(ghOriPrice),
                String.valueOf(ghPrice), String.valueOf(hospitalId), priceDescription, String.valueOf(timeBucketId),
                String.valueOf(visitIdNo), visitName, String.valueOf(personId), phoneNumber,
                visitType, String.valueOf(weekId), String.valueOf(visitId),
                new OnHttpParseResponse<BaseResponse<OrderBean>>() {

                    @Override
                    public void onSuccessResponse(BaseResponse<OrderBean> response) {
                        hideProgress();
                        if (response.isSuccess()) {
                            OrderBean orderBean = response.getResult();
                            // Tags the returned order with the current mode before it is handed to
                            // the payment screen.
                            orderBean.setGh(isGh);
                            if (orderConfigBean != null) {
                                // The amount to pay is the discounted ghPrice only when the doctor
                                // has joined (isJoinDc) and the user is a VIP member; otherwise it
                                // is ghOriPrice. For example, with an original price of 50 and a
                                // discounted price of 30, a VIP pays 30 and a non-VIP pays 50.
                                double goToPayMoney = orderConfigBean.isJoinDc() ?
                                        (orderConfigBean.isVipMember() ? orderConfigBean.getGhPrice() : orderConfigBean.getGhOriPrice()) : orderConfigBean.getGhOriPrice();
                                IntentUtil.startOrderPayActivity(DdOrderConfigActivity.this, orderBean, String.valueOf(goToPayMoney));
                            }
                        } else {
                            ToastTools.showLongToast(DdOrderConfigActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                        hideProgress();
                        ToastTools.showLongToast(DdOrderConfigActivity.this, throwable.getMessage());

                    }
                }, mCompositeDisposable);
    }

    //多点－免费预约

    private void createFreeOrder(String visitTime,
                                 int doctorId,
                                 double ghOriPrice,
                                 double ghPrice,
                                 int hospitalId,
                                 String priceDescription,
                                 int timeBucketId,
                                 String visitIdNo,
                                 String visitName,
                                 String personId,
                                 String phoneNumber,
                                 String visitType,
                                 int weekId) {
        OrderMoudle.createFreeOrder(visitTime, String.valueOf(doctorId), String.valueOf(ghOriPrice),
                String.valueOf(ghPrice), String.valueOf(hospitalId), priceDescription, String.valueOf(timeBucketId),
                String.valueOf(visitIdNo), visitName, String.valueOf(personId), phoneNumber,
                visitType, String.valueOf(weekId),
                new OnHttpParseResponse<BaseResponse<OrderBean>>() {

                    @Override
                    public void onSuccessResponse(BaseResponse<OrderBean> response) {
                        // A free booking goes straight to the finish screen, with no payment step
                        // and no progress indicator.
                        if (response.isSuccess()) {
                            OrderBean orderBean = response.getResult();
                            IntentUtil.startOrderPayFinishActivity(DdOrderConfigActivity.this, orderBean);
                        }
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                        ToastTools.showLongToast(DdOrderConfigActivity.this, throwable.getMessage());
                    }
                }, mCompositeDisposable);
    }

    private void setUiData(OrderConfigBean data) {
        // The result is stored even when it is null, which leaves submits as no-ops until a later
        // load succeeds.
        orderConfigBean = data;
        if (data != null) {
            tvDoctorName.setText(data.getDoctorName());
            tvVisitTime.setText(data.getVisitTimeText());
            tvVisitAdress.setText(data.getPointName());
            // The server's visit notice is shown only in paid mode; free mode always shows a fixed
            // tip to bring past medical records.
            if (isGh) {
                tvNotice.setText(data.getVisitNotice());
            } else {
                tvNotice.setText("就诊时建议携带既往病历");
            }
            // The name and phone are overwritten only when the server sends a non-empty value, so
            // anything already on screen is kept otherwise.
            if (!TextUtils.isEmpty(data.getVisitName())) {
                tvVisitPerson.setText(data.getVisitName());
            }
            if (!TextUtils.isEmpty(data.getVisitPhoneNumber())) {
                etPhone.setText(data.getVisitPhoneNumber());
                etPhone.clearFocus();
            }
            // personId is replaced by the server's patient id on every successful load.
            personId = data.getVisitPersonId();
            double realPrice, orPrice;
            orPrice = data.getGhOriPrice();
            String text = data.getPriceDescription();
            // The discounted price applies only when all three hold: the doctor has joined, the
            // user is a VIP, and a price description is present. In that case the discount row
            // shows the difference; with 50 and 30 it shows "-￥" plus priceDecimol(20), and the
            // amount due is 30. In every other case the row is hidden and the amount due is the
            // original 50.
            if (data.isJoinDc()) {
                if (data.isVipMember()) {
                    if (TextUtils.isEmpty(text)) {
                        realPrice = data.getGhOriPrice();
                        mRlYouHui.setVisibility(View.GONE);
                    } else {
                        realPrice = data.getGhPrice();
                        mRlYouHui.setVisibility(View.VISIBLE);
                        double cha = orPrice - realPrice;
                        tvOrPrYouhui.setText("-￥" + StringUtil.priceDecimol(cha));
                    }
                } else {//非vip会员
                    realPrice = data.getGhOriPrice();
                    mRlYouHui.setVisibility(View.GONE);
                }
            } else {//未加入多点执业
                realPrice = data.getGhOriPrice();
                mRlYouHui.setVisibility(View.GONE);
            }
            tvOrPrPrice.setText("￥" + StringUtil.priceDecimol(orPrice));
            tvRealPrice.setText("实付款：￥" + StringUtil.priceDecimol(realPrice));

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's reply, where both the request code and the result code are
        // 100. It updates the shown name and phone, the configuration's ID number and personId,
        // the same fields receiveVisitEvent sets.
        if (resultCode == 100 && requestCode == 100) {
            VisitPersonBean visitPersonBean = data.getParcelableExtra("seleted");
            tvVisitPerson.setText(visitPersonBean.getPersonName());
            etPhone.setText(visitPersonBean.getPhoneNumber());
            if (orderConfigBean != null) orderConfigBean.setVisitIdNo(visitPersonBean.getVisitIdNo());
            personId = String.valueOf(visitPersonBean.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        if (event.getFromID() == 2) {
            VisitPersonBean visitPersonBean = (VisitPersonBean) event.getDiscribe();
            tvVisitPerson.setText(visitPersonBean.getPersonName());
            // The ID number is written into the configuration only once it has loaded; a patient
            // picked earlier is applied to the screen and personId only.
            if (orderConfigBean != null) orderConfigBean.setVisitIdNo(visitPersonBean.getVisitIdNo());

            etPhone.setText(visitPersonBean.getPhoneNumber());
            personId = String.valueOf(visitPersonBean.getId());
        }
    }

    @Override
    public void finish() {
        super.finish();
        GlobalTools.hideSoftKeyboard(this, etPhone);
    }

    @Override
    public void noNetRetry() {
        requestDate();
    }
}
