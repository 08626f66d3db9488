/*
 * Tracks the most recently resumed Activity through lifecycle callbacks and exposes it through one
 * shared instance.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录当前处于前台的 Activity
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();
    private Activity currentActivity;

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null until onActivityResumed has run, and again after the tracked Activity is
     * destroyed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pausing or stopping leaves the field as it is, so a backgrounded Activity stays current
        // until another one resumes or it is destroyed.
        currentActivity = activity;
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
        // Only the destruction of the tracked Activity clears the field; destroying an older
        // Activity keeps the newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
