/*
 * Shows the picked members as circular avatars and turns its data back into a list of ids.
 * getGroupmebmers maps each entity to its username, in data order. This class has no tap handling
 * of its own; taps are handled outside it.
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

/**
 * The strip of members picked so far (avatars in a row); a tap on one takes it out again.
 */
public class RemoveGroupUserHAdapter extends BaseQuickAdapter<GroupUserEntity, BaseViewHolder> {

    public RemoveGroupUserHAdapter() {
        super(R.layout.item_remove_group_user_h);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupUserEntity item) {
        ImageView head = holder.getView(R.id.img_head);
        String avatar = TextUtils.isEmpty(item.getAvatar())
                ? EaseCommonUtils.getBaseAvatarUrl(item.getUsername()) : item.getAvatar();
        ImageLoaderUtil.getInstance().loadImageCircle(getContext(), avatar, head, R.mipmap.icon_login_n);
    }

    /**
     * The ids of the picked members, in the order they were picked.
     */
    public ArrayList<String> getGroupmebmers() {
        // A new list is made on each call, so callers may change it freely. Usernames are used as
        // the ids, and duplicates are kept.
        ArrayList<String> ids = new ArrayList<>();
        for (GroupUserEntity user : getData()) {
            ids.add(user.getUsername());
        }
        return ids;
    }
}
