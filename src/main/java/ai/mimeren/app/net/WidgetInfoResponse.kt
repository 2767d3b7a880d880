/*
 * Gson model of a widget info response, with a numeric code, an error code, an error message and a
 * Payload body.
 */
package ai.mimeren.app.net

import com.google.gson.annotations.SerializedName

data class WidgetInfoResponse (
    @SerializedName("code"        ) val code          : Int,
    @SerializedName("error_code"  ) val errorCode     : Int,
    @SerializedName("error_message") val errorMessage : String,
    @SerializedName("payload"     ) val payload       : Payload,
)
