/*
 * Shows a group notice whose text contains the sender's user id, replacing that id with the
 * sender's nickname in the group. The sender is looked up locally first. When absent, their
 * profile is fetched from the chat server and, back on the main thread, turned into an EaseUser so
 * the same nickname path applies.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;

import java.util.Map;

/**
 * 群内通知
 */
public class ChatRowNotification extends EaseChatRow {

    private TextView contentView;

    public ChatRowNotification(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.demo_row_notification, this);
    }

    @Override
    protected void onFindViewById() {
        contentView =(TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Looks up the sender among the known group users; a hit resolves the nickname
        // synchronously.
        EaseUser groupUserById = DemoHelper.getInstance().getGroupUserById(message.getFrom());
        if (groupUserById != null) {
            GroupUserEntity groupUserEntity = GroupUserEntity.parseParent(groupUserById);
            // The nickname is looked up under the message's recipient, so the name shown is the
            // one tied to this conversation.
            String groupUserNick = groupUserEntity.getGroupUserNick(message.getTo());
            setMessage(txtBody, groupUserNick);
        } else {
            //本地没有对应的数据 调取网络请求
            EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(
                    new String[]{message.getFrom()}, new EMValueCallBack<Map<String, EMUserInfo>>() {

                        @Override
                        public void onSuccess(Map<String, EMUserInfo> value) {
                            // Setting the text touches a view, so that work is posted to the main
                            // thread.
                            EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the server result has no entry for the sender, nothing is
                                    // written; onError below does nothing either.
                                    EMUserInfo emUserInfo = value.get(message.getFrom());
                                    if (emUserInfo != null) {
                                        // The server profile is copied field by field into an
                                        // EaseUser so GroupUserEntity.parseParent can read it like
                                        // a local user.
                                        EaseUser e = new EaseUser();
                                        e.setUsername(emUserInfo.getUserId());
                                        e.setNickname(emUserInfo.getNickName());
                                        e.setEmail(emUserInfo.getEmail());
                                        e.setAvatar(emUserInfo.getAvatarUrl());
                                        e.setBirth(emUserInfo.getBirth());
                                        e.setGender(emUserInfo.getGender());
                                        e.setExt(emUserInfo.getExt());
                                        e.setSign(emUserInfo.getSignature());

                                        GroupUserEntity groupUserEntity = GroupUserEntity.parseParent(e);
                                        String groupUserNick = groupUserEntity.getGroupUserNick(message.getTo());
                                        setMessage(txtBody, groupUserNick);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int error, String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Replaces every occurrence of the sender id in the text: "u1 joined" with nick "N" becomes "N
     * joined". Text without the id is shown unchanged.
     */
    private void setMessage(EMTextMessageBody txtBody, String nick) {
        String content = txtBody.getMessage();
        if (content.contains(message.getFrom())) {
            content = content.replace(message.getFrom(), nick);
        }
        contentView.setText(content);
    }
}
