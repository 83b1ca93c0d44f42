// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMPushManager.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Push (do-not-disturb) settings. Group settings live on the relay ({@code /im/nopush}) and are
 * cached at login, so {@link #getNoPushGroups()} answers at once; per-user settings are kept on
 * the device only (the relay has no route for them). No push is ever delivered.
 */
public class EMPushManager {
    private final EMClient client;
    private final EMStore store;

    EMPushManager(EMClient client, EMStore store) {
        this.client = client;
        this.store = store;
    }

    /** Groups whose messages are not pushed (cached). */
    public List<String> getNoPushGroups() {
        synchronized (store) {
            return new ArrayList<>(store.noPushGroups);
        }
    }

    /** Users whose messages are not pushed (device only). */
    public List<String> getNoPushUsers() {
        synchronized (store) {
            return new ArrayList<>(store.noPushUsers);
        }
    }

    public void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        String me = client.requireUser();
        List<String> ids = groupIds == null ? new ArrayList<>() : new ArrayList<>(groupIds);
        if (EMRelay.enabled()) {
            for (String id : ids) {
                JSONObject body = new JSONObject();
                try {
                    body.put("user", me);
                    body.put("groupId", id);
                    body.put("noPush", noPush);
                } catch (JSONException e) {
                    throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
                }
                EMRelay.post("nopush", body);
            }
        }
        synchronized (store) {
            store.noPushGroups.removeAll(ids);
            if (noPush) {
                store.noPushGroups.addAll(ids);
            }
            store.save();
        }
    }

    public void asyncUpdatePushServiceForGroup(List<String> groupIds, boolean noPush, EMCallBack callback) {
        client.async(callback, () -> updatePushServiceForGroup(groupIds, noPush));
    }

    public void updatePushServiceForUsers(List<String> userIds, boolean noPush) throws HyphenateException {
        client.requireUser();
        List<String> ids = userIds == null ? new ArrayList<>() : new ArrayList<>(userIds);
        synchronized (store) {
            store.noPushUsers.removeAll(ids);
            if (noPush) {
                store.noPushUsers.addAll(ids);
            }
            store.save();
        }
    }

    public void asyncUpdatePushServiceForUsers(List<String> userIds, boolean noPush, EMCallBack callback) {
        client.async(callback, () -> updatePushServiceForUsers(userIds, noPush));
    }

    /** Reloads the no-push groups from the relay (poll thread). */
    void refresh(int session) throws HyphenateException {
        String me = client.requireUser();
        Map<String, String> q = new LinkedHashMap<>();
        q.put("user", me);
        Object r = EMRelay.get("nopush", q);
        List<String> ids = EMCodec.stringList(r instanceof JSONArray ? (JSONArray) r : null);
        synchronized (store) {
            if (client.isSession(session)) {
                store.noPushGroups.clear();
                store.noPushGroups.addAll(ids);
                store.save();
            }
        }
    }
}
