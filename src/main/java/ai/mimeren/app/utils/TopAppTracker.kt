/*
 * Checks and requests the usage-stats app-op for this app. Both go through the app instance, so
 * they do nothing before it exists.
 */
package ai.mimeren.app.utils

import ai.mimeren.app.MimerenApp
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings

/**
 * Usage access, which telling the app in the foreground needs.
 */
object TopAppTracker {
    fun hasAppOpsPermission(): Boolean {
        val context = MimerenApp.instance ?: return false
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts; a default or ignored mode gives false.
        @Suppress("DEPRECATION")
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    /** Opens the system's usage-access settings for this app. */
    fun requestUsagePermission() {
        val context = MimerenApp.instance ?: return
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.parse("package:${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If the package-specific settings page cannot be opened, the general usage-access list is
        // the fallback.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
