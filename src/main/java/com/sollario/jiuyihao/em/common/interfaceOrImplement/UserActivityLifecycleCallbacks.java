/*
 * Tracks activities through the platform's lifecycle callbacks once it is registered with the
 * Application. Creation appends an activity to the list, destruction removes it, and resume
 * records the top one. current reads that state, getActivityList copies it, and finishTarget walks
 * the copy.
 */
package com.sollario.jiuyihao.em.common.interfaceOrImplement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were created, so that the app can close
 * some of them (finishTarget) or all but the one on top (current).
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activityList = new ArrayList<>();
    /**
     * Pause and stop do not clear this, so a backgrounded activity stays current until it is
     * destroyed.
     */
    private Activity resumedActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
        if (resumedActivity == activity) {
            // Without this, current would keep returning a destroyed activity.
            resumedActivity = null;
        }
    }

    /**
     * The activity on top: the last one resumed, or else the last one created.
     */
    public Activity current() {
        if (resumedActivity != null) {
            return resumedActivity;
        }
        // Returns null only when no activity is alive.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public List<Activity> getActivityList() {
        // Returns a copy, so callers and finishTarget can iterate while activities are destroyed
        // and removed from the real list.
        return new ArrayList<>(activityList);
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishTarget(Class<?> cls) {
        for (Activity activity : getActivityList()) {
            // Uses an exact class match, so subclasses of cls keep running.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
