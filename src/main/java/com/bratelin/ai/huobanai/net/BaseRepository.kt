/*
 * Converts a CommonResponse into a ResultState, either by suspending on Dispatchers.IO or by
 * blocking on a Retrofit Call. In both paths isSuccess() decides the outcome: success wraps
 * payload, or Unit when payload is null, and failure builds an AppException from errorCode, else
 * code. Thrown exceptions are mapped by ExceptionHandler.
 */
package com.bratelin.ai.huobanai.net

import com.bratelin.ai.huobanai.model.CommonResponse
import com.bratelin.ai.huobanai.utils.DDLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call

/**
 * 异步安全请求（协程版）
 */
suspend fun <T> safeApiCall(block: suspend () -> CommonResponse<T>): ResultState<T> {
    return withContext(Dispatchers.IO) {
        try {
            val response = block()
            if (response.isSuccess()) {
                if (response.payload != null) {
                    ResultState.Success(response.payload)
                } else {
                    ResultState.Success(Unit as T)  // data为null时返回Unit
                }
            } else {
                // For example, a null errorCode and errorMessage with code 500 give code 500 and
                // the default text.
                val errorCode = response.errorCode ?: response.code
                val errorMsg = response.errorMessage ?: "请求失败，请稍后重试"
                DDLog.e("NET_ERROR", "AppException error errorCode=${errorCode},errorMsg=${errorMsg}")
                ResultState.Error(AppException(errorCode, errorMsg))
            }
        } catch (e: Exception) {
            DDLog.e("NET_ERROR", "unexpected error: " + e.message)
            // An AppException thrown inside block comes back unchanged, while other exceptions get
            // fixed codes.
            ResultState.Error(ExceptionHandler.handleException(e))
        }
    }
}


/**
 * 同步网络请求封装
 */
fun <T> syncApiCall(call: Call<CommonResponse<T>>): ResultState<T> {
    return try {
        // execute() blocks the calling thread until the response arrives.
        val response = call.execute()
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            if (body.isSuccess()) {
                val data = body.payload ?: Unit as T
                ResultState.Success(data)
            } else {
                ResultState.Error(
                    AppException(
                        body.errorCode ?: body.code,
                        body.errorMessage ?: "Error"
                    )
                )
            }
        } else {
            // A non-2xx status or a null body yields the HTTP status and reason, so an empty 204
            // becomes error 204.
            ResultState.Error(AppException(response.code() ,response.message()))
        }
    } catch (e: Exception) {
        ResultState.Error(ExceptionHandler.handleException(e))
    }
}
