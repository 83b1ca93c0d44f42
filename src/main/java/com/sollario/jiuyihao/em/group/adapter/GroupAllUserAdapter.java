/*
 * Renders the members of one group: avatar, nickname, doctor label and an owner or admin badge.
 * The EMGroup is fetched once in the constructor from the group manager and is used for every role
 * check. Nickname and avatar come from DemoHelper's user info when EaseIM has a user provider, and
 * the resolved nickname is written back into the GroupUserEntity. A "nick" payload refreshes only
 * the name, while notifyItem triggers a full rebind of one member's row.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.group.GroupHelper;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import java.util.List;

public class GroupAllUserAdapter extends BaseQuickAdapter<GroupUserEntity, BaseViewHolder> {
    private final EMGroup group;
    public GroupAllUserAdapter(String groupId) {
        super(R.layout.item_group_user);
        // The group is looked up once here, so the badges reflect this EMGroup object for the
        // adapter's whole lifetime.
        group = DemoHelper.getInstance().getGroupManager().getGroup(groupId);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupUserEntity item) {
        TextView tv_owner = helper.getView(R.id.tv_owner);
        TextView tv_doctor = helper.getView(R.id.tv_doctor);
        String memberId = item.getUsername();
        String name = item.getNickname();
        ImageView avatar = helper.getView(R.id.avatar);
        TextView Tv_name = helper.getView(R.id.name);

        // The badge is visible for the owner or an admin. If a member passes both checks, the
        // admin style and text are set second and are the ones that remain.
        if (GroupHelper.isOwner(group,memberId) || GroupHelper.isAdmin(group,memberId)){
            helper.setVisible(R.id.tv_owner,true);
        }else {
            helper.setVisible(R.id.tv_owner,false);
        }

        if (GroupHelper.isOwner(group,memberId)){
            tv_owner.setBackgroundResource(R.drawable.ease_user_style);
            tv_owner.setText("群主");
        }
        if (GroupHelper.isAdmin(group,memberId)){
            tv_owner.setBackgroundResource(R.drawable.ease_user_style1);
            tv_owner.setText("管理员");
        }

        // An id that contains "/" and includes the current user id is reduced to the current user
        // id, so user info and the nickname view are looked up under that plain id.
        if (memberId.contains("/")) {
            if (memberId.contains(EMClient.getInstance().getCurrentUser())) {
                memberId = EMClient.getInstance().getCurrentUser();
            }
        }

        // The doctor label uses the original username, not the possibly shortened memberId.
        EaseUserUtils.setDoctorLable(item.getUsername(),tv_doctor);

        // load nickname and avatar from the user provider
        if (EaseIM.getInstance().getUserProvider() != null) {
            // When the profile has no avatar, the base avatar URL of the profile's username is
            // used; when no profile exists, the base URL of memberId is used. Without a user
            // provider, no image is loaded here.
            final EaseUser user = DemoHelper.getInstance().getUserInfo(memberId);
            String header = null;
            if (user != null) {
                name = user.getNickname();
                header = user.getAvatar();
                if (TextUtils.isEmpty(header)){
                    header = EaseCommonUtils.getBaseAvatarUrl(user.getUsername());
                }
            } else {
                header = EaseCommonUtils.getBaseAvatarUrl(memberId);
            }

            ImageLoaderUtil.getInstance().loadImageConers(getContext(),header,5,avatar,R.drawable.ease_default_avatar);
        }
        if (memberId.contains("/")) {
            if (memberId.contains(EMClient.getInstance().getCurrentUser())) {
                name = name + "/" + memberId.split("/")[1];
            }
        }

        // The resolved name is stored on the entity before setUserNick fills the name view.
        item.setNickname(name);
        EaseUserUtils.setUserNick(memberId, Tv_name);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupUserEntity item, @NonNull List<?> payloads) {
        // An empty payload list means a full bind through the two-argument convert. A "nick"
        // payload only re-resolves the nickname and leaves the avatar and badges untouched. Other
        // payload values are ignored.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads);
        }else {
            TextView Tv_name = holder.getView(R.id.name);
            String memberId = item.getUsername();
            String name = item.getNickname();
            for (Object payload:payloads){
                switch (String.valueOf(payload)){
                    case "nick":
                        if (EaseIM.getInstance().getUserProvider() != null) {
                            final EaseUser user = DemoHelper.getInstance().getUserInfo(memberId);
                            if (user != null) {
                                name = user.getNickname();
                            }
                        }
                        item.setNickname(name);
                        EaseUserUtils.setUserNick(memberId, Tv_name);
                        break;
                }
            }
        }
    }


    /**
     * Uses the first entity with the given username. notifyItemChanged without a payload causes a
     * full bind of that row.
     */
    public void notifyItem(String username){
        for (GroupUserEntity entity : getData()) {
            if (entity.getUsername().equals(username)){
                notifyItemChanged(getData().indexOf(entity));
                break;
            }
        }
    }
}
