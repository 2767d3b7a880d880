/*
 * Keeps a process-wide stack of activities, filled by the lifecycle callbacks, so code can reach
 * the top activity or finish some or all of them. Finishing removes entries at once, so the later
 * destroy callback finds nothing left to remove.
 */
package ai.mimeren.app.utils

import android.annotation.SuppressLint
import android.app.Activity
import java.util.Stack

/**
 * 管理所有活动栈容器
 */
@SuppressLint("StaticFieldLeak")
object AppManager {

    private val activityStack: Stack<Activity> = Stack()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
        }
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
        removeActivity(activity)
    }

    fun finishAllActivities() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    fun finishAllActivitiesExcept(activity: Activity) {
        for (other in activityStack) {
            if(other != activity){
                other.finish()
            }
        }
        activityStack.clear()
        // The kept activity becomes the only entry, even if it was not on the stack before.
        activityStack.add(activity)
    }

    fun finishCurrentActivity() {
        val activity: Activity? = getCurrentActivity()
        activity?.finish()
        activity?.let { removeActivity(it) }
    }

    /**
     * The top is the most recently added activity still present.
     */
    fun getCurrentActivity(): Activity? {
        return if (activityStack.isEmpty()) {
            null
        } else activityStack.lastElement()
    }
}
