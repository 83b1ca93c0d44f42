/*
 * Declares a copy entry point and a listener for copy success, progress and failure, shaped like
 * the download listener; copyToFile's body is empty.
 */
package com.sollario.jiuyihao.util.pdfutil;

import java.io.File;
import java.io.FileDescriptor;

public class FileUtils {
    public static void copyToFile(final FileDescriptor fd, final File destFile, final OnCopyListener listener) {
    }

    public interface OnCopyListener {
        void onCopySuccess(String path);

        void onCopying(int progress);

        void onCopyFailed(String errMsg);
    }
}
