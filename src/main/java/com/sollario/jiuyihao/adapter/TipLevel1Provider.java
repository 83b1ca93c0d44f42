/*
 * Binds the first-level rows of an expandable tips list: title, an arrow that reflects expanded
 * state, and a flash on the row the adapter marks as clicked. A click collapses an expanded row,
 * or expands this row while collapsing the others. Rows with empty content show no arrow and
 * ignore clicks. The owning adapter must be a TipsExpandableItemAdapter, since it is cast to one
 * for its clickPosition and flash animation.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.TipsLevelItem;

/**
 * 一级菜单节点
 */

public class TipLevel1Provider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Must differ from the second-level provider's type 2 so the node adapter routes each node
        // to the right provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tips;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        TipsLevelItem entity = (TipsLevelItem) baseNode;
        baseViewHolder.setText(R.id.tv_tips_name, entity.getTitle());
        String content = entity.getContent();
        if (entity.isExpanded()) {
            baseViewHolder.setImageResource(R.id.img_arrow, R.mipmap.arrow_b);
        } else {
            baseViewHolder.setImageResource(R.id.img_arrow, R.mipmap.arrow_r);
        }
        if (TextUtils.isEmpty(content)) {
            baseViewHolder.getView(R.id.img_arrow).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.img_arrow).setVisibility(View.VISIBLE);
        }
        // The flash runs only when this row's absolute position equals the adapter's
        // clickPosition, for example row 3 when clickPosition is 3.
        int currentPosition = baseViewHolder.getAbsoluteAdapterPosition();
        int clickPosition = ((TipsExpandableItemAdapter) getAdapter()).clickPosition;
        if (currentPosition == clickPosition) {
            ((TipsExpandableItemAdapter) getAdapter()).startFlashAnimation(baseViewHolder.itemView);
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        TipsLevelItem entity = (TipsLevelItem) data;
        if (TextUtils.isEmpty(entity.getContent())) {
            return;
        }
        // The expanded flag read here is the same one convert uses to choose the arrow image.
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }
    }
}
