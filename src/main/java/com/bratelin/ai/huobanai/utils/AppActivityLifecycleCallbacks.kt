/*
 * Keeps AppManager's activity stack in step with the system: each activity is pushed when it is
 * created and removed when it is destroyed, so the stack holds live activities in creation order.
 * The callbacks must be registered on the Application before the first activity is created, or
 * that activity is never tracked; the other callbacks do nothing.
 */
package com.bratelin.ai.huobanai.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * 添加当前活动的Activity到管理栈
     * @param activity
     */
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
     * 从管理栈中移除退出的Activity
     * @param activity
     */
    override fun onActivityDestroyed(activity: Activity) {
        AppManager.removeActivity(activity)
    }


}
