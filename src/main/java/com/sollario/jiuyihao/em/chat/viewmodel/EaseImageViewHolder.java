/*
 * Renders an image chat message and, on tap, opens a swipeable full-screen preview of the
 * conversation's images around it. searchConversation collects image message ids from the local
 * database in three parts: those found searching up from the tapped message's time, then the
 * tapped id, then those found searching down, with up to 400 per direction. onBubbleClick reloads
 * each id, builds the preview list from the remote and thumbnail URLs, and starts the preview at
 * the tapped message's index. Long-pressing a preview image asks for confirmation and storage
 * permission, then saves that image to the gallery. After the tap, a read ack may be sent.
 */
package com.sollario.jiuyihao.em.chat.viewmodel;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.luck.picture.lib.dialog.PictureCommonDialog;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.chat.views.EaseChatRowImage;
import com.sollario.jiuyihao.em.util.GlideSaveImageUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;

import java.util.ArrayList;
import java.util.List;

public class EaseImageViewHolder extends EaseChatRowViewHolder {
    private List<EMMessage> messages;


    public EaseImageViewHolder(View itemView, MessageListItemClickListener listener) {
        super(itemView, listener);

    }

    /**
     * Factory that builds the row view as an EaseChatRowImage laid out for the sender or receiver
     * side, using the parent's context.
     */
    public static EaseChatRowViewHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener l) {
        return new EaseImageViewHolder(new EaseChatRowImage(parent.getContext(), isSender),l);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // searchConversation always appends the tapped id, so the list has at least one entry when
        // the conversation lookup succeeds.
        ArrayList<String> list = searchConversation(message);
        if (list!=null&&!list.isEmpty()) {
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (String str:list){
                // Each id is looked up again through the chat manager. The cast to
                // EMImageMessageBody relies on the search being limited to IMAGE messages.
                EMMessage tempMsg = EMClient.getInstance().chatManager().getMessage(str);
                EMImageMessageBody body = (EMImageMessageBody) tempMsg.getBody();
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(body.getRemoteUrl());
                info.setThumbnailUrl(body.getThumbnailUrl());
                imageInfoList.add(info);
            }


            // The preview index comes from the tapped id's position in the list. For example, with
            // 3 ids found before it, the id sits at position 3 and the preview opens on the fourth
            // image.
            ImagePreview.getInstance()
                    // 上下文
                    .setContext(getContext())

                    // 是否显示右下角Indicator文本
                    .setShowIndicator(false)

                    // 是否显示下载按钮
                    .setShowDownButton(false)

                    // 允许上拉退出
                    .setEnableUpDragClose(true)

                    .setEnableDragClose(true)

                    // 当前预览的图像索引
                    .setIndex(list.indexOf(message.getMsgId()))

                    // 数据源，ImageInfo的列表
                    .setImageInfoList(imageInfoList)

                    // 长按事件
                    .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                        @Override
                        public boolean onLongClick(View view, int position) {
                            // The long-press runs inside the preview screen, so the app's current
                            // activity from the lifecycle callbacks is cast to
                            // ImagePreviewActivity. This requires the preview to be in the
                            // foreground.
                            ImagePreviewActivity activity  = (ImagePreviewActivity) App.getInstance().getLifecycleCallbacks().current();
                            // The storage permission is requested only after the user confirms the
                            // prompt dialog.
                            PictureCommonDialog.showDialog( activity,StringUtils.getString(R.string.ps_prompt), StringUtils.getString(R.string.ps_prompt_image_content)).setOnDialogEventListener(()-> {
                                final RxPremissionsHelper rxPremissionsHelper = new RxPremissionsHelper(
                                        activity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new RxPremissionsHelper.RequstPermissionLisenner() {
                                            @Override
                                            public void granted() {
                                               // The preview's position indexes imageInfoList
                                               // directly, because both lists follow the same id
                                               // order.
                                               GlideSaveImageUtil.saveImageToGallery(App.getInstance(), imageInfoList.get(position).getOriginUrl(), new GlideSaveImageUtil.SaveCallback() {
                                                   @Override
                                                   public void onSuccess(String path) {
                                                       // Both save callbacks post their toast through
                                                       // ThreadUtils.runOnUiThread, so it shows on the main
                                                       // thread whatever thread the save reports on.
                                                       ThreadUtils.runOnUiThread(()-> Toast.makeText(App.getInstance(),"图片保存成功，路径："+path,Toast.LENGTH_SHORT).show());
                                                   }

                                                   @Override
                                                   public void onFailed(String msg) {
                                                       ThreadUtils.runOnUiThread(()-> Toast.makeText(App.getInstance(),msg,Toast.LENGTH_SHORT).show());
                                                   }
                                               });
                                            }

                                            @Override
                                            public void refuse() {

                                            }
                                        });
                                rxPremissionsHelper.setMessage(StringUtils.getString(R.string.rw_permission_never));
                                rxPremissionsHelper.requstPermission(
                                        StringUtils.getString(R.string.rw_permission),
                                        StringUtils.getString(R.string.rw_permission_ins),
                                        R.mipmap.icon_file);


                            });

                            return false;
                        }
                    })

                    .start();
        }

        // A read ack is sent here only when channel acks are disabled in the EaseIM config. It
        // also requires the message to be received, not yet acked, and from a single chat.
        if (!EaseIM.getInstance().getConfigsManager().enableSendChannelAck()) {
            // No need to send the read ACK for group chat.
            if(message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked()
                    && message.getChatType() == EMMessage.ChatType.Chat) {

                // A failed ack only prints its stack trace and does not affect the preview that
                // was already started.
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Ids are ordered as the UP search results, then the tapped message, then the DOWN search
     * results, each part in the order the search returns it.
     */
    private ArrayList<String> searchConversation(EMMessage message){
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
      List<EMMessage> chatMsgListP = conversation.searchMsgFromDB(EMMessage.Type.IMAGE, message.getMsgTime(), 400,null, EMConversation.EMSearchDirection.UP);
        List<EMMessage> chatMsgListN = conversation.searchMsgFromDB(EMMessage.Type.IMAGE, message.getMsgTime(), 400, null,EMConversation.EMSearchDirection.DOWN);
        ArrayList<String> list = new ArrayList<>();
        for (EMMessage msg:chatMsgListP){
            list.add(msg.getMsgId());
        }
        list.add(message.getMsgId());
        for (EMMessage msg:chatMsgListN){
            list.add(msg.getMsgId());
        }
        return list;
    }
    @Override
    protected void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        // After the base class handles the incoming message, the image row is redrawn with the
        // message's current state.
        getChatRow().updateView(message);
    }
}
