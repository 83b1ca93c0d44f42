/*
 * Lets RecyclerView's DiffUtil compare two lists of GroupUserEntity rows: the username decides
 * identity, and four display fields decide whether a matched row must be redrawn. TextUtils.equals
 * treats two nulls as equal, so a field missing on both sides counts as unchanged.
 */
package com.sollario.jiuyihao.em.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.hyphenate.easeui.room.entity.GroupUserEntity;

/**
 * Diff of the group member list: the same member when the usernames match, unchanged while
 * name, avatar, title and role stay.
 */
public class DiffGroupEaseUser extends DiffUtil.ItemCallback<GroupUserEntity> {

    @Override
    public boolean areItemsTheSame(@NonNull GroupUserEntity oldItem, @NonNull GroupUserEntity newItem) {
        return TextUtils.equals(oldItem.getUsername(), newItem.getUsername());
    }

    @Override
    public boolean areContentsTheSame(@NonNull GroupUserEntity oldItem, @NonNull GroupUserEntity newItem) {
        // A change in any other field of the entity does not redraw the row.
        return TextUtils.equals(oldItem.getNickname(), newItem.getNickname())
                && TextUtils.equals(oldItem.getAvatar(), newItem.getAvatar())
                && TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
                && TextUtils.equals(oldItem.getUserRole(), newItem.getUserRole());
    }
}
