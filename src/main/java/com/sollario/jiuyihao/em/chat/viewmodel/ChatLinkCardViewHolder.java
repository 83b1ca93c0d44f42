/*
 * Opens the web link carried by a link-card chat message when its bubble is tapped. onBubbleClick
 * parses the "link_content" attribute into a LinkCardBean and passes its URL to openBrowser, which
 * fires a browsable VIEW intent only for http or https addresses.
 */
package com.sollario.jiuyihao.em.chat.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;
import com.sollario.jiuyihao.em.common.db.entity.LinkCardBean;

public class ChatLinkCardViewHolder extends EaseChatRowViewHolder {
    private SendBingLiBean medicalBean;

    public ChatLinkCardViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        LinkCardBean bean = GsonUtils.fromJson((String) message.getAttributes().get("link_content"), LinkCardBean.class);
        if (bean != null) {
            // Any exception from building or starting the intent is swallowed, so a failure such
            // as no app handling the URL leaves the tap silent.
            try {
                openBrowser(bean.getUrl());

            } catch (Exception e) {
            }
        }

    }

    private void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        String scheme = content_url.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(content_url);
        getContext().startActivity(intent);
    }
}
