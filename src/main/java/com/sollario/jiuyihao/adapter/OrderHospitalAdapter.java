/*
 * Shows a paged list of hospitals by name, and tapping one opens the hospital channel screen for
 * that item. Paging uses the app's UpLoadingMoudle as the load-more module.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.util.IntentUtil;

import java.util.List;

public class OrderHospitalAdapter extends BaseQuickAdapter<OrderBeanList.ChannelHospitalListBean, BaseViewHolder> implements LoadMoreModule {
    public OrderHospitalAdapter(List<OrderBeanList.ChannelHospitalListBean> data) {
        super(R.layout.item_new_orderh, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBeanList.ChannelHospitalListBean item) {
        helper.setText(R.id.tv_hopital_name,item.getHospitalName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets order to 1 on the list's own bean before handing it to the screen, so the
                // value stays on that item afterwards.
                item.setOrder(1);
                IntentUtil.startHospitalChanleActivity(getContext(), item,
                        null, "");
            }
        });

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new UpLoadingMoudle(baseQuickAdapter);
    }
}
