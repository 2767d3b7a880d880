/*
 * Wraps android.util.Log under one fixed tag, writing only while isEnabled is true; since that
 * flag is a fixed false, every method drops its message.
 */
package ai.mimeren.app.cv

import android.util.Log

/**
 * CV 模块日志工具（带开关控制）
 *
 * 封装 android.util.Log，统一添加 TAG 前缀。
 */
object CvLogger {
    private const val TAG = "CV_Perf"

    /**
     * 日志开关（设为 false 关闭所有日志）
     */
    private val isEnabled = false

    /**
     * 错误日志
     */
    fun e(message: String) {
        // Callers still build the message string before this check runs, even with logging off.
        if (isEnabled) Log.e(TAG, message)
    }

    /**
     * 错误日志（带异常）
     */
    fun e(message: String, throwable: Throwable) {
        if (isEnabled) Log.e(TAG, message, throwable)
    }

    /**
     * 调试日志
     */
    fun d(message: String) {
        if (isEnabled) Log.d(TAG, message)
    }

    /**
     * 信息日志
     */
    fun i(message: String) {
        if (isEnabled) Log.i(TAG, message)
    }

    /**
     * 警告日志
     */
    fun w(message: String) {
        if (isEnabled) Log.w(TAG, message)
    }
}
