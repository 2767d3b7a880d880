/*
 * Turns a call that returns CommonResponse into a ResultState, either as a suspending block run on
 * the IO dispatcher or as a blocking Retrofit Call. Business failures, HTTP failures and thrown
 * exceptions all become ResultState.Error holding an AppException, and thrown exceptions are
 * mapped through ExceptionHandler.
 */
package ai.mimeren.app.net

import ai.mimeren.app.model.CommonResponse
import ai.mimeren.app.utils.DDLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

@Suppress("UNCHECKED_CAST")
suspend fun <T : Any> safeApiCall(
    block: suspend () -> CommonResponse<T>
): ResultState<T> =
    withContext(Dispatchers.IO) {
        try {
            val response = block()
            if (response.isSuccess()) {
                // A null payload on success becomes Unit through an unchecked cast, so Unit-typed
                // calls still return Success.
                ResultState.Success(response.payload ?: Unit as T)
            } else {
                // Prefers errorCode and falls back to the top-level code when errorCode is null.
                val errorCode = response.errorCode ?: response.code
                val errorMsg = response.errorMessage ?: "请求失败，请稍后重试"
                DDLog.e("NET_ERROR", "AppException error errorCode=$errorCode,errorMsg=$errorMsg")
                ResultState.Error(AppException(errorCode, errorMsg))
            }
        } catch (e: Exception) {
            DDLog.e("NET_ERROR", "unexpected error: ${e.message}")
            ResultState.Error(ExceptionHandler.handleException(e))
        }
    }

@Suppress("UNCHECKED_CAST")
fun <T : Any> syncApiCall(call: Call<CommonResponse<T>>): ResultState<T> {
    return try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            if (body.isSuccess()) {
                ResultState.Success(body.payload ?: Unit as T)
            } else {
                ResultState.Error(AppException(body.errorCode ?: body.code, body.errorMessage ?: "Error"))
            }
        } else {
            // A non-2xx status or an empty body turns the HTTP status code and reason phrase into
            // the error.
            ResultState.Error(AppException(response.code(), response.message()))
        }
    } catch (e: Exception) {
        ResultState.Error(ExceptionHandler.handleException(e))
    }
}
