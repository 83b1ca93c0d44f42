/*
 * Wraps a GroupPinMessageView for a chat screen: the constructor creates it, adds it to the given
 * EaseChatLayout at full width and content height, and wires its pin and benefit clicks to the
 * listeners set here. Display calls such as setPinData, hidePinInfoView and the ad marquee methods
 * go straight to that view. The pinMessage and fetchPinnedMessagesFromServer methods hand work to
 * the PinViewModel, the latter for this controller's conversation id.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.sollario.jiuyihao.beans.AdInfoBean;
import com.sollario.jiuyihao.em.PinViewModel;

import java.util.List;

public class PinMessageController {

    private GroupPinMessageView pinMessageListView;
    private EMMessage pinMessages;
    private final Context context;
    private final EaseChatLayout chatLayout;
    private final PinViewModel viewModel;
    private final String conversationId;
    private OnPinMessageListener onPinMessageListener;

    private boolean isShowPinView;

    private OnBenefitClickListener benefitListener;

    public void setOnBenefitClickListener(OnBenefitClickListener benefitListener) {
        this.benefitListener = benefitListener;
    }


    public void setOnPinMessageListener(OnPinMessageListener onPinMessageListener) {
        this.onPinMessageListener = onPinMessageListener;
    }

    /**
     * initPinInfoView runs here, so the pin view sits in chatLayout as soon as the controller
     * exists.
     */
    public PinMessageController(Context context, EaseChatLayout chatLayout, String conversationId, PinViewModel viewModel) {
        this.context = context;
        this.chatLayout = chatLayout;
        this.conversationId = conversationId;
        this.viewModel = viewModel;
        isShowPinView = false;
        initPinInfoView();
    }
    /**
     * Each call creates a new GroupPinMessageView, adds it to chatLayout and points
     * pinMessageListView at it; a view added earlier stays in the layout.
     */
    public void initPinInfoView() {
        pinMessageListView = new GroupPinMessageView(context);
        RelativeLayout.LayoutParams pinLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        pinMessageListView.setVisibility(View.VISIBLE);
        chatLayout.addView(pinMessageListView, pinLayoutParams);
        initListener();
    }

    private void initListener() {
        pinMessageListView.setOnPinClickListener(new GroupPinMessageView.OnPinClickListener() {
            @Override
            public void onClick(EMMessage pinMessage) {
                // Pin clicks that arrive before a listener is set are dropped.
                if (onPinMessageListener!=null){
                    onPinMessageListener.itemClick(pinMessage);
                }
            }
        });

        pinMessageListView.setOnBenefitClickListener(new GroupPinMessageView.OnBenefitClickListener() {
            @Override
            public void onClick(AdInfoBean info) {
                // A null ad item is dropped even when a listener is set.
                if (info!=null){
                    if (benefitListener!=null){
                        benefitListener.onClick(info);
                    }
                }
            }
        });
    }

    public void hidePinInfoView() {
        pinMessageListView.hidePinView();
    }

    public void hindAdMarqueeView(){
        pinMessageListView.hideAdMarqueeView();
    }
    public void setPinData(EMMessage pinMessages) {
        this.pinMessages = pinMessages;
        pinMessageListView.setPinData(pinMessages);
    }

    public void setRvAdMarqueeData(List<AdInfoBean> adInfo){
        pinMessageListView.setRvAdMarqueeData(adInfo);
    }
    public void pinMessage(String messageId) {
        viewModel.pinMessage(messageId);
    }

    /**
     * Asks the view model for the message list of this controller's conversation, which is fixed
     * at construction.
     */
    public void fetchPinnedMessagesFromServer() {
        viewModel.getMessageList(conversationId);
    }

    public  interface OnPinMessageListener {
        void itemClick(EMMessage pinMessage);
    }

    public interface OnBenefitClickListener {
        void onClick(AdInfoBean info);
    }
}
