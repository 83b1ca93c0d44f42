/*
 * Shows a disease card row: Gson parses the "group_disease_content" string attribute into a
 * DiseaCardBean, whose name and content fill the title and description views.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.DiseaCardBean;

public class ChatRowDiseaCard extends EaseChatRow{

    private TextView cardTitle;
    private TextView cardDesc;
    public ChatRowDiseaCard(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(isSender ?
                R.layout.ease_row_sent_disea_card : R.layout.ease_row_received_disea_card, this);
    }

    @Override
    protected void onFindViewById() {
        cardTitle = findViewById(R.id.tv_title);
        cardDesc = findViewById(R.id.tv_desc);
    }

    @Override
    protected void onSetUpView() {
        //获取消息的扩展数据
        String share_group_content = (String)message.getAttributes().get("group_disease_content");
        // The attribute is cast straight to String, so it must be stored as JSON text.
        DiseaCardBean cardBean = GsonUtils.fromJson(share_group_content, DiseaCardBean.class);
        setUiData(cardBean);
    }

    /**
     * Each field is written only when non-empty. An empty field leaves the view's existing text,
     * which on a reused row may belong to another message.
     */
    private void setUiData(DiseaCardBean cardBean) {
        String diseaName = cardBean.diseaName;
        if (!TextUtils.isEmpty(diseaName)){
            cardTitle.setText(diseaName);
        }
        String content = cardBean.content;
        if (!TextUtils.isEmpty(content)){
            cardDesc.setText(content);
        }
    }
}
