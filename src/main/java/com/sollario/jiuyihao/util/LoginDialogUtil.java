/*
 * Shows a titled two-button dialog with the given message and opens the login screen when the user
 * confirms.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;

import com.sollario.jiuyihao.dialog.DoubleDialog;

public class LoginDialogUtil {

    public static void showLoginDialog(final Context context,String msg) {
        final DoubleDialog dialog = new DoubleDialog(context);
        dialog.setMessage(msg);
        dialog.setTitle("温馨提示");
        dialog.setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                IntentUtil.startLoginActivity(context);
            }
        });
        dialog.show();
    }

}
