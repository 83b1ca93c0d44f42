/*
 * Shows a dialog with a title, a message and a confirm button whose texts come from chained
 * setters, and reports confirmation through InnerListener. The setters store values in fields that
 * initData copies into the bound views, so they should be called before initData. setMessage also
 * updates the view directly when it is already bound. Confirm notifies the listener if one is set
 * and then cancels; the cancel button only cancels.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

public class DoubleDialog extends BaseDialog {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_ok)
    TextView tvNagtive;
    @BindView(R.id.root)
    RelativeLayout root;

    private String title;
    private String message;
    private String nagtiveText;

    private InnerListener innerListener;

    public DoubleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DoubleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public DoubleDialog(Context context) {
        super(context);
    }

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double;
    }

    @Override
    protected void initUI() {

    }


    @Override
    protected void initData() {
        mTvTitle.setText(title);
        tvMessage.setText(message);
        // A null or empty label keeps whatever text the layout defines for the confirm button.
        if (!TextUtils.isEmpty(nagtiveText)) {
            tvNagtive.setText(nagtiveText);
        }
    }


    /**
     * Unlike setMessage, this only stores the value, which reaches the view in initData.
     */
    public DoubleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DoubleDialog setMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }

        return this;
    }

    public DoubleDialog setNagtiveText(String nagtiveText) {
        this.nagtiveText = nagtiveText;
        return this;
    }

    /**
     * Clicks on header, cancel, ll_content and root are bound but fall to the default branch and
     * do nothing here.
     */
    @OnClick({R.id.tv_ok, R.id.tv_canlce, R.id.header, R.id.cancel, R.id.ll_content, R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_canlce:
                cancel();
                break;

            case R.id.tv_ok:
                if (innerListener != null) {
                    innerListener.ok();
                }
                cancel();

                break;

            default:
                break;
        }
    }


    public interface InnerListener {
        void ok();
    }
}
