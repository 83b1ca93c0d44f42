/*
 * Shows a centered popup whose message is the text given to setShengMing, which must be set before
 * onCreate because the text view is filled only there. Cancel just dismisses; agree dismisses too,
 * and if the checkbox is ticked it first calls PreferenceManager.shengmingServerFirstShow(false).
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.easeui.utils.PreferenceManager;
import com.lxj.xpopup.core.CenterPopupView;
import com.sollario.jiuyihao.R;

public class ServerShengMingServerDialog extends CenterPopupView {
    private String shengMing;
    private TextView tvShengMing;
    private CheckBox checkBox;

    public ServerShengMingServerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //取消按钮
        findViewById(R.id.tv_no_use).setOnClickListener((View e) -> {
            dismiss();
        });
        //同意按钮
        findViewById(R.id.tv_agreement).setOnClickListener((View e) -> {
            if (checkBox.isChecked()){
                PreferenceManager.getInstance().shengmingServerFirstShow(false);
            }
            dismiss();
        });
        // Assigned after the listeners are attached, which works because the agree listener reads
        // checkBox only when tapped, after onCreate has finished.
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tvShengMing = findViewById(R.id.tv_msg);
        tvShengMing.setText(shengMing);
    }

    public ServerShengMingServerDialog setShengMing(String shengMing){
        this.shengMing = shengMing;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shengming_server;
    }
}
