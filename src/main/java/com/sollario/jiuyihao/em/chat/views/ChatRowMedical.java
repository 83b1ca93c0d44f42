/*
 * Shows a medical record card row: Gson parses the "medical_content" string attribute into a
 * SendBingLiBean, and its medical name goes into the single text view.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;

/**
 * 病历卡片
 */
public class ChatRowMedical extends EaseChatRow {
    private SendBingLiBean medicalBean;
    private TextView medicalName;

    public ChatRowMedical(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(isSender ?
                R.layout.ease_row_sent_medical : R.layout.ease_row_received_medical, this);
    }

    @Override
    protected void onFindViewById() {
        medicalName = findViewById(R.id.tv_medical_name);
    }

    @Override
    protected void onSetUpView() {
        //获取消息的扩展数据
        String share_group_content = (String)message.getAttributes().get("medical_content");
        medicalBean = GsonUtils.fromJson(share_group_content, SendBingLiBean.class);
        // Unlike the other card rows, the name is set even when empty, so the view is overwritten
        // on every bind.
        medicalName.setText(medicalBean.getMedicalName());
    }
}
