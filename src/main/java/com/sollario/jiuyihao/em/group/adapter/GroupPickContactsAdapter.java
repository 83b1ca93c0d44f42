/*
 * Binds each contact row with an avatar, a nickname and a check box whose state comes from two
 * username sets. One set holds existing group members, which are always checked and disabled; the
 * other holds the user's own picks. toggle changes only the pick set and redraws one row, while
 * setExistMembers replaces the member set and redraws every row. getSelectedMembers reads only the
 * pick set, so members never come back as picks.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.sollario.jiuyihao.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Contacts with a check box each, for picking group members. Users already in the group are
 * shown checked and cannot be unchecked; they are not among the selected members.
 */
public class GroupPickContactsAdapter extends BaseQuickAdapter<EaseUser, BaseViewHolder> {
    /**
     * Insertion-ordered, so picks come back in the order they were made, each username at most
     * once.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    /**
     * Filled only by setExistMembers; usernames here are skipped by toggle.
     */
    private final Set<String> existing = new LinkedHashSet<>();

    public GroupPickContactsAdapter() {
        super(R.layout.item_group_pick_contact);
    }

    public void setExistMembers(List<String> members) {
        // Replaces rather than merges, so a second call forgets the earlier members.
        existing.clear();
        if (members != null) {
            existing.addAll(members);
        }
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks the contact at the position; members already in the group stay as they
     * are.
     */
    public void toggle(int position) {
        EaseUser user = getItem(position);
        if (existing.contains(user.getUsername())) {
            return;
        }
        // remove returns false when the user was not picked, so this one step both unpicks and
        // picks. Tap a gives [a], then tap b gives [a, b], then tap a again gives [b].
        if (!selected.remove(user.getUsername())) {
            selected.add(user.getUsername());
        }
        notifyItemChanged(position);
    }

    /**
     * Usernames picked, in the order they were picked.
     */
    public List<String> getSelectedMembers() {
        return new ArrayList<>(selected);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EaseUser item) {
        ImageView avatar = helper.getView(R.id.avatar);
        EaseUserUtils.setUserAvatar(getContext(), item.getUsername(), avatar);
        EaseUserUtils.setUserNick(item.getUsername(), helper.getView(R.id.name));
        CheckBox checkBox = helper.getView(R.id.checkbox);
        boolean inGroup = existing.contains(item.getUsername());
        checkBox.setEnabled(!inGroup);
        // Set on every bind because rows are reused; without it a recycled row would keep the
        // previous user's tick.
        checkBox.setChecked(inGroup || selected.contains(item.getUsername()));
    }
}
