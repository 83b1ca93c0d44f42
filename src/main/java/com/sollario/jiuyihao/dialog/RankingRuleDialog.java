/*
 * Shows a rules dialog that cannot be dismissed with back or an outside touch; its close icon and
 * its acknowledge button are the ways to close it.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

public class RankingRuleDialog extends BaseDialog {


    public RankingRuleDialog(Context context) {
        super(context);
    }


    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        // Back and outside touches no longer cancel the dialog, but the explicit cancel() calls in
        // onViewClicked still close it.
        setCancelable(false);
    }

    /**
     * The numeric id and root are registered without a case, so taps on them are consumed and do
     * nothing.
     */
    @OnClick({R.id.imgView_close, R.id.tv_know, 2131362813, R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgView_close:
                cancel();
                break;
            case R.id.tv_know:
                cancel();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ranking_rule;
    }
}
