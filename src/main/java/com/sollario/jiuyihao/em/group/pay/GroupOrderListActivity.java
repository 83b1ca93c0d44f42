/*
 * Lists the user's group orders and lets each row open the order-query screen, copy its order code
 * or start payment. Loading goes through the empty view: requestCity asks it to sync, its syncBack
 * runs getOrderList, and the response either replaces the whole list or reports the failure back
 * to the empty view. Payment has two steps. getPayCharge gets either a charge that Pingpp turns
 * into a payment screen or a message shown in a dialog. The payment screen's answer arrives in
 * onActivityResult, which asks the backend to confirm. The last tapped row is kept in
 * orderListBean so the confirmation and the finish screen know which order and group were paid.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.OrderListBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.em.base.BaseListActivity;
import com.sollario.jiuyihao.em.group.adapter.GroupPayOrderAdapter;
import com.sollario.jiuyihao.em.group.viewmodels.DiffOrderList;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupOrderListActivity extends BaseListActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;
    /**
     * Holds the order-list requests so onDestroy can clear them; clientPayResult gives its request
     * a separate container instead.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Row whose child view was tapped last, set before any child action runs; a later tap on
     * another row replaces it, including while a payment is still open.
     */
    private OrderListBean orderListBean;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("医群订单");
        mCompositeDisposable = new CompositeDisposable();
        // The activity is also passed as the retry listener, so noNetRetry below runs when the
        // user retries after a network failure.
        emptyView2.init(this, DensityUtil.dip2px(this, -1.0F), R.mipmap.icon_default_gourp, R.string.empty_txt_order, 0, null, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The diff callback is only kept: getOrderList fills the list through setData, whole and
        // at once.
        mAdapter.setDiffCallback(new DiffOrderList());
        // Only these three child views report clicks; the switch below handles each of their ids.
        mAdapter.addChildClickViewIds(R.id.tv_order_online, R.id.tv_order_copy, R.id.tv_pay);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stored in the field rather than a local because onActivityResult and
                // clientPayResult read it after the payment screen closes.
                orderListBean = (OrderListBean) mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_order_online: {
                        Intent intent = new Intent(GroupOrderListActivity.this, OrderOnlineActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case R.id.tv_order_copy: {
                        ClipboardUtils.copyText(orderListBean.getOrderCode());
                        ToastUtils.showLong("订单号复制成功");
                        break;
                    }
                    case R.id.tv_pay: {
                        // A charge is requested only when the status string is exactly "0"; for
                        // any other status the pay tap does nothing.
                        if (orderListBean.getProStatus().equals("0")) {
                            getPayCharge(orderListBean.getOrderCode());
                        }
                        break;
                    }
                }
            }
        });
        // The first load shows the loading state; reloads started by getData or by the empty
        // view's retry choose for themselves.
        requestCity(true);
    }


    /**
     * Lets the empty view decide whether to fetch: its syncBack starts the actual request, and
     * noLogin is left empty, so a logged-out state triggers nothing here.
     */
    private void requestCity(boolean showLoading) {
        emptyView2.requestEmptyView(showLoading, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getOrderList();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Fetches all orders in one call and passes them to setData as page 1 marked complete, so no
     * further page is asked for. A response that is not a success leaves both the list and the
     * empty view as they were. The null checks cover the bound empty view having been cleared
     * before the callback arrives.
     */
    private void getOrderList() {
        GroupOrderMoudle.orderlist(new OnHttpParseResponse<BaseResponse<List<OrderListBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<OrderListBean>> response) {
                if (response.isSuccess()) {
                    setData(response.getResult(), 1, true);
                    if (emptyView2 != null) {
                        // Whether the adapter now has rows decides what the empty view shows; an
                        // empty result gives size 0 and so false.
                        emptyView2.responseEmptyView(mAdapter.getData().size() > 0 ? true : false, null);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (emptyView2 != null) {
                    // On failure the empty view gets the error together with whether rows are
                    // already shown, so earlier rows can stay visible.
                    emptyView2.responseEmptyView(mAdapter.getData().size() > 0 ? true : false, responeThrowable);
                }
            }
        }, mCompositeDisposable);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new GroupPayOrderAdapter();
    }

    /**
     * Every page request reloads the full list through the empty view without a loading indicator;
     * the page argument is not used.
     */
    @Override
    protected void getData(int page) {
        requestCity(false);
    }

    /**
     * Reads the raw JSON body itself. Code 0 means result holds a charge, which Pingpp uses to
     * open the payment screen that later answers in onActivityResult. Any other code shows result
     * as text in a dialog. The loading indicator is dismissed first in both callbacks.
     */
    private void getPayCharge(String orderCode) {
        showLoading();
        GroupOrderMoudle.payCharge(orderCode, new OnHttpParseResponse<String>() {
            @Override
            public void onSuccessResponse(String response) {
                dismissLoading();
                JSONObject js = null;
                try {
                    js = new JSONObject(response);
                    int code = js.optInt("code");
                    String result = js.optString("result");
                    if (code == 0) {
                        //直接支付
                        Pingpp.createPayment(GroupOrderListActivity.this, result);
                    } else {
                        showOrderPay(result);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged; the loading indicator is already
                    // gone, so the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                ToastTools.showLongToast(GroupOrderListActivity.this, responeThrowable.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment screen's answer is handled here; other request codes reach the
        // superclass alone.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            //处理返回值
            // 支付页面返回处理
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");
            // The outcome is the pay_result string. On success the client result is not taken as
            // final: clientPayResult asks the backend about the order stored in orderListBean.
            // Cancel and invalid each show a dialog.
            if (TextUtils.equals("success", result)) {
                //调用后台接口
                clientPayResult(orderListBean.getOrderCode());
            } else if (TextUtils.equals("cancel", result)) {
                showOrderPay("已取消支付");
            } else if (TextUtils.equals("fail", result)) {
            } else if (TextUtils.equals("invalid", result)) {
                showOrderPay("微信客户端未安装");
            }
        }
    }

    /**
     * Confirms a finished payment with the backend. Only a success response whose result is true
     * reloads the list and opens the finish screen with the paid row's group id. A false result or
     * a failed response shows the server message. A fresh disposable container is used, so
     * onDestroy does not clear this request.
     */
    private void clientPayResult(String orderCode) {
        GroupOrderMoudle.clientPayResultGroup(orderCode, new OnHttpParseResponse<BaseResponse<Boolean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<Boolean> response) {
                if (response.isSuccess()) {
                    if (response.getResult()) {
                        // The reload starts before the finish screen opens, so the paid row's
                        // status is current when the user comes back.
                        getOrderList();
                        //支付成功页面
                        IntentUtil.startPayGroupFinshActivity(GroupOrderListActivity.this, orderListBean.getGroupId(), null);
                    } else {
                        ToastTools.showLongToast(GroupOrderListActivity.this, response.getMessage());
                    }
                } else {
                    ToastTools.showLongToast(GroupOrderListActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastTools.showLongToast(GroupOrderListActivity.this, responeThrowable.getMessage());
            }
        }, new CompositeDisposable());
    }

    /**
     * Builds a new titled dialog on every call and shows the given text in it.
     */
    private void showOrderPay(String message) {
        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setMessage(message);
        doubleDialog.setTitle("提示");
        doubleDialog.show();
    }

    @Override
    public void noNetRetry() {
        // A retry after a network failure shows the loading state again, like the first load.
        requestCity(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_group_order_list;
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending list requests so their callbacks do not reach the views after
        // destruction; the null check covers destruction before initView ran.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }
}
