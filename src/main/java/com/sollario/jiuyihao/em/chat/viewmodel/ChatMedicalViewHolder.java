/*
 * Opens the detail screen of a medical record shared as a chat card. The card JSON in the
 * "medical_content" attribute is parsed into a SendBingLiBean, and its allowed-uid list is joined
 * into one semicolon-separated string. That string is passed to IntentUtil together with the
 * record id, the message recipient, whether the current user owns the record, and whether this is
 * a one-to-one chat. If the allowed list is null or empty, the tap opens nothing.
 */
package com.sollario.jiuyihao.em.chat.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.util.List;

public class ChatMedicalViewHolder extends EaseChatRowViewHolder {
    private SendBingLiBean medicalBean;

    public ChatMedicalViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The parsed card is stored in the field and replaced on every tap.
        medicalBean = GsonUtils.fromJson((String) message.getAttributes().get("medical_content"), SendBingLiBean.class);
        String uid = medicalBean.getUid();
        List<String> userList = medicalBean.getAllowUidList();
        if (userList != null && !userList.isEmpty()) {
            // Each uid is followed by ";", so ["u1","u2"] becomes "u1;u2;" and then "u1;u2" after
            // trimming.
            StringBuffer sb = new StringBuffer();
            for (String obj : userList) {
                sb.append(obj);
                sb.append(";");
            }
            String uids = sb.toString();
            // drop the trailing separator
            if (!TextUtils.isEmpty(uids)) {
                uids = uids.substring(0, uids.length() - 1);
            }
            // Ownership is true only when the logged-in user's uid equals the card's uid. The last
            // flag is true for single chats and false for group or other chat types.
            IntentUtil.startBingLiDetailActivity(getContext(), uids, medicalBean.getId(),
                    message.getTo(), UserVoUtil.getUserInfo().getUid().equals(uid), message.getChatType() == EMMessage.ChatType.Chat);

        }


    }
}
