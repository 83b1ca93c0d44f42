// Stand-in for XPopup (com.lxj.xpopup): title, message and cancel/confirm buttons. A given
// layout must name its views tv_title, tv_content, tv_cancel and tv_confirm; without one the
// views are built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * On tapping confirm this stub always dismisses after calling the listener, whereas the library's
 * ConfirmPopupView dismisses there only when the popup's autoDismiss option is set; cancel
 * dismisses in both.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private boolean isHideCancel;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    protected TextView tv_title;
    protected TextView tv_content;
    protected TextView tv_cancel;
    protected TextView tv_confirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean hideCancel) {
        this.isHideCancel = hideCancel;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createContentView() {
        if (bindLayoutId != 0) {
            View v = LayoutInflater.from(getContext()).inflate(bindLayoutId, this, false);
            tv_title = find(v, "tv_title");
            tv_content = find(v, "tv_content");
            tv_cancel = find(v, "tv_cancel");
            tv_confirm = find(v, "tv_confirm");
            return v;
        }
        Context c = getContext();
        int pad = XPopupUtils.dp2px(c, 16);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(popupInfo.isDarkTheme ? Color.parseColor("#333333") : Color.WHITE);
        bg.setCornerRadius(popupInfo.borderRadius >= 0 ? popupInfo.borderRadius : XPopupUtils.dp2px(c, 10));
        root.setBackground(bg);
        root.setPadding(pad, pad, pad, pad / 2);
        int textColor = popupInfo.isDarkTheme ? Color.WHITE : Color.parseColor("#333333");
        tv_title = new TextView(c);
        tv_title.setTextSize(18);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setTextColor(textColor);
        tv_title.setGravity(Gravity.CENTER);
        root.addView(tv_title);
        tv_content = new TextView(c);
        tv_content.setTextSize(16);
        tv_content.setTextColor(textColor);
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(tv_content);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        tv_cancel = new TextView(c);
        tv_cancel.setText("取消");
        tv_cancel.setPadding(pad, pad / 2, pad, pad / 2);
        tv_cancel.setTextColor(Color.parseColor("#666666"));
        buttons.addView(tv_cancel);
        tv_confirm = new TextView(c);
        tv_confirm.setText("确定");
        tv_confirm.setPadding(pad, pad / 2, pad, pad / 2);
        tv_confirm.setTextColor(Color.parseColor("#19A3E3"));
        buttons.addView(tv_confirm);
        root.addView(buttons);
        return root;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (tv_title != null) {
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(GONE);
            } else {
                tv_title.setText(title);
            }
        }
        if (tv_content != null) {
            if (TextUtils.isEmpty(content)) {
                tv_content.setVisibility(GONE);
            } else {
                tv_content.setText(content);
            }
        }
        if (tv_cancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tv_cancel.setText(cancelText);
            }
            if (isHideCancel) {
                tv_cancel.setVisibility(GONE);
            }
            tv_cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (tv_confirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tv_confirm.setText(confirmText);
            }
            tv_confirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            });
        }
    }
}
