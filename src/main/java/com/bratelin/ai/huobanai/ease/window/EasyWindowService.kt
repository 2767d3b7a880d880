/*
 * Foreground service that shows a low-importance "语音通话中" notification, typed as microphone use on
 * API 34 and later. onStartCommand dispatches on the intent action: the system shutdown action and
 * "STOP_SERVICE" stop the service, and any other action creates the channel and notification and
 * calls startForeground. A static instance is set in onCreate and cleared in onDestroy. Callers
 * use start, which goes through ensureService: it launches the service only when overlay
 * permission is granted and then waits briefly for instance to appear. isRunning asks ServiceUtils
 * for the running service instead of reading instance.
 */
package com.bratelin.ai.huobanai.ease.window

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.bratelin.ai.huobanai.utils.ServiceUtils

/**
 * 浮窗前台服务，运行时显示“语音通话中”通知
 */
class EasyWindowService : Service() {

    private lateinit var mContext: Context

    /**
     * ensureService treats a true value the same as a missing instance and relaunches the service.
     */
    private var isDetached = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // ensureService's short sleep waits for this assignment.
        instance = this
        isDetached = false
        mContext = applicationContext
    }


    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val act = intent?.action

        // A restart of a sticky service by the system delivers a null intent. That case returns
        // NOT_STICKY here and does not call startForeground again.
        if (intent == null) return Service.START_NOT_STICKY

        return when (act) {
            // Stops the service but still returns START_STICKY, unlike the "STOP_SERVICE" branch.
            Intent.ACTION_SHUTDOWN -> {
                stopSelf()
                Service.START_STICKY
            }

            "STOP_SERVICE" -> {
                // Removes the notification along with the foreground state before the service
                // stops.
                stopForeground(true)
                stopSelf()
                Service.START_NOT_STICKY
            }
            else -> createForegroundService(intent)
        }
    }

    @SuppressLint("LaunchActivityFromNotification")
    private fun createForegroundService(intent: Intent): Int {
        return try {
            // 创建通知渠道
            val channel =
                NotificationChannel(
                    "rtc_float_service", "RTC浮窗服务", NotificationManager.IMPORTANCE_LOW
                )

            // Calling this on every start is harmless, because creating a channel whose id already
            // exists only updates that channel.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                channel
            )

            // A tap sends a broadcast with action "STOP_SERVICE_ACTION" to
            // NotificationActionReceiver. That action differs from "STOP_SERVICE", which
            // onStartCommand handles.
            val stopIntent = Intent(this, NotificationActionReceiver::class.java).setAction("STOP_SERVICE_ACTION")

            // With a fixed request code and FLAG_UPDATE_CURRENT, every start reuses one
            // PendingIntent. FLAG_IMMUTABLE is required when targeting API 31 and later.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    this,
                    0, // requestCode 固定为 0
                    stopIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val notificationBuilder =
                NotificationCompat.Builder(this, "rtc_float_service").setContentTitle("语音通话中")
                    .setContentText("点击返回通话界面").setOngoing(false).setAutoCancel(true)
                    .setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_LOW)

            try {
                notificationBuilder.setSmallIcon(applicationInfo.icon)
            } catch (e: Exception) {
                notificationBuilder.setSmallIcon(applicationInfo.icon) // 使用应用图标作为备用
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // API 34+ 需要指定前台服务类型
                startForeground(
                    NOTIFICATION_ID,
                    notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                )
            } else {
                // The fixed NOTIFICATION_ID makes repeated starts replace one notification instead
                // of stacking.
                startForeground(NOTIFICATION_ID, notificationBuilder.build())
            }

            // Asks the system to restart the service if it is killed. Such a restart arrives with
            // a null intent, which onStartCommand handles.
            Service.START_STICKY
        } catch (e: Exception) {
            // If building the notification or startForeground throws, the service stops itself and
            // asks not to be restarted.
            e.printStackTrace()
            stopSelf()
            Service.START_NOT_STICKY
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 1 // 使用固定的通知 ID
        private const val TAG = "FloatwingService"

        @SuppressLint("StaticFieldLeak")
        var instance: EasyWindowService? = null

        /**
         * Returns false only when overlay permission is missing. Otherwise it returns true once
         * the launch is requested, even if instance is still null after the 100 ms wait.
         */
        private fun ensureService(context: Context): Boolean {
            if (instance == null || instance?.isDetached == true) {
                instance = null
                if (!permissionGiven(context)) return false
                // startForegroundService obliges the service to call startForeground soon after.
                // createForegroundService does this for any intent whose action is not a stop
                // action.
                context.startForegroundService(Intent(context, EasyWindowService::class.java))
                // 短暂等待，让 instance 有机会被赋值
                if (null == instance) Thread.sleep(100)
            }
            return true
        }

        public fun isRunning(context: Context): Boolean {
            return null != ServiceUtils.getRunningService(
                context,
                EasyWindowService::class.java
            )
        }

        fun permissionGiven(context: Context): Boolean {
            // Overlay permission gates every launch done through start.
            return Settings.canDrawOverlays(context)
        }

        fun start(context: Context): Boolean {
            return ensureService(context)
        }
    }
}
