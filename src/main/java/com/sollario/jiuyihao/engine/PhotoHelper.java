/*
 * Builds and launches the PictureSelector image gallery, with the Glide image engine, a sandbox
 * file engine and optional crop and compress engines. The picked LocalMedia come back through the
 * caller's ActivityResultLauncher. Callers get the shared instance from getInstance and then call
 * one of the two open methods. Apart from that instance the helper keeps no state, so each call
 * configures a fresh selector. GIFs are left out, and GIF or WEBP images skip cropping.
 */
package com.sollario.jiuyihao.engine;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoHelper {

    private static PhotoHelper instance;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static PhotoHelper getInstance() {
        if (instance == null) {
            synchronized (PhotoHelper.class) {
                if (instance == null)
                    instance = new PhotoHelper();
            }
        }

        return instance;
    }

    /**
     * 开通相册
     *
     * @param currentFragment
     * @param isOnlySelect    是否单选
     * @param isCorp          是否裁切
     * @param isCompressed    是否压缩
     * @param maxSelected     最大选中数
     * @param selectedList    选中的图片
     */
    public void openPictre(Context currentFragment, boolean isOnlySelect, boolean isCorp, boolean isCompressed, int maxSelected, List<LocalMedia> selectedList, ActivityResultLauncher<Intent> launcher) {
        // The result arrives through launcher, not from this method. With isOnlySelect true the
        // selector runs in single mode and returns as soon as one image is picked. Otherwise up to
        // maxSelected images may be chosen, starting from selectedList. A crop engine is set only
        // when isCorp is true.
        PictureSelector.create(currentFragment)
                .openGallery(SelectMimeType.ofImage())
                .setCompressEngine(new ImageCompressEngine())
                .setCropEngine(isCorp ? new ImageCropEngine() : null)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(isCompressed ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectionMode(isOnlySelect ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)  //设置选择模式
                .setSkipCropMimeType(getNotSupportCrop())   //不裁切的类型
                .isDirectReturnSingle(isOnlySelect)   //是否单选
                .isPreviewFullScreenMode(true)   //详情是否全屏显示
                .isPreviewZoomEffect(true)  //详情是否显示缩放效果
                .isPreviewImage(true)  //是否显示预览功能
                .isMaxSelectEnabledMask(false)  //当超出maxSelect时遮罩
                .setMaxSelectNum(maxSelected)   //最大可选
                .setSelectedData(selectedList)   //已选的
                .setRecyclerAnimationMode(-1)
                .isGif(false) //是否有gif
                .forResult(launcher);
    }

    public void onlyOpenPictre(Context currentFragment, boolean isOnlySelect, boolean isCompressed, int maxSelected, ActivityResultLauncher<Intent> launcher) {
        // Same setup as openPictre, but with no crop engine, no camera button and no pre-selected
        // images, so every pick starts from an empty selection.
        PictureSelector.create(currentFragment)
                .openGallery(SelectMimeType.ofImage())
                .setCompressEngine(new ImageCompressEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(isCompressed ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(new MeSandboxFileEngine())  //沙盒适配
                .setSelectionMode(isOnlySelect ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)  //设置选择模式
                .setSkipCropMimeType(getNotSupportCrop())   //不裁切的类型
                .isDirectReturnSingle(isOnlySelect)   //是否单选
                .isPreviewFullScreenMode(true)   //详情是否全屏显示
                .isPreviewZoomEffect(true)  //详情是否显示缩放效果
                .isDisplayCamera(false)  //是否显示拍照按钮
                .isPreviewImage(true)  //是否显示预览功能
                .isMaxSelectEnabledMask(false)  //当超出maxSelect时遮罩
                .setMaxSelectNum(maxSelected)   //最大可选
                .setRecyclerAnimationMode(-1)
                .isGif(false) //是否有gif
                .forResult(launcher);
    }

    /**
     * 不允许裁切的类型
     */
    private String[] getNotSupportCrop() {
        // The GIF and WEBP MIME types handed to setSkipCropMimeType; a new array is built on each
        // call.
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
    }

}
