/*
 * Encoding is a static method. Decoding happens once, in the constructor, which keeps the text and
 * the mentions for decode and restoreMentionInfo to read. restoreMentionInfo hands the mentions to
 * MentionManager's current conversation, so its effect depends on which conversation was made
 * current last.
 */
package com.sollario.jiuyihao.em.group.MentionBlock;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an unsent input and its @-mentions into the one text kept as the conversation's draft,
 * and back. A draft without mentions is the plain text; with mentions it is a JSON object
 * {"mentionDraft":true,"content":"...","mentions":[...]}.
 */
public class DraftHelper {
    private static final String KEY_FLAG = "mentionDraft";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_MENTIONS = "mentions";

    private final String content;
    private final MentionManager.MentionBlockInfo mentionInfo;

    /**
     * Reads a draft as kept by encode (or a plain text).
     */
    public DraftHelper(String draft) {
        // A null draft reads as "" with no mentions.
        String text = draft == null ? "" : draft;
        MentionManager.MentionBlockInfo info = null;
        if (text.startsWith("{")) {
            try {
                JSONObject object = new JSONObject(text);
                // JSON whose flag is missing or not true is not a mention draft: the text stays
                // the whole original string and info stays null.
                if (object.optBoolean(KEY_FLAG, false)) {
                    info = MentionManager.MentionBlockInfo.fromJson(object.optJSONArray(KEY_MENTIONS));
                    text = object.optString(KEY_CONTENT, "");
                }
            } catch (JSONException ignored) {
                // a plain text that starts with "{"
            }
        }
        this.content = text;
        this.mentionInfo = info;
    }

    /**
     * The draft text for the input and the mentions in it.
     */
    public static String encode(String content, MentionManager.MentionBlockInfo mentionInfo) {
        String text = content == null ? "" : content;
        // With no mentions or an empty text the draft is just the text, so an empty input with
        // leftover mentions is kept as "".
        if (mentionInfo == null || mentionInfo.isEmpty() || TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            JSONObject object = new JSONObject();
            // Example: "hi @Tom" with one mentioned user gives an object with mentionDraft true,
            // content "hi @Tom" and mentions holding that user's username and names; the
            // constructor reads it back to the same text and user.
            object.put(KEY_FLAG, true);
            object.put(KEY_CONTENT, text);
            object.put(KEY_MENTIONS, mentionInfo.toJson());
            return object.toString();
        } catch (JSONException e) {
            // If building the JSON fails, the mentions are dropped and only the text is kept.
            return text;
        }
    }

    /**
     * The input text of the draft, "" when there is none.
     */
    public String decode() {
        return content;
    }

    /**
     * Marks the draft's mentions as mentioned again in the current conversation (call after its
     * MentionManager instance was made and the text was put back).
     */
    public void restoreMentionInfo() {
        if (mentionInfo != null) {
            MentionManager.getInstance().restore(mentionInfo);
        }
    }
}
