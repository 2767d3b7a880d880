/*
 * Receives a broadcast and only logs its action together with the string extras user_id, cyber_id,
 * figure_id and size; a null intent logs null for each value, and nothing is stored or changed.
 */
package com.bratelin.ai.huobanai

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bratelin.ai.huobanai.utils.DDLog

class InstallWidgetProvider : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val userId = intent?.getStringExtra("user_id")
        val cyberSpiritId = intent?.getStringExtra("cyber_id")
        val figureId = intent?.getStringExtra("figure_id")
        val size = intent?.getStringExtra("size")
        DDLog.i("Widget", "INSTALL ACTION : ${intent?.action} userId: $userId cyberId: $cyberSpiritId figureId: $figureId size: $size")
    }
}
