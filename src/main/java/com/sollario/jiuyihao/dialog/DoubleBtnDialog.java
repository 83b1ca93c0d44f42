/*
 * Shows a confirm/cancel dialog whose confirm button closes it and then notifies the listener
 * registered through setOnBindLinsener. The close icon and the cancel button only close it.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

/**
 * 确认取消弹窗
 */
public class DoubleBtnDialog extends BaseDialog{

    public DoubleBtnDialog(Context context) {
        super(context);
    }

    private UnBindLisenner mOnBindLisenner;

    public void setOnBindLinsener(UnBindLisenner onBindLinsener) {
        mOnBindLisenner = onBindLinsener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_hint;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_close, R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                cancel();
                break;
            case R.id.tv_cancle:
                cancel();
                break;
            // A listener must be set beforehand; the dialog is cancelled first, then unBind runs.
            case R.id.tv_sure:
                cancel();
                mOnBindLisenner.unBind();
                break;
            default:
                break;
        }
    }

    /**
     * Single callback, fired only by the confirm button.
     */
    public interface UnBindLisenner{
        void unBind();
    }
}
