/*
 * Holds at most one progress dialog for its subclasses; RequestProgressDialog creates it when none
 * is held, and hideProgressDialog dismisses and releases it.
 */
package com.sollario.jiuyihao.umeng;

import android.app.ProgressDialog;
import android.content.Context;

import com.sollario.jiuyihao.dialog.RequestProgressDialog;

public class UmDialog {

    final String TAG = "UmDialog";

    private ProgressDialog progressDialog;

    protected void showProgressDialog(Context mAct, int resId) {
        // A new dialog is created only when none is held, and it can be dismissed by touching
        // outside it.
        if (progressDialog == null) {
            progressDialog = RequestProgressDialog.createProgressDialog(mAct, resId, true);
            if (progressDialog != null) {
                progressDialog.setCanceledOnTouchOutside(true);
            }
        } else {
            hideProgressDialog();
        }
        RequestProgressDialog.showProgressDialog(progressDialog);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            RequestProgressDialog.dismissProgressDialog(progressDialog);
            // Clearing the field lets the next showProgressDialog create a fresh dialog.
            progressDialog = null;
        }
    }
}
