/*
 * Exception with an Int code; throwable is stored, not passed as cause.
 */
package com.bratelin.ai.huobanai.net

class AppException(
    val code: Int,
    private val msg: String?,
    val throwable: Throwable? = null
) : Exception(msg) {
    override val message: String?
        get() = msg
}
