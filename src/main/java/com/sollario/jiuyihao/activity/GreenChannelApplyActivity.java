/*
 * Collects a name and a phone number for a green-channel request and sends them together with the
 * city and service id given by the caller. initData reads both extras and sets up keyboard
 * handling, the underlined text and the process image. A tap on commit checks the two fields in
 * order and calls commit only when all checks pass. commit shows a progress indicator while the
 * request runs. On success it clears both inputs; on failure it keeps them and shows the message.
 */
package com.sollario.jiuyihao.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GreenChannelMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.KeyBoradHelper;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.ToastTools;

/**
 * 绿色通道申请
 */
public class GreenChannelApplyActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_under_line)
    TextView tvUnderLine;
    @BindView(R.id.img_process)
    ImageView imgProcess;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.root)
    RelativeLayout root;

    private BasicDataBean basicDataBean;
    /**
     * Read from the "visit_type" extra and sent with the request exactly as received.
     */
    private String servierId;//服务项目id

    @Override
    protected void initData() {
        tvTitleCenter.setText("就医绿色通道");
        // Callers must supply the "city_current" extra, because the commit branch reads its id and
        // name. No fallback city is set here.
        basicDataBean = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        servierId = getIntent().getStringExtra("visit_type");
        KeyBoradHelper.controlKeyboardLayout(root, tvCommit);
        // Setting the underline flag on the TextView's paint underlines all of its text.
        // Anti-aliasing smooths the drawn glyphs.
        tvUnderLine.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvUnderLine.getPaint().setAntiAlias(true);//抗锯齿
        // The image is scaled to the screen width minus 20dp. For example, a 1080px-wide screen at
        // 3x density gives 1080 - 60 = 1020px.
        ImageLoaderUtil.getInstance().loadImageScaleWidth(this, R.mipmap.bg_green_process, imgProcess, ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20));

    }


    @OnClick({R.id.title_back, R.id.tv_commit, R.id.tv_under_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_commit:
                // The checks run in order and stop at the first one that fails: empty name, then
                // empty phone, then a phone that fails the exact mobile pattern. Only input that
                // passes all three is sent.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastTools.showLongToast(this, "称呼不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastTools.showLongToast(this, "请输入您的手机号！");
                    return;
                }
                if (!RegexUtils.isMobileExact(etPhone.getText().toString())) {
                    ToastTools.showLongToast(this, "输入的联系方式有误！请仔细核对");
                    return;
                }

                // The values are read from the inputs at tap time. The city comes from the intent
                // extra, not from anything the user typed.
                commit(basicDataBean.getId(), basicDataBean.getName(), etPhone.getText().toString(), servierId, etName.getText().toString());
                break;
            default:
                break;
        }
    }

    private void commit(String cityId, String cityName, String phone, String serviceId, String userName) {
        // Both callbacks call hideProgress first, so the indicator is dismissed whether the
        // request succeeds, is rejected or errors.
        showProgress();
        GreenChannelMoudle.grnchl(cityId, cityName, phone, serviceId, userName, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    // The inputs are cleared only on success, so a rejected or failed submission
                    // keeps what the user typed for another try.
                    etPhone.setText(null);
                    etName.setText(null);
                    ToastTools.showLongToast(GreenChannelApplyActivity.this, "提交成功");
                } else {
                    ToastTools.showLongToast(GreenChannelApplyActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable errorResponse) {
                hideProgress();
                // On a network or parse error, the error's own message is shown, not a message
                // from the server.
                ToastTools.showLongToast(GreenChannelApplyActivity.this, errorResponse.getMessage());
            }
        }, mCompositeDisposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gc_aplly;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
