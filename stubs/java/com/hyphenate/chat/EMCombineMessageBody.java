// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMCombineMessageBody.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A forwarded bundle of messages ("chat history"): title, summary and a text for clients that
 * can't show it. The bundled messages travel inside the body; read them with
 * {@link EMChatManager#downloadAndParseCombineMessage}.
 */
public class EMCombineMessageBody extends EMMessageBody {
    private String title = "";
    private String summary = "";
    private String compatibleText = "";
    private String remoteUrl = "";
    /**
     * The SDK keeps the bundled messages in a file uploaded to the remote URL, which
     * downloadAndParseCombineMessage fetches and parses; this stub holds them in memory in this
     * list instead.
     */
    final List<EMMessage> messages = new ArrayList<>();

    public EMCombineMessageBody() {
    }

    public EMCombineMessageBody(String title, String summary, String compatibleText) {
        setTitle(title);
        setSummary(summary);
        setCompatibleText(compatibleText);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary == null ? "" : summary;
    }

    public String getCompatibleText() {
        return compatibleText;
    }

    public void setCompatibleText(String compatibleText) {
        this.compatibleText = compatibleText == null ? "" : compatibleText;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl == null ? "" : remoteUrl;
    }

    /** Ids of the bundled messages, in order. */
    public List<String> getMessageIdList() {
        List<String> ids = new ArrayList<>();
        for (EMMessage m : messages) {
            ids.add(m.getMsgId());
        }
        return ids;
    }

    @Override
    public String toString() {
        return "combine:" + title;
    }
}
