/*
 * Singleton wrapper over one private SharedPreferences file, plus a few lookups that read the chat
 * SDK's group data or the group_extension table instead. Every accessor goes through prefs(),
 * which binds the file on first use from init, from a Context argument or from Utils.getApp();
 * once bound, it is never bound again. Writes use apply(), so later reads see them at once while
 * the disk write runs in the background. Per-item values use a prefix plus an id as key, for
 * example group_uid_ plus the group id.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.DemoDbHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local settings and small caches, kept in one SharedPreferences file. The app calls
 * init(context) once at start; before that the application is looked up (Utils.getApp()).
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "em_preference";
    private static final String KEY_GROUP_UID = "group_uid_";
    private static final String KEY_GROUP_EXT = "group_ext";
    private static final String KEY_GT_SN = "gt_sn";
    private static final String KEY_SHENGMING_SERVER_FIRST_SHOW = "shengming_server_first_show";
    private static final String KEY_SCREEN_CAPTURE_SWITCH = "setting_screen_capture_switch";
    private static final String KEY_MSG_ROAMING = "setting_msg_roaming";
    private static final String KEY_SHOW_MSG_TYPING = "setting_show_msg_typing";
    private static final String KEY_TARGET_LANGUAGE = "setting_target_language";
    private static final String KEY_UNSEND_MSG = "unsend_msg_";
    private static final String KEY_CURRENT_USER_NICK = "current_user_nick";
    private static final String KEY_CURRENT_USER_AVATAR = "current_user_avatar";
    /**
     * Key of the group extension (EMGroup.getExtension(), a JSON object) telling whether joining
     * the group is paid: 1 paid, 0 free.
     */
    private static final String GROUP_EXT_JOIN_PAID = "joinPaid";

    private static PreferenceManager mInstance;
    /**
     * Null until attach succeeds; after that it is reused for the life of the process.
     */
    private SharedPreferences mSharedPreferences;

    private PreferenceManager() {
    }

    /**
     * A later call has no effect, since attach keeps the first file it bound.
     */
    public static synchronized void init(Context context) {
        getInstance().attach(context);
    }

    public static synchronized PreferenceManager getInstance() {
        if (mInstance == null) {
            mInstance = new PreferenceManager();
        }
        return mInstance;
    }

    /**
     * A null context or a file that is already bound leaves the field unchanged. Only the
     * application context is used, so no Activity is kept.
     */
    private synchronized void attach(Context context) {
        if (mSharedPreferences == null && context != null) {
            mSharedPreferences = context.getApplicationContext()
                    .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    private SharedPreferences prefs() {
        if (mSharedPreferences == null) {
            attach(Utils.getApp());
        }
        return mSharedPreferences;
    }

    /**
     * The member ids cached for a group (owner, admins and members as last stored), in stored
     * order. Never null; the list may be changed by the caller.
     */
    public List<String> getGroupUid(String groupId, Context context) {
        // The context argument only binds the file on first use; after that it is ignored.
        attach(context);
        List<String> uids = new ArrayList<>();
        // Every null groupId reads and writes the same key, "group_uid_null".
        String json = prefs().getString(KEY_GROUP_UID + groupId, null);
        if (TextUtils.isEmpty(json)) {
            return uids;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // optString turns a number element into its text, so 12 becomes "12".
                uids.add(array.optString(i));
            }
        } catch (JSONException e) {
            // Malformed stored text gives an empty list.
            uids.clear();
        }
        return uids;
    }

    /**
     * Replaces the member ids cached for a group; null removes them.
     */
    public void saveGroupUid(String groupId, List<String> uids, Context context) {
        attach(context);
        if (uids == null) {
            prefs().edit().remove(KEY_GROUP_UID + groupId).apply();
            return;
        }
        // Stored as a JSON array string in list order, so a and b become ["a","b"], which
        // getGroupUid parses back.
        JSONArray array = new JSONArray();
        for (String uid : uids) {
            array.put(uid);
        }
        prefs().edit().putString(KEY_GROUP_UID + groupId, array.toString()).apply();
    }

    /**
     * The current user's own record for the group (his remark and nickname there), or null when
     * none is stored yet.
     */
    public GroupExtensionBean getGroup(String groupId, Context context) {
        attach(context);
        String currentUser = EMClient.getInstance().getCurrentUser();
        // With no logged-in user no key can be built, so null is returned.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(currentUser)) {
            return null;
        }
        // Uses the same key scheme as GroupUserEntity: the MD5 of groupId followed by the current
        // user id. The query runs on the calling thread.
        return DemoDbHelper.getInstance(context).getGroupExtensionDao()
                .loadById(MD5.encrypt2MD5(groupId + currentUser));
    }

    /**
     * Whether joining the group is paid, as its extension says ({"joinPaid":1}). False for an
     * unknown group or an extension without that key.
     */
    public boolean isVipGroup(String groupId, Context context) {
        attach(context);
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        // Reads the group as the chat SDK holds it locally; a group the SDK does not know counts
        // as free.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        String extension = group == null ? null : group.getExtension();
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        try {
            // Only the exact value 1 counts as paid. A missing key, 0 or 2 gives false, and so
            // does malformed extension JSON.
            return new JSONObject(extension).optInt(GROUP_EXT_JOIN_PAID, 0) == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Keeps the current user's own ext attribute (a JSON object) as last synced.
     */
    public void setGroupExt(String ext) {
        // Passing null removes the key, so getGroupExt returns "" again.
        prefs().edit().putString(KEY_GROUP_EXT, ext).apply();
    }

    public String getGroupExt() {
        return prefs().getString(KEY_GROUP_EXT, "");
    }

    /**
     * The sequence number of the push alias binding, "" when unbound.
     */
    public void setGtSn(String gtSn) {
        // Passing null removes the stored value, and getGtSn then returns "" again, the same as
        // unbound.
        prefs().edit().putString(KEY_GT_SN, gtSn).apply();
    }

    public String getGtSn() {
        return prefs().getString(KEY_GT_SN, "");
    }

    /**
     * Whether the services disclaimer is still to be shown; true until the user accepts it.
     */
    public boolean isShengmingFServerirstShow() {
        // Stays true until shengmingServerFirstShow(false) is stored.
        return prefs().getBoolean(KEY_SHENGMING_SERVER_FIRST_SHOW, true);
    }

    public void shengmingServerFirstShow(boolean firstShow) {
        prefs().edit().putBoolean(KEY_SHENGMING_SERVER_FIRST_SHOW, firstShow).apply();
    }

    public boolean getSettingScreenCaptureSwitch() {
        return prefs().getBoolean(KEY_SCREEN_CAPTURE_SWITCH, false);
    }

    public void setSettingScreenCaptureSwitch(boolean open) {
        prefs().edit().putBoolean(KEY_SCREEN_CAPTURE_SWITCH, open).apply();
    }

    /**
     * Whether chat history is fetched from the server when a chat opens; off by default.
     */
    public boolean isMsgRoaming() {
        return prefs().getBoolean(KEY_MSG_ROAMING, false);
    }

    /**
     * Whether the "typing" notice is sent and shown; off by default.
     */
    public boolean isShowMsgTyping() {
        return prefs().getBoolean(KEY_SHOW_MSG_TYPING, false);
    }

    /**
     * The language messages are translated into, "zh" by default.
     */
    public String getTargetLanguage() {
        return prefs().getString(KEY_TARGET_LANGUAGE, "zh");
    }

    /**
     * Keeps the draft of a conversation; an empty draft removes it.
     */
    public void saveUnSendMsg(String conversationId, String content) {
        // A null or empty draft deletes the key instead of storing "", so getUnSendMsg's default
        // covers both cases.
        if (TextUtils.isEmpty(content)) {
            prefs().edit().remove(KEY_UNSEND_MSG + conversationId).apply();
        } else {
            prefs().edit().putString(KEY_UNSEND_MSG + conversationId, content).apply();
        }
    }

    public String getUnSendMsg(String conversationId) {
        return prefs().getString(KEY_UNSEND_MSG + conversationId, "");
    }

    /**
     * The current user's nickname and avatar as last set on this device.
     */
    public void setCurrentUserNick(String nickname) {
        prefs().edit().putString(KEY_CURRENT_USER_NICK, nickname).apply();
    }

    public String getCurrentUserNick() {
        // Returns null rather than "" when the nickname was never set, so callers can tell an
        // unset nickname from an empty one.
        return prefs().getString(KEY_CURRENT_USER_NICK, null);
    }

    public void setCurrentUserAvatar(String avatar) {
        prefs().edit().putString(KEY_CURRENT_USER_AVATAR, avatar).apply();
    }

    public String getCurrentUserAvatar() {
        return prefs().getString(KEY_CURRENT_USER_AVATAR, null);
    }
}
