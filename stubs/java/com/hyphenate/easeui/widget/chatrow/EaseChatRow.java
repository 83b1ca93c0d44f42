// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.widget.chatrow.EaseChatRow.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.forward.EaseChatMessageMultiSelectHelper;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.Calendar;

/**
 * One row of the message list. The base row draws the frame: the time above (when the previous
 * message is more than five minutes older), the sender's avatar (click and long click go to the
 * chat's avatar hooks), the sender's name in group chats, the bubble, and for sent messages the
 * sending progress, the failed icon (click: send again) and the read mark. In multi-select mode a
 * check box ticks the message in {@link EaseChatMessageMultiSelectHelper}.
 * <p>
 * Subclasses give the bubble's content: {@link #onInflateView()} inflates their layout into
 * {@code this} (the views land inside the bubble), {@link #onFindViewById()} looks their views up
 * and {@link #onSetUpView()} fills them from {@link #message}. Local notices (message attribute
 * "em_notification_type") are drawn centred, without avatar and bubble.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = "EaseChatRow";
    /** Messages closer than this to the previous one get no time line. */
    private static final long TIME_GAP_MS = 5 * 60 * 1000;

    protected LayoutInflater inflater;
    protected Context context;
    /** The list adapter (an EaseMessageAdapter), or null. */
    protected Object adapter;
    protected EMMessage message;
    protected int position;
    /** Whether the row shows a message sent by the current user (drawn on the right). */
    protected boolean isSender;
    /** How the row is laid out: as a sent row (true) or a received row; follows isSender. */
    protected boolean showSenderType;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView usernickView;
    /** The bubble holding the subclass's content (id ease_bubble). */
    protected FrameLayout bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected CheckBox selectBox;
    protected LinearLayout rowLine;
    protected LinearLayout contentColumn;

    protected MessageListItemClickListener itemClickListener;
    protected EaseChatRowActionCallback itemActionCallback;

    /** While true, views added to the row go into the bubble. */
    private boolean inflatingContent;

    /** What the row asks of its view holder. */
    public interface EaseChatRowActionCallback {
        void onResendClick(EMMessage message);

        void onBubbleClick(EMMessage message);
    }

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.isSender = isSender;
        this.showSenderType = isSender;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    public EaseChatRow(Context context, EMMessage message, int position, Object adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.isSender = message != null && message.direct() == EMMessage.Direct.SEND;
        this.showSenderType = isSender;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(6);
        setPadding(dp(10), pad, dp(10), pad);
        buildFrame();
        inflatingContent = true;
        try {
            onInflateView();
        } finally {
            inflatingContent = false;
        }
        onFindViewById();
    }

    private void buildFrame() {
        timeStampView = new TextView(context);
        timeStampView.setId(R.id.ease_timestamp);
        timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeStampView.setTextColor(Color.parseColor("#999999"));
        timeStampView.setGravity(Gravity.CENTER);
        timeStampView.setVisibility(GONE);
        LayoutParams tsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tsParams.bottomMargin = dp(6);
        super.addView(timeStampView, -1, tsParams);

        rowLine = new LinearLayout(context);
        rowLine.setOrientation(HORIZONTAL);
        rowLine.setGravity(isSender ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP);
        super.addView(rowLine, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        selectBox = new CheckBox(context);
        selectBox.setId(R.id.ease_cb_select);
        selectBox.setVisibility(GONE);
        selectBox.setClickable(false);
        LayoutParams cbParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cbParams.gravity = Gravity.CENTER_VERTICAL;

        EaseImageView avatar = new EaseImageView(context);
        avatar.setShapeType(EaseImageView.ShapeType.RECTANGLE);
        avatar.setRadius(dp(5));
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setImageResource(R.drawable.ease_default_avatar);
        userAvatarView = avatar;
        userAvatarView.setId(R.id.ease_iv_userhead);
        LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));

        contentColumn = new LinearLayout(context);
        contentColumn.setOrientation(VERTICAL);
        contentColumn.setGravity(isSender ? Gravity.END : Gravity.START);
        LayoutParams columnParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        columnParams.leftMargin = dp(8);
        columnParams.rightMargin = dp(8);

        usernickView = new TextView(context);
        usernickView.setId(R.id.ease_tv_userid);
        usernickView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        usernickView.setTextColor(Color.parseColor("#888888"));
        usernickView.setVisibility(GONE);
        contentColumn.addView(usernickView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bubbleLine = new LinearLayout(context);
        bubbleLine.setOrientation(HORIZONTAL);
        bubbleLine.setGravity(Gravity.CENTER_VERTICAL);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setId(R.id.ease_progress_bar);
        progressBar.setVisibility(GONE);
        statusView = new ImageView(context);
        statusView.setId(R.id.ease_msg_status);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setColorFilter(Color.RED);
        statusView.setVisibility(GONE);
        ackedView = new TextView(context);
        ackedView.setId(R.id.ease_tv_ack);
        ackedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        ackedView.setTextColor(Color.parseColor("#999999"));
        ackedView.setVisibility(GONE);

        bubbleLayout = new FrameLayout(context);
        bubbleLayout.setId(R.id.ease_bubble);
        bubbleLayout.setPadding(dp(10), dp(8), dp(10), dp(8));
        bubbleLayout.setBackground(bubbleBackground(isSender));
        bubbleLayout.setMinimumHeight(dp(40));

        LayoutParams small = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        small.rightMargin = dp(4);
        small.leftMargin = dp(4);
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (isSender) {
            bubbleLine.addView(ackedView, small);
            bubbleLine.addView(progressBar, new LayoutParams(dp(20), dp(20)));
            bubbleLine.addView(statusView, new LayoutParams(dp(20), dp(20)));
            bubbleLine.addView(bubbleLayout, bubbleParams);
        } else {
            bubbleLine.addView(bubbleLayout, bubbleParams);
        }
        contentColumn.addView(bubbleLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rowLine.addView(selectBox, cbParams);
        if (isSender) {
            rowLine.addView(contentColumn, columnParams);
            rowLine.addView(userAvatarView, avatarParams);
        } else {
            rowLine.addView(userAvatarView, avatarParams);
            rowLine.addView(contentColumn, columnParams);
        }
    }

    private GradientDrawable bubbleBackground(boolean sent) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(dp(6));
        d.setColor(sent ? Color.parseColor("#A8E57A") : Color.WHITE);
        return d;
    }

    /** Views added while the subclass inflates its layout go into the bubble. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (inflatingContent && bubbleLayout != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    params != null && params.width == ViewGroup.LayoutParams.MATCH_PARENT
                            ? ViewGroup.LayoutParams.WRAP_CONTENT : (params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width),
                    params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
            bubbleLayout.addView(child, index, lp);
            return;
        }
        super.addView(child, index, params);
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Binds the row to a message: the frame first, then the subclass's {@link #onSetUpView()},
     * then the click listeners and the sending state.
     */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener,
                          EaseChatRowActionCallback itemActionCallback) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemActionCallback = itemActionCallback;
        setUpBaseView();
        onSetUpView();
        setClickListener();
        onViewUpdate(message);
    }

    /** Whether the message is a local notice drawn centred without avatar and bubble. */
    protected boolean isNoticeRow() {
        return message != null && (message.getBooleanAttribute(EaseConstant.MESSAGE_TYPE_NOTIFICATION, false)
                || message.getBooleanAttribute(EaseConstant.MESSAGE_TYPE_RECALL, false));
    }

    protected void setUpBaseView() {
        if (message == null) {
            return;
        }
        EMMessage previous = null;
        if (adapter instanceof EaseMessageAdapter && position > 0) {
            previous = ((EaseMessageAdapter) adapter).getItem(position - 1);
        }
        if (previous == null || Math.abs(message.getMsgTime() - previous.getMsgTime()) > TIME_GAP_MS) {
            timeStampView.setText(formatTime(message.getMsgTime()));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }

        boolean notice = isNoticeRow();
        if (notice) {
            userAvatarView.setVisibility(GONE);
            usernickView.setVisibility(GONE);
            bubbleLayout.setBackground(null);
            rowLine.setGravity(Gravity.CENTER);
            contentColumn.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            userAvatarView.setVisibility(VISIBLE);
            bubbleLayout.setBackground(bubbleBackground(isSender));
            rowLine.setGravity(isSender ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP);
            contentColumn.setGravity(isSender ? Gravity.END : Gravity.START);
            EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
            if (!isSender && message.getChatType() != EMMessage.ChatType.Chat) {
                usernickView.setText(EaseUserUtils.getDisplayName(message.getFrom()));
                usernickView.setVisibility(VISIBLE);
            } else {
                usernickView.setVisibility(GONE);
            }
        }

        boolean multi = EaseChatMessageMultiSelectHelper.getInstance().isMultiStyle(context, message.conversationId());
        selectBox.setVisibility(multi && !notice ? VISIBLE : GONE);
        selectBox.setChecked(multi && EaseChatMessageMultiSelectHelper.getInstance().isContainsMessage(context, message));
    }

    private String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean sameDay = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return DateFormat.format(sameDay ? "HH:mm" : "yyyy-MM-dd HH:mm", time).toString();
    }

    protected void setClickListener() {
        View.OnClickListener bubbleClick = v -> {
            if (message == null) {
                return;
            }
            if (selectBox.getVisibility() == VISIBLE) {
                toggleSelected();
                return;
            }
            if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                return;
            }
            if (itemActionCallback != null) {
                itemActionCallback.onBubbleClick(message);
            }
        };
        View.OnLongClickListener bubbleLongClick = v -> {
            if (message == null || selectBox.getVisibility() == VISIBLE) {
                return false;
            }
            if (itemClickListener != null) {
                itemClickListener.onBubbleLongClick(v, message);
            }
            return true;
        };
        bubbleLayout.setOnClickListener(bubbleClick);
        bubbleLayout.setOnLongClickListener(bubbleLongClick);
        if (!isNoticeRow()) {
            setOnClickListener(v -> {
                if (selectBox.getVisibility() == VISIBLE) {
                    toggleSelected();
                }
            });
        } else {
            setOnClickListener(bubbleClick);
        }
        userAvatarView.setOnClickListener(v -> {
            if (itemClickListener != null && message != null) {
                itemClickListener.onUserAvatarClick(message.getFrom());
            }
        });
        userAvatarView.setOnLongClickListener(v -> {
            if (itemClickListener != null && message != null) {
                itemClickListener.onUserAvatarLongClick(message.getFrom());
                return true;
            }
            return false;
        });
        statusView.setOnClickListener(v -> {
            if (message == null) {
                return;
            }
            if (itemClickListener != null && itemClickListener.onResendClick(message)) {
                return;
            }
            if (itemActionCallback != null) {
                itemActionCallback.onResendClick(message);
            }
        });
    }

    private void toggleSelected() {
        EaseChatMessageMultiSelectHelper helper = EaseChatMessageMultiSelectHelper.getInstance();
        if (helper.isContainsMessage(context, message)) {
            helper.removeChatMessage(context, message);
            selectBox.setChecked(false);
        } else {
            helper.addChatMessage(context, message);
            selectBox.setChecked(true);
        }
    }

    /** Shows the message's current state again (on the main thread). */
    public void updateView(final EMMessage msg) {
        EaseThreadManager.getInstance().runOnMainThread(() -> {
            if (msg != null && (message == null || TextUtils.equals(message.getMsgId(), msg.getMsgId()))) {
                message = msg;
            }
            onViewUpdate(message);
        });
    }

    /** Shows the sending state of the message; subclasses may refresh their content too. */
    protected void onViewUpdate(EMMessage msg) {
        if (msg == null || msg.direct() != EMMessage.Direct.SEND || isNoticeRow()) {
            progressBar.setVisibility(GONE);
            statusView.setVisibility(GONE);
            ackedView.setVisibility(GONE);
            return;
        }
        EMMessage.Status status = msg.status();
        progressBar.setVisibility(status == EMMessage.Status.INPROGRESS || status == EMMessage.Status.CREATE ? VISIBLE : GONE);
        statusView.setVisibility(status == EMMessage.Status.FAIL ? VISIBLE : GONE);
        if (status == EMMessage.Status.SUCCESS && msg.getChatType() == EMMessage.ChatType.Chat && msg.isAcked()) {
            ackedView.setText(R.string.ease_text_ack_msg);
            ackedView.setVisibility(VISIBLE);
        } else {
            ackedView.setVisibility(GONE);
        }
    }

    /** The list adapter the row is shown by (used for the time line). */
    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    public EMMessage getMessage() {
        return message;
    }

    /** Inflates the bubble's content into {@code this} (it lands inside the bubble). */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /** Fills the content views from {@link #message}. */
    protected abstract void onSetUpView();
}
