/*
 * Centered XPopup dialog that shows a statement text and closes when its read button is tapped.
 * The text is set with setShengMing and copied into the TextView only in onCreate, so it has to be
 * supplied before the popup is created.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.sollario.jiuyihao.R;

public class ServerShengMingDialog extends CenterPopupView {
    private String shengMing;
    private TextView tvShengMing;

    public ServerShengMingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The read button's only action is dismiss(), so closing records nothing.
        findViewById(R.id.btn_read).setOnClickListener(v -> dismiss());
        tvShengMing = findViewById(R.id.tv_shengming);
        // Runs once, when XPopup creates the popup; later setShengMing calls change the field but
        // not the shown text.
        tvShengMing.setText(shengMing);
    }

    /**
     * Returns this so the text can be set in the same chain that builds the dialog.
     */
    public ServerShengMingDialog setShengMing(String shengMing) {
        this.shengMing = shengMing;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shengming;
    }
}
