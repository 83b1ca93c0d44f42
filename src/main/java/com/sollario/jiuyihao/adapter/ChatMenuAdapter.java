/*
 * Binds chat menu entries, each shown as a text label with its icon drawn to the left of the text.
 */
package com.sollario.jiuyihao.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.ChatMenuBean;

public class ChatMenuAdapter extends BaseQuickAdapter<ChatMenuBean, BaseViewHolder> {

    public ChatMenuAdapter() {
        super(R.layout.item_chat_menu);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatMenuBean item) {


        TextView textView = helper.getView(R.id.tv_send);
        helper.setText(R.id.tv_send, item.getName());
        // The icon is a drawable resource id taken from the bean. It is placed on the left side of
        // tv_send at its intrinsic size, and the other three sides get no drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources()
                .getDrawable(item.getIcon()), null, null, null);

    }


}
