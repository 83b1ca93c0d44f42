/*
 * upDoctorClient parses the user's ext string, sets the client flag and writes it back as text.
 * parse falls back to a new empty object, so a missing or broken ext never stops the flag from
 * being written. No other key is touched.
 */
package com.sollario.jiuyihao.em.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the user's own ext attribute on the chat server: a JSON object holding the
 * per-group data under each group id (e.g. {"123":{"group_nick":"..."}}) and flags such as the
 * client the user signs in with.
 */
public class UserExtParseUtl {
    /**
     * Key of the flag telling whether the user signs in with the doctor client (true) or this
     * patient app (false).
     */
    public static final String KEY_DOCTOR_CLIENT = "isDoctorClient";

    private UserExtParseUtl() {
    }

    /**
     * The ext with the client flag set, every other entry kept. An empty ext, or one that is not
     * a JSON object, starts a new object. For example (false, "{\"123\":{\"group_nick\":\"A\"}}")
     * gives {"123":{"group_nick":"A"},"isDoctorClient":false}.
     */
    public static String upDoctorClient(boolean isDoctor, String ext) {
        // parse never returns null, so put always has an object to write to.
        JSONObject object = parse(ext);
        try {
            object.put(KEY_DOCTOR_CLIENT, isDoctor);
        } catch (JSONException e) {
            // If put throws, the ext comes back unchanged, with null turned into an empty string.
            return ext == null ? "" : ext;
        }
        return object.toString();
    }

    private static JSONObject parse(String ext) {
        // Null or empty text, and text that is not a JSON object (such as an array), both yield a
        // new empty object. In that case the old content is dropped.
        if (!TextUtils.isEmpty(ext)) {
            try {
                return new JSONObject(ext);
            } catch (JSONException ignored) {
                // not a JSON object: start over
            }
        }
        return new JSONObject();
    }
}
