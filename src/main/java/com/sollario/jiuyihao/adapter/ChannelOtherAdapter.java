/*
 * Shows the channels not yet added, one name per row in the item_channel layout. The delete icon
 * is always hidden, and the adapter keeps no state and sets no listeners.
 */
package com.sollario.jiuyihao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ChannlBean;

import java.util.List;

/**
 * 首页频道编辑Adapter
 * 待添加频道
 */
public class ChannelOtherAdapter extends BaseQuickAdapter<ChannlBean, BaseViewHolder> {

    public ChannelOtherAdapter(List<ChannlBean> data) {
        super(R.layout.item_channel, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ChannlBean item) {
        helper.setText(R.id.tvChannel, item.getName());
        helper.setVisible(R.id.ivDelete, false);

    }
}
