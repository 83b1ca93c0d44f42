/*
 * A full-screen image preview built on the preview library's activity, with a save button added to
 * its layout. onCreate registers an image loader with the preview library, joins the app's
 * activity stack and styles the status bar. Tapping save asks for storage read and write
 * permissions and, once they are granted, saves the image then on screen and shows a toast.
 * onDestroy and the back key both go back through ActivityManager, so this screen leaves the same
 * stack it joined in onCreate.
 */
package com.sollario.jiuyihao.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.image.DisCacheLisener;
import com.sollario.jiuyihao.image.ImageLoader;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.RxPremissionsHelper;
import com.sollario.jiuyihao.util.ToastTools;

public class ImageLookActivity extends GPreviewActivity implements  View.OnClickListener {
    /**
     * Both storage permissions are asked for together on each save tap, before any file is
     * written.
     */
    private String [] permission={ Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_look;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loader is registered before super.onCreate runs, so it is already set while the base
        // preview class builds its screen.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        super.onCreate(savedInstanceState);
        ActivityManager.push(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.color_101010)
                .init();
        ((TextView) findViewById(R.id.lt_Save)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The URL is read at tap time and captured as final, so the image saved is the one shown
        // at the tap, even if the user swipes while the permission prompt is open.
        final String imgUrl = getCurrentImageUrl();
        RxPremissionsHelper rxPremissionsHelper = new RxPremissionsHelper(ImageLookActivity.this, permission, new RxPremissionsHelper.RequstPermissionLisenner() {
            @Override
            public void granted() {
                ImageLoaderUtil.getInstance().saveImageToPic(ImageLookActivity.this,imgUrl, new DisCacheLisener() {
                    @Override
                    public void isCacheFinish() {
                        // This toast only appears after the save reports that it has finished; a
                        // start or failure report changes nothing on screen.
                        ToastTools.showToast(ImageLookActivity.this,"已保存到相册");
                    }

                    @Override
                    public void startCacche() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }

            // A refused permission does nothing here: no save and no message.
            @Override
            public void refuse() {

            }
        });
        // The message must be set before requstPermission is called, since the request starts on
        // the next line.
        rxPremissionsHelper.setMessage(getString(R.string.rw_permission_never));
        rxPremissionsHelper.requstPermission(getString(R.string.rw_permission), getString(R.string.rw_permission_ins), R.mipmap.icon_file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ActivityManager.current() != null) {
            // The stack is popped only when its top entry has this activity's hash code, so an
            // instance already replaced at the top does not remove another screen.
            if (ActivityManager.current().hashCode() == hashCode()) {
                ActivityManager.pop(this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the back key's press is consumed here and handed to ActivityManager; its
                // release, and every other key, falls through to the default handling below.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ActivityManager.pop();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
