// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMCustomMessageBody.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/** Custom body: an event name and string params (e.g. the app's "userCard"). */
public class EMCustomMessageBody extends EMMessageBody {
    private String event;
    private Map<String, String> params = new HashMap<>();

    public EMCustomMessageBody(String event) {
        this.event = event == null ? "" : event;
    }

    public String event() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event == null ? "" : event;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    @Override
    public String toString() {
        return "custom:" + event + params;
    }
}
