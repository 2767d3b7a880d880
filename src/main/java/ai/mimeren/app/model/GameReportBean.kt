/*
 * Pairs a PackageDataBean with a Long timestamp; Gson writes the package under the JSON key
 * "package", which Kotlin cannot use as a property name.
 */
package ai.mimeren.app.model

import com.google.gson.annotations.SerializedName

data class GameReportBean(
    @SerializedName("package")
    val packageField: PackageDataBean,
    @SerializedName("timestamp")
    val timestamp: Long,
)
