/*
 * Binds group chat entries for a plain list showing a collage avatar of up to nine members, a paid
 * label and the group name, with load-more support from UpLoadingMoudle. Unlike
 * DoctorGroupAdapter, it builds member avatar URLs with a null group id and registers no item
 * click listener itself.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生群组列表适配器。
 */
public class DoctorGroupListAdapter extends BaseQuickAdapter<GroupChatBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 构造方法。
     */
    public DoctorGroupListAdapter() {
        super(R.layout.item_doc_allgroup);
    }

    /**
     * 条目绑定。
     * @param holder 条目 ViewHolder。
     * @param item 条目对象。
     */
    @Override
    protected void convert(BaseViewHolder holder, GroupChatBean item) {
        ImageView img_b_avatar = holder.getView(R.id.img_avatar);
        setAmountFree(item, holder);

        List<String> members = item.getMembers();
        List<String> avatarArr = new ArrayList<>();

        // A null or empty member list leaves avatarArr empty, so the row falls through to the
        // default group icon.
        if (members != null) {
            // Caps the collage at nine images: with 15 members only indexes 0 to 8 are used.
            for (int i = 0; i < members.size() && i < 9; i++) {
                avatarArr.add(EaseCommonUtils.getBaseAvatarUrl(members.get(i), null));
            }
        }

        if (!avatarArr.isEmpty()) {
            // The gap color comes from GAP_COLOR, parsed once for the class instead of on every
            // bind; static initialization runs before any instance exists, so its place after the
            // methods does not matter.
            CombineBitmap.init(getContext())
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(40)
                    .setGap(2)
                    .setGroupId(item.getGid())
                    .setPlaceholder(R.drawable.icon_g_default)
                    .setGapColor(GAP_COLOR)
                    .setUrls(avatarArr.toArray(new String[0]))
                    .setImageView(img_b_avatar)
                    .build();
        } else {
            ImageLoaderUtil.getInstance().loadImage(getContext(), R.drawable.ease_group_icon, img_b_avatar);
        }

        // The raw group name is set as plain text, without the HTML formatting used in
        // DoctorGroupAdapter.
        holder.setText(R.id.tv_gname, item.getGname());
    }

    /**
     * 设置免费/付费标签显示。
     * @param item 群聊对象。
     * @param holder 条目 ViewHolder。
     */
    private void setAmountFree(GroupChatBean item, BaseViewHolder holder) {
        // Both branches set tv_vip, so a recycled row never shows the previous group's paid state.
        if (item.isFree()) {
            holder.setGone(R.id.tv_vip, true);
        } else {
            holder.setVisible(R.id.tv_vip, true);
        }
    }

    /**
     * 加载更多模块。
     * @param baseQuickAdapter 列表适配器。
     * @return 加载更多模块实例。
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Load-more behaviour comes from the project's UpLoadingMoudle instead of the library's
        // default module.
        return new UpLoadingMoudle(baseQuickAdapter);
    }

    /** 群头像拼图间隙颜色。 */
    private static final int GAP_COLOR = Color.parseColor("#dcdddf");

}
