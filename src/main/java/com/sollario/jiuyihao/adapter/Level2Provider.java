/*
 * Draws the second-level entries of the pre-registration tree, showing each PreRegistLv2 title in
 * a full-width row. Entries with no title are hidden. The view type must equal
 * HospitalPreRegistAdapter.TYPE_LEVEL_2 so getItemType routes these nodes here.
 */
package com.sollario.jiuyihao.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.PreRegistLv2;

public class Level2Provider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        PreRegistLv2 level2 = (PreRegistLv2) item;
        String jxName = level2.getTitle();
        if (TextUtils.isEmpty(jxName)) {
            helper.itemView.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a reused row may have been hidden for an
            // entry with an empty title.
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_pre_lv2, level2.getTitle());
        }
    }

    @Override
    public int getItemViewType() {
        return HospitalPreRegistAdapter.TYPE_LEVEL_2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pre_lv2;
    }
}
