/*
 * Turns the notification's stop broadcast into a STOP_SERVICE start command for EasyWindowService,
 * so the service handles its own shutdown.
 */
package ai.mimeren.app.ease.window

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the overlay notification's STOP_SERVICE_ACTION and stops EasyWindowService.
 */
class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Skipped when the service has no live instance, so a stale notification does not start it
        // again.
        if (intent?.action == "STOP_SERVICE_ACTION" && EasyWindowService.instance != null) {
            context.startService(Intent(context, EasyWindowService::class.java).setAction("STOP_SERVICE"))
        }
    }
}
