/*
 * The dialog sets its fixed message text in initData and routes taps through onViewClicked. The
 * callback is optional and must be set before the user taps agree; with none set, agreeing only
 * closes the dialog, just like declining.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

/**
 * Asks the user, before the first medical record is sent in a chat, to agree that records are
 * uploaded and shown to the doctor. Agreeing closes the dialog and calls the callback; declining
 * only closes it.
 */
public class UserUplaodDialog extends BaseDialog {
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Null until setSplashCallBack is called; the click handler checks it before use.
     */
    private SplashCallBack splashCallBack;

    public UserUplaodDialog(Context context) {
        super(context);
    }

    public void setSplashCallBack(SplashCallBack splashCallBack) {
        this.splashCallBack = splashCallBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_upload;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        tvMsg.setText(R.string.user_upload_msg);
    }

    /**
     * A tap on root is bound but matches neither branch, so it leaves the dialog open.
     */
    @OnClick({R.id.tv_no_use, R.id.tv_agreement, R.id.root})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_no_use) {
            cancel();
        } else if (id == R.id.tv_agreement) {
            // The dialog is cancelled before the callback runs, so the callback starts while the
            // dialog is already closing.
            cancel();
            if (splashCallBack != null) {
                splashCallBack.agreeMent();
            }
        }
    }

    /**
     * Has a single method, so it can be supplied as a lambda.
     */
    public interface SplashCallBack {
        void agreeMent();
    }
}
