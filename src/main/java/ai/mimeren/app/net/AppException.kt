/*
 * Exception carrying a numeric error code, a message and an optional underlying throwable.
 */
package ai.mimeren.app.net

class AppException(
    val code: Int,
    override val message: String?,
    val throwable: Throwable? = null
) : Exception(message)
