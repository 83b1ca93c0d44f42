// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.conversation.EaseConversationListLayout.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.modules.conversation.adapter.EaseConversationListAdapter;
import com.hyphenate.easeui.modules.conversation.interfaces.OnConversationChangeListener;
import com.hyphenate.easeui.modules.conversation.interfaces.OnPopupMenuItemClickListener;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The conversation list. {@link #loadDefaultData()} shows the device's conversations
 * ({@code chatManager().getAllConversations()}) that have messages or are pinned: pinned ones
 * first, each group newest first. A conversation is pinned by a time stamp in its ext field
 * ({@link #makeConversationTop}); it then sorts by the later of that time and its last message.
 * A long click opens a menu (pin / unpin, delete) whose clicks go to the OnPopupMenuItemClickListener.
 */
public class EaseConversationListLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final EaseConversationListAdapter adapter = new EaseConversationListAdapter();
    private final EaseConversationSetStyle style = new EaseConversationSetStyle();
    private OnItemClickListener itemClickListener;
    private OnPopupMenuItemClickListener menuItemClickListener;
    private OnConversationChangeListener conversationChangeListener;

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.ease_conversation_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.setConversationSetStyle(style);
        adapter.setOnItemClickListener((view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        });
        adapter.setOnItemLongClickListener(this::showItemMenu);
    }

    /** The conversations of the device, pinned first, newest first. */
    public void loadDefaultData() {
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        List<EaseConversationInfo> infos = new ArrayList<>();
        for (EMConversation conversation : all.values()) {
            EaseConversationInfo info = toInfo(conversation);
            if (conversation.getLastMessage() != null || info.isTop()) {
                infos.add(info);
            }
        }
        setData(infos);
    }

    private static EaseConversationInfo toInfo(EMConversation conversation) {
        EaseConversationInfo info = new EaseConversationInfo();
        info.setInfo(conversation);
        EMMessage last = conversation.getLastMessage();
        long lastTime = last == null ? 0 : last.getMsgTime();
        String ext = conversation.getExtField();
        if (!TextUtils.isEmpty(ext) && EaseCommonUtils.isTimestamp(ext)) {
            info.setTop(true);
            info.setTimestamp(Math.max(Long.parseLong(ext), lastTime));
        } else {
            info.setTimestamp(lastTime);
        }
        return info;
    }

    /** Shows the given items (pinned first, newest first). */
    public void setData(List<EaseConversationInfo> data) {
        List<EaseConversationInfo> list = data == null ? new ArrayList<>() : new ArrayList<>(data);
        sort(list);
        adapter.setData(list);
    }

    private static void sort(List<EaseConversationInfo> list) {
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getTimestamp(), a.getTimestamp());
        });
    }

    public EaseConversationInfo getItem(int position) {
        return adapter.getItem(position);
    }

    public EaseConversationListAdapter getListAdapter() {
        return adapter;
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    /** Pins the conversation to the top (its ext field becomes the current time). */
    public void makeConversationTop(int position, EaseConversationInfo info) {
        if (info == null || !(info.getInfo() instanceof EMConversation)) {
            return;
        }
        EMConversation conversation = (EMConversation) info.getInfo();
        long now = System.currentTimeMillis();
        conversation.setExtField(String.valueOf(now));
        info.setTop(true);
        info.setTimestamp(now);
        resort();
    }

    /** Unpins the conversation (its ext field is cleared). */
    public void cancelConversationTop(int position, EaseConversationInfo info) {
        if (info == null || !(info.getInfo() instanceof EMConversation)) {
            return;
        }
        EMConversation conversation = (EMConversation) info.getInfo();
        conversation.setExtField("");
        info.setTop(false);
        EMMessage last = conversation.getLastMessage();
        info.setTimestamp(last == null ? 0 : last.getMsgTime());
        resort();
    }

    private void resort() {
        setData(new ArrayList<>(adapter.getData()));
        if (conversationChangeListener != null) {
            conversationChangeListener.notifyAllChange();
        }
    }

    /** Deletes the conversation and its messages from the device and removes the row. */
    public void deleteConversation(int position, EaseConversationInfo info) {
        if (info == null || !(info.getInfo() instanceof EMConversation)) {
            return;
        }
        EMConversation conversation = (EMConversation) info.getInfo();
        boolean deleted = EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
        if (!deleted) {
            Toast.makeText(getContext(), R.string.ease_delete_conversation_error, Toast.LENGTH_SHORT).show();
            return;
        }
        List<EaseConversationInfo> data = new ArrayList<>(adapter.getData());
        data.remove(info);
        adapter.setData(data);
        if (conversationChangeListener != null) {
            conversationChangeListener.notifyItemChange(position);
        }
    }

    private boolean showItemMenu(View view, int position) {
        EaseConversationInfo info = getItem(position);
        if (info == null) {
            return false;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (info.isTop()) {
            menu.getMenu().add(0, R.id.action_con_cancel_top, 0, R.string.ease_conversation_cancel_top);
        } else {
            menu.getMenu().add(0, R.id.action_con_make_top, 0, R.string.ease_conversation_make_top);
        }
        menu.getMenu().add(0, R.id.action_con_delete, 1, R.string.ease_conversation_delete);
        menu.setOnMenuItemClickListener(item -> menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(item, position));
        menu.show();
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPopupMenuItemClickListener(OnPopupMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnConversationChangeListener(OnConversationChangeListener listener) {
        this.conversationChangeListener = listener;
    }

    // ---------------------------------------------------------------- style

    public void setAvatarSize(float avatarSize) {
        style.setAvatarSize(avatarSize);
        adapter.setConversationSetStyle(style);
    }

    public void setAvatarShapeType(EaseImageView.ShapeType shapeType) {
        style.setShapeType(shapeType);
        adapter.setConversationSetStyle(style);
    }

    public void setAvatarRadius(int radius) {
        style.setAvatarRadius(radius);
        adapter.setConversationSetStyle(style);
    }

    public void setTitleTextColor(int color) {
        style.setTitleTextColor(color);
        adapter.setConversationSetStyle(style);
    }

    /** Hides (true) or shows the unread counts. */
    public void hideUnreadDot(boolean hide) {
        style.setHideUnreadDot(hide);
        adapter.setConversationSetStyle(style);
    }

    public void showUnreadDotPosition(EaseConversationSetStyle.UnreadDotPosition position) {
        style.setUnreadDotPosition(position);
        adapter.setConversationSetStyle(style);
    }
}
