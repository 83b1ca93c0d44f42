// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMCmdMessageBody.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/** Command body: an action name (and params); CMD messages are relayed but never stored. */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private Map<String, String> params = new HashMap<>();

    public EMCmdMessageBody(String action) {
        this.action = action == null ? "" : action;
    }

    public String action() {
        return action;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
