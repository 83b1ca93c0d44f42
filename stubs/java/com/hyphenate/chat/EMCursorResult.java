// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMCursorResult.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** One page of a server list and the cursor of the next page (empty when there is none). */
public class EMCursorResult<T> {
    private String cursor = "";
    private List<T> data = new ArrayList<>();

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor == null ? "" : cursor;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }
}
