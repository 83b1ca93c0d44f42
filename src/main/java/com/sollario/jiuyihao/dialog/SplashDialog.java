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
import com.sollario.jiuyihao.util.IntentUtil;

/**
 * Consent dialog. The user either agrees, which calls splashCallBack, or declines, which exits the
 * app; the links open the agreement pages.
 */
public class SplashDialog extends BaseDialog {


    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_no_use)
    TextView tvNoUse;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.root)
    RelativeLayout root;
    private SplashCallBack splashCallBack;

    public void setSplashCallBack(SplashCallBack splashCallBack) {
        this.splashCallBack = splashCallBack;
    }

    private Context mContext;

    public SplashDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public SplashDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Every constructor stores mContext, which setSpanClick and the link cases read.
     */
    public SplashDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_splash;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        setSpanClick();
    }

    private void setSpanClick() {
        tvMsg.setText(mContext.getResources().getString(R.string.splash_start));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_no_use, R.id.tv_agreement, R.id.ll_container, R.id.root, R.id.tv_private_maifest,
            R.id.tv_private_statement, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_use:
                // System.exit(0) terminates the process.
                System.exit(0);
                break;
            case R.id.tv_agreement:
                // splashCallBack must be set beforehand, since it is not null-checked. cancel runs
                // before the callback.
                cancel();
                splashCallBack.agreeMent();
                break;
            // Container and root clicks do nothing, so tapping the panel or backdrop never closes
            // the dialog.
            case R.id.ll_container:
                break;
            case R.id.root:
                break;

            case R.id.tv_user_agreement:
                IntentUtil.startWebActivity(mContext, "file:////android_asset/user.html", "用户协议");
                break;
            case R.id.tv_private_statement:
                IntentUtil.startWebActivity(mContext, "https" +
                        "://res.vendor.example/terms/privacy.html", "隐私权声明");
                break;
            case R.id.tv_private_maifest:
                IntentUtil.startWebActivity(mContext, "https://res.vendor.example/terms/sdk-list.html", "第三方sdk清单");
                break;
        }
    }

    public interface SplashCallBack {
        void agreeMent();
    }
}
