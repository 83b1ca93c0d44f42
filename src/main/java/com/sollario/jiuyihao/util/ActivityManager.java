/*
 * Keeps a process-wide list of open activities in push order, so the last entry is the top screen.
 * Every public call is synchronized on the class, so the list is changed by one thread at a time.
 * Entries are removed from the list before they are finished, and finishing skips screens already
 * finishing or destroyed. prune runs before push, current and isExistsActivity to drop destroyed
 * screens that are still listed.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own stack of open screens: SuperBaseActivity pushes itself in onCreate and pops itself
 * in onDestroy when it is on top. Screens use it to close other screens by class (pop / popClass),
 * to go back to one screen (retain), or to find a live screen (isExistsActivity). Screens that are
 * already finishing or destroyed are skipped and dropped.
 */
public class ActivityManager {
    /**
     * Static, so it outlives any single screen; index 0 is the oldest screen.
     */
    private static final List<Activity> STACK = new ArrayList<>();

    private static boolean isAlive(Activity activity) {
        // A screen that is finishing but not yet destroyed counts as not alive.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static void finish(Activity activity) {
        if (isAlive(activity)) {
            activity.finish();
        }
    }

    /**
     * Drops screens that were destroyed without being popped (they were not on top then).
     */
    private static void prune() {
        // Walks from the end, so removing an entry does not shift the indexes still to be visited.
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (STACK.get(i).isDestroyed()) {
                STACK.remove(i);
            }
        }
    }

    public static synchronized void push(Activity activity) {
        prune();
        // A screen pushed twice keeps its first place. null is ignored, so the list never holds
        // null, which prune relies on.
        if (activity != null && !STACK.contains(activity)) {
            STACK.add(activity);
        }
    }

    /**
     * The screen on top of the stack, or null when the stack is empty.
     */
    public static synchronized Activity current() {
        prune();
        // Only destroyed screens are pruned, so the top may be a screen that is finishing.
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    /**
     * Removes the top screen and finishes it.
     */
    public static synchronized void pop() {
        if (!STACK.isEmpty()) {
            // The entry leaves the list even when the screen is already finishing and finish is
            // skipped.
            finish(STACK.remove(STACK.size() - 1));
        }
    }

    /**
     * Removes the given screen and finishes it.
     */
    public static synchronized void pop(Activity activity) {
        if (activity != null) {
            // Also works for a screen that is not on the list: remove does nothing, and the screen
            // is still finished.
            STACK.remove(activity);
            finish(activity);
        }
    }

    /**
     * Removes and finishes every screen of the given class.
     */
    public static synchronized void pop(Class<? extends Activity> cls) {
        // Iterates a copy, so removing from STACK inside the loop does not throw
        // ConcurrentModificationException. The class must match exactly; subclasses of cls are
        // left alone.
        for (Activity activity : new ArrayList<>(STACK)) {
            if (activity.getClass() == cls) {
                STACK.remove(activity);
                finish(activity);
            }
        }
    }

    /**
     * Same as pop(Class): every screen of the class is finished.
     */
    public static synchronized void popClass(Class<? extends Activity> cls) {
        pop(cls);
    }

    /**
     * Finishes every screen on the stack and empties it.
     */
    public static synchronized void popAll() {
        List<Activity> all = new ArrayList<>(STACK);
        STACK.clear();
        // The list is cleared first, then the screens are finished from the top down, newest
        // first.
        for (int i = all.size() - 1; i >= 0; i--) {
            finish(all.get(i));
        }
    }

    /**
     * Finishes every screen except those of the given class, which stay on the stack.
     */
    public static synchronized void retain(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(STACK)) {
            // Uses the same exact class test as pop(Class): with A, B, A, C on the list, retain(A)
            // finishes C and B and keeps both A screens.
            if (activity.getClass() != cls) {
                STACK.remove(activity);
                finish(activity);
            }
        }
    }

    /**
     * The live screen of the given class nearest the top, or null when there is none.
     */
    public static synchronized Activity isExistsActivity(Class<? extends Activity> cls) {
        prune();
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity activity = STACK.get(i);
            // prune leaves finishing screens on the list, so isAlive is checked here as well.
            if (activity.getClass() == cls && isAlive(activity)) {
                return activity;
            }
        }
        return null;
    }
}
