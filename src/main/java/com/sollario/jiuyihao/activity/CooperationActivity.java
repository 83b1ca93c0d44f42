/*
 * Shows a cooperation or recruitment form whose guide title, guide text, input hint and screen
 * title depend on an integer type passed in the launching intent, then validates the form and
 * submits it through a request chosen by the same type. initData reads the type once into
 * mCooperationTpye, and setTitleName fills the static texts and hintText from it. The commit
 * button runs its checks in order and, when they all pass, shows progress and calls comit. The
 * shared onHttpParseResponse callback hides progress in both outcomes and clears the inputs only
 * when the server reports success.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.CooperationMoudle;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;

public class CooperationActivity extends BaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.tv_guide)
    TextView tvGuideContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.root)
    LinearLayout linearLayout;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * Read from the intent extra "cooperation_type", defaulting to -1; that value matches no case
     * in setTitleName or comit, so the screen shows no texts and a submit sends nothing.
     */
    private int mCooperationTpye;
    /**
     * Set in setTitleName; it keeps its initial null for type 2 and for unknown types, so the
     * content field then shows no hint.
     */
    String hintText = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        KeyBoradHelper.controlKeyboardLayout(linearLayout,btnCommit);
        Intent intent = getIntent();
        // Read once here; setTitleName and the submit path both depend on this value, so it must
        // be set before any click can reach comit.
        mCooperationTpye = intent.getIntExtra("cooperation_type",-1);
        setTitleName(mCooperationTpye);
    }

    private void setTitleName(int ctype) {
        String titleName = null;
        String guideTitle = null;
        String guideContentText = null;
        // Each known type sets the guide title, guide text, hint and screen title together; type 2
        // sets only the screen title. Any other type, such as the -1 default, leaves all four
        // null.
        switch (ctype){
            case 5:
                guideTitle = getResources().getString(R.string.cooperation_hospital_title);
                guideContentText = getResources().getString(R.string.cooperation_hospital);
                hintText = getResources().getString(R.string.coopertation_hospital_hint);
                titleName = "医疗机构招募";
                break;
            case 4:
                guideTitle = getResources().getString(R.string.coopertation_gh_title);
                guideContentText = getResources().getString(R.string.coopertation_gh);
                hintText = getResources().getString(R.string.coopertation_gh_hint);
                titleName = "医院挂号渠道招募";
                break;
            case 3:
                guideTitle = getResources().getString(R.string.cooperation_dd_title);
                guideContentText = getResources().getString(R.string.cooperation_dd);
                hintText = getResources().getString(R.string.coopertation_dd_hint);
                titleName = "执业医师招募";
                break;
            case 1:
                guideTitle = getResources().getString(R.string.cooperation_clinic_title);
                guideContentText = getResources().getString(R.string.cooperation_clinic);
                hintText = getResources().getString(R.string.coopertation_clinic_hint);
                titleName = "诊所招募";
                break;
            case 2:
                titleName = "商务合作";
                break;
            case 6:
                guideTitle = getResources().getString(R.string.coopertation_doctor_error_title);
                guideContentText = getResources().getString(R.string.coopertation_doctor_error);
                hintText = getResources().getString(R.string.coopertation_doctor_hint);
                titleName = "医院专家数据校准";
            default:
                break;
        }
        // These run after the switch, so every type overwrites all four views; a null value leaves
        // the text empty, which is what type 2's guide views get.
        tvGuideTitle.setText(guideTitle);
        tvTitleCenter.setText(titleName);
        tvGuideContent.setText(guideContentText);
        etContent.setHint(hintText);
    }

    /**
     * Routes the form to one request per type: types 1 to 5 use CooperationMoudle, and type 6 uses
     * DoctorMoudle.doctorCorr with a null first argument. A type with no case makes no request, so
     * no callback runs.
     */
    private void comit(int ctype,String name,String phone,String contetn) {
        switch (ctype){
            case 5:
                CooperationMoudle.cooperationHospital(name,phone,contetn,onHttpParseResponse,mCompositeDisposable);
                break;
            case 4:
                CooperationMoudle.cooperationHospitalMulti(name,phone,contetn,onHttpParseResponse,mCompositeDisposable);
                break;
            case 3:
                CooperationMoudle.cooperationDoctor(name,phone,contetn,onHttpParseResponse,mCompositeDisposable);
                break;
            case 1:
                CooperationMoudle.cooperationClinic(name,phone,contetn,onHttpParseResponse,mCompositeDisposable);
                break;
            case 2:
                CooperationMoudle.cooperationCompany(name,phone,contetn,onHttpParseResponse,mCompositeDisposable);
                break;
            case 6:
                DoctorMoudle.doctorCorr(null,phone,name,contetn,onHttpParseResponse,mCompositeDisposable);
                break;
        }
    }

    /**
     * Shared by every request that comit starts. Progress is hidden in both branches, but the
     * keyboard is hidden only when a reply arrives, not on a transport error.
     */
    private OnHttpParseResponse<BaseResponse>onHttpParseResponse = new OnHttpParseResponse<BaseResponse>() {
        @Override
        public void onSuccessResponse(BaseResponse response) {
            hideProgress();
            GlobalTools.hideSoftInput(CooperationActivity.this);
            // Fields are cleared only on server success, so a rejected submission keeps the user's
            // input for correction and shows the server's message instead.
            if(response.isSuccess()){
                ToastTools.showLongToast(CooperationActivity.this,"提交成功");
                etName.setText("");
                etPhone.setText("");
                etContent.setText("");
            }else {
                ToastTools.showLongToast(CooperationActivity.this,response.getMessage());
            }
        }

        @Override
        public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            hideProgress();
            ToastTools.showLongToast(CooperationActivity.this,throwable.message);
        }
    };

    @OnClick({R.id.title_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        // The checks run in the order content, name, phone, then mobile format. The first failure
        // shows its toast and breaks out, so one tap gives at most one message.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_commit:
                if(TextUtils.isEmpty(etContent.getText())){
                    ToastTools.showLongToast(CooperationActivity.this,"请填写提交内容");
                    break;
                }
                if(TextUtils.isEmpty(etName.getText())){
                    ToastTools.showLongToast(CooperationActivity.this,"请输入您的姓名");
                    break;
                }
                if(TextUtils.isEmpty(etPhone.getText())){
                    ToastTools.showLongToast(CooperationActivity.this,"请输入您的联系方式");
                    break;
                }
                // Only a number that passes the exact-mobile check is sent. showProgress runs
                // before the request so that the callback's hideProgress closes it.
                if(RegexUtils.isMobileExact(etPhone.getText().toString())){
                    showProgress();
                    comit(mCooperationTpye,etName.getText().toString(),etContent.getText().toString(),etPhone.getText().toString());
                }else {
                    ToastTools.showLongToast(CooperationActivity.this,"输入的号码有误，请您仔细核对");
                }
                break;
        }
    }
}
