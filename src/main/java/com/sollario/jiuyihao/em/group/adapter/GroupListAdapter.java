/*
 * Drives a grid of group members plus action tiles. View type 1 is a member; types 2 and 3 are two
 * tiles that share one layout but show different icons. Member rows take the nickname and avatar
 * from DemoHelper's user info when EaseIM has a user provider, and store the nickname back into
 * the EaseUser. A "nick" payload updates only a member's name, and notifyItem finds a member by
 * username to rebind it.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.image.ImageLoaderUtil;

import java.util.List;

public class GroupListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private String groupId;
    public GroupListAdapter() {
        super(null);
        // Items of type 1 must be EaseUser instances, because convert casts them.
        addItemType(1, R.layout.item_group_list);
        addItemType(2, R.layout.item_group_list_add);
        addItemType(3, R.layout.item_group_list_add);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity multiItem) {
        switch (helper.getItemViewType()) {
            case 1:
                EaseUser item = (EaseUser) multiItem;
                ImageView avatar = helper.getView(R.id.riv_header);
                TextView name = helper.getView(R.id.tv_name);
                String username = item.getUsername();
                // nick stays "" when there is no provider or no profile, so the nickname stored on
                // the item is cleared in that case.
                String nick = "";
                if (EaseIM.getInstance().getUserProvider() != null) {
                    final EaseUser user = DemoHelper.getInstance().getUserInfo(item.getUsername());
                    if (user != null) {
                        nick = user.getNickname();
                    }
                    String header;
                    // A profile without an avatar, or a missing profile, falls back to the base
                    // avatar URL built from the username.
                    if (user != null) {
                        header  = user.getAvatar();
                        if (TextUtils.isEmpty(header)){
                            header = EaseCommonUtils.getBaseAvatarUrl(item.getUsername());
                        }
                    }else{
                        header = EaseCommonUtils.getBaseAvatarUrl(item.getUsername());
                    }


                    ImageLoaderUtil.getInstance().loadImageConers(getContext(),header,10,avatar, R.drawable.icon_avatar_default);
                }
                item.setNickname(nick);
                EaseUserUtils.setUserNick(username, name);
                break;
            case 2:
                ImageView add = helper.getView(R.id.riv_add);
                // Type 2 shows icon_remove and type 3 shows icon_add_user, both on the same
                // riv_add view.
                add.setImageResource(R.mipmap.icon_remove);
                break;
            case 3:
                ImageView delete = helper.getView(R.id.riv_add);
                delete.setImageResource(R.mipmap.icon_add_user);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, @NonNull List<?> payloads) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads);
        }else {
            // Payload updates apply only to member rows; action tiles ignore them. A missing
            // profile again sets the nickname to "".
            if (holder.getItemViewType() == 1){
                TextView tv_name = holder.getView(R.id.tv_name);
                EaseUser easeUser = (EaseUser) item;
                String nick = "";
                for (Object payload:payloads){
                    switch (String.valueOf(payload)){
                        case "nick":
                            if (EaseIM.getInstance().getUserProvider() != null) {
                                final EaseUser user = DemoHelper.getInstance().getUserInfo(easeUser.getUsername());
                                if (user != null) {
                                    nick = user.getNickname();
                                }
                            }
                            easeUser.setNickname(nick);
                            EaseUserUtils.setUserNick(easeUser.getUsername(), tv_name);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Skips entries that are not EaseUser and rebinds only the first match, without a payload.
     */
    public void notifyItem(String username){
        for (MultiItemEntity entity : getData()) {
            if (entity instanceof EaseUser){
                if (((EaseUser) entity).getUsername().equals(username)){
                    notifyItemChanged(getData().indexOf(entity));
                    break;
                }
            }
        }
    }


}
