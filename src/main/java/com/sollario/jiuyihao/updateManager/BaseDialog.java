/*
 * Applies the given theme, removes the title bar and inflates the given layout, all in the
 * constructor.
 */
package com.sollario.jiuyihao.updateManager;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Plain dialog for the version checker: the layout is set in the constructor, so its views can be
 * looked up with findViewById right after construction.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int style, int layout) {
        super(context, style);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }
}
