/*
 * Shows a dialog with one of two bundled images and lets the user save that image into the device
 * gallery. initData calls setUiData with the type chosen through setmWxType; setUiData fills the
 * texts, shows the image and records its resource id in imgRes. Tapping the save view passes
 * imgRes to save2Pic, which asks for storage permissions and, once they are granted, decodes the
 * resource, writes it to a file, registers it with MediaStore and broadcasts a media scan.
 * setmWxType has to be called before initData runs for the choice to show.
 */
package com.sollario.jiuyihao.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.util.FileUtil;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.ToastTools;

import java.io.File;

/**
 * 添加微信弹窗
 */
public class AddWxDialog extends BaseDialog{
    @BindView(R.id.img_wx_code)
    ImageView imgWxCode;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_save)
    TextView tvSave;

    //微信类型 1
    public static final int WX_XC = 1;
    //微信类型 2
    public static final int WX_XT = 2;


    /**
     * Assigned by the single-argument constructor. setUiData reads it and save2Pic casts it to
     * Activity, so the dialog is expected to be created with an Activity.
     */
    private Context mContext;
    private String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Bitmap bitmap;

    /**
     * Defaults to WX_XC; a value matching neither type leaves imgRes at 0 in setUiData.
     */
    private int mWxType = 1;
    private int imgRes;

    public AddWxDialog(Context context) {
        super(context);
        mContext = context;
    }

    public AddWxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AddWxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setmWxType(int mWxType){
        this.mWxType = mWxType;
    }

    private void setUiData(int wxType){
        tv1.setText(mContext.getResources().getString(R.string.wx_text_xc_1));
        switch (wxType){
            case WX_XC:
                imgRes = R.mipmap.bg_wx_chen;
                tv2.setText(mContext.getResources().getString(R.string.wx_text_xc_2));
                break;
            case WX_XT:
                imgRes = R.mipmap.bg_wx_xt;
                tv2.setText(mContext.getResources().getString(R.string.wx_text_xc_2));
                break;
        }
        imgWxCode.setImageResource(imgRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_wx;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        setUiData(mWxType);
    }

    //保存图片到相册
    private void save2Pic (int imageRes) {
        RxPremissionsHelper helper = new RxPremissionsHelper((Activity) mContext, permission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                try{
                    // The bitmap is kept in a field so the finally block can recycle it whether or
                    // not saving threw.
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                            imageRes);
                    String saveImgPath = null;
                    if (bitmap != null) {
                        saveImgPath = FileUtil.saveBitmap(bitmap);
                    }
                    // Inserting into MediaStore and then broadcasting a scan of the same file path
                    // makes the saved image visible to gallery apps.
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), saveImgPath, saveImgPath, null);
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveImgPath))));
                    ToastTools.showLongToast(mContext,"保存成功");
                    // The dialog closes only after a successful save; any exception skips both the
                    // toast and cancel.
                    cancel();
                }catch (Exception e){

                }finally {
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                }

            }

            @Override
            public void refuse() {

            }

        });
        helper.setMessage(StringUtils.getString(R.string.rw_permission_never));
        helper.requstPermission(
                ((Activity) mContext).getString(R.string.rw_permission), ((Activity) mContext).getString(R.string.rw_permission_never),R.mipmap.icon_file);

    }



    @OnClick({R.id.root, R.id.tv_save, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root:
                cancel();
                break;
            case R.id.tv_save:
                save2Pic(imgRes);
                break;
            default:
                break;
        }
    }
}
