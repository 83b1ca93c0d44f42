// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.modules.conversation.EaseConversationListFragment.
package com.hyphenate.easeui.modules.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.modules.conversation.interfaces.OnConversationChangeListener;
import com.hyphenate.easeui.modules.conversation.interfaces.OnPopupMenuItemClickListener;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;

/**
 * The conversation list screen: a search entry (tv_search) with a create-group button
 * (img_creat_group) above {@link #conversationListLayout} in a pull-to-refresh.
 * <p>
 * Once the view exists: {@link #initView(Bundle)}, {@link #initListener()}, {@link #initData()}
 * (loads the device's conversations). Hooks for subclasses: {@link #onItemClick(View, int)} (a
 * row was clicked), {@link #onMenuItemClick(MenuItem, int)} (long-click menu: the kit pins,
 * unpins and deletes), {@link #onRefresh()} (pull: reload), {@link #notifyItemChange(int)} and
 * {@link #notifyAllChange()} (after a delete, a pin or an unpin).
 */
public class EaseConversationListFragment extends EaseBaseFragment implements OnItemClickListener,
        OnPopupMenuItemClickListener, OnConversationChangeListener, SwipeRefreshLayout.OnRefreshListener {
    public EaseConversationListLayout conversationListLayout;
    protected SwipeRefreshLayout srlRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversations, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
        conversationListLayout = findViewById(R.id.ease_conversation_list_layout);
        srlRefresh = findViewById(R.id.ease_srl_refresh);
    }

    public void initListener() {
        conversationListLayout.setOnItemClickListener(this);
        conversationListLayout.setOnPopupMenuItemClickListener(this);
        conversationListLayout.setOnConversationChangeListener(this);
        if (srlRefresh != null) {
            srlRefresh.setOnRefreshListener(this);
        }
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** Pull to refresh: reloads the list. */
    @Override
    public void onRefresh() {
        conversationListLayout.loadDefaultData();
        finishRefresh();
    }

    protected void finishRefresh() {
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /** The kit's actions for the long-click menu: pin, unpin, delete. */
    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        EaseConversationInfo info = conversationListLayout.getItem(position);
        if (info == null) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.action_con_make_top) {
            conversationListLayout.makeConversationTop(position, info);
            return true;
        } else if (id == R.id.action_con_cancel_top) {
            conversationListLayout.cancelConversationTop(position, info);
            return true;
        } else if (id == R.id.action_con_delete) {
            conversationListLayout.deleteConversation(position, info);
            return true;
        }
        return false;
    }

    @Override
    public void notifyItemChange(int position) {
    }

    @Override
    public void notifyAllChange() {
    }
}
