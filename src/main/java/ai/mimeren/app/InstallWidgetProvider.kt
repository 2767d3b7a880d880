/*
 * Receiver that only logs the broadcast's action and four string extras; it stores and forwards
 * nothing, and each value prints as null when the intent or that extra is missing.
 */
package ai.mimeren.app

import ai.mimeren.app.utils.DDLog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class InstallWidgetProvider : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val userId = intent?.getStringExtra("user_id")
        val cyberId = intent?.getStringExtra("cyber_id")
        val figureId = intent?.getStringExtra("figure_id")
        val size = intent?.getStringExtra("size")
        DDLog.i("Widget", "INSTALL ACTION : ${intent?.action} userId: $userId cyberId: $cyberId figureId: $figureId size: $size")
    }
}
