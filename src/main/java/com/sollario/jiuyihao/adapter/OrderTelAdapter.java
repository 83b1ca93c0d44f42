/*
 * Shows a list of phone-number strings, each bound unchanged into one row of the phone layout.
 */
package com.sollario.jiuyihao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

import java.util.List;

public class OrderTelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderTelAdapter(List<String> data) {
        super(R.layout.item_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_phone_num,item);
    }
}
