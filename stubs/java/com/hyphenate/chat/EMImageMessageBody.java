// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMImageMessageBody.
package com.hyphenate.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hyphenate.util.EMFileHelper;

import java.io.File;
import java.io.InputStream;

/**
 * Image body. The relay keeps one URL per image (the thumbnail URL is the image URL unless the
 * sender gave another one).
 */
public class EMImageMessageBody extends EMFileMessageBody {
    String thumbnailUrl = "";
    Uri thumbnailLocalUri;
    EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;
    int width;
    int height;
    boolean sendOriginalImage;

    EMImageMessageBody() {
    }

    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
        if (imageUri != null) {
            thumbnailLocalUri = imageUri;
            thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;
            readSize(imageUri);
        }
    }

    public EMImageMessageBody(File imageFile) {
        this(toUri(imageFile));
    }

    public EMImageMessageBody(Uri imageUri, Uri thumbnailUri) {
        this(imageUri);
        if (thumbnailUri != null) {
            thumbnailLocalUri = thumbnailUri;
        }
    }

    private void readSize(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                BitmapFactory.decodeFile(uri.getPath(), options);
            } else {
                Context context = EMClient.getInstance().getContext();
                if (context != null) {
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                }
            }
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
        } catch (Exception ignored) {
        }
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl == null ? "" : thumbnailUrl;
    }

    public Uri thumbnailLocalUri() {
        return thumbnailLocalUri;
    }

    public String thumbnailLocalPath() {
        return EMFileHelper.getInstance().getFilePath(thumbnailLocalUri);
    }

    public void setThumbnailLocalPath(String path) {
        this.thumbnailLocalUri = EMFileHelper.getInstance().formatInUri(path);
    }

    public void setThumbnailLocalPath(Uri uri) {
        this.thumbnailLocalUri = uri;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    public void setThumbnailDownloadStatus(EMDownloadStatus status) {
        this.thumbnailDownloadStatus = status;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
