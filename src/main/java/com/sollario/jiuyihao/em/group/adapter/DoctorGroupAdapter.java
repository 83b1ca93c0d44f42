/*
 * Binds group chat entries for two list variants chosen by groupType: "0" hides the hospital line
 * and labels the description 特长, any other value shows that line and labels it 擅长. Each row gets a
 * collage avatar from up to nine members, a rank shown as an image for 10 and below or as "NO."
 * text above that, free or paid styling of the group name, and owner and hospital lines. A row tap
 * records the join method and an analytics event. It then starts the group join flow for a
 * signed-in user or opens login otherwise.
 */
package com.sollario.jiuyihao.em.group.adapter;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.refresh.UpLoadingMoudle;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.JoinGroupHelper;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.MyTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 医生群聊列表适配器。
 */
public class DoctorGroupAdapter extends BaseQuickAdapter<GroupChatBean, BaseViewHolder> implements LoadMoreModule, OnItemClickListener {

    /**
     * 列表类型标识。
     */
    private String groupType;

    /**
     * 获取列表类型标识。
     * @return 类型标识。
     */
    public String getGroupType() {
        return groupType;
    }

    /**
     * 设置列表类型标识。
     * @param groupType 类型标识。
     */
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * 构造方法。
     */
    public DoctorGroupAdapter() {
        super(R.layout.item_doc_group);
        // The adapter registers itself as its own item click listener, so onItemClick below
        // handles every row tap.
        setOnItemClickListener(this);
    }

    /**
     * 条目绑定。
     * @param holder 条目 ViewHolder。
     * @param item 条目对象。
     */
    @Override
    protected void convert(BaseViewHolder holder, GroupChatBean item) {
        setGroupAvatar(holder, item);
        setAmountFree(item, holder);
        MyTextView tv_gname_line = holder.getView(R.id.tv_gname_line);

        // Only the exact string "0" hides the hospital line; null or any other value shows it.
        if ("0".equals(groupType)) {
            holder.setGone(R.id.tv_hos, true);
        } else {
            holder.setVisible(R.id.tv_hos, true);
        }

        ImageView img_sort = holder.getView(R.id.img_sort);
        TextView sortText = holder.getView(R.id.tv_sort);
        setSortNumber(img_sort, sortText, item.getListNo());

        String dname = "";
        String hname = "";
        // The lines are built with Stream, so below API 24 dname and hname keep their empty
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Null or empty parts are dropped before joining with spaces: doctor name "A" with an
            // empty title gives "群主: A".
            dname = Stream.of("群主:", item.getDoctorName(), item.getTitle())
                    .filter(text -> !TextUtils.isEmpty(text))
                    .collect(Collectors.joining(" "));

            hname = Stream.of(item.getHospitalName(), item.getDeptName())
                    .filter(text -> !TextUtils.isEmpty(text))
                    .collect(Collectors.joining(" "));
        }
        // Passed through Html.fromHtml, so any markup in the names is rendered rather than shown
        // as text.
        holder.setText(R.id.tv_dname, Html.fromHtml(dname));
        holder.setText(R.id.tv_hos, Html.fromHtml(hname));

