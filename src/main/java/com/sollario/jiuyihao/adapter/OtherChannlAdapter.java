/*
 * Renders channels grouped under section headers. Header items use the group layout and show a
 * title; other items use the channel layout and show the channel name.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.SectionChannelBean;

import java.util.List;

public class OtherChannlAdapter extends BaseSectionQuickAdapter<SectionChannelBean,BaseViewHolder> {
    public OtherChannlAdapter(List<SectionChannelBean> data) {
        super(R.layout.item_group_channl, data);
        // Headers use the layout passed to super; this sets the layout for ordinary entries.
        setNormalLayout(R.layout.item_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionChannelBean item) {
        helper.setText(R.id.tvChannel,item.channlBean.getName());
        // The delete icon in the channel layout is always hidden in this list.
        helper.getView(R.id.ivDelete).setVisibility(View.GONE);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionChannelBean item) {
        helper.setText(R.id.tv_group, item.title);
    }
}
