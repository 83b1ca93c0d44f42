/*
 * Requests a fixed set of runtime permissions through XXPermissions and reports the outcome to a
 * RequstPermissionLisenner. While the system prompt is up, an explanation popup appears after a
 * short delay and is dismissed when a result arrives. A denial reports refuse, then shows either a
 * toast or, for a permanent denial, a dialog whose confirm button opens the permission settings.
 * The text from setMessage feeds both the toast and that dialog.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.dialog.PermissionsInsDialog;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.dialog.DoubleDialog;

import java.util.List;

public class RxPremissionsHelper {


    private String message;
    private DoubleDialog alertDialog;
    private Activity activity;
    private String[] permissions;
    private RequstPermissionLisenner requstPermissionLisenner;
    /**
     * When false, a permanent denial only reports refuse, without the settings dialog.
     */
    private boolean isShowDialog = true;
    /**
     * The latest explanation popup, kept so either result callback can dismiss it.
     */
    private PermissionsInsDialog dialog;

    public RxPremissionsHelper(Activity activity, String[] permissions, RequstPermissionLisenner requstPermissionLisenner) {
        this.requstPermissionLisenner = requstPermissionLisenner;
        this.activity = activity;
        this.permissions = permissions;
        creatAlertDialog(activity);

    }

    public void setMessage(String message) {
        this.message = message;

    }

    public void setIsShow(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    protected void showPermissionIns(String title, String ins, int icon) {
        dialog = new PermissionsInsDialog(activity);
        dialog.setIns(ins);
        dialog.setTitle(title);
        dialog.setIcon(icon);
        new XPopup.Builder(activity).asCustom(dialog).show();
    }

    public void requstPermission(final String title, final String ins, final int icon) {
        // A one-element array, so the callbacks can change a flag that the delayed lambda reads; a
        // plain local boolean must stay effectively final.
        final boolean[] isRefuse = {false};

        XXPermissions.with(activity)
                .permission(permissions)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
                        // The explanation appears 500 ms after the request starts. It is skipped
                        // if a permanent denial has already arrived by then.
                        new Handler().postDelayed(() -> {
                            if (!isRefuse[0]) {
                                showPermissionIns(title, ins, icon);
                            }
                        }, 500);

                        // Falls back to the library's default behaviour, which launches the system
                        // request.
                        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A partial grant is reported as refuse, so granted means every requested
                        // permission was given.
                        if (all) {
                            requstPermissionLisenner.granted();
                        } else {
                            requstPermissionLisenner.refuse();
                        }


                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        requstPermissionLisenner.refuse();
                        // With never set, the system will not prompt again, so the settings dialog
                        // is offered instead. The isShowing check stops it from being shown twice.
                        if (never) {
                            isRefuse[0] = true;
                            if (isShowDialog && alertDialog != null && !alertDialog.isShowing()) {
                                // The dialog is built in the constructor, usually before
                                // setMessage, so the current message is applied here.
                                alertDialog.setMessage(getMessage());
                                alertDialog.show();
                            }
                        } else {
                            ToastUtils.showLong("获取" + getMessage() + "权限失败");
                        }

                    }
                });
    }

    private void creatAlertDialog(Activity activity) {
        if (activity != null && alertDialog == null) {
            alertDialog = new DoubleDialog(activity);
            alertDialog.setTitle("权限要求").setMessage(getMessage()).setNagtiveText("去设置").setInnerListener(new DoubleDialog.InnerListener() {
                @Override
                public void ok() {
                    // Uses the helper's activity field and the same permission list.
                    XXPermissions.startPermissionActivity(RxPremissionsHelper.this.activity, permissions);
                }
            });
        }
    }

    public String getMessage() {
        return message;
    }

    public interface RequstPermissionLisenner {
        void granted();

        void refuse();//拒绝或者禁止
    }

}
