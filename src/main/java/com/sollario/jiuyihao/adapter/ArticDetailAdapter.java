/*
 * Wraps a list of MultiItemEntity items in a multi-type quick adapter; convert writes no item
 * data, so rows keep their inflated content.
 */
package com.sollario.jiuyihao.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ArticDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ArticDetailAdapter(List<MultiItemEntity> data) {
        // The list becomes the adapter's data set held by the base class.
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

    }
}
