/*
 * Confirmation form for a face-to-face invitation. It shows the doctor passed in the "doctorId"
 * extra, lets the user pick a visiting person, a date and a phone number, and submits these
 * through VisitMoudle.faceVisit. A chosen person can come back in two ways: as an activity result
 * with request and result codes of 100, or as an EventBus AnyEvent whose fromID is 2; both paths
 * fill the same fields. After a successful submit it pops InvitationProcessActivity from the app's
 * stack and finishes itself, so both invitation screens close together.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.VisitMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DateUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 *邀约流程
 * */
@BindEventBus
public class InvitationSureActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ad_dept)
    TextView adDept;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_jiuchen_person)
    TextView tvJiuchenPerson;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.root)
    LinearLayout root;


    /**
     * Read once in initData; setUiData and the submit step both take their doctor fields from it.
     */
    private DoctorInfoBean doctorInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("邀约面诊信息确认");
        doctorInfoBean = getIntent().getParcelableExtra("doctorId");
        KeyBoradHelper.controlKeyboardLayout(root,btnCommit);
        setUiData(doctorInfoBean);
    }

    /**
     * The hospital and department names share one label, joined by two spaces.
     */
    private void setUiData(DoctorInfoBean doctorInfoBean) {
        ImageLoaderUtil.getInstance().loadImage(this, doctorInfoBean.getHeadImgUrl(), imgHeader);
        tvName.setText(doctorInfoBean.getDoctorName());
        adDept.setText(doctorInfoBean.getHospitalName() + "  " + doctorInfoBean.getDeptName());
    }

    @OnClick({R.id.title_back, 2131363188, R.id.ll_item_name, R.id.ll_item_tiem, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_item_name:
                // The string passed here is also the extra key read back in onActivityResult.
                IntentUtil.startVisitorManagementActivity(InvitationSureActivity.this, "seleted");
                break;
            case R.id.ll_item_tiem:
                showTimePicker();
                break;
            case R.id.btn_commit:
                // The checks run in order: visiting person, then empty phone, then phone format.
                // The first one that fails shows its toast and returns, so the user sees only one
                // message per tap.
                String personName = tvJiuchenPerson.getText().toString();
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(personName)) {
                    ToastTools.showLongToast(this, "请选择就诊人");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastTools.showLongToast(this, "请输入电话号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastTools.showLongToast(this, "填写的手机号有误！，请您仔细核对");
                    return;
                }

                // The person's name is taken from the label text, and the doctor, hospital and
                // department fields come from the bean received in initData.
                faceInvitation(personName, doctorInfoBean.getDeptName(), doctorInfoBean.getDoctorId(), doctorInfoBean.getDoctorName(), doctorInfoBean.getHospitalName(), phone);
                break;
        }
    }

    /**
     * Both fields are filled by whichever selection path fired last.
     */
    private VisitPersonBean visitPersonBean;
    private String personId;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; the data intent is then assumed to carry a VisitPersonBean under
        // the "seleted" key.
        if (resultCode == 100 && requestCode == 100) {
            visitPersonBean = data.getParcelableExtra("seleted");
            tvJiuchenPerson.setText(visitPersonBean.getPersonName());
            etPhone.setText(visitPersonBean.getPhoneNumber());
            // The cursor is moved to the end of the filled-in number so the user can keep typing
            // after it.
            etPhone.setSelection(etPhone.getText().toString().length());
            // The numeric id becomes a string by concatenation with an empty string.
            personId = visitPersonBean.getId()+"";
        }
    }




    /*
     * 面诊邀约
     * */
    private void faceInvitation(String faceName, String faceDeptname, String faceDoctorId, String faceDoctorName,
                                String faceHospitalName, String facePhone) {
        // Every outcome below calls hideProgress, whether the request succeeds, the server refuses
        // it, or it fails.
        showProgress();
        VisitMoudle.faceVisit(faceName, faceDeptname, faceDoctorId, faceDoctorName,
                faceHospitalName, facePhone, new OnHttpParseResponse<BaseResponse>() {
                    @Override
                    public void onSuccessResponse(BaseResponse response) {
                        hideProgress();
                        if (response.isSuccess()) {
                            ToastTools.showLongToast(InvitationSureActivity.this, "预约成功");
                            ActivityManager.pop(InvitationProcessActivity.class);
                            finish();
                        } else {
                            // A refusal from the server shows the server's own message and leaves
                            // the form open for another try.
                            ToastTools.showLongToast(InvitationSureActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable error) {
                        hideProgress();
                        ToastTools.showLongToast(InvitationSureActivity.this, error.getMessage());
                    }
                }, mCompositeDisposable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent anyEvent) {
        // Only events with fromID 2 are handled here; their payload is cast to VisitPersonBean
        // without a type check.
        if (anyEvent.getFromID() == 2) {
            VisitPersonBean seletedPerson = (VisitPersonBean) anyEvent.getDiscribe();
            tvJiuchenPerson.setText(seletedPerson.getPersonName());
            etPhone.setText(seletedPerson.getPhoneNumber());
            etPhone.setSelection(etPhone.getText().toString().length());
            personId = seletedPerson.getId()+"";
        }
    }


    /**
     * The picker is built on the first call and reused after that, which keeps the user's last
     * position in it.
     */
    private TimePickerView timePickerView = null;

    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0, so 11 is December: if the current year is Y, the latest
        // date offered is 31 December of Y+1.
        endDate.set(year + 1, 11, 31);
        // The start and end dates are worked out on every call, but they only take effect when the
        // picker is first built.
        if (timePickerView == null) {
            timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date is kept only if DateUtil.isDate2Bigger accepts it against the
                    // current date. Otherwise a toast asks for a date after today and the time
                    // label keeps its old value.
                    if (DateUtil.isDate2Bigger(date, DateUtil.getCurrentDate()))//比较两个日期时间大小
                    {
                        String time = DateUtil.getTime(date);
                        tvTime.setText(time);
                    } else {
                        ToastTools.showLongToast(InvitationSureActivity.this, "请选择今天以后的日期");
                    }
                }
            }).setDate(startDate)
                    .isCenterLabel(false)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitText("完成").setRangDate(startDate, endDate)
                    .setCancelText("取消")
                    .setSubCalSize(16).build();
            timePickerView.show();
        } else {
            timePickerView.show();
        }
    }
}
