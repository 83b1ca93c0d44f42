// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMFileMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.util.EMFileHelper;

import java.io.File;

/**
 * Body with an attachment: a local file (Uri) and, once uploaded to the relay, a remote URL.
 * Received attachments start PENDING and are fetched by
 * {@link EMChatManager#downloadAttachment(EMMessage)}.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    String fileName = "";
    Uri localUri;
    String remoteUrl = "";
    long fileLength;
    String secret = "";
    EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    EMFileMessageBody() {
    }

    EMFileMessageBody(Uri localUri) {
        if (localUri != null) {
            this.localUri = localUri;
            String name = EMFileHelper.getInstance().getFilename(localUri);
            this.fileName = name == null ? "" : name;
            this.fileLength = EMFileHelper.getInstance().getFileLength(localUri);
            this.downloadStatus = EMDownloadStatus.SUCCESSED;
        }
    }

    static Uri toUri(File file) {
        return file == null ? null : Uri.fromFile(file);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    /** The local path (or content Uri string) of the attachment. */
    public String getLocalUrl() {
        return EMFileHelper.getInstance().getFilePath(localUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUrl(String localUrl) {
        this.localUri = EMFileHelper.getInstance().formatInUri(localUrl);
    }

    public void setLocalUrl(Uri localUri) {
        this.localUri = localUri;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl == null ? "" : remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret == null ? "" : secret;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(EMDownloadStatus status) {
        this.downloadStatus = status;
    }

    public long getFileSize() {
        return fileLength;
    }

    public void setFileLength(long length) {
        this.fileLength = length;
    }
}
