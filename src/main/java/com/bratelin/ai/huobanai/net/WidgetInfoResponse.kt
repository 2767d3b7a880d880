/*
 * Gson model for a widget-info reply: status code, error code, error message and payload, read
 * from snake_case JSON keys.
 */
package com.bratelin.ai.huobanai.net

import com.google.gson.annotations.SerializedName

data class WidgetInfoResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error_message")
    val errorMessage: String,
    @SerializedName("payload")
    val payload: Payload
)
