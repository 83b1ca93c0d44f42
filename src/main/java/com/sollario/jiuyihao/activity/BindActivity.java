/*
 * First step of binding a phone number. The user types into ZpPhoneEditText, and the watcher
 * enables the next button at exactly 13 characters while toggling the clear icon and hiding the
 * error hint. On next, spaces are stripped and the number is checked with
 * RegexUtils.isMobileExact. If the network is available, the verification-code screen starts with
 * both forms of the number and the WX_INFO extra.
 */
package com.sollario.jiuyihao.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.NetUtils;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.ZpPhoneEditText;

public class BindActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_input)
    ZpPhoneEditText mEtInput;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.tv_next_step)
    TextView mNextStep;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;

    /**
     * Taken from the WX_INFO extra and passed on unchanged to the next screen.
     */
    private String mWxInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        mWxInfo = getIntent().getStringExtra("WX_INFO");
        intLisener();
    }

    private void intLisener() {
        mEtInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //输入变化时，隐藏因号码错误的提示文字
        mTvErrorHint.setVisibility(View.GONE);
        // The length includes any spaces in the text, which the next-step handler strips before
        // validating; at any other length the button is disabled.
        if (mEtInput.getText().toString().length() == 13) {
            mNextStep.setBackgroundResource(R.drawable.shape_r5_156fc6);
            mNextStep.setEnabled(true);
            // The tag mirrors the enabled state.
            mNextStep.setTag(true);
        } else {
            mNextStep.setBackgroundResource(R.drawable.shape_r5_d1d1d1);
            mNextStep.setEnabled(false);
            mNextStep.setTag(false);
        }

        if (TextUtils.isEmpty(s)) {
            mImgClear.setVisibility(View.GONE);
        } else {
            mImgClear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_clear, R.id.tv_next_step, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing sets the text to null, which fires afterTextChanged; that hides the
                // clear icon and disables the button.
                mEtInput.setText(null);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_next_step:
                GlobalTools.hideSoftInput(this);
                String phone = mEtInput.getText().toString();
                // Strips spaces so the regex sees only digits; for example, "138 0000 0000"
                // becomes "13800000000".
                String result = phone.replaceAll(" ", "");
                if (RegexUtils.isMobileExact(result)) {
                    mTvErrorHint.setVisibility(View.GONE);
                    //发验证码
                    if (NetUtils.isNetworkAvailable(this)) {
                        // Passes the stripped number and the text as typed, with its spaces.
                        IntentUtil.startBindVfCodeActivity(this, result, phone, mWxInfo);
                    } else {
                        ToastTools.showToast(this, R.string.empty_txt_no_net);
                    }
                } else {
                    // When the regex fails, the hint stays visible until the next text change
                    // hides it.
                    mTvErrorHint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
