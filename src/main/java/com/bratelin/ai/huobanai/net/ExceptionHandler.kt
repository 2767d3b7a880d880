/*
 * Maps any Throwable to an AppException, testing types in order and keeping the original as
 * throwable.
 */
package com.bratelin.ai.huobanai.net

import android.net.ParseException

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

//统一异常处理类
object ExceptionHandler {
    fun handleException(e: Throwable): AppException {
        return when {
            e is HttpException -> {
                // Uses the HTTP status as the code, so a 503 gives code 503.
                AppException(e.code(), "网络错误: ${e.code()}", e)
            }
            e is JsonParseException || e is ParseException -> {
                AppException(1001, "数据解析错误", e)
            }
            e is ConnectException || e is UnknownHostException -> {
                AppException(1002, "网络连接失败，请检查网络", e)
            }
            e is SocketTimeoutException -> {
                AppException(1003, "连接超时", e)
            }
            // An AppException is returned as is, keeping its own code.
            e is AppException -> e
            else -> {
                // Other types get code 9999, and a null message prints as "null".
                AppException(9999, "未知错误: ${e.message}", e)
            }
        }
    }
}
