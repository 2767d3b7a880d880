package ai.mimeren.app.utils

import android.app.ActivityManager
import android.content.Context

object ServiceUtils {
    /** The running service of this class in this app, or null when it is not running. */
    @Suppress("DEPRECATION")
    fun getRunningService(context: Context, cls: Class<*>): ActivityManager.RunningServiceInfo? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.getRunningServices(Int.MAX_VALUE).firstOrNull {
            it.service.className == cls.name && it.service.packageName == context.packageName
        }
    }
}
