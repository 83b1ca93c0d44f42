// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): runs a version check over
// HttpURLConnection. executeMission sends the request off the main thread and hands the answer to
// the listener on the main thread; when the listener returns UIData the update dialog (the app's
// own, or a plain AlertDialog) is shown. "Update" downloads the APK into the cache folder with
// progress to the APKDownloadListener and then offers it to the package installer; declining a
// forced update is reported to the ForceUpdateListener.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DownloadBuilder {
    private static final int TIMEOUT_MS = 15000;
    private final RequestVersionBuilder request;
    private final RequestVersionListener requestVersionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener customVersionDialogListener;
    private ForceUpdateListener forceUpdateListener;
    private APKDownloadListener apkDownloadListener;
    private boolean forceRedownload;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.requestVersionListener = listener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        this.apkDownloadListener = listener;
        return this;
    }

    /** Download again even when the APK is already in the cache folder. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        new Thread(() -> {
            try {
                final String body = requestVersion();
                mainHandler.post(() -> {
                    UIData uiData = requestVersionListener == null ? null
                            : requestVersionListener.onRequestVersionSuccess(DownloadBuilder.this, body);
                    if (uiData != null) {
                        showVersionDialog(context, uiData);
                    }
                });
            } catch (IOException e) {
                final String message = e.getMessage();
                mainHandler.post(() -> {
                    if (requestVersionListener != null) {
                        requestVersionListener.onRequestVersionFailure(message);
                    }
                });
            }
        }, "version-check").start();
    }

    private String encodedParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : request.requestParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private String requestVersion() throws IOException {
        if (request.requestUrl == null) {
            throw new IOException("no request url");
        }
        String url = request.requestUrl;
        String query = encodedParams();
        byte[] body = null;
        String contentType = null;
        if (request.requestMethod == HttpRequestMethod.GET) {
            if (!query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
        } else if (request.requestMethod == HttpRequestMethod.POSTJSON) {
            body = new JSONObject(request.requestParams).toString().getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        } else {
            body = query.getBytes(StandardCharsets.UTF_8);
            contentType = "application/x-www-form-urlencoded";
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(body == null ? "GET" : "POST");
            for (Map.Entry<String, Object> e : request.httpHeaders.entrySet()) {
                conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("version request failed: HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        final Dialog dialog;
        if (customVersionDialogListener != null) {
            dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
            if (dialog == null) {
                return;
            }
            View commit = find(context, dialog, "versionchecklib_version_dialog_commit");
            View cancel = find(context, dialog, "versionchecklib_version_dialog_cancel");
            if (commit != null) {
                commit.setOnClickListener(v -> {
                    dialog.dismiss();
                    download(context, uiData);
                });
            }
            if (cancel != null) {
                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    onDeclined();
                });
            }
        } else {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(uiData.getTitle())
                    .setMessage(uiData.getContent())
                    .setPositiveButton("立即升级", (DialogInterface d, int which) -> download(context, uiData))
                    .setNegativeButton("取消", (DialogInterface d, int which) -> onDeclined())
                    .setCancelable(forceUpdateListener == null)
                    .create();
        }
        dialog.show();
    }

    private static View find(Context context, Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void onDeclined() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        }
    }

    /**
     * No notification is shown while the APK downloads here. The library can show download
     * progress in a notification.
     */
    private void download(final Context context, final UIData uiData) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(new File(dir, "versionchecklib"), app.getPackageName() + ".apk");
        new Thread(() -> {
            try {
                if (forceRedownload || !apk.exists()) {
                    fetch(uiData.getDownloadUrl(), apk);
                }
                mainHandler.post(() -> {
                    if (apkDownloadListener != null) {
                        apkDownloadListener.onDownloadSuccess(apk);
                    }
                    install(app, apk);
                });
            } catch (IOException e) {
                apk.delete();
                mainHandler.post(() -> {
                    if (apkDownloadListener != null) {
                        apkDownloadListener.onDownloadFail();
                    }
                });
            }
        }, "apk-download").start();
    }

    private void fetch(String url, File target) throws IOException {
        if (url == null) {
            throw new IOException("no download url");
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("download failed: HTTP " + code);
            }
            long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] chunk = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(chunk)) != -1) {
                    out.write(chunk, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mainHandler.post(() -> {
                                if (apkDownloadListener != null) {
                                    apkDownloadListener.onDownloading(percent);
                                }
                            });
                        }
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Here the APK is offered to the installer as a file: URI. The library hands it over through a
     * FileProvider on newer Android versions.
     */
    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no installer can take a file: URI here (e.g. strict file-URI rules); the APK stays in
            // the cache folder and the listener already has it
        }
    }
}
