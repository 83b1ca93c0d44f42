/*
 * Lists channels in the same item_channel_my row layout as the added-channel list. It shows only
 * each name, keeps the delete icon hidden, and has no edit or drag handling.
 */
package com.sollario.jiuyihao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ChannlBean;

import java.util.List;

public class ChannelSearchAdapter extends BaseQuickAdapter<ChannlBean, BaseViewHolder> {

    public ChannelSearchAdapter(List<ChannlBean> data) {
        super(R.layout.item_channel_my, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannlBean item) {

        helper.setText(R.id.tvChannel, item.getName());
        helper.setVisible(R.id.ivDelete, false);

    }
}
