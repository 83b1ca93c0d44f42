/*
 * Builds OkHttp JSON request bodies, either from a map serialized by Gson or from a ready-made
 * JSON string, both with the UTF-8 JSON media type.
 */
package com.sollario.jiuyihao.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description:不同网络请求的RequestBody
 */

public class RetrofitUtil {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");


    /**
     * 上传json
     *
     * @param map
     * @return
     */
    public static RequestBody createJsonRequest(Map<String, Object> map) {
        // A new Gson is created on each call; null map values are left out by Gson's default
        // settings.
        String jsonString = new Gson().toJson(map);
        return RequestBody.create(MEDIA_TYPE_JSON, jsonString);
    }

    public static RequestBody createJsonRequest(String jsonString) {
        return RequestBody.create(MEDIA_TYPE_JSON, jsonString);
    }
}
