/*
 * Inflates item_author_doctor for every entry, whatever the item type, and binds nothing into it,
 * so each row shows the layout as it is defined.
 */
package com.sollario.jiuyihao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;

public class ScaAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ScaAdapter() {
        super(R.layout.item_author_doctor);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
