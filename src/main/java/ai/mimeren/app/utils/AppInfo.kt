/*
 * App name, package and system flag; all nullable, defaulting to empty or null.
 */
package ai.mimeren.app.utils

data class AppInfo(
    val appName: String? = "",
    val packageName: String? = "",
    val isSystemApp: Boolean? = null
)
