/*
 * Shows a dialog that plays a frame animation from the loading_view drawable. initUI sets window
 * flags. initData installs the drawable as the image background, starts it, and adds a dismiss
 * listener that stops it. showLoading and stopLoading check the running state first, so repeated
 * calls have no extra effect, and both do nothing until initData has created the drawable.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

public class ProgressDialog extends BaseDialog {
    @BindView(R.id.img_progress)
    ImageView imgProgress;
    Context mContext;
    private AnimationDrawable animationDrawable;

    public ProgressDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void initUI() {
        // Below API 19 the window is made fullscreen. From 19 on, the status and navigation bars
        // are made translucent instead. Each setFlags call uses the same mask and value, so it
        // adds only that one flag.
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
    }

    private void setXml2FrameAnim1() {
        imgProgress.setBackgroundResource(R.drawable.loading_view);
        // setBackgroundResource must run first so that getBackground returns the drawable. The
        // cast holds only if loading_view is an AnimationDrawable resource.
        animationDrawable = (AnimationDrawable) imgProgress.getBackground();
    }

    @Override
    protected void initData() {
        setXml2FrameAnim1();
        showLoading();
        // A Dialog keeps a single dismiss listener, so this replaces any listener set before
        // initData.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopLoading();
            }
        });

    }

    public void showLoading(){
        if(animationDrawable!=null){
            if(!animationDrawable.isRunning()){
                animationDrawable.start();
            }
        }
    }

    public void stopLoading(){
        if(animationDrawable!=null){
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }
}
