// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMChatRoom.
package com.hyphenate.chat;

/** A chat room. The relay has no chat rooms, so none is ever handed out. */
public class EMChatRoom {
    private final String id;
    private final String name;

    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
