/*
 * Shows a text input dialog with an undimmed background, a length filter and a commit button that
 * is enabled only while the input has non-whitespace text. initData sets up the window, keyboard
 * layout handling, filter and text watcher, and afterTextChanged toggles the commit button. Commit
 * passes the raw text to SelectedLisenner and cancels. show forces focus and the soft keyboard,
 * and dismiss clears the input so a reused dialog starts empty.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.weight.CustomCoinNameFilter;

import java.util.Objects;

public class EditCommendDialog extends BaseDialog implements TextWatcher {
    @BindView(R.id.commit)
    TextView mTvSure;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.root)
    RelativeLayout mRootView;

    private String hintText;
    private SelectedLisenner mSelectedLisenner;
    private String mNickName;
    /**
     * Passed to CustomCoinNameFilter in initData as its limit.
     */
    private int maxLength = 1000;

    public EditCommendDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_commend;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        Window window = getWindow();
        // Throws a NullPointerException if the dialog has no window, before setDimAmount is
        // reached.
        Objects.requireNonNull(window);
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        window.setDimAmount(0.0f);
        KeyBoradHelper.controlKeyboardLayout(mRootView, mContainer);
        etInput.setFilters(new InputFilter[]{new CustomCoinNameFilter(maxLength)});
        etInput.addTextChangedListener(this);
        // Setting text after addTextChangedListener fires afterTextChanged, which gives the commit
        // button its initial enabled state.
        etInput.setText(mNickName);
        if (!TextUtils.isEmpty(hintText)) {
            etInput.setHint(hintText);
        }
    }


    /**
     * Stores the raw value, then shows an empty hint for null or empty input on a view that is
     * already bound. initData applies the stored hint only when it is non-empty.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (TextUtils.isEmpty(hintText)) {
            hintText = "";
        }
        if (etInput != null) {
            etInput.setHint(hintText);
        }
    }


    public void setSeletedLisenner(SelectedLisenner mSelectedLisenner) {
        this.mSelectedLisenner = mSelectedLisenner;
    }


    @OnClick({R.id.commit, R.id.cancel, R.id.root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                mSelectedLisenner.ok(etInput.getText().toString());
                cancel();
                break;
            case R.id.root:
                cancel();
                break;


            default:
                break;
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming makes text of only spaces count as empty: for example "  " leaves the button
        // grey and disabled.
        if (editable.toString() != null && editable.toString().trim().length() > 0) {
            mTvSure.setTextColor(Color.parseColor("#19A3E3"));
            mTvSure.setEnabled(true);
        } else {
            mTvSure.setTextColor(Color.parseColor("#a8a8a8"));
            mTvSure.setEnabled(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface SelectedLisenner {
        void ok(String age);
    }

    @Override
    public void show() {
        super.show();
        etInput.setFocusable(true);//设置输入框可聚集
        etInput.setFocusableInTouchMode(true);//设置触摸聚焦
        etInput.requestFocus();//请求焦点
        // Forces the soft keyboard open each time the dialog is shown, after focus has moved to
        // the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void dismiss() {
        etInput.setText("");
        super.dismiss();
    }
}
