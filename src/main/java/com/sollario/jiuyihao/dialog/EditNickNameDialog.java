/*
 * Lets the user edit a nickname passed to the constructor, with a length filter, a confirm button
 * enabled only for non-empty text, and a counter of remaining characters. initData fills the input
 * and puts the cursor at the end. afterTextChanged updates the button and the counter after every
 * edit, including the initial setText. Confirm cancels and then hands the text to
 * SelectedLisenner.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.weight.CustomCoinNameFilter;

/**
 * 修改昵称
 */
public class EditNickNameDialog extends BaseDialog implements TextWatcher {

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.space)
    Space mBottomLayout;
    @BindView(R.id.root)
    RelativeLayout mRootView;
    @BindView(R.id.tv_input_length)
    TextView mInputLength;
    private SelectedLisenner mSelectedLisenner;
    private String mNickName;
    /**
     * Limit handed to CustomCoinNameFilter; the counter in afterTextChanged uses its own literal
     * 20.
     */
    private int maxLength = 20;

    public EditNickNameDialog(Context context,String nickName) {
        super(context);
        mNickName = nickName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_name;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        KeyBoradHelper.controlKeyboardLayout(mRootView,mBottomLayout);
        etInput.setFilters(new InputFilter[]{new CustomCoinNameFilter(maxLength)});
        etInput.addTextChangedListener(this);
        etInput.setText(mNickName);
        if (!TextUtils.isEmpty(mNickName)) {
            // Places the cursor after the seeded name.
            etInput.setSelection(mNickName.length());
        }
    }


    public void setSeletedLisenner(SelectedLisenner mSelectedLisenner) {
        this.mSelectedLisenner = mSelectedLisenner;
    }


    @OnClick({R.id.root, R.id.cancel, R.id.tv_cancle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root:
            case R.id.tv_cancle:
                cancel();
                break;

            case R.id.tv_sure:
                // The dialog is cancelled before the callback runs; a listener must be set
                // beforehand.
                cancel();
                mSelectedLisenner.ok(etInput.getText().toString());
                break;

            default:
                break;
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString() != null && editable.toString().length() > 0) {
            mTvSure.setBackgroundResource(R.drawable.shape_r5_19a3e3);
            mTvSure.setEnabled(true);
        } else {
            mTvSure.setBackgroundResource(R.drawable.shape_r5_d1d1d1);
            mTvSure.setEnabled(false);
        }

        // 剩余可输入的字数，按双字节字符计
        int length = 20 - getCurLength(editable.toString());
        // Subtracts the weighted length from a budget of 20, clamps at 0 and halves with integer
        // division. For example "abc" weighs 3, leaving 17, shown as 8; two CJK characters weigh
        // 4, leaving 16, shown as 8.
        if (length < 0) length = 0;
        length /=2;
        mInputLength.setText(String.valueOf(length));

    }

    /**
     * Weighs each char below 128 as 1 and every other char as 2; null gives 0. A surrogate pair
     * counts as two chars, so one emoji weighs 4.
     */
    private int getCurLength(CharSequence content) {
        if (content==null) return 0;
        int length = 0;
        for (int i = 0; i < content.length()
                ; i++) {
            char c = content.charAt(i);
            if (c<128){
                length++;
            }else {
                length+=2;
            }
        }
        return length;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface SelectedLisenner {
        void ok(String name);
    }
}
