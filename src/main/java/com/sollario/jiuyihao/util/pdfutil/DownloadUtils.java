package com.sollario.jiuyihao.util.pdfutil;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
    public static void download(final String url, final String saveFile,final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        Call call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                int len = 0;
                try {
                    inputStream = response.body().byteStream();
                    // A non-2xx status is turned into an IOException so the catch below reports it
                    // through onDownloadFailed before any file is touched.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    //总字节数
                    long total = response.body().contentLength();
                    File file = new File(saveFile);
                    // Any existing file at saveFile is removed first so the new download replaces
                    // it.
                    if (file.exists()) {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);

                    //当前读取的总字节数
                    long sum = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;

                        //下载进度
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();

                    //下载完成
                    Uri uri = Uri.fromFile(file);
                    listener.onDownloadSuccess(uri.toString());
                } catch (Exception e) {
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(String errMsg);
    }
}
