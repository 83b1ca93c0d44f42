/*
 * Dialog built from a notice layout with cancel and confirm buttons. Confirm calls the optional
 * InnerListener and then cancels the dialog, and cancel only cancels it. Clicks on root, tv_ok and
 * tv_canlce reach onViewClicked through the binding class, and the root case does nothing itself.
 * The listener is set after construction and may stay null.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

public class PayDialog extends BaseDialog {

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PayDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_notice;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_canlce, R.id.tv_ok, R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_canlce:
           cancel();

                break;
            case R.id.tv_ok:
                // Without a listener, confirming just closes the dialog.
                if (innerListener != null) {
                    innerListener.ok();
                }
                cancel();

            case R.id.root:

                break;
        }
    }

    private PayDialog.InnerListener innerListener;

    public void setInnerListener(PayDialog.InnerListener innerListener) {
        this.innerListener = innerListener;
    }


    /**
     * Called for the confirm button only; cancelling does not report to it.
     */
    public interface InnerListener {
        void ok();
    }
}
