/*
 * Builds a group-card chat message and sends it through the Hyphenate EMClient. initData fills the
 * dialog from the constructor values. The text shown and the card both come from the locally held
 * card group through cardGroup, so the group's name and doctor id are looked up again on each call
 * instead of being stored. Drawing the receiving group's avatar is shared with
 * SendFarwardDialog.showGroupAvatar. OK and cancel both close the dialog; a tap on root matches no
 * branch and does nothing.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.em.common.db.entity.GroupCardBean;
import com.sollario.jiuyihao.em.group.bean.GroupExtBean;

import java.util.List;

/**
 * "Send to this group?" before sending a group card: shows the receiving group (combined member
 * avatar and name) and the card. On OK the card of group cardGroupId goes to the group as a
 * message with the "group_content" attribute (GroupCardBean), then the listener is told.
 */
public class SendCardDialog extends BaseDialog {
    @BindView(R.id.img_head)
    ImageView imageViewHead;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private final String groupName;
    private final List<String> memberList;
    private final String groupId;
    private final String cardGroupId;
    /**
     * Optional. When it is null, a successful send shows only the toast.
     */
    private DoubleDialog.InnerListener innerListener;

    /**
     * @param groupId     the group the card is sent to
     * @param cardGroupId the group the card shows
     */
    public SendCardDialog(Context context, String groupName, List<String> memberList, String groupId, String cardGroupId) {
        super(context);
        this.groupName = groupName;
        this.memberList = memberList;
        this.groupId = groupId;
        this.cardGroupId = cardGroupId;
    }

    public void setInnerListener(DoubleDialog.InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_farward;
    }

    @Override
    protected void initUI() {
    }

    /**
     * The preview text uses the same string format as the message sent on OK, so the user confirms
     * the wording the group will receive.
     */
    @Override
    protected void initData() {
        tvGroupName.setText(groupName);
        tvContent.setText(getContext().getString(R.string.send_group_card, cardGroupName()));
        SendFarwardDialog.showGroupAvatar(getContext(), imageViewHead, memberList, groupId);
    }

    /**
     * Returns null when cardGroupId is empty; otherwise returns whatever getGroup gives. Both
     * callers handle null.
     */
    private EMGroup cardGroup() {
        return TextUtils.isEmpty(cardGroupId) ? null : EMClient.getInstance().groupManager().getGroup(cardGroupId);
    }

    private String cardGroupName() {
        EMGroup group = cardGroup();
        // Falls back to an empty string, so the formatted text and the card never carry null. For
        // example, an unknown group gives a card whose gn is "".
        return group == null || group.getGroupName() == null ? "" : group.getGroupName();
    }

    /**
     * The doctor the group belongs to, from the group's extension (JSON, or the bare id).
     */
    private String cardDoctorId() {
        EMGroup group = cardGroup();
        String ext = group == null ? null : group.getExtension();
        // No group, or an empty extension, gives null, so the card's id is null.
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        // A JSON extension yields its doctorId, which may itself be null. If parsing throws, the
        // whole extension text is returned as the id.
        try {
            GroupExtBean extBean = GsonUtils.fromJson(ext, GroupExtBean.class);
            return extBean == null ? null : extBean.getDoctorId();
        } catch (Exception e) {
            return ext;
        }
    }

    @OnClick({R.id.root, R.id.tv_ok, R.id.tv_canlce})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_canlce) {
            cancel();
        } else if (id == R.id.tv_ok) {
            // If either id is empty, nothing is sent and the listener is not told, but the dialog
            // still closes below.
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(cardGroupId)) {
                GroupCardBean card = new GroupCardBean();
                card.setGid(cardGroupId);
                card.setGn(cardGroupName());
                card.setId(cardDoctorId());
                // The visible text matches the dialog's preview, while the structured card travels
                // in the attribute set below.
                String text = getContext().getString(R.string.send_group_card, card.getGn());
                EMMessage message = EMMessage.createTxtSendMessage(text, groupId);
                message.setChatType(EMMessage.ChatType.GroupChat);
                // The card is stored as one JSON string under "group_content", so a reader of the
                // message gets gid, gn and id by parsing that value.
                message.setAttribute("group_content", GsonUtils.toJson(card));
                // No status callback is set, so the toast and the listener follow the send call at
                // once and do not reflect delivery.
                EMClient.getInstance().chatManager().sendMessage(message);
                ToastUtils.showShort(R.string.send_done);
                if (innerListener != null) {
                    innerListener.ok();
                }
            }
            // Runs for OK whether or not a message was sent.
            dismiss();
        }
    }
}
