/*
 * Loads a chat message's image into an image-browser view, choosing the best local source and
 * falling back to a remote load. loadImage looks up the message by id and passes it to showImage.
 * showImage may first trigger a thumbnail download. It then tries the local full-size file, then a
 * big emoji expression, and finally a remote load shown over any local thumbnail, while
 * downloadImage fetches the full attachment. The loading view is hidden on most display paths, and
 * downloadImage's callback swaps in a default image if the download fails.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.EaseFileUtils;
import com.hyphenate.util.EMLog;
import com.maning.imagebrowserlibrary.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String messageId, final ImageView imageView, final View large_loading_layout, View large_loading_view) {
        // A message id unknown to the chat manager is ignored, leaving both the image view and the
        // loading layout as they were.
        EMMessage message = EMClient.getInstance().chatManager().getMessage(messageId);
        if(message != null){
            showImage(context,imageView, message, large_loading_layout);
        }
    }

    /**
     * load image into image view
     */
    private void showImage(Context context,final ImageView image, EMMessage message, final View loadingView) {
        EMLog.e("showImage", "showImage: "+message.getMsgId());
        // The cast assumes an image body; a message with any other body type throws
        // ClassCastException here.
        EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();

        // With thumbnail auto-download on, only a FAILED thumbnail is retried and display
        // continues. With it off, a thumbnail still DOWNLOADING, PENDING or FAILED starts a
        // download and the method returns without touching the view or the loading view.
        if(EMClient.getInstance().getOptions().getAutodownloadThumbnail()){
            // can auto download thumbnail
            if(imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED){
                // retry download with download thumbnail method
                EMClient.getInstance().chatManager().downloadThumbnail(message);
            }
        }else{
            if(imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                    imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING ||
                    imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED){
                // retry download with download thumbnail method
                EMClient.getInstance().chatManager().downloadThumbnail(message);
                return;
            }
        }
        Uri localFullSizePath = imgBody.getLocalUri();
        // Permission on the full-size URI is requested before its existence is checked, so the
        // check that follows can read it.
        EaseFileUtils.takePersistableUriPermission(context, localFullSizePath);

        //handle big emoji expression
        String expressionId = message.getStringAttribute("em_expression_id", null);
        // filePath holds the message id, not a path; it is used below to fetch the stored copy of
        // the message again.
        String filePath = message.getMsgId();
        // An existing full-size local file wins over everything else, even for a message that also
        // carries an expression id.
        if(EaseFileUtils.isFileExistByUri(context, localFullSizePath)){
            loadingView.setVisibility(View.GONE);
            Glide.with(context).load(localFullSizePath).into(image);
        }else if(!TextUtils.isEmpty(expressionId)) {
            loadingView.setVisibility(View.GONE);
            showBigExpression(context, expressionId, image);
        }else if (filePath != null){
            // When the lookup misses, the original message object is kept, so imageBody below
            // always comes from a non-null message.
            EMMessage res = EMClient.getInstance().chatManager().getMessage(filePath);
            if (res == null) {
                if (message == null) {
                    return;
                }
            } else {
                message = res;
            }
            EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
            if (EaseFileUtils.isFileExistByUri(context,imageBody.getLocalUri())) {
                loadingView.setVisibility(View.GONE);
                Glide.with(context).load(imageBody.getLocalUri()).into(image);
            } else {
                // download the image
                Uri thumbUri = imageBody.getLocalUri();

                if (EaseFileUtils.isFileExistByUri(context, thumbUri)) {
                    localFullSizePath = thumbUri;
                } else {
                    localFullSizePath = imageBody.thumbnailLocalUri();
                    EaseFileUtils.takePersistableUriPermission(context, localFullSizePath);
                            EMLog.d("tag","current show small view thumbnail file: uri:"+localFullSizePath + " exist: "+EaseFileUtils.isFileExistByUri(context,localFullSizePath));
                    if (!EaseFileUtils.isFileExistByUri(context,localFullSizePath)) {
                        thumbUri = null;
                    } else {
                        thumbUri = localFullSizePath;
                    }
                }


                // The remote thumbnail URL is preferred, with the full remote URL used when the
                // thumbnail URL is empty. The local thumbnail is loaded as Glide's thumbnail
                // request and cross-fades into the remote result.
                if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                    String remote = imageBody.getThumbnailUrl();
                    if (TextUtils.isEmpty(remote)) {
                        remote = imageBody.getRemoteUrl();
                    }

                    String finalRemote = remote;
                    Glide.with(context).load(finalRemote).
                            thumbnail(Glide.with(context).load(thumbUri)).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loadingView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadingView.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(image);
                } else {
                    // Without auto-download, the loading view is hidden at once and only a local
                    // thumbnail, if one exists, is displayed.
                    loadingView.setVisibility(View.GONE);
                    if (thumbUri != null) {
                        Glide.with(context).load(thumbUri).into(image);
                    }
                }

                // The full attachment download starts in both branches; its callback only changes
                // the view when the download fails.
                downloadImage(context, message, image);
            }
        }else{
            // Reached only when the message id is null.
            image.setImageResource(R.drawable.ease_default_image);
        }
    }

    /**
     * Registers the status callback on the message before starting the attachment download, so
     * progress and completion reports for this download reach the callback.
     */
    private void downloadImage(Context context, final EMMessage msg, final ImageView imageView) {
        EMLog.e("downloadImage", "download with messageId: " + msg.getMsgId());
        final String str1 = context.getResources().getString(R.string.Download_the_pictures);
        msg.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                EMLog.e("downloadImage", "onSuccess");
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(final int error, String msg) {
                // View changes are posted to the main thread. Any error shows the default image,
                // and error code 400 also shows the expired-image toast.
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageResource(R.drawable.ease_default_image);
                        if (error == 400) {
                            Toast.makeText(context, R.string.Image_expired, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, String status) {
                final String str2 = context.getResources().getString(R.string.Download_the_pictures_new);
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        EMClient.getInstance().chatManager().downloadAttachment(msg);
    }
    /**
     * A non-zero drawable resource id is used before a file path, and the default expression image
     * is the last fallback. If the provider or the emojicon is null, the view is left unchanged.
     */
    private void showBigExpression(Context context,String emojiconIdentityCode, ImageView image){
        if(EaseIM.getInstance().getEmojiconInfoProvider() != null){
            EaseEmojicon emojicon = EaseIM.getInstance().getEmojiconInfoProvider().getEmojiconInfo(emojiconIdentityCode);
            if(emojicon != null) {
                if(emojicon.getBigIcon() != 0) {
                    Glide.with(context).load(emojicon.getBigIcon()).apply(RequestOptions.placeholderOf(R.drawable.ease_default_expression)).into(image);
                } else if(emojicon.getBigIconPath() != null) {
                    Glide.with(context).load(emojicon.getBigIconPath()).apply(RequestOptions.placeholderOf(R.drawable.ease_default_expression)).into(image);
                } else {
                    image.setImageResource(R.drawable.ease_default_expression);
                }
            }
        }
    }
}
