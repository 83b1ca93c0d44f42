// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMTextMessageBody.
package com.hyphenate.chat;

/** Text body; relayed as {@code {"msg": text}}. */
public class EMTextMessageBody extends EMMessageBody {
    private String message;

    public EMTextMessageBody(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
