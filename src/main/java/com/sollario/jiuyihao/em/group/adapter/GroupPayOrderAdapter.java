/*
 * Lists group purchase orders in a paged RecyclerView. Each row shows the group name, creation
 * time, order code, paid amount and status name, plus an action button whose label depends on the
 * order's proStatus.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.OrderListBean;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;

public class GroupPayOrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> implements LoadMoreModule {
    public GroupPayOrderAdapter() {
        super(R.layout.item_gorup_orders);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListBean item) {
        // Missing text fields show as empty. The amount gets the prefix "实付费用：￥" ("amount actually
        // paid") only when it is present.
        helper.setText(R.id.tv_gourp_name,TextUtils.isEmpty(item.getGroupName()) ? "": item.getGroupName());
        helper.setText(R.id.tv_pay_time,TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        helper.setText(R.id.tv_order_no,TextUtils.isEmpty(item.getOrderCode()) ? "" : item.getOrderCode());
        helper.setText(R.id.tv_price,TextUtils.isEmpty(item.getAmount()) ? "" : "实付费用：￥"+item.getAmount());
        helper.setText(R.id.tv_order_status,item.getProStatusName());
        // proStatus must be non-null. "0" shows the button as "去支付" ("go to payment"), "1" shows
        // "前往群聊" ("go to group chat"), and any other value hides it. setGone(false) makes the
        // button visible, and setting it on every bind keeps recycled rows correct.
        if (item.getProStatus().equals("0")){
            helper.setGone(R.id.tv_pay,false);
            helper.setText(R.id.tv_pay,"去支付");
        }else if (item.getProStatus().equals("1")){
            helper.setGone(R.id.tv_pay,false);
            helper.setText(R.id.tv_pay,"前往群聊");
        }else{
            helper.setGone(R.id.tv_pay,true);
        }

    }
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Supplies UpLoadingMoudle as the load-more module used for paging.
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
