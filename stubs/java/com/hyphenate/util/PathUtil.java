// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.util.PathUtil.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

/**
 * Folders for chat attachments, under the app's files dir:
 * {@code files/hyphenate/<user>/{image,video,voice,file,history}}. Set at login by the SDK; before
 * that (or without a user) the folders are under {@code files/hyphenate/_/}.
 */
public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    private File root;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    private PathUtil() {
    }

    /** Points the folders at the given user's area; called by EMClient at login. */
    public synchronized void initDirs(String appKey, String user, Context context) {
        if (context == null) {
            return;
        }
        String name = user == null || user.isEmpty() ? "_" : user.replaceAll("[^A-Za-z0-9_.-]", "_");
        root = new File(new File(context.getFilesDir(), "hyphenate"), name);
        root.mkdirs();
    }

    private synchronized File dir(String name) {
        if (root == null) {
            Context context = EMClient.getInstance().getContext();
            if (context == null) {
                return null;
            }
            initDirs(null, null, context);
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVideoPath() {
        return dir("video");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getFilePath() {
        return dir("file");
    }

    public File getHistoryPath() {
        return dir("history");
    }
}
