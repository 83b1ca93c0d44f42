/*
 * Gives subclasses one setup sequence in onCreate: no title, their layout from getLayoutId, a
 * transparent full-screen window, bound views, then initUI and initData. The order matters because
 * each step needs the one before it.
 */
package com.sollario.jiuyihao.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.sollario.jiuyihao.R;

/**
 * Base of the app's own dialogs. The layout of a subclass fills the whole window: its transparent
 * root catches taps outside the panel, and the panel itself sits where the layout puts it.
 * Views are bound with ButterKnife when the dialog is first shown (onCreate), then initUI and
 * initData run in that order.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        // Passing 0 falls back to the BaseDialog style, so callers can pass 0 for the default.
        super(context, themeResId == 0 ? R.style.BaseDialog : themeResId);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        // This constructor passes no theme, so the BaseDialog style isn't applied.
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Window features must be requested before setContentView; requesting one afterwards
            // throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(getLayoutId());
        if (window != null) {
            // A cleared window background on a full-screen window leaves only the layout's own
            // drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Binding needs the content view set above, and must finish before initUI and initData
        // touch the views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Window settings (gravity, animation, flags). Runs after the views are bound.
     */
    protected abstract void initUI();

    /**
     * Fills the bound views. Runs after initUI.
     */
    protected abstract void initData();
}
