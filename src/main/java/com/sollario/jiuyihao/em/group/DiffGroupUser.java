/*
 * Lets DiffUtil compare grid lists that mix members with other tiles, telling them apart with
 * instanceof EaseUser.
 */
package com.sollario.jiuyihao.em.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Diff of the group member grid: members (EaseUser) are the same item when their usernames match
 * and unchanged while name and avatar stay; the add/remove tiles match by item type.
 */
public class DiffGroupUser extends DiffUtil.ItemCallback<MultiItemEntity> {

    @Override
    public boolean areItemsTheSame(@NonNull MultiItemEntity oldItem, @NonNull MultiItemEntity newItem) {
        if (oldItem instanceof EaseUser && newItem instanceof EaseUser) {
            return TextUtils.equals(((EaseUser) oldItem).getUsername(), ((EaseUser) newItem).getUsername());
        }
        // A member never matches a non-member tile, even when both have the same item type.
        if (oldItem instanceof EaseUser || newItem instanceof EaseUser) {
            return false;
        }
        // Non-member tiles have no id, so their item type is their identity: two tiles of one type
        // are treated as the same item.
        return oldItem.getItemType() == newItem.getItemType();
    }

    @Override
    public boolean areContentsTheSame(@NonNull MultiItemEntity oldItem, @NonNull MultiItemEntity newItem) {
        if (oldItem instanceof EaseUser && newItem instanceof EaseUser) {
            EaseUser o = (EaseUser) oldItem;
            EaseUser n = (EaseUser) newItem;
            return TextUtils.equals(o.getNickname(), n.getNickname())
                    && TextUtils.equals(o.getAvatar(), n.getAvatar());
        }
        // DiffUtil asks about contents only after areItemsTheSame returned true, so two non-member
        // tiles of one type reach this line and answer true.
        return oldItem.getItemType() == newItem.getItemType();
    }
}
