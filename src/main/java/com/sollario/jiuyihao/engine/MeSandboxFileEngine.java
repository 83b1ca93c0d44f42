/*
 * Answers PictureSelector's uri-to-file request on the calling thread. It passes the source path
 * as the key and the path from SandboxTransformUtils as the value to the callback; when there is
 * no callback, nothing is copied.
 */
package com.sollario.jiuyihao.engine;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * Android 10+ scoped storage: copies a picked media item (content uri) into the app's own storage
 * so it can be read as a plain file (for upload), and reports the copy's path.
 */
public class MeSandboxFileEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
