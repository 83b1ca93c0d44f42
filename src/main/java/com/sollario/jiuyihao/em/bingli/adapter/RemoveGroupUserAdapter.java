/*
 * Binds group members for picking and searches the adapter's current data. Every name shown or
 * matched comes from getGroupUserNick with the groupId given at construction, so one adapter
 * serves one group. Each entity's isSelect flag drives its tick; callers change the flag and
 * refresh the row, and a refresh carrying "nick" rebinds the name only, leaving the avatar and
 * tick as they were.
 */
package com.sollario.jiuyihao.em.bingli.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a group to pick from (whom a medical record may be shown to): avatar, the name they
 * go by in the group and a tick while selected. A refresh with the payload "nick" only redraws the
 * names.
 */
public class RemoveGroupUserAdapter extends BaseQuickAdapter<GroupUserEntity, BaseViewHolder> {
    private static final String PAYLOAD_NICK = "nick";
    /**
     * Fixed for the adapter's whole life; names and fallback avatars are looked up for this group.
     */
    private final String groupId;

    public RemoveGroupUserAdapter(String groupId) {
        super(R.layout.item_remove_group_user);
        this.groupId = groupId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupUserEntity item) {
        holder.setText(R.id.tv_name, item.getGroupUserNick(groupId));
        holder.setImageResource(R.id.img_check, item.isSelect ? R.mipmap.icon_visit_select_p : R.mipmap.icon_visit_select_n);
        ImageView head = holder.getView(R.id.img_head);
        String avatar = TextUtils.isEmpty(item.getAvatar())
                ? EaseCommonUtils.getBaseAvatarUrl(item.getUsername(), groupId) : item.getAvatar();
        ImageLoaderUtil.getInstance().loadImageCircle(getContext(), avatar, head, R.mipmap.icon_login_n);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupUserEntity item, @NonNull List<?> payloads) {
        // A payload list that holds "nick" updates only the name, even when other payloads are
        // present; any other payload list falls back to a full bind.
        if (payloads.contains(PAYLOAD_NICK)) {
            holder.setText(R.id.tv_name, item.getGroupUserNick(groupId));
        } else {
            convert(holder, item);
        }
    }

    /**
     * The members whose group name, nickname or id contains the text (ignoring case); none for
     * empty text.
     */
    public List<GroupUserEntity> searchUser(String text) {
        List<GroupUserEntity> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        // The text is lowercased here and each field inside contains, so "AB" matches "xabc".
        // Lowercasing uses the default locale.
        String key = text.toLowerCase();
        for (GroupUserEntity user : getData()) {
            // A member is added once even when several fields match, and results keep list order.
            if (contains(user.getGroupUserNick(groupId), key) || contains(user.getNickname(), key)
                    || contains(user.getUsername(), key)) {
                result.add(user);
            }
        }
        return result;
    }

    private static boolean contains(String value, String key) {
        // A null field never matches.
        return value != null && value.toLowerCase().contains(key);
    }
}
