/*
 * Lets a user submit a correction to a doctor's information, together with a contact name and a
 * mobile number. initData reads the doctor id and name from the launching intent and fills the
 * title and the contact text. The submit button validates the three fields and then sends them
 * through DoctorMoudle.doctorCorr. A successful response opens a notice dialog whose confirm
 * button clears the form. The request is tied to mCompositeDisposable, with showProgress before it
 * and hideProgress in both callbacks.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.dialog.SigonBtnDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;

public class DoctorInfoChangerActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * Read from the doctorId intent extra in initData and passed unchanged to the correction
     * request.
     */
    private String doctorId;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rv_bottom)
    RelativeLayout rvBottom;

    private SigonBtnDialog sigonBtnDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiu_cuo;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }


    @Override
    protected void initData() {

        KeyBoradHelper.controlKeyboardLayout(root, rvBottom);
        doctorId = getIntent().getStringExtra("doctorId");
        String doctor_name = getIntent().getStringExtra("doctor_name");
        // getStringExtra returns null when the extra is missing, and string concatenation then
        // shows the text null before the suffix.
        tvTitleCenter.setText(doctor_name + "-信息纠错");
        String format = String.format(getResources().getString(R.string.jiucuo_text), "010-00000000");
        tvContact.setText(format);
    }

    @OnClick({R.id.btn_commit, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The checks run in the order content, name, phone, and stop at the first failure
                // with a single toast. Nothing is trimmed, so a field holding only spaces passes
                // isEmpty.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastTools.showToast(this, "反馈内容不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(etNick.getText().toString())) {
                    ToastTools.showToast(this, "称呼不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastTools.showToast(this, "联系电话不能为空！");
                    return;
                }

                // The format check comes after the emptiness check, so an empty phone gets the
                // empty-field toast rather than the format one.
                if (!RegexUtils.isMobileExact(etPhone.getText().toString()))//手机号码
                {
                    ToastTools.showToast(this, "填写的手机号有误！请您仔细核对");
                    return;
                }


                updateDoctorInfo(doctorId, etContent.getText().toString(), etNick.getText().toString(), etPhone.getText().toString());
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * The arguments are content, contact name and phone, in that order. On a failed response the
     * server message is toasted. On a transport error only the progress indicator is hidden.
     */
    private void updateDoctorInfo(String doctorId, String s, String trim, String s1) {
        showProgress();
        DoctorMoudle.doctorCorr(doctorId, s, trim, s1, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse _userInfoDto) {
                hideProgress();
                if (_userInfoDto.isSuccess()) {
                    showHintDialog();
                } else {
                    ToastTools.showToast(DoctorInfoChangerActivity.this, _userInfoDto.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }

    private void showHintDialog() {
        // The dialog is built once, and its listener, title and message are set only then. Later
        // successful submissions reuse it through show. Pressing ok clears all three fields so the
        // form is ready for another entry.
        if (sigonBtnDialog == null) {
            sigonBtnDialog = new SigonBtnDialog(this);
            sigonBtnDialog.setInnerListener(new SigonBtnDialog.InnerListener() {
                @Override
                public void ok() {
                    etContent.setText("");
                    etNick.setText("");
                    etPhone.setText("");
                }
            });
            sigonBtnDialog.setTitle("提示")
                    .setMessage("您的信息纠错内容已经提交成功，就医号工作人员核实信息后将会更新医生信息！")
                    .show();
        } else {
            sigonBtnDialog.show();
        }
    }


}
