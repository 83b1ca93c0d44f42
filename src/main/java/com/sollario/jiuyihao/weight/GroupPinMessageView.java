/*
 * Shows a group chat's header strip: a vertical ad marquee and a pinned-message row, each shown or
 * hidden on its own by its setter. The constructor chain inflates the layout and wires the pin
 * row's click handler and the marquee adapter. Afterwards setRvAdMarqueeData feeds ads and starts
 * scrolling, and setPinData fills the pin row from an EMMessage. Taps reach the caller through the
 * two listener interfaces, and each is ignored while its listener is unset.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessagePinInfo;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.AdMarqueeAdapter;
import com.sollario.jiuyihao.beans.AdInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GroupPinMessageView extends LinearLayout implements View.OnClickListener {

    private LinearLayout llPin;
    private LinearLayout constraintLayout;

    private TextView pinOwner;
    private TextView pinContent;
    private VerticalMarqueeRv rvAdMarquee;
    private OnPinClickListener listener;
    /**
     * The last non-null message passed to setPinData; hidePinView does not clear it, so a later
     * tap on the pin row still reports it.
     */
    private EMMessage pinMessage;
    private AdMarqueeAdapter adapter;
    private OnBenefitClickListener benefitListener;

    public GroupPinMessageView(Context context) {
        this(context, null);
    }

    public GroupPinMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupPinMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot false and then added explicitly, so the inner layout keeps
        // its XML layout params. The findViewById calls that follow search this view's
        // descendants.
        constraintLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_pin_message, this, false);
        addView(constraintLayout);
        pinOwner = findViewById(R.id.tv_pin_owner);
        pinContent = findViewById(R.id.tv_pin_content);
        rvAdMarquee = findViewById(R.id.rv_ad_marquee);
        llPin = findViewById(R.id.ll_pin);
        llPin.setOnClickListener(this);
        initMarquee();
    }
    
    private void initMarquee() {
       //构建广告条
        adapter = new AdMarqueeAdapter();
        rvAdMarquee.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Looks up the tapped ad by position; the tap is dropped when the item is null or
                // no benefit listener is set.
                AdInfoBean item = (AdInfoBean) adapter.getItem(position);
                if (item != null && benefitListener != null){
                    benefitListener.onClick(item);
                }
            }
        });
    }

    //广告条
    public void setRvAdMarqueeData(List<AdInfoBean> data) {
        if (data != null && !data.isEmpty()) {
            rvAdMarquee.setVisibility(VISIBLE);
            rvAdMarquee.setRealItemCount(data.size());
            // The list is duplicated while setRealItemCount keeps the original size, so three ads
            // put six items in the adapter with a real count of 3.
            List<AdInfoBean> infoBeans = new ArrayList<>(data);
            infoBeans.addAll(data);
            adapter.setList(infoBeans);
            rvAdMarquee.setScrollStep(2);
            rvAdMarquee.setDelayTime(5);
            rvAdMarquee.setStayTime(3000);
            rvAdMarquee.startAutoScroll();
        } else {
            // A null or empty list hides only the marquee and leaves the pin row as it was.
            hideAdMarqueeView();
        }
    }

    //pin消息
    public void setPinData(EMMessage message) {
        // A null message hides the pin row without clearing pinMessage.
        if (message != null) {
            llPin.setVisibility(VISIBLE);
            pinMessage = message;
            EMMessagePinInfo info = message.pinnedInfo();
            // Without pin info, the owner label keeps whatever text it showed before.
            if (info != null) {
                String operatorId = info.operatorId();
                String nickname = "";
                // The nickname is looked up only when EaseIM has a user provider. If there is
                // none, or no user is found for the operator id, the label is built with an empty
                // name.
                if (EaseIM.getInstance().getUserProvider() != null) {
                    EaseUser userInfo = DemoHelper.getInstance().getUserInfo(operatorId);
                    if (userInfo != null) {
                        nickname = userInfo.getNickname();
                    }
                }
                pinOwner.setText("群主@" + nickname + "  置顶了");
            }
            // The content line shows the digest EaseCommonUtils derives from the message, whether
            // or not pin info was present.
            String digest = EaseCommonUtils.getMessageDigest(message, getContext());
            pinContent.setText(digest);
        } else {
            hidePinView();
        }
    }

    public void hideAdMarqueeView() {
        rvAdMarquee.setVisibility(GONE);
    }

    public void hidePinView() {
        llPin.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the pin row is registered with this handler. A tap with no listener set does
        // nothing.
        if (v.getId() == R.id.ll_pin) {
            if (listener != null) {
                listener.onClick(pinMessage);
            }
        }
    }

    public void setOnPinClickListener(OnPinClickListener listener) {
        this.listener = listener;
    }

    public void setOnBenefitClickListener(OnBenefitClickListener listener){
        this.benefitListener = listener;
    }

    /**
     * pin消息的监听
     */
    public interface OnPinClickListener {
        void onClick(EMMessage message);
    }
    
    public interface OnBenefitClickListener {
        void onClick(AdInfoBean infoBean);
    }
}
