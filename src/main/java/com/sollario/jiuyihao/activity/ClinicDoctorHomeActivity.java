/*
 * Shows one doctor's profile for the id passed in the intent under "doctorId". One request fills
 * the photo, name, department, specialty, introduction and visiting-time views, and the empty view
 * tracks its loading and error state. The response also supplies the phone numbers that the call
 * button offers. Calling goes in order: choose a number, get CALL_PHONE granted, then confirm
 * before dialing. A missing specialty or introduction shows "暂无" plus a link that calls
 * startDoctorInfoChangerActivity for this doctor.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.skyline.widget.dialog.ActionDialog;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClinicMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.ClinicDoctorBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class ClinicDoctorHomeActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_jiucuo)
    LinearLayout llJiucuo;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.ll_jianjie_supplement)
    LinearLayout llJianjieSupplement;
    @BindView(R.id.ll_techang_supplement)
    LinearLayout llTechangSupplement;
    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.tv_jj_supplement)
    TextView tvJjSupplement;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_dcotor_de_ad)
    TextView tvDcotorDeAd;
    @BindView(R.id.tv_te_chang)
    ExpandableTextView tvTeChang;
    @BindView(R.id.tv_jian_jie)
    TextView tvJianJie;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_yue)
    TextView tvYue;


    private String[] permission = {Manifest.permission.CALL_PHONE};
    /**
     * Set only by a successful response; the supplement links read it directly.
     */
    private ClinicDoctorBean doctorBean;
    private String[] phoneNumberArray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_doctorh;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Kept so that a retry from the error view repeats the same request.
     */
    private String doctorId;

    @Override
    protected void initData() {
        tvTitleCenter.setText("医生主页");
        // The follow icon and llJiucuo are hidden on this screen.
        imgFollow.setVisibility(View.GONE);
        llJiucuo.setVisibility(View.GONE);


        doctorId = getIntent().getStringExtra("doctorId");
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        requestDoctorInfo(doctorId);
    }

    private void requestDoctorInfo(final String doctorId) {

        // The request starts from the empty view's syncBack callback, and its result is reported
        // back through responseEmptyView.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDoctroInfo(doctorId);
            }

            @Override
            public void noLogin() {

            }
        });

    }


    /**
     * title_back has no case in this switch; the no-argument overload below finishes the activity.
     * Both supplement links open the same screen with the doctor's id and name.
     */
    @OnClick({R.id.title_back,  R.id.ll_jianjie_supplement, R.id.ll_techang_supplement,  R.id.tv_yue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jianjie_supplement:
                IntentUtil.startDoctorInfoChangerActivity(this,String.valueOf(doctorBean.getDoctorId()),doctorBean.getDoctorName());
                break;
            case R.id.ll_techang_supplement:
                IntentUtil.startDoctorInfoChangerActivity(this,String.valueOf(doctorBean.getDoctorId()),doctorBean.getDoctorName());
                break;

            case R.id.tv_yue:
                showPhoneNumberSheet();
                break;
        }
    }

    public void showPhoneNumberSheet() {
        // A successful response always sets this array, so the sheet is blocked only before the
        // doctor data arrives.
        if (phoneNumberArray == null) {
            return;
        }
        ActionDialog actionDialog = new ActionDialog(this);
        // Rows follow array order, so position in the tap callback indexes phoneNumberArray.
        for (int i = 0; i < phoneNumberArray.length; i++) {
            actionDialog.addAction(phoneNumberArray[i]);
        }
        actionDialog.setEventListener(new ActionDialog.OnEventListener() {
            @Override
            public void onCancelItemClick(ActionDialog dialog) {

            }

            @Override
            public void onActionItemClick(ActionDialog dialog, ActionDialog.ActionItem item, final int position) {
                // Permission is asked on each tap; a grant opens the confirmation and a refusal
                // does nothing.
                RxPremissionsHelper helper = new RxPremissionsHelper(ClinicDoctorHomeActivity.this, permission, new RxPremissionsHelper.RequstPermissionLisenner() {
                    @Override
                    public void granted() {
                        showDiglog(phoneNumberArray[position]);
                    }

                    @Override
                    public void refuse() {

                    }
                });
                helper.setMessage("拨打电话");
                helper.requstPermission(
                        getString(R.string.call_permission), //权限申请的标题
                        getString(R.string.call_permission_ins),     //打开权限的说明
                        R.mipmap.icon_vip_call);         //头部的图片
            }
        });
        actionDialog.show();

    }

    /**
     * Only the OK button in this confirmation dials the chosen number.
     */
    private void showDiglog(final String phoneNubmber) {
        DoubleDialog dialog = new DoubleDialog(this);
        dialog.setTitle("提示").setMessage("确定拨打电话：" + phoneNubmber + "吗？")
                .setInnerListener(new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        callPhone(phoneNubmber);

                    }
                });
        dialog.show();
    }

    /**
     * 拨打电话
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String num) {
        // ACTION_CALL places the call straight away, so this is reached only after the grant and
        // the confirmation.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        startActivity(intent);
    }

    private void getDoctroInfo(final String doctorId) {
        ClinicMoudle.clinicDoctorInfo(doctorId, new OnHttpParseResponse<BaseResponse<ClinicDoctorBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClinicDoctorBean> response) {
                if (response.isSuccess()) {
                    doctorBean = response.getResult();
                    // Numbers separated by ';' become separate sheet rows. There is no empty check
                    // here, so an empty string yields a one-entry array holding an empty number.
                    phoneNumberArray = doctorBean.getPhoneNumber().split(";");
                    setUiData(doctorBean);
                } else {
                    ToastTools.showLongToast(ClinicDoctorHomeActivity.this, response.getMessage());
                }
                // Called after both success and a failure message, so loading ends either way;
                // only onErrorResponse passes an exception.
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                emptyView2.responseEmptyView(false, e);
            }
        }, mCompositeDisposable);
    }

    private void setUiData(ClinicDoctorBean result) {
        ImageLoaderUtil.getInstance().loadImage(this, result.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);
        // Parts are joined with a space and trimmed, so an empty title leaves just the name with
        // no trailing space.
        String name = result.getDoctorName() + " " + result.getTitle();
        String deptDist = result.getPointName() + " " + result.getDeptName();
        tvDoctorName.setText(name.trim());
        tvDcotorDeAd.setText(deptDist.trim());


        // An empty specialty shows "暂无" and reveals its supplement link, while filled text hides
        // the link. The introduction below follows the same rule.
        if (TextUtils.isEmpty(result.getGoodat())) {
            tvTeChang.setText("暂无");
            llTechangSupplement.setVisibility(View.VISIBLE);
        } else {
            tvTeChang.setText(result.getGoodat());
            llTechangSupplement.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(result.getIntroduction())) {
            tvJianJie.setText("暂无");
            llJianjieSupplement.setVisibility(View.VISIBLE);
        } else {
            tvJianJie.setText(result.getIntroduction());
            llJianjieSupplement.setVisibility(View.GONE);
        }

        // Without a visiting time, tvTime is hidden and tvEmpty is shown in its place.
        if (TextUtils.isEmpty(result.getVisitTime())) {
            tvTime.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tvTime.setText(result.getVisitTime());
        }

    }

    /**
     * Second binding for title_back; this overload closes the screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void noNetRetry() {
        requestDoctorInfo(doctorId);
    }
}
