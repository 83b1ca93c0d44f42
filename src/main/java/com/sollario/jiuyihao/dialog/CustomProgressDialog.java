/*
 * Builds a ProgressDialog that shows an inflated loading layout with a frame animation and an
 * optional message line. createDialog shows the dialog first and then sets its content view, so
 * the layout's views exist when startAnimation looks up the animated image. setMessage shows or
 * hides the text view depending on the message.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.util.StringUtil;

/**
 * 加载框
 */

public class CustomProgressDialog extends android.app.ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     * Errors while showing or inflating are printed and swallowed, and the dialog is still
     * returned, already showing if show succeeded.
     */
    public static CustomProgressDialog createDialog(Context context, int theme){
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        try {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
            customProgressDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_customprogress, null));
        }catch (Exception e){
            e.printStackTrace();
        }

        startAnimation(customProgressDialog);
        return customProgressDialog;
    }

    public static CustomProgressDialog createDialog(Context context){
        return createDialog(context,0);
    }


    public static void startAnimation(CustomProgressDialog dialog){

        if (dialog == null){
            return;
        }
        ImageView imageView = (ImageView)dialog.findViewById(R.id.load_animi);
        if (imageView == null){
            return;
        }
        // The image's background must be an AnimationDrawable; the cast fails for any other
        // drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * A message that StringUtil.isEmpty rejects sets the text view to GONE, so no stale text stays
     * visible. The passed dialog is returned for chaining.
     */
    public CustomProgressDialog setMessage(CustomProgressDialog dialog, String strMessage){
        TextView tvMsg = (TextView)dialog.findViewById(R.id.id_tv_loadingmsg);

        if (tvMsg != null && !StringUtil.isEmpty(strMessage)){
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(strMessage);
        }else if (tvMsg != null){
            tvMsg.setVisibility(View.GONE);
        }
        return dialog;
    }
}
