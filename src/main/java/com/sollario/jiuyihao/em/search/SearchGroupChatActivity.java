/*
 * Searches one group conversation's stored messages for the typed keywords and lists the hits with
 * sender, digest and time. actionStart puts the group id in the "groupid" extra, and initIntent
 * reads it back. A search runs only on an explicit action: the keyboard's search key, the search
 * button or the empty view's retry. Clearing the field empties the list and hides the empty view.
 * The database query runs on the calling thread.
 */
package com.sollario.jiuyihao.em.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatHistoryActivity;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 查找聊天记录: the group's text messages that contain the typed words (newest first). A result
 * opens the chat at that message (ChatHistoryActivity).
 */
public class SearchGroupChatActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    /**
     * At most this many hits are shown.
     */
    private static final int MAX_COUNT = 100;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Read from the "groupid" extra. It is null when the extra is missing, and it is passed as is
     * to getConversation and ChatHistoryActivity.
     */
    private String groupId;
    private SearchMsgAdapter msgAdapter;

    /**
     * The extra key must stay "groupid", the same key initIntent reads.
     */
    public static void actionStart(Context context, String groupId) {
        Intent starter = new Intent(context, SearchGroupChatActivity.class);
        starter.putExtra("groupid", groupId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_chat;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        groupId = intent.getStringExtra("groupid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("查找聊天记录");
        // The empty view gets this activity as its retry listener, so retry reruns search(). It
        // stays hidden until a search has actually run.
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_search_msg, 0, null, this);
        emptyView2.setVisibility(View.GONE);
        msgAdapter = new SearchMsgAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(msgAdapter);
        // The position indexes the adapter's current list, so the tapped row is the message whose
        // id opens the chat history at that point.
        msgAdapter.setOnItemClickListener((adapter, view, position) -> {
            EMMessage message = msgAdapter.getItem(position);
            ChatHistoryActivity.actionStart(SearchGroupChatActivity.this, groupId, EaseConstant.CHATTYPE_GROUP, message.getMsgId());
        });
        imgClear.setVisibility(View.GONE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows whether the field has text. Emptying the field also drops
                // the old hits and hides the empty view, so a stale "nothing found" is not left on
                // screen. Typing alone never searches.
                imgClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(s)) {
                    msgAdapter.setList(null);
                    emptyView2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Any other action returns false, so the
                // default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // The text is trimmed, so input made only of spaces does nothing and leaves the previous
        // results in place.
        String keywords = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // If no conversation comes back, hits stays empty and the empty view reports that nothing
        // was found.
        EMConversation conversation = DemoHelper.getInstance().getConversation(groupId,
                EMConversation.EMConversationType.GroupChat, true);
        List<EMMessage> hits = new ArrayList<>();
        if (conversation != null) {
            // Searches backwards (UP) from the current time for at most MAX_COUNT messages. The
            // null argument leaves the sender unrestricted.
            List<EMMessage> found = conversation.searchMsgFromDB(keywords, System.currentTimeMillis(), MAX_COUNT,
                    null, EMConversation.EMSearchDirection.UP);
            if (found != null) {
                hits.addAll(found);
            }
        }
        // The list is shown in the reverse of the order the SDK returns it.
        Collections.reverse(hits);
        msgAdapter.setList(hits);
        // Tells the empty view whether any message was found.
        emptyView2.responseEmptyView(hits.size() > 0, null);
    }

    @OnClick({R.id.img_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Setting empty text fires onTextChanged, which clears the list and hides the
                // empty view.
                etSearch.setText("");
                break;
            case R.id.tv_search:
                search();
                break;
            default:
                break;
        }
    }

    @Override
    public void noNetRetry() {
        // A retry from the empty view repeats the search with the field's current text.
        search();
    }

    /**
     * One row per hit. The avatar and nickname are looked up from the sender id, and the text is
     * EaseCommonUtils' digest rather than the raw body.
     */
    static class SearchMsgAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
        /**
         * A minute-precision pattern, created once per adapter instead of once per row.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        SearchMsgAdapter() {
            super(R.layout.item_search_group_msg);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, EMMessage item) {
            ImageView avatar = helper.getView(R.id.avatar);
            EaseUserUtils.setUserAvatar(getContext(), item.getFrom(), avatar);
            EaseUserUtils.setUserNick(item.getFrom(), helper.getView(R.id.name));
            helper.setText(R.id.message, EaseCommonUtils.getMessageDigest(item, getContext()));
            helper.setText(R.id.time, format.format(new Date(item.getMsgTime())));
        }
    }
}
