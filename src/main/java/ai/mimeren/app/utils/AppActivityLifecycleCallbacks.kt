/*
 * Feeds activity lifecycle events into AppManager: each activity is pushed onto its stack when
 * created and removed when destroyed, so the stack holds the activities created after this
 * callback was registered.
 */
package ai.mimeren.app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppManager.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Removing here also covers activities that finish without going through AppManager.
     */
    override fun onActivityDestroyed(activity: Activity) {
        AppManager.removeActivity(activity)
    }
}
