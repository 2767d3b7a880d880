/*
 * Thin wrappers over android.util.Log at debug, info and error level, each returning Log's int
 * result.
 */
package ai.mimeren.app.utils

import android.util.Log

object DDLog {
    fun d(tag: String, msg: String) = Log.d(tag, msg)

    fun i(tag: String, msg: String) = Log.i(tag, msg)

    fun e(tag: String, msg: String) = Log.e(tag, msg)
}
