// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.conversation.adapter.EaseConversationListAdapter.
package com.hyphenate.easeui.modules.conversation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.interfaces.OnItemLongClickListener;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Rows of the conversation list: avatar, name (user nickname from the user provider; for groups
 * the local group remark, else the group name), the last message, its time and the unread count.
 * With an empty layout set ({@link #setEmptyLayoutId(int)}) an empty list shows that layout.
 */
public class EaseConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private final List<EaseConversationInfo> data = new ArrayList<>();
    private EaseConversationSetStyle style = new EaseConversationSetStyle();
    private int emptyLayoutId;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public void setData(List<EaseConversationInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<EaseConversationInfo> getData() {
        return data;
    }

    public EaseConversationInfo getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setConversationSetStyle(EaseConversationSetStyle style) {
        this.style = style == null ? new EaseConversationSetStyle() : style;
        notifyDataSetChanged();
    }

    /** The layout shown while the list is empty (0: none). */
    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Unlike the kit's base adapter, which shows its own no-data layout for an empty list by
        // default, this stub adds an empty row only after a non-zero empty layout id has been set.
        if (data.isEmpty() && emptyLayoutId != 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() && emptyLayoutId != 0 ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            View empty = inflater.inflate(emptyLayoutId, parent, false);
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        return new ItemHolder(inflater.inflate(R.layout.ease_item_row_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(data.get(position), position);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        final EaseImageView avatar;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unreadLeft;
        final TextView unreadRight;

        ItemHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ease_conversation_avatar);
            name = itemView.findViewById(R.id.ease_conversation_name);
            message = itemView.findViewById(R.id.ease_conversation_message);
            time = itemView.findViewById(R.id.ease_conversation_time);
            unreadLeft = itemView.findViewById(R.id.ease_conversation_unread_left);
            unreadRight = itemView.findViewById(R.id.ease_conversation_unread_right);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.parseColor("#F74C31"));
            dot.setCornerRadius(100);
            unreadLeft.setBackground(dot);
            GradientDrawable dot2 = new GradientDrawable();
            dot2.setColor(Color.parseColor("#F74C31"));
            dot2.setCornerRadius(100);
            unreadRight.setBackground(dot2);
        }

        void bind(EaseConversationInfo info, int position) {
            Context context = itemView.getContext();
            itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#F2F2F2") : Color.WHITE);
            applyStyle();
            unreadLeft.setVisibility(View.GONE);
            unreadRight.setVisibility(View.GONE);
            if (info.getInfo() instanceof EMConversation) {
                EMConversation conversation = (EMConversation) info.getInfo();
                name.setText(conversationName(context, conversation));
                showAvatar(context, conversation);
                EMMessage last = conversation.getLastMessage();
                message.setText(last == null ? "" : digest(context, conversation, last));
                long t = last != null ? last.getMsgTime() : info.getTimestamp();
                time.setText(t > 0 ? formatTime(t) : "");
                int unread = conversation.getUnreadMsgCount();
                if (unread > 0 && !style.isHideUnreadDot()) {
                    TextView dot = style.getUnreadDotPosition() == EaseConversationSetStyle.UnreadDotPosition.LEFT ? unreadLeft : unreadRight;
                    dot.setText(unread > 99 ? "99+" : String.valueOf(unread));
                    dot.setVisibility(View.VISIBLE);
                }
            } else {
                name.setText(info.getInfo() == null ? "" : String.valueOf(info.getInfo()));
                message.setText("");
                time.setText(info.getTimestamp() > 0 ? formatTime(info.getTimestamp()) : "");
                avatar.setImageResource(R.drawable.ease_default_avatar);
            }
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(v -> itemLongClickListener != null
                    && itemLongClickListener.onItemLongClick(v, getAdapterPosition()));
        }

        private void applyStyle() {
            if (style.getAvatarSize() > 0) {
                ViewGroup.LayoutParams lp = avatar.getLayoutParams();
                lp.width = (int) style.getAvatarSize();
                lp.height = (int) style.getAvatarSize();
                avatar.setLayoutParams(lp);
            }
            avatar.setShapeType(style.getShapeType());
            avatar.setRadius(style.getAvatarRadius());
            if (style.getTitleTextColor() != 0) {
                name.setTextColor(style.getTitleTextColor());
            }
        }

        private void showAvatar(Context context, EMConversation conversation) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat
                    && !EaseSystemMsgManager.getInstance().isSystemConversation(conversation)) {
                EaseUserUtils.setUserAvatar(context, conversation.conversationId(), avatar);
            } else if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                avatar.setImageResource(R.drawable.ease_default_avatar);
            } else {
                avatar.setImageResource(R.drawable.ease_group_icon);
            }
        }
    }

    /** The name shown for a conversation. */
    public static String conversationName(Context context, EMConversation conversation) {
        String id = conversation.conversationId();
        if (EaseSystemMsgManager.getInstance().isSystemConversation(conversation)) {
            return context.getString(R.string.ease_system_notice);
        }
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            GroupExtensionBean bean = PreferenceManager.getInstance().getGroup(id, context);
            if (bean != null && !TextUtils.isEmpty(bean.getGroupMark())) {
                return bean.getGroupMark();
            }
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            return group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : id;
        }
        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(id);
            return room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : id;
        }
        return EaseUserUtils.getDisplayName(id);
    }

    private static String digest(Context context, EMConversation conversation, EMMessage last) {
        String text = EaseCommonUtils.getMessageDigest(last, context);
        if (conversation.getType() != EMConversation.EMConversationType.Chat
                && last.direct() == EMMessage.Direct.RECEIVE
                && !last.getBooleanAttribute("em_notification_type", false)) {
            return EaseUserUtils.getDisplayName(last.getFrom()) + ": " + text;
        }
        return text;
    }

    private static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return DateFormat.format("yyyy-MM-dd", time).toString();
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return DateFormat.format("MM-dd", time).toString();
        }
        return DateFormat.format("HH:mm", time).toString();
    }
}
