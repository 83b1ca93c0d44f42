/*
 * Shows one registration order, fetched by the id in the launching intent, and fills the doctor,
 * patient and payment views. It also sets a status-dependent action button and bottom button.
 * initData reads the "orderid" extra and lets the empty view start the request; getOrderDetail
 * stores the result in ddOrderBean, and setOrderData maps the numeric status code (0 unpaid
 * through 6 closed) onto labels, button visibility and the progress bar. The click handler reads
 * that same ddOrderBean, so taps do nothing until a load has succeeded. A successful cancellation
 * posts an AnyEvent with id 1, and receiveVisitEvent reacts to that id by scrolling to the top and
 * reloading.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.OrderBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.dialog.AddWxDialog;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FlowViewHorizontal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the empty view's retry listener, so a retry from that view comes back through
 * noNetRetry.
 */
@BindEventBus
public class OrderDetailActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    //共用
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    //医生
    @BindView(R.id.img_header)
    ImageView imgHeader;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hospital_dept)
    TextView tvHospitalDept;
    @BindView(R.id.tv_falg)
    TextView tvFalg;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_visit_person)
    TextView tvVisitPerson;
    @BindView(R.id.tv_visit_dept)
    TextView tvVisitDept;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_visit_hospital)
    TextView tvVisitHospital;
    @BindView(R.id.tv_visit_phone)
    TextView tvVisitPhone;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;
    @BindView(R.id.tv_visit_adress)
    TextView tvVisitAdress;
    @BindView(R.id.hflowview2)
    FlowViewHorizontal hflowview2;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_bottom)
    RelativeLayout tvBottom;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    /**
     * Built on the first refund-details tap and reused afterwards, so its message stays the one
     * set on that first tap.
     */
    private SigonBtnDialog sigonBtnDialog;
    /**
     * Read from the "orderid" extra in initData; the reload paths and refund all reuse this field.
     */
    private String orderId;
    /**
     * Last successfully loaded order; it stays null until the first success, and a later
     * server-side failure leaves the previous value in place.
     */
    private OrderBeanList.DdOrderListBean ddOrderBean;
    /**
     * Cancel confirmation, built once; its ok listener reads the orderId field when confirmed, not
     * when the dialog was built.
     */
    private DoubleDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oder_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("订单详情");
        orderId = getIntent().getStringExtra("orderid");
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        // The fetch is not called directly; it starts from the empty view's syncBack callback
        // below.
        requestDate();
    }

    private void requestDate() {
        // The noLogin callback is left empty, so that path loads nothing here.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void noLogin() {
            }

            @Override
            public void syncBack() {
                getOrderDetail(orderId);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reruns the whole setup for the new intent's order, including the title, the empty view
        // and a fresh request.
        initData();
    }

    /**
     * Four views share this handler; the tv_online case builds a new AddWxDialog of type 2 on
     * every tap.
     */
    @OnClick({R.id.title_back, R.id.commit, R.id.tv_action,R.id.tv_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.tv_action:
                if (ddOrderBean != null) {
                    //退款详情
                    if (ddOrderBean.getOrderStatusCode() == 4 || ddOrderBean.getOrderStatusCode() == 5) {
                        // The price goes through StringUtil.priceDecimol, and msg is only used
                        // when the dialog is created for the first time.
                        String msg = null;
                        if (ddOrderBean.getOrderStatusCode() == 5)
                            msg = "您已成功退款，"
                                    + StringUtil.priceDecimol(ddOrderBean.getGhPrice()) + "元已返回您的原支付账户。";
                        else if (ddOrderBean.getOrderStatusCode() == 4)
                            msg = "您的退款已受理，" + StringUtil.priceDecimol(ddOrderBean.getGhPrice()) + "元将返还到您的原支付账户，请在1至7个工作日注意查收，如有疑问请致电就医号010—12345678";
                        tvAction.setText("退款详情");
                        if (sigonBtnDialog == null) {
                            sigonBtnDialog = new SigonBtnDialog(this);
                            sigonBtnDialog.setTitle("温馨提示")
                                    .setMessage(msg)
                                    .show();
                        } else {
                            sigonBtnDialog.show();
                        }
                    } else {
                        //取消订单
                        if (dialog == null) {
                            dialog = new DoubleDialog(this);
                            dialog.setMessage("您是否确定取消订单");
                            dialog.setTitle("温馨提示");
                            dialog.setInnerListener(new DoubleDialog.InnerListener() {
                                @Override
                                public void ok() {
                                    refund(orderId);
                                }
                            });
                            dialog.show();
                        } else {
                            dialog.show();
                        }
                    }
                }
                break;

            case R.id.commit:
                //已结束的订单查看医生信息，未支付的订单去付款
                if (ddOrderBean != null) {
                    // Finished, refunding, refunded and closed orders (3, 4, 5, 6) open the doctor
                    // page, but only when isUsed is the string "1"; otherwise a toast is shown.
                    // Statuses 1 and 2 fall through both branches and do nothing.
                    if (ddOrderBean.getOrderStatusCode() == 4 || ddOrderBean.getOrderStatusCode() == 5 || ddOrderBean.getOrderStatusCode() == 6 || ddOrderBean.getOrderStatusCode() == 3) {
                        if (TextUtils.equals("1", ddOrderBean.getIsUsed())) {
                            IntentUtil.startDDcotrInfoActivity(this, String.valueOf(ddOrderBean.getDoctorId()), ddOrderBean.getDoctorName());
                        } else
                            ToastTools.showLongToast(this, "该医生不存在");
                    } else if (ddOrderBean.getOrderStatusCode() == 0) {
                        // The payment screen gets a new OrderBean carrying the appointment time,
                        // the order number, a fixed subject and the gh flag, and the price is
                        // passed as String.valueOf of the raw value rather than the formatted one.
                        OrderBean orderBean = new OrderBean();
                        orderBean.setAppointedTime(ddOrderBean.getAppointedTime());
                        orderBean.setSubjectName("【就医号】多点执业挂号");
                        orderBean.setOrderNo(ddOrderBean.getOrderNo());
                        orderBean.setGh(true);
                        IntentUtil.startOrderPayActivity(this, orderBean, String.valueOf(ddOrderBean.getGhPrice()));
                    }
                }
                break;
            case R.id.tv_online:
                AddWxDialog wxDialog = new AddWxDialog(this);
                wxDialog.setmWxType(2);
                wxDialog.show();
                break;
        }
    }

    //订单详情
    private void getOrderDetail(String orderId) {
        // Results are delivered to the anonymous callback, and the request is tied to
        // mCompositeDisposable.
        OrderMoudle.ddOrder(orderId, new OnHttpParseResponse<BaseResponse<OrderBeanList.DdOrderListBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<OrderBeanList.DdOrderListBean> response) {
                if (response.isSuccess()) {
                    ddOrderBean = response.getResult();
                    setOrderData(ddOrderBean);
                } else
                    ToastTools.showLongToast(OrderDetailActivity.this, response.getMessage());
                // Runs whether or not isSuccess held, so a server-side failure still reports the
                // load as finished; only a transport error reports false.
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastTools.showLongToast(OrderDetailActivity.this, responeThrowable.getMessage());
                emptyView2.responseEmptyView(false, null);
            }
        }, mCompositeDisposable);
    }

    private void setOrderData(OrderBeanList.DdOrderListBean bean) {
        tvName.setText(bean.getDoctorName());
        tvTitle.setText(bean.getTitle());
        tvHospitalDept.setText(bean.getHospitalName() + "  " + bean.getDeptName());
        tvOrderStatus.setText(getOrderStatus(bean.getOrderStatusCode()));
        tvVisitPerson.setText(bean.getVisitName());
        tvVisitDept.setText(bean.getDeptName());
        tvTime.setText(bean.getVisitTimeText());
        tvVisitHospital.setText(bean.getPointName());
        tvVisitPhone.setText(bean.getVisitPhoneNumber());
        //设置身份证
        Object idCard = null;
        // Both an empty id and the literal text "null" count as missing. The variable is typed
        // Object because one branch yields a String and the other a Spanned; both are
        // CharSequence, so the cast below holds.
        if (!TextUtils.isEmpty(bean.getVisitIdNo()) && !TextUtils.equals("null", bean.getVisitIdNo())) {
            idCard = bean.getVisitIdNo();
        } else {
            idCard = Html.fromHtml("<font color='#FF9800'>未填写</font>");
        }
        tvCard.setText((CharSequence) idCard);
        tvOrderNumber.setText(bean.getOrderNo());
        tvPrice.setText(StringUtil.priceDecimol(bean.getGhPrice()));
        tvVisitAdress.setText(bean.getPointAddress());
        tvCommitTime.setText(bean.getCreateTime());
        ImageLoaderUtil.getInstance().loadImage(this, bean.getHeadImgUrl(), imgHeader);
        //不可退款时只在退款中、退款成功时显示按钮
        if (bean.getRefundDisable() == 1) {
            if (bean.getOrderStatusCode() == 4 || bean.getOrderStatusCode() == 5)
                tvAction.setVisibility(View.VISIBLE);
            else tvAction.setVisibility(View.GONE);

        } else {
            //未支付
            if (bean.getOrderStatusCode() == 0) {
                tvAction.setVisibility(View.GONE);
            } else {
                tvAction.setVisibility(View.VISIBLE);
            }
        }
        //退款 显示退款详情
        if (bean.getOrderStatusCode() == 4 || bean.getOrderStatusCode() == 5) {
            // For other statuses the label text is not reset here.
            tvAction.setText("退款详情");
        }
        //退款  挂号完成 底部显示
        if ( bean.getOrderStatusCode() == 4 || bean.getOrderStatusCode() == 5  || bean.getOrderStatusCode() == 6 || bean.getOrderStatusCode() == 3) {
            tvBottom.setVisibility(View.VISIBLE);
            commit.setText("再来一单");
        } else if (bean.getOrderStatusCode() == 0) {
            tvBottom.setVisibility(View.VISIBLE);
            commit.setText("立即付款");
        } else {
            tvBottom.setVisibility(View.GONE);

        }
        // Runs last because progress kind 4 hides the price row and the bottom bar, overriding the
        // visibility chosen just above.
        setLightBar(bean);
    }

    private void setLightBar(OrderBeanList.DdOrderListBean bean) {
        String[] array = null;
        // Each kind from 1 to 4 selects its own string array of step labels; the array length
        // becomes the step count and getProgressBarLight gives the lit step.
        switch (bean.getProgressBarKind()) {
            case 1:
                array = getResources().getStringArray(R.array.order_1);
                break;
            case 2:
                array = getResources().getStringArray(R.array.order_2);
                break;
            case 3:
                array = getResources().getStringArray(R.array.order_3);
                break;
            case 4:
                array = getResources().getStringArray(R.array.order_4);
                rlPrice.setVisibility(View.GONE);
                tvBottom.setVisibility(View.GONE);
                break;
        }
        hflowview2.setProgress(bean.getProgressBarLight(), array.length, null, array);
    }

    /**
     * Codes 0 to 6 map to display labels; any other code returns null.
     */
    private String getOrderStatus(int code) {
        String orderStatus = null;
        switch (code) {
            case 0:
                orderStatus = "未支付";
                break;
            case 1:
                orderStatus = "等待就诊";
                break;
            case 2:
                orderStatus = "就诊当日";
                break;
            case 3:
                orderStatus = "订单完成";
                break;
            case 4:
                orderStatus = "退款中";
                break;
            case 5:
                orderStatus = "退款成功";
                break;
            case 6:
                orderStatus = "已关闭";
                break;
        }
        return orderStatus;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        if (event.getFromID() == 1) {
            nestedScrollView.scrollTo(0, 0);
            getOrderDetail(orderId);
        }
    }

    private void refund(String orderId) {
        // On success it notifies through the event bus instead of reloading directly; a failed
        // server response shows its message, and a transport error shows nothing.
        OrderMoudle.orderRefund(orderId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new AnyEvent(1, null));
                } else ToastTools.showLongToast(OrderDetailActivity.this, response.getMessage());
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, mCompositeDisposable);

    }

    @Override
    public void noNetRetry() {
        requestDate();
    }

}
