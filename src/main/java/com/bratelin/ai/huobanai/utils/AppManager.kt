/*
 * Holds one process-wide stack of activities, filled by the lifecycle callbacks and used to find
 * the topmost activity or to finish one activity, all of them, or all but one. Finishing calls
 * finish() and then updates the stack itself, so the later removal from onActivityDestroyed finds
 * nothing to remove and does nothing.
 */
package com.bratelin.ai.huobanai.utils

import android.app.Activity

import java.util.Stack

/**
 * APP应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 */
object AppManager {
    private val activityStack: Stack<Activity> = Stack()

    /**
     * 取得栈顶的Activity(堆栈中最后一个压入的)
     *
     * @return Activity
     */
    val currentActivity: Activity?
        get() {
            // The last element is the most recently added activity, and an empty stack yields null
            // instead of throwing.
            return if (activityStack.isEmpty()) {
                null
            } else activityStack.lastElement()
        }

    /**
     * 添加当前活动的Activity到管理栈
     * @param activity
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 退出指定Activity
     * @param activity
     */
    fun finishActivity(activity: Activity) {
        activity.finish()
        removeActivity(activity)
    }

    /**
     * 退出管理栈的所有Activity
     */
    fun finishAllActivities() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    /**
     * 退出除指定Activity以外的全部Activity
     */
    fun finishAllActivitiesExcept(activity: Activity) {
        for (act in activityStack) {
            if (act != activity) {
                act.finish()
            }
        }
        activityStack.clear()
        // After the clear, the kept activity is re-added, so it is the only entry even if it was
        // never on the stack.
        activityStack.add(activity)
    }

    /**
     * 退出栈顶的Activity
     */
    fun finishCurrentActivity() {
        val activity = currentActivity
        activity?.finish()
        if (activity != null) {
            removeActivity(activity)
        }
    }

    /**
     * 从管理栈中移除退出的Activity
     * @param activity
     */
    fun removeActivity(activity: Activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
        }

    }
}
