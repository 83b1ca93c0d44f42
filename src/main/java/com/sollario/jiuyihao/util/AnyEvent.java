/*
 * An immutable pair posted on EventBus: both fields are final and set only by the constructor, so
 * a subscriber sees exactly what the poster passed.
 */
package com.sollario.jiuyihao.util;

/**
 * The app-wide EventBus message: fromID says what happened (the subscribers switch on it) and
 * discribe carries its payload (a bean, an id, an index, or null).
 */
public class AnyEvent {
    private final int fromID;
    private final Object discribe;

    public AnyEvent(int fromID, Object discribe) {
        this.fromID = fromID;
        this.discribe = discribe;
    }

    public int getFromID() {
        return fromID;
    }

    public Object getDiscribe() {
        return discribe;
    }
}
