/*
 * Tells RecyclerView's DiffUtil how to compare two order list entries. Entries are matched by
 * order code and redrawn only when one of the shown fields changed.
 */
package com.sollario.jiuyihao.em.group.viewmodels;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.sollario.jiuyihao.beans.OrderListBean;

/**
 * Diff of the group order list: the same order when the order codes match, unchanged while its
 * status, amount and group stay.
 */
public class DiffOrderList extends DiffUtil.ItemCallback<OrderListBean> {

    @Override
    public boolean areItemsTheSame(@NonNull OrderListBean oldItem, @NonNull OrderListBean newItem) {
        return TextUtils.equals(oldItem.getOrderCode(), newItem.getOrderCode());
    }

    @Override
    public boolean areContentsTheSame(@NonNull OrderListBean oldItem, @NonNull OrderListBean newItem) {
        // Changes in any other field do not trigger a redraw. TextUtils.equals treats two nulls as
        // equal, so a field missing on both sides counts as unchanged.
        return TextUtils.equals(oldItem.getProStatus(), newItem.getProStatus())
                && TextUtils.equals(oldItem.getProStatusName(), newItem.getProStatusName())
                && TextUtils.equals(oldItem.getAmount(), newItem.getAmount())
                && TextUtils.equals(oldItem.getGroupName(), newItem.getGroupName());
    }
}