        String c = item.getGoodat();
        // Strips a leading two-character 擅长 so the label added below is not doubled: "擅长内科"
        // becomes "内科" and then "擅长: 内科".
        if (!TextUtils.isEmpty(c) && c.startsWith("擅长")) {
            c = c.substring(2);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Empty parts are replaced, not dropped: a null or empty goodat with groupType "0"
            // yields "特长: 暂无".
            if ("0".equals(groupType)) {
                c = Stream.of("特长:", c)
                        .map(text -> TextUtils.isEmpty(text) ? "暂无" : text)
                        .collect(Collectors.joining(" "));
            } else {
                c = Stream.of("擅长:", c)
                        .map(text -> TextUtils.isEmpty(text) ? "暂无" : text)
                        .collect(Collectors.joining(" "));
            }
        }
        // Below API 24 c is the raw goodat text after stripping, and a null or empty value shows
        // as an empty string.
        holder.setText(R.id.tv_instruction, Html.fromHtml(!TextUtils.isEmpty(c) ? c : ""));
        // The name is written to both tv_gname and tv_gname_line; setAmountFree has already chosen
        // which of the two is visible.
        holder.setText(R.id.tv_gname, Html.fromHtml(item.getFormattedGroupName()));
        tv_gname_line.setText(Html.fromHtml(item.getFormattedGroupName()));
    }

    /**
     * 设置排名展示。
     * @param imgSort 排名图标。
     * @param tvSort 排名文本。
     * @param listNo 排名编号。
     */
    private void setSortNumber(ImageView imgSort, TextView tvSort, String listNo) {
        // An empty rank hides both rank views.
        if (TextUtils.isEmpty(listNo)) {
            imgSort.setVisibility(View.GONE);
            tvSort.setVisibility(View.GONE);
            return;
        }
        // listNo must be a decimal integer string, or parseInt throws NumberFormatException; every
        // value up to 10, including zero and negatives, takes the image branch.
        int value = Integer.parseInt(listNo);
        if (value <= 10) {
            imgSort.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.GONE);
            String imgUrl = getImageUrl(listNo);
            ImageLoaderUtil.getInstance().loadImage(getContext(), imgUrl, imgSort);
        } else {
            imgSort.setVisibility(View.GONE);
            tvSort.setVisibility(View.VISIBLE);
            tvSort.setText("NO." + listNo);
        }
    }

    /**
     * 构建排名图标地址。
     * @param listNo 排名编号。
     * @return 图片地址。
     */
    private String getImageUrl(String listNo) {
        if (TextUtils.isEmpty(listNo)) {
            return "";
        }
        // Appending the current time makes each call return a different URL, so URL-keyed image
        // caches never match an earlier load of the same rank.
        return "https://res.rankimages.example/img/rank/" + listNo + ".jpg?t=" + System.currentTimeMillis();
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

    /**
     * 设置群头像拼图。
     * @param holder 条目 ViewHolder。
     * @param item 群聊对象。
     */
    private void setGroupAvatar(BaseViewHolder holder, GroupChatBean item) {
        ImageView imgAvatar = holder.getView(R.id.img_avatar);
        List<String> members = item.getMembers();
        List<String> avatarArr = new ArrayList<>();

        if (members != null && members.size() > 0) {
            // At most the first nine members feed the collage: with 12 members, indexes 0 to 8 are
            // used.
            for (int i = 0; i < members.size() && i < 9; i++) {
                avatarArr.add(EaseCommonUtils.getBaseAvatarUrl(members.get(i), item.getGid()));
            }
        }

        // A null or empty member list leaves avatarArr empty and falls back to the default group
        // icon.
        if (avatarArr.size() > 0) {
            CombineBitmap.init(getContext())
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(40)
                    .setGap(2)
                    .setGroupId(item.getGid())
                    .setPlaceholder(R.drawable.icon_g_default)
                    .setGapColor(Color.parseColor("#dcdddf"))
                    .setUrls(avatarArr.toArray(new String[avatarArr.size()]))
                    .setImageView(imgAvatar)
                    .build();
        } else {
            ImageLoaderUtil.getInstance().loadImage(getContext(), R.drawable.ease_group_icon, imgAvatar);
        }
    }

    /**
     * 设置免费/付费标签显示。
     * @param item 群聊对象。
     * @param holder 条目 ViewHolder。
     */
    private void setAmountFree(GroupChatBean item, BaseViewHolder holder) {
        // Free groups hide the paid label and show the name in tv_gname_line, while paid groups do
        // the opposite; every branch sets all three views, so a recycled row never keeps the
        // previous group's state.
        if (item.isFree()) {
            holder.setGone(R.id.tv_vip, true);
            holder.setGone(R.id.tv_gname, true);
            holder.setVisible(R.id.tv_gname_line, true);

        } else {
            holder.setVisible(R.id.tv_vip, true);
            holder.setGone(R.id.tv_gname_line, true);
            holder.setVisible(R.id.tv_gname, true);
        }
    }

    /**
     * 条目点击处理。
     * @param adapter 列表适配器。
     * @param view 点击视图。
     * @param position 条目位置。
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Stored on the App singleton before the join call, which also gets the same value as an
        // argument.
        App.getInstance().joinMethod = "click";
        
        // 根据groupType参数区分友盟统计事件
        if (!TextUtils.isEmpty(groupType)) {
            // Only "0" and "1" send an analytics event; an empty or other groupType sends none.
            if (groupType.equals("0")) {
                // 医院列表
                UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_qun_cell_yiyuan", "医群医院列表");
            } else if (groupType.equals("1")) {
                // 医生列表
                UAUmentUtil.getInstance().onUmengEvent(getContext(), "V2_qun_cell_yisheng", "医群医生列表");
            }
        }

        // A group whose member list is null or empty is treated as missing and only shows a toast.
        GroupChatBean data = getItem(position);
        if (UserVoUtil.isLogin()) {
            if (data.getMembers() != null && data.getMembers().size() > 0) {
                JoinGroupHelper.getInstance().getClinicDetail(getContext(), data,  null, data.getGid(), data.getDoctorId(), App.getInstance().joinMethod);
            } else {
                ToastUtils.showLong("该群组不存在");
            }
        } else {
            // Without a login no join is attempted; the user is sent to the login screen.
            IntentUtil.startLoginActivity(getContext());
        }

    }

}
