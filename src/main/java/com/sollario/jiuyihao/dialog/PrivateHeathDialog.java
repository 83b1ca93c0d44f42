/*
 * Shows a dialog that collects a name and a phone number. On confirm it checks, in order, that the
 * name is non-empty, that the phone is non-empty, and that the phone passes
 * RegexUtils.isMobileExact. The first failed check shows a toast and leaves the dialog open. When
 * all checks pass, the optional YQCallBack receives both values and the dialog is dismissed. The
 * backdrop and the cancel button dismiss without calling back.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;

public class PrivateHeathDialog extends BaseDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_canle)
    TextView tvCanle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Only the one-argument constructor sets mContext.
     */
    private Context mContext;
    private YQCallBack yqCallBack;

    public void setYqCallBack(YQCallBack yqCallBack) {
        this.yqCallBack = yqCallBack;
    }

    public PrivateHeathDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PrivateHeathDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PrivateHeathDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void initUI() {


    }

    @Override
    protected void initData() {
        // This is called from initData so that content and llBottom are already bound when they
        // are handed to KeyBoradHelper.
        KeyBoradHelper.controlKeyboardLayout(content, llBottom);
    }

    /**
     * content is registered with no case, so taps inside the form are consumed and do not reach
     * root, which would dismiss.
     */
    @OnClick({R.id.root, R.id.tv_ok, R.id.tv_canle, R.id.content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root:
                dismiss();
                break;
            case R.id.tv_canle:
                dismiss();
                break;
            case R.id.tv_ok:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastTools.showToast(getContext(), "请输入您的称呼");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastTools.showToast(getContext(), "请输入您的手机号");
                    return;
                }
                // The format check runs only after both fields are known to be non-empty, because
                // each failed check returns early.
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastTools.showToast(getContext(), "请输入正确的手机号");
                    return;
                }
                // The callback is optional. The dialog is dismissed once validation passes,
                // whether or not a callback is set.
                if(yqCallBack != null){
                    yqCallBack.yaoqing(name,phone);
                }
                dismiss();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private_head;
    }

    /**
     * Receives the name and phone exactly as typed, without trimming.
     */
    public interface YQCallBack {
        void yaoqing(String name, String phone);
    }


}
