// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMUserInfoManager.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users' public profiles: {@code GET /im/users?ids=} and {@code POST /im/user/update} on the relay
 * (the REST stand-in's profile changes show there too), cached on the device. Without a relay
 * only cached profiles (and the user's own edits) are known.
 */
public class EMUserInfoManager {
    private final EMClient client;
    private final EMStore store;

    EMUserInfoManager(EMClient client, EMStore store) {
        this.client = client;
        this.store = store;
    }

    /** Profiles of the given users that exist, by user id. */
    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        client.async(callback, () -> fetch(userIds));
    }

    /** Same as {@link #fetchUserInfoByUserId}; every field is sent whatever the attributes asked. */
    public void fetchUserInfoByAttribute(String[] userIds, EMUserInfo.EMUserInfoType[] attributes,
                                         EMValueCallBack<Map<String, EMUserInfo>> callback) {
        client.async(callback, () -> fetch(userIds));
    }

    private Map<String, EMUserInfo> fetch(String[] userIds) throws HyphenateException {
        client.requireUser();
        Map<String, EMUserInfo> result = new LinkedHashMap<>();
        if (userIds == null || userIds.length == 0) {
            return result;
        }
        if (EMRelay.enabled()) {
            Map<String, String> q = new LinkedHashMap<>();
            q.put("ids", String.join(",", userIds));
            Object r = EMRelay.get("users", q);
            JSONArray array = r instanceof JSONArray ? (JSONArray) r : new JSONArray();
            synchronized (store) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o != null) {
                        EMUserInfo u = EMCodec.userFromJson(o);
                        store.users.put(u.getUserId(), u);
                        result.put(u.getUserId(), u.copy());
                    }
                }
                store.save();
            }
        } else {
            synchronized (store) {
                for (String id : userIds) {
                    EMUserInfo u = store.users.get(id);
                    if (u != null) {
                        result.put(id, u.copy());
                    }
                }
            }
        }
        return result;
    }

    /** Updates the current user's profile; answers with the profile as JSON text. */
    public void updateOwnInfo(EMUserInfo userInfo, EMValueCallBack<String> callback) {
        client.async(callback, () -> {
            Map<String, Object> fields = new HashMap<>();
            fields.put("nickname", userInfo.getNickname());
            fields.put("avatarUrl", userInfo.getAvatarUrl());
            fields.put("ext", userInfo.getExt());
            fields.put("email", userInfo.getEmail());
            fields.put("phone", userInfo.getPhoneNumber());
            fields.put("gender", userInfo.getGender());
            fields.put("sign", userInfo.getSignature());
            fields.put("birth", userInfo.getBirth());
            return update(fields);
        });
    }

    /** Updates one field of the current user's profile; answers with the profile as JSON text. */
    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType attribute, String value,
                                         EMValueCallBack<String> callback) {
        client.async(callback, () -> {
            Map<String, Object> fields = new HashMap<>();
            String v = value == null ? "" : value;
            switch (attribute) {
                case NICKNAME:
                    fields.put("nickname", v);
                    break;
                case AVATAR_URL:
                    fields.put("avatarUrl", v);
                    break;
                case EMAIL:
                    fields.put("email", v);
                    break;
                case PHONE:
                    fields.put("phone", v);
                    break;
                case GENDER:
                    try {
                        fields.put("gender", Integer.parseInt(v.trim()));
                    } catch (NumberFormatException e) {
                        throw new HyphenateException(EMError.INVALID_PARAM, "gender must be a number");
                    }
                    break;
                case SIGN:
                    fields.put("sign", v);
                    break;
                case BIRTH:
                    fields.put("birth", v);
                    break;
                default:
                    fields.put("ext", v);
            }
            return update(fields);
        });
    }

    private String update(Map<String, Object> fields) throws HyphenateException {
        String me = client.requireUser();
        EMUserInfo u;
        if (EMRelay.enabled()) {
            JSONObject body = new JSONObject();
            try {
                body.put("user", me);
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    body.put(e.getKey(), e.getValue());
                }
            } catch (JSONException e) {
                throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
            }
            JSONObject answer = EMRelay.postObject("user/update", body);
            synchronized (store) {
                EMUserInfo held = store.users.get(me);
                u = EMCodec.userFromJson(answer);
                u.setUserId(me);
                if (held != null) {
                    // fields the relay does not keep stay as edited on the device
                    keepLocal(u, held, fields);
                } else {
                    keepLocal(u, new EMUserInfo(), fields);
                }
                store.users.put(me, u);
                store.save();
            }
        } else {
            synchronized (store) {
                u = store.users.get(me);
                if (u == null) {
                    u = new EMUserInfo();
                    u.setUserId(me);
                }
                keepLocal(u, u, fields);
                store.users.put(me, u);
                store.save();
            }
        }
        return EMCodec.userToJson(u).toString();
    }

    private static void keepLocal(EMUserInfo u, EMUserInfo held, Map<String, Object> fields) {
        u.setEmail(fields.containsKey("email") ? (String) fields.get("email") : held.getEmail());
        u.setPhoneNumber(fields.containsKey("phone") ? (String) fields.get("phone") : held.getPhoneNumber());
        u.setGender(fields.containsKey("gender") ? (Integer) fields.get("gender") : held.getGender());
        u.setSignature(fields.containsKey("sign") ? (String) fields.get("sign") : held.getSignature());
        u.setBirth(fields.containsKey("birth") ? (String) fields.get("birth") : held.getBirth());
        if (fields.containsKey("nickname")) {
            u.setNickname((String) fields.get("nickname"));
        } else if (u != held && u.getNickname().isEmpty()) {
            u.setNickname(held.getNickname());
        }
        if (fields.containsKey("avatarUrl")) {
            u.setAvatarUrl((String) fields.get("avatarUrl"));
        } else if (u != held && u.getAvatarUrl().isEmpty()) {
            u.setAvatarUrl(held.getAvatarUrl());
        }
        if (fields.containsKey("ext")) {
            u.setExt((String) fields.get("ext"));
        } else if (u != held && u.getExt().isEmpty()) {
            u.setExt(held.getExt());
        }
    }
}
