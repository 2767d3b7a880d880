/*
 * Forwards an event only while two conditions hold: init has installed an IImSDKMonitor, and the
 * flag set by startMonitor and cleared by stopMonitor is on. TeaEventMonitorBuilder calls
 * monitorTeaEvent for each send. Separately, init counts started activities through lifecycle
 * callbacks, so isBackground can answer without polling.
 */
package com.bytedance.im.imcloud.metric;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands monitor events to the installed IImSDKMonitor while monitoring runs (between login and
 * logout), and tracks whether the app is in the background.
 */
public class ImSDKMonitorHelper {
    public static final ImSDKMonitorHelper INSTANCE = new ImSDKMonitorHelper();

    /**
     * Fixed, read-only set of event names returned as is by getWhiteList, so callers cannot change
     * it.
     */
    private static final Set<String> WHITE_LIST = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "imsdk_wcdb2_error", "imsdk_wcdb2_repair", "im_sdk_fatal_event", "imsdk_db_migrate_encrypted_result")));

    private IImSDKMonitor monitor;
    /**
     * Volatile so a change made by startMonitor or stopMonitor on one thread is seen by senders on
     * other threads.
     */
    private volatile boolean monitoring;
    /**
     * Plus one per started activity, minus one per stopped one; stays 0 when init got no
     * application.
     */
    private int startedActivities;

    public void init(Application application, IImSDKMonitor monitor) {
        this.monitor = monitor;
        // The monitor is kept before this check, so events still flow without an application; only
        // background tracking is lost.
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public Set<String> getWhiteList() {
        return WHITE_LIST;
    }

    public boolean isBackground() {
        // True at or below zero, which includes the time before the first activity starts.
        return startedActivities <= 0;
    }

    public void startMonitor() {
        monitoring = true;
    }

    public void stopMonitor() {
        monitoring = false;
    }

    void monitorTeaEvent(String event, JSONObject data) {
        // Read once into a local so the null check and the call use the same reference even if
        // init runs meanwhile.
        IImSDKMonitor current = monitor;
        if (monitoring && current != null) {
            current.monitorTeaEvent(event, data);
        }
    }
}
