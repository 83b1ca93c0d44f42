/*
 * Binds the second-level child rows of the expandable tips list, registered as view type 2, and
 * shows each child node's content text in the tip-name view.
 */
package com.sollario.jiuyihao.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.TipsListBean;

/**
 * 二级菜单节点
 */

public class TipLevel2Provider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tips_level;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        TipsListBean entity = (TipsListBean) baseNode;
        baseViewHolder.setText(R.id.tv_tips_name, entity.getContent());
    }
}
