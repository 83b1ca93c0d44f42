/*
 * Account-deletion screen. The user must tick the agreement checkbox and confirm in a
 * DoubleDialog; the app then logs out through DemoHelper and only afterwards calls
 * UserMoudle.destroyAcount. The deletion request is sent only from the logout success callback,
 * switched to the UI thread with runOnUiThread, so a failed logout is just logged and no deletion
 * is requested. After the server confirms, local user data is cleared, ActivityManager.retain is
 * called with MainActivity, and the login screen is started.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.EMLog;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;

public class CancellationAcountActivity extends BaseActivity {

    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_acount;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("申请注销账号");
    }

    @OnClick({R.id.title_back, R.id.tv_cancellation_acount, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_cancellation_acount:
                // Opens the cancellation agreement HTML from the app's assets in the web activity,
                // with its own title.
                IntentUtil.startWebActivity(this, "file:////android_asset/cancellation.html", "注销协议");
                break;
            case R.id.btn_next:
                // The checkbox is the only check before the confirmation dialog; when it is
                // unchecked the method returns early with a long toast.
                if (!cbCheck.isChecked()) {
                    ToastTools.showLongToast(this, "请勾选注销协议！");
                    return;
                }
                DoubleDialog dialog = new DoubleDialog(this);
                dialog.setTitle("温馨提示");
                dialog.setMessage("注销账号你将无法再使用就医号账号或找回你浏览、关注、添加、绑定的任何内容或信息");
                dialog.setInnerListener(new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        // false is the first argument to DemoHelper's logout. The success callback
                        // moves to the UI thread before calling destroyAcount, because that method
                        // touches views.
                        DemoHelper.getInstance().logout(false, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        destroyAcount();
                                    }
                                });

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                // On a logout error only this log line is written; destroyAcount
                                // is not called and the user sees no message.
                                EMLog.e("logout", "logout error: error code = " + code
                                        + " error message = " + message);
                            }
                        });
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }


    public void destroyAcount() {
        showProgress();
        UserMoudle.destroyAcount(new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                // Cleanup and navigation happen only on a success response; a non-success response
                // just hides the progress and leaves the screen as it is.
                if (baseResponse.isSuccess()) {
                    UserVoUtil.cleanUserInfo(CancellationAcountActivity.this);
                    // Called before the login activity is started, with MainActivity as the
                    // argument.
                    ActivityManager.retain(MainActivity.class);
                    IntentUtil.startLoginActivity(CancellationAcountActivity.this);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
                ToastTools.showLongToast(CancellationAcountActivity.this, throwable.message);
            }
        }, mCompositeDisposable);
    }


}
