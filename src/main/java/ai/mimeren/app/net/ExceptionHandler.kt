/*
 * Maps any throwable to an AppException. HTTP errors keep their status code, and parse, connection
 * and timeout failures get the fixed codes 1001, 1002 and 1003. An existing AppException passes
 * through unchanged, and anything else gets 9999 with its message appended.
 */
package ai.mimeren.app.net

import android.net.ParseException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

object ExceptionHandler {
    fun handleException(e: Throwable): AppException {
        return when (e) {
            is HttpException -> {
                AppException(e.code(), "网络错误: ${e.code()}", e)
            }

            is JsonParseException, is ParseException -> {
                AppException(1001, "数据解析错误", e)
            }

            is ConnectException, is UnknownHostException -> {
                AppException(1002, "网络连接失败，请检查网络", e)
            }

            is SocketTimeoutException -> {
                AppException(1003, "连接超时", e)
            }

            is AppException -> e

            else -> {
                AppException(9999, "未知错误: ${e.message}", e)
            }
        }
    }
}
