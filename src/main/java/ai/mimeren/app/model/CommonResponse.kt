/*
 * Gson-mapped reply wrapper whose payload type is chosen per call.
 */
package ai.mimeren.app.model

import com.google.gson.annotations.SerializedName

data class CommonResponse<T>(
  @SerializedName("code")
  val code: Int,
  @SerializedName("error_code")
  val errorCode: Int?,
  @SerializedName("error_message")
  val errorMessage: String?,
  @SerializedName("payload")
  val payload: T?
) {
  /**
   * Only code decides success; errorCode and payload are ignored.
   */
  fun isSuccess(): Boolean {
    return code == 0
  }
}
