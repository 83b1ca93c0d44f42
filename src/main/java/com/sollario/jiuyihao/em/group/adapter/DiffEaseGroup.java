package com.sollario.jiuyihao.em.group.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.hyphenate.chat.EMGroup;

/**
 * 环信群组列表 Diff 比较器。
 */
public class DiffEaseGroup extends DiffUtil.ItemCallback<EMGroup> {

    /**
     * 判断是否同一条目。
     * @param oldItem 旧数据。
     * @param newItem 新数据。
     * @return 是否为同一项。
     */
    @Override
    public boolean areItemsTheSame(EMGroup oldItem, EMGroup newItem) {
        return oldItem.getGroupId().equals(newItem.getGroupId());
    }

    /**
     * 判断内容是否一致。
     * @param oldItem 旧数据。
     * @param newItem 新数据。
     * @return 若群成员数量一致则视为内容一致。
     */
    @Override
    public boolean areContentsTheSame(EMGroup oldItem, EMGroup newItem) {
        // Only the member count is compared. A membership change that keeps the count is treated
        // as unchanged and is not rebound.
        return oldItem.getMembers().size() == newItem.getMembers().size();
    }
}
