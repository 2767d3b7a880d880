/*
 * Two-case result of the network helpers: Success with data, or Error holding an AppException.
 */
package ai.mimeren.app.net

sealed class ResultState<out T> {
    data class Success<T>(val data: T) : ResultState<T>()
    data class Error(val exception: AppException) : ResultState<Nothing>()
}
