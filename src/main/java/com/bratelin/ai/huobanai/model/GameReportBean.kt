/*
 * Gson-mapped report pairing a package name holder with a Long timestamp.
 */
package com.bratelin.ai.huobanai.model

import com.google.gson.annotations.SerializedName

data class GameReportBean(
    @SerializedName("package") val packageField: PackageDataBean,
    @SerializedName("timestamp") val timestamp: Long
)
