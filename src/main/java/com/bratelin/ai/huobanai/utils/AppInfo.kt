/*
 * Holds an app's label, package name and system-app flag, all nullable.
 */
package com.bratelin.ai.huobanai.utils

data class AppInfo(
    val appName: String? = "",
    val packageName: String? = "",
    val isSystemApp: Boolean? = null
)
