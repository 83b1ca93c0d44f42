// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMVideoMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.util.EMFileHelper;

/** Video body: the video file, its thumbnail image and its duration in seconds. */
public class EMVideoMessageBody extends EMFileMessageBody {
    String thumbnailUrl = "";
    Uri localThumbUri;
    EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;
    int duration;
    int thumbWidth;
    int thumbHeight;

    EMVideoMessageBody() {
    }

    public EMVideoMessageBody(Uri videoUri, Uri thumbUri, int duration, long videoLength) {
        super(videoUri);
        this.localThumbUri = thumbUri;
        this.duration = duration;
        if (videoLength > 0) {
            this.fileLength = videoLength;
        }
        if (thumbUri != null) {
            thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;
        }
    }

    public EMVideoMessageBody(Uri videoUri, String thumbPath, int duration, long videoLength) {
        this(videoUri, EMFileHelper.getInstance().formatInUri(thumbPath), duration, videoLength);
    }

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration, long videoLength) {
        this(EMFileHelper.getInstance().formatInUri(videoPath), EMFileHelper.getInstance().formatInUri(thumbPath),
                duration, videoLength);
    }

    public int getDuration() {
        return duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl == null ? "" : thumbnailUrl;
    }

    public Uri getLocalThumbUri() {
        return localThumbUri;
    }

    public String getLocalThumb() {
        return EMFileHelper.getInstance().getFilePath(localThumbUri);
    }

    public void setLocalThumb(String path) {
        this.localThumbUri = EMFileHelper.getInstance().formatInUri(path);
    }

    public void setLocalThumb(Uri uri) {
        this.localThumbUri = uri;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    public void setThumbnailDownloadStatus(EMDownloadStatus status) {
        this.thumbnailDownloadStatus = status;
    }

    public int getThumbnailWidth() {
        return thumbWidth;
    }

    public int getThumbnailHeight() {
        return thumbHeight;
    }

    public void setThumbnailSize(int width, int height) {
        this.thumbWidth = width;
        this.thumbHeight = height;
    }

    public long getVideoFileLength() {
        return fileLength;
    }

    public void setVideoFileLength(long length) {
        this.fileLength = length;
    }

    @Override
    public String toString() {
        return "video:" + fileName;
    }
}
