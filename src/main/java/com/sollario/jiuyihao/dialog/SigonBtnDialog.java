/*
 * Shows a one-button message dialog. setTitle and setMessage store strings and return the dialog
 * for chaining, initData copies them into the bound views, and the OK button notifies the optional
 * InnerListener before cancelling.
 */
package com.sollario.jiuyihao.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

public class SigonBtnDialog extends BaseDialog {


    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.content)
    LinearLayout content;
    private String title;
    private String message;
    private InnerListener innerListener;

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    public SigonBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    public SigonBtnDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SigonBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_btn;
    }

    @Override
    protected void initUI() {

    }

    /**
     * The setters only store values; the views change only when this runs, so call them before the
     * dialog initialises its data.
     */
    @Override
    protected void initData() {
        mTvTitle.setText(title);
        tvMessage.setText(message);
    }

    public SigonBtnDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SigonBtnDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Title, message, content and root are registered too but have no case, so tapping them does
     * nothing; only tv_ok closes the dialog through this handler.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.title, R.id.tv_message, R.id.content,
            R.id.root, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // A null listener is allowed, and the dialog still cancels.
                if (innerListener != null)
                    innerListener.ok();
                cancel();
                break;


        }
    }

    public interface InnerListener {
        void ok();
    }
}
