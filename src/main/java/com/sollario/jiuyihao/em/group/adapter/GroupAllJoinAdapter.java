/*
 * Shows the groups the current user has joined. Each row has a combined avatar grid, a member
 * count, a VIP badge, an optional remark name and the user's role. Member ids come from the
 * EMGroup, from a per-group uid cache in PreferenceManager, or from the owner and admins, and a
 * longer SDK list is written back to that cache. Remark names come from cached group extensions,
 * and a missing entry queues a background fetch through FetchUserExtList. notityItem and
 * removGroup find a row by group id to refresh or remove it.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.FetchGroupUserInfoList;
import com.hyphenate.easeui.utils.FetchUserExtList;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;

import java.util.ArrayList;
import java.util.List;

public class GroupAllJoinAdapter extends BaseQuickAdapter<EMGroup, BaseViewHolder> {

    public GroupAllJoinAdapter() {
        super(R.layout.item_join_group);
    }

    /**
     * Returns the cached remark for the group, or null. On a cache miss it queues the current user
     * and the group id with FetchUserExtList and returns null, so the row shows the plain name
     * until a later rebind finds the cached value.
     */
    public String getGroupMark(String groupId){
        String groupName = null;
        GroupExtensionBean groupExtensionBean = PreferenceManager.getInstance().getGroup(groupId,getContext());
        if (groupExtensionBean != null){
            groupName = groupExtensionBean.getGroupMark();
        }else{
            FetchUserExtList.getInstance().addUserId(EMClient.getInstance().getCurrentUser(),groupId);
        }

        return groupName;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMGroup item) {
        // The plain name is set first, so the row still has a name if the remark lookup below
        // throws.
        helper.setText(R.id.tv_groupname,item.getGroupName());

        ImageView imgHead = helper.getView(R.id.img_avatar);
        ImageView imgIcon = helper.getView(R.id.tv_vip);

        // The VIP badge follows the per-group flag in PreferenceManager and is set to GONE
        // otherwise, so a recycled row loses an old badge.
        imgIcon.setVisibility(PreferenceManager.getInstance().isVipGroup(item.getGroupId(),App.getInstance())? View.VISIBLE : View.GONE);

        List<String> dataList = null;
        if (item != null){
            dataList = new ArrayList<>();
            List<String> memblist = item.getMembers();
            // An empty SDK member list falls back to the cached uids. If those are also empty, the
            // owner and admins are used, and FetchGroupUserInfoList is asked to load the members
            // of this group.
            if (memblist.isEmpty()){
                memblist = PreferenceManager.getInstance().getGroupUid(item.getGroupId(),App.getInstance());
                if (memblist.isEmpty()){
                    memblist.add(item.getOwner());
                    memblist.addAll(item.getAdminList());
                    FetchGroupUserInfoList.getInstance().addUserId(item.getGroupId());
                }

            }else{
                // The owner and admins are appended to the SDK list. That list replaces the cache
                // only when it is longer than the cached list; otherwise the cached list is shown,
                // so a shorter SDK list never overwrites a longer stored one.
                memblist.add(item.getOwner());
                memblist.addAll(item.getAdminList());
                if (memblist.size()> PreferenceManager.getInstance().getGroupUid(item.getGroupId(),App.getInstance()).size()){
                    PreferenceManager.getInstance().saveGroupUid(item.getGroupId(),memblist,App.getInstance());
                }else{
                    memblist = PreferenceManager.getInstance().getGroupUid(item.getGroupId(),App.getInstance());
                }
            }
            // The count is taken after the list passes through EaseCommonUtils.delRepeat1.
            memblist = EaseCommonUtils.delRepeat1(memblist);
            helper.setText(R.id.tv_group_count,getContext().getString(R.string.group_member,memblist.size()+""));

            // Only the first nine ids get avatar URLs. For example, 12 members give 9 URLs and 3
            // members give 3.
            for (int i=0;i<9;i++){
                if (i < memblist.size()){
                    String baseHead = EaseCommonUtils.getBaseAvatarUrl(memblist.get(i), item.getGroupId());
                    dataList.add(baseHead);
                }
            }

        }

        // The grid image is built only when at least one URL exists; the group id is passed to
        // CombineBitmap along with the URLs.
        if (dataList != null && dataList.size()>0){
            CombineBitmap.init(getContext())
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(40)
                    .setGap(2)
                    .setGroupId(item.getGroupId())
                    .setPlaceholder(R.drawable.icon_g_default)
                    .setGapColor(Color.parseColor("#dcdddf"))
                    .setUrls(dataList.toArray(new String[dataList.size()]))
                    .setImageView((ImageView) imgHead)
                    .build();
        }
        String emUser = EMClient.getInstance().getCurrentUser();
        try {
            // When a remark exists, the name line shows the remark and the mark line shows the
            // original name through group_orignle. With no remark, the mark view is hidden and the
            // group name stays. Any exception here is swallowed, which leaves the plain name set
            // above.
            helper.setGone(R.id.mark, TextUtils.isEmpty(getGroupMark(item.getGroupId())));
            helper.setText(R.id.tv_groupname,TextUtils.isEmpty(getGroupMark(item.getGroupId())) ? item.getGroupName():getGroupMark(item.getGroupId()));
            helper.setText(R.id.mark,TextUtils.isEmpty(getGroupMark(item.getGroupId())) ? "": getContext().getString(R.string.group_orignle,item.getGroupName()));
        }catch (Exception e){

        }

        // The admin list is checked before the owner. Plain members get an empty label, so a
        // recycled row does not keep an old role.
        if (item.getAdminList().contains(emUser)){
            helper.setText(R.id.tv_sytle,"管理员");
        }else if (emUser.equals(item.getOwner())){
            helper.setText(R.id.tv_sytle,"群主");
        }else{
            helper.setText(R.id.tv_sytle,"");
        }
    }


    /**
     * Rebinds only the first row whose group id matches; nothing happens when none matches.
     */
    public void notityItem(String groupId){
        for (int i=0;i<getData().size();i++){
            if (getData().get(i).getGroupId().equals(groupId)){
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Stops after the first removal, because count is read once before the loop and continuing
     * would index past the shortened list.
     */
    public void removGroup(String groupId){
        int count = getData().size();
        for (int i=0;i<count;i++){
            if (getData().get(i).getGroupId().equals(groupId)){
                remove(getItem(i));
                break;
            }
        }
    }



}
