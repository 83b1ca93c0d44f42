/*
 * Shows text in a centred popup. The text must be given through setShengMing before onCreate runs,
 * because onCreate copies shengMing into the text view once; later calls do not update what is
 * shown, and a null value shows no text.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.sollario.jiuyihao.R;

/**
 * Shows the full text of a pinned (top) chat message in a centred popup, with a button to close
 * it.
 */
public class TopMsgDialog extends CenterPopupView {
    private String shengMing;

    public TopMsgDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The read button is the only close control wired here.
        findViewById(R.id.btn_read).setOnClickListener(v -> dismiss());
        TextView tvMessage = findViewById(R.id.tv_top_msg);
        // Lets long text scroll inside the view instead of being cut off.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvMessage.setText(shengMing);
    }

    /**
     * The text shown; set it before the popup is shown.
     */
    public TopMsgDialog setShengMing(String shengMing) {
        this.shengMing = shengMing;
        // Returns this, so it can be chained before the popup is shown.
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_top_msg;
    }
}
