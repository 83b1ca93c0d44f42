/*
 * Loads assets/area.json by copying the asset stream into a byte buffer and decoding the result as
 * UTF-8.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the province/city/area list bundled as assets/area.json.
 */
public class ReadAssetsJsonUtil {
    private static final String AREA_FILE = "area.json";

    /**
     * The whole file as text, or "" when it cannot be read.
     */
    public static String getOriginalFundData(Context context) {
        try (InputStream in = context.getAssets().open(AREA_FILE);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. Chunks of up to 8192 bytes are collected
            // raw and decoded only once the whole file is in memory, so multi-byte characters are
            // never split between chunks.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            XLog.e("ReadAssetsJsonUtil", "read " + AREA_FILE + ": " + e);
            // Both streams are closed by try-with-resources. An empty string tells callers that
            // reading failed.
            return "";
        }
    }
}
