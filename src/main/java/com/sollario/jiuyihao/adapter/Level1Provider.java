/*
 * Draws and toggles the group rows of the pre-registration tree: each PreRegistLv1 shows its
 * title, coloured by its expanded state, and a tap expands or collapses its children through the
 * owning node adapter. Its view type must equal HospitalPreRegistAdapter.TYPE_LEVEL_1 so that
 * getItemType routes PreRegistLv1 nodes here.
 */
package com.sollario.jiuyihao.adapter;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.PreRegistLv1;

public class Level1Provider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {

        // The cast holds because getItemType gives this provider's type only to PreRegistLv1
        // nodes.
        PreRegistLv1 level1 = (PreRegistLv1) item;
        helper.setText(R.id.tv_pre_lv1, level1.getTitle());
        helper.setTextColor(R.id.tv_pre_lv1, level1.isExpanded() ? getContext().getResources().getColor(R.color.color_19A3E3) : getContext().getResources().getColor(R.color.color_101010));
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        getAdapter().expandOrCollapse(position);
    }

    @Override
    public int getItemViewType() {
        return HospitalPreRegistAdapter.TYPE_LEVEL_1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pre_lv1;
    }
}
