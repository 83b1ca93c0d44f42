package com.sollario.jiuyihao.em.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Helpers for the PDF files attached to a medical record: a local path for a picked file, the
 * PDF check and the size in MB or as text.
 */
public class PdfUtil {
    private static final long KB = 1024;
    private static final long MB = 1024 * 1024;

    private PdfUtil() {
    }

    /**
     * A local file path for the picked Uri: the path itself for a file Uri; for a content Uri the
     * file is copied into the app's files folder (under its display name), where the PDF preview
     * looks for it by that name, and that copy's path is returned. Null when the Uri cannot be
     * read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = queryDisplayName(resolver, uri);
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis() + ".pdf";
        }
        File target = new File(context.getFilesDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return target.getAbsolutePath();
    }

    private static String queryDisplayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException ignored) {
            // no name: the caller makes one up
        }
        return null;
    }

    /**
     * Whether the file is a PDF: it starts with "%PDF-".
     */
    public static boolean isPdfFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] head = new byte[5];
        try (InputStream in = new FileInputStream(file)) {
            int read = in.read(head);
            return read == 5 && head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F' && head[4] == '-';
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file size in megabytes, e.g. 1.5 for 1.5 MB.
     */
    public static double getPdfFileMb(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.length() / (double) MB;
    }

    /**
     * The file size as text: bytes below 1 KB ("512B"), then KB and MB with up to two decimals
     * ("12.5KB", "1.25MB").
     */
    public static String getPdfFileSize(File file) {
        long size = file == null ? 0 : file.length();
        DecimalFormat format = new DecimalFormat("0.##");
        if (size < KB) {
            return size + "B";
        } else if (size < MB) {
            return format.format(size / (double) KB) + "KB";
        }
        return format.format(size / (double) MB) + "MB";
    }
}
