/*
 * Has two modes, picked by the constructor: a single EMMessage or a list of message ids. Only the
 * first constructor sets message, so the test message != null chooses the mode in initData and
 * onViewClicked. A single message is copied into a new outgoing message with the same type, body
 * and attributes. An id list becomes one combined message whose summary holds the first few
 * messages that can be found. Both paths end in send, which addresses the group and hands the
 * message to the chat manager; its result decides whether the toast and listener run.
 * showGroupAvatar is package-visible and is also used by SendCardDialog.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "Send to this group?" before forwarding: shows the group (combined member avatar and name) and
 * what is forwarded. On OK the message, or the chosen messages as one chat-history message, is
 * sent to the group, then the listener is told.
 */
public class SendFarwardDialog extends BaseDialog {
    /**
     * Caps the lines in the combined message's summary, however many ids are forwarded. For
     * example, five found messages give three lines.
     */
    private static final int SUMMARY_LINES = 3;

    @BindView(R.id.img_head)
    ImageView imageViewHead;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private final String groupName;
    private final List<String> memberList;
    private final String groupId;
    /**
     * Set only by the single-message constructor; when it is null, the history mode is in use.
     */
    private EMMessage message;
    /**
     * Set only by the history constructor. All ids go into the combined message, even those left
     * out of the summary.
     */
    private List<String> messageIds;
    private DoubleDialog.InnerListener innerListener;

    /**
     * Forwards one message.
     */
    public SendFarwardDialog(Context context, String groupName, List<String> memberList, String groupId, EMMessage message) {
        super(context);
        this.groupName = groupName;
        this.memberList = memberList;
        this.groupId = groupId;
        this.message = message;
    }

    /**
     * Forwards the messages with these ids as one chat-history message.
     */
    public SendFarwardDialog(Context context, String groupName, List<String> memberList, String groupId, List<String> messageIds) {
        super(context);
        this.groupName = groupName;
        this.memberList = memberList;
        this.groupId = groupId;
        this.messageIds = messageIds;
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

    @Override
    protected void initData() {
        tvGroupName.setText(groupName);
        // In history mode the preview shows the generic chat-history label, not the messages
        // themselves.
        tvContent.setText(message != null ? digest(message) : getContext().getString(R.string.send_chat_history));
        showGroupAvatar(getContext(), imageViewHead, memberList, groupId);
    }

    /**
     * The combined avatar of up to nine members, as the group list shows it.
     */
    static void showGroupAvatar(Context context, ImageView imageView, List<String> memberList, String groupId) {
        // With no members, the image view is left as it was, and no placeholder is set.
        if (memberList == null || memberList.isEmpty()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        // Members pass through EaseCommonUtils.delRepeat1 first. The loop then stops once nine
        // urls are collected, so twelve resulting entries give nine tiles. The second argument to
        // getBaseAvatarUrl is always null here.
        for (String uid : EaseCommonUtils.delRepeat1(memberList)) {
            if (urls.size() >= 9) {
                break;
            }
            urls.add(EaseCommonUtils.getBaseAvatarUrl(uid, null));
        }
        // Builds the combined image with size 40, gap 2, a fixed grey gap colour and the default
        // group drawing as placeholder. groupId is passed to the builder along with the urls.
        CombineBitmap.init(context)
                .setLayoutManager(new WechatLayoutManager())
                .setSize(40)
                .setGap(2)
                .setGroupId(groupId)
                .setGapColor(Color.parseColor("#dcdddf"))
                .setPlaceholder(R.drawable.icon_g_default)
                .setUrls(urls.toArray(new String[0]))
                .setImageView(imageView)
                .build();
    }

    /**
     * One line describing a message: its text, or the kind of message.
     */
    private String digest(EMMessage msg) {
        switch (msg.getType()) {
            case TXT:
                // A TXT message's body is read as EMTextMessageBody to show its own words. Every
                // other listed type shows a fixed label, and types not listed fall through to the
                // general label.
                return ((EMTextMessageBody) msg.getBody()).getMessage();
            case IMAGE:
                return getContext().getString(R.string.send_digest_image);
            case VIDEO:
                return getContext().getString(R.string.send_digest_video);
            case VOICE:
                return getContext().getString(R.string.send_digest_voice);
            case FILE:
                return getContext().getString(R.string.send_digest_file);
            case LOCATION:
                return getContext().getString(R.string.send_digest_location);
            case COMBINE:
                return getContext().getString(R.string.send_chat_history);
            default:
                return getContext().getString(R.string.send_digest_message);
        }
    }

    @OnClick({R.id.root, R.id.tv_ok, R.id.tv_canlce})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_canlce) {
            cancel();
        } else if (id == R.id.tv_ok) {
            // sent is false when groupId is empty or, in history mode, when there are no ids. Then
            // no toast or listener call follows, but the dialog still closes.
            boolean sent = message != null ? forwardMessage() : forwardHistory();
            if (sent) {
                ToastUtils.showShort(R.string.send_done);
                if (innerListener != null) {
                    innerListener.ok();
                }
            }
            dismiss();
        }
    }

