// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.util.EMFileHelper.
package com.hyphenate.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;

import java.io.File;
import java.io.InputStream;

/** Converts between file paths and Uris and reads facts about a file or content Uri. */
public class EMFileHelper {
    private static final EMFileHelper INSTANCE = new EMFileHelper();

    public static EMFileHelper getInstance() {
        return INSTANCE;
    }

    private EMFileHelper() {
    }

    /** A "content://" or "file://" string is parsed; anything else is taken as a file path. */
    public Uri formatInUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("content://") || path.startsWith("file://")
                || path.startsWith("http://") || path.startsWith("https://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    public Uri formatInUri(File file) {
        return file == null ? null : Uri.fromFile(file);
    }

    public String formatInUriToString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public String formatInUriToString(String path) {
        Uri uri = formatInUri(path);
        return uri == null ? null : uri.toString();
    }

    /** The file path behind a "file" Uri or plain path; for a content Uri, its string. */
    public String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return uri.toString();
    }

    public String getFilePath(String path) {
        return getFilePath(formatInUri(path));
    }

    public boolean isFileExist(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Context context = EMClient.getInstance().getContext();
            if (context == null) {
                return false;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isFileExist(String path) {
        return isFileExist(formatInUri(path));
    }

    public long getFileLength(Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath() == null ? 0 : new File(uri.getPath()).length();
        }
        Context context = EMClient.getInstance().getContext();
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (index >= 0) {
                        return cursor.getLong(index);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public String getFilename(Uri uri) {
        if (uri == null) {
            return null;
        }
        Context context = EMClient.getInstance().getContext();
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        String last = uri.getLastPathSegment();
        return last == null ? uri.toString() : last;
    }

    public String getFilename(String path) {
        return getFilename(formatInUri(path));
    }
}
