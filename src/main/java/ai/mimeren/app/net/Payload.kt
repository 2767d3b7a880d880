/*
 * Gson model for a response payload: each property is read from the snake_case JSON key named in
 * its SerializedName, so renaming a property does not change the wire format.
 */
package ai.mimeren.app.net

import com.google.gson.annotations.SerializedName

data class Payload(
    @SerializedName("message") val message: String,
    @SerializedName("gif_url") val gifUrl: String,
    @SerializedName("back_ground_url") val backGroundUrl: String,
    @SerializedName("bubble_url") val bubbleUrl: String,
    @SerializedName("text") val text: Text,
    @SerializedName("mood") val mood: String,
    @SerializedName("event") val event: String,
    @SerializedName("cyber_last_figure_id") val cyberLastFigureId: Int,
    @SerializedName("col") val col: String,
    @SerializedName("have_bubble_url") val haveBubbleUrl: Boolean
)