    private boolean forwardMessage() {
        // A new outgoing message is built instead of resending the original. It shares the
        // original body object rather than a copy of it.
        EMMessage forward = EMMessage.createSendMessage(message.getType());
        forward.setBody(message.getBody());
        // Attributes are copied one by one because setAttribute has typed overloads; copyAttribute
        // chooses the one that matches each value.
        for (Map.Entry<String, Object> entry : message.getAttributes().entrySet()) {
            copyAttribute(forward, entry.getKey(), entry.getValue());
        }
        return send(forward);
    }

    /**
     * Tests the types in a fixed order and falls back to toString for anything else; for example,
     * a Short of 5 is stored as the text "5". A null value is skipped, so that key is missing on
     * the copy.
     */
    private static void copyAttribute(EMMessage target, String key, Object value) {
        if (value instanceof Boolean) {
            target.setAttribute(key, (Boolean) value);
        } else if (value instanceof Integer) {
            target.setAttribute(key, (Integer) value);
        } else if (value instanceof Long) {
            target.setAttribute(key, (Long) value);
        } else if (value instanceof Double) {
            target.setAttribute(key, (Double) value);
        } else if (value instanceof Float) {
            target.setAttribute(key, (Float) value);
        } else if (value instanceof JSONObject) {
            target.setAttribute(key, (JSONObject) value);
        } else if (value instanceof JSONArray) {
            target.setAttribute(key, (JSONArray) value);
        } else if (value != null) {
            target.setAttribute(key, value.toString());
        }
    }

    private boolean forwardHistory() {
        // Nothing to forward, so returning false means no message, toast or listener call.
        if (messageIds == null || messageIds.isEmpty()) {
            return false;
        }
        StringBuilder summary = new StringBuilder();
        int lines = 0;
        for (String id : messageIds) {
            EMMessage item = EMClient.getInstance().chatManager().getMessage(id);
            // Ids the chat manager cannot find are left out of the summary but still passed in
            // messageIds below. Once three lines are written, the loop keeps running but adds
            // nothing.
            if (item == null || lines >= SUMMARY_LINES) {
                continue;
            }
            if (summary.length() > 0) {
                summary.append('\n');
            }
            // Each line is the sender, a colon and the digest; for example, "u1: hello" for a text
            // message from u1.
            summary.append(item.getFrom()).append(": ").append(digest(item));
            lines++;
        }
        String title = getContext().getString(R.string.send_chat_history);
        // The title is passed both plain and, in brackets, as the third argument. The full id list
        // is passed, not only the summarized ids.
        EMMessage combined = EMMessage.createCombinedSendMessage(title, summary.toString(),
                "[" + title + "]", messageIds, groupId);
        return send(combined);
    }

    private boolean send(EMMessage msg) {
        // With an empty groupId, nothing is sent and false is returned; in single mode, the copy
        // already built is dropped.
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        // Sets the receiver and the group chat type on every message, so both forwarding paths
        // address the group the same way.
        msg.setTo(groupId);
        msg.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(msg);
        return true;
    }
}
