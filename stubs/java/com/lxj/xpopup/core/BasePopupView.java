// Stand-in for XPopup (com.lxj.xpopup): a popup is a full-window FrameLayout (dimmed background,
// the popup's own content inside) shown in a platform Dialog. Subclasses give the content layout
// (getImplLayoutId) and look their views up in onCreate, which runs once, before the first show.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;
    private View contentView;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's own layout; 0 when the subclass builds its content in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in px, 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in px, 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, after the content is in place and before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Content made from getImplLayoutId; subclasses without a layout build it here. */
    protected View createContentView() {
        int layoutId = getImplLayoutId();
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    /** Where the content sits in the window. */
    protected FrameLayout.LayoutParams createContentLayoutParams(View content) {
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int w = lp != null ? lp.width : LayoutParams.WRAP_CONTENT;
        int h = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
    }

    public View getPopupContentView() {
        return contentView;
    }

    private void createOnce() {
        if (created) {
            return;
        }
        created = true;
        if (popupInfo.hasShadowBg == null || popupInfo.hasShadowBg) {
            setBackgroundColor(Color.parseColor("#7F000000"));
        }
        contentView = createContentView();
        if (contentView != null) {
            ClampLayout holder = new ClampLayout(getContext());
            holder.setClickable(true);
            FrameLayout.LayoutParams lp = createContentLayoutParams(contentView);
            holder.addView(contentView, new FrameLayout.LayoutParams(lp.width, lp.height));
            addView(holder, lp);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopupCallback cb = popupInfo.xPopupCallback;
                if (cb != null) {
                    cb.onClickOutside(BasePopupView.this);
                }
                if (popupInfo.isDismissOnTouchOutside == null || popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        onCreate();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onCreated(this);
        }
    }

    /**
     * Shows the popup at once, with no animation, whereas XPopup animates it in.
     */
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        createOnce();
        XPopupCallback cb = popupInfo.xPopupCallback;
        if (cb != null) {
            cb.beforeShow(this);
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    XPopupCallback callback = popupInfo.xPopupCallback;
                    boolean consumed = callback != null && callback.onBackPressed(BasePopupView.this);
                    if (!consumed && (popupInfo.isDismissOnBackPressed == null || popupInfo.isDismissOnBackPressed)) {
                        dismiss();
                    }
                }
                return true;
            });
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                if (popupInfo.isMoveUpToKeyboard == null || popupInfo.isMoveUpToKeyboard) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }
        dialog.show();
        onShow();
        if (cb != null) {
            cb.onShow(this);
        }
        return this;
    }

    /**
     * Closes the popup at once, with no animation, whereas XPopup plays its dismiss animation
     * first.
     */
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        XPopupCallback cb = popupInfo.xPopupCallback;
        if (cb != null) {
            cb.beforeDismiss(this);
        }
        dialog.dismiss();
        onDismiss();
        if (cb != null) {
            cb.onDismiss(this);
        }
    }

    /**
     * Because dismiss closes at once here, after runs straight away, whereas XPopup runs it only
     * once the dismiss animation has ended.
     */
    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) {
            after.run();
        }
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }

    /** Holds the content and keeps it within getMaxWidth/getMaxHeight. */
    private class ClampLayout extends FrameLayout {
        ClampLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(clamp(widthMeasureSpec, getMaxWidth()), clamp(heightMeasureSpec, getMaxHeight()));
        }

        private int clamp(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
