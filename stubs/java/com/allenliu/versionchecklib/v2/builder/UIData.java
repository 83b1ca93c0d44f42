// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): what the update dialog shows and
// where the APK is, kept in a Bundle.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_DOWNLOAD_URL = "download_url";
    private final Bundle versionBundle = new Bundle();

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        versionBundle.putString(KEY_TITLE, title);
        return this;
    }

    public String getTitle() {
        return versionBundle.getString(KEY_TITLE);
    }

    public UIData setContent(String content) {
        versionBundle.putString(KEY_CONTENT, content);
        return this;
    }

    public String getContent() {
        return versionBundle.getString(KEY_CONTENT);
    }

    public UIData setDownloadUrl(String downloadUrl) {
        versionBundle.putString(KEY_DOWNLOAD_URL, downloadUrl);
        return this;
    }

    public String getDownloadUrl() {
        return versionBundle.getString(KEY_DOWNLOAD_URL);
    }

    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
