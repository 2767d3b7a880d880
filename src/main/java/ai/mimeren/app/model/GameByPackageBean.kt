package ai.mimeren.app.model

import ai.mimeren.app.utils.AppInfo
import com.google.gson.annotations.SerializedName

/**
 * appInfo is mutable so it can be attached after construction. In this class only
 * getNameWithFallback reads it.
 */
data class GameByPackageBean(
    val id: Int?,
    val name: String?,
    @SerializedName("name_lan")
    val nameLan: NameLan?,
    @SerializedName("keyframe_name")
    private val keyframeName: String?,
    @SerializedName("enable_watchdog")
    private val enableWatchdog: Boolean?,

    var appInfo: AppInfo? = null
) {

    /**
     * Get keyframe name with fallback
     */
    fun getKeyframeName(): String {
        // A null or empty keyframe name yields "FakeGame", so callers never get null or an empty
        // string.
        return if (!keyframeName.isNullOrEmpty()) keyframeName else "FakeGame"
    }

    /**
     * Get watchdog enable status with fallback
     */
    val enableWatchDog: Boolean
        get() = enableWatchdog ?: false

    /**
     * Get game type
     */
    fun getType(): String {
        // The type depends only on name: a null or empty name classifies the bean as
        // "externalApp".
        return if (!name.isNullOrEmpty()) {
            "game"
        } else {
            "externalApp"
        }
    }


    /**
     * Get name with fallback to appInfo if name is null or empty
     */
    val nameWithFallback: String get() {
        return if (!name.isNullOrEmpty()) {
            name
        } else {
            // If both name and appInfo's name are missing, the result is an empty string, never
            // null.
            appInfo?.appName ?: ""
        }
    }
}
