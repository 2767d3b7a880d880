/*
 * Holds a text value that Gson fills from the raw_text and col JSON fields.
 */
package ai.mimeren.app.net

import com.google.gson.annotations.SerializedName

data class Text (
    @SerializedName("raw_text"    ) val rawText : String,
    @SerializedName("col"         ) val col     : String
)
