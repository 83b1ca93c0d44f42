/*
 * Shows a group card row: Gson parses the "group_content" string attribute into a GroupCardBean,
 * and its gn value becomes the card title.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.common.db.entity.GroupCardBean;

public class ChatRowGroupCard extends EaseChatRow {
    private TextView cardTitle;
    private GroupCardBean linkBean;

    public ChatRowGroupCard(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(isSender ?
                R.layout.ease_row_sent_group_card : R.layout.ease_row_received_group_card, this);
    }

    @Override
    protected void onFindViewById() {
        cardTitle = findViewById(R.id.tv_card_title);
    }

    @Override
    protected void onSetUpView() {
        //获取消息的扩展数据
        String share_group_content = (String)message.getAttributes().get("group_content");
        // The attribute is cast straight to String, so it must be stored as JSON text.
        linkBean = GsonUtils.fromJson(share_group_content, GroupCardBean.class);
        setUiData(linkBean);
    }

    /**
     * The title is set only when gn is non-empty; otherwise the view keeps whatever text it
     * already has.
     */
    private void setUiData(GroupCardBean linkBean) {
        String gn = linkBean.getGn();
        if (!TextUtils.isEmpty(gn)){
            cardTitle.setText(gn);
        }
    }
}
