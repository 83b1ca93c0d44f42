/*
 * Offers two choices, one calling SelectedPic.pic and one calling SelectedPic.camera, each
 * followed by cancel. The root and cancle views only close the dialog.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;

public class EditPicDialog extends BaseDialog {
    private SelectedPic SelectedPic;

    public EditPicDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_selet_pic;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.root, R.id.tv_pic, R.id.tv_camera, R.id.cancle,R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root:
                cancel();
                break;
            case R.id.tv_pic:
                // The callback runs before cancel, and setOnSelectedPic must have been called
                // first.
                SelectedPic.pic();
                cancel();
                break;
            case R.id.tv_camera:
                SelectedPic.camera();
                cancel();
                break;
            case R.id.cancle:
                cancel();
                break;
            default:
            break;

        }
    }


    /**
     * Callbacks for the two choices; each tap invokes one of them once and then the dialog closes.
     */
    public interface SelectedPic {
        void pic();

        void camera();
    }

    public void setOnSelectedPic(SelectedPic mSelectedPic) {
        this.SelectedPic = mSelectedPic;
    }

}
