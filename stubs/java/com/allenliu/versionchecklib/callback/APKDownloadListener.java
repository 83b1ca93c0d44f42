// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): progress of the APK download.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {

    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
