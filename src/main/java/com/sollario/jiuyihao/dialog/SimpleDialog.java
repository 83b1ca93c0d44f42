/*
 * Shows a full-screen consent popup with the startup message and links to the user agreement,
 * privacy statement and third-party SDK list. onCreate looks up the views, sets the message, then
 * makes this popup the click listener for the two buttons and three link texts. Agreeing dismisses
 * the popup and calls the SplashCallBack, refusing exits the process, and each link opens
 * IntentUtil's web activity with a local asset or remote page.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.util.IntentUtil;

public class SimpleDialog extends FullScreenPopupView implements View.OnClickListener {

    TextView tvMsg;
    TextView tvNoUse;
    TextView tvAgreement;
    LinearLayout llContainer;
    RelativeLayout root;

    TextView tv_user_agreement, tv_private_statement, tv_private_maifest;

    /**
     * Told when the user agrees.
     */
    private SplashCallBack splashCallBack;

    public void setSplashCallBack(SplashCallBack splashCallBack) {
        this.splashCallBack = splashCallBack;
    }

    public SimpleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // iniView must come before listener, which calls setOnClickListener on the fields iniView
        // fills; reversing them throws NullPointerException.
        super.onCreate();
        iniView();
        iniData();
        listener();
    }

    private void listener() {
        tvNoUse.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        tv_user_agreement.setOnClickListener(this);
        tv_private_statement.setOnClickListener(this);
        tv_private_maifest.setOnClickListener(this);

    }

    private void iniData() {
        // The message comes from the splash_start resource, not from a setter.
        tvMsg.setText(getContext().getResources().getString(R.string.splash_start));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_agreement:
                // splashCallBack is not null-checked, so setSplashCallBack must be called before
                // the user can agree.
                dismiss();
                splashCallBack.agreeMent();
                break;
            case R.id.tv_no_use:
                // Ends the whole process with status 0, not just the popup.
                System.exit(0);
                break;
            case R.id.tv_user_agreement:
                IntentUtil.startWebActivity(getContext(), "file:////android_asset/user.html", "用户协议");
                break;
            case R.id.tv_private_statement:
                IntentUtil.startWebActivity(getContext(), "https" +
                        "://res.vendor.example/terms/privacy.html", "隐私权声明");
                break;
            case R.id.tv_private_maifest:
                IntentUtil.startWebActivity(getContext(), "https://res.vendor.example/terms/sdk-list.html", "第三方sdk清单");
                break;

        }
    }

    private void iniView() {
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvNoUse = (TextView) findViewById(R.id.tv_no_use);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        root = (RelativeLayout) findViewById(R.id.root);

        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_private_statement = findViewById(R.id.tv_private_statement);
        tv_private_maifest = findViewById(R.id.tv_private_maifest);
    }

    public interface SplashCallBack {
        void agreeMent();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 80% of the screen height; for example, a 2000 px screen gives 1600.
        return (int) (ScreenUtils.getScreenHeight() * 0.8F);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_splash;
    }
}
