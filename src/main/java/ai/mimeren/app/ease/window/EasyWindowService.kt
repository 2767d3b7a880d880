/*
 * A foreground Service that posts a low-importance call notification while the floating window is
 * in use. Its companion start checks overlay permission and asks the system to start it. It tracks
 * the live object in a static instance that is set in onCreate and cleared in onDestroy.
 * onStartCommand routes by intent action: shutdown and STOP_SERVICE stop the service, and any
 * other non-null intent calls startForeground, declaring the microphone type on Android 14 and
 * above. Tapping the notification sends a STOP_SERVICE_ACTION broadcast to
 * NotificationActionReceiver.
 */
package ai.mimeren.app.ease.window

import ai.mimeren.app.utils.ServiceUtils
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

private const val TAG = "FloatwingService"
private const val NOTIFICATION_ID = 1

/**
 * 浮窗前台服务, 启动时显示常驻通知
 */
class EasyWindowService : Service() {
    /**
     * Reset in onCreate and checked by ensureService to decide whether a restart is needed;
     * nothing shown sets it to true.
     */
    private var isDetached = false

    @SuppressLint("StaticFieldLeak")
    private lateinit var mContext: Context

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Publishing the instance here lets ensureService see that the start request took effect.
        instance = this
        isDetached = false
        mContext = applicationContext
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the instance makes the next ensureService call start the service again.
        instance = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent means nothing to route; returning not sticky keeps the system from
        // recreating the service.
        if (null == intent) {
            return START_NOT_STICKY
        }
        when (intent.action) {
            "android.intent.action.ACTION_SHUTDOWN" -> {
                this.stopSelf()
                return START_STICKY
            }

            "STOP_SERVICE" -> {
                // 1. 停止前台服务 (移除通知)
                stopForeground(true)
                // 2. 停止服务
                stopSelf()
                // Not sticky, so the system will not recreate the stopped service.
                return START_NOT_STICKY
            }
        }
        // Every other action, including none, goes to foreground promotion; the service must do
        // this soon after startForegroundService.
        return createForegroundService(intent)
    }

    /**
     * 创建通知渠道并启动为前台服务
     *
     * @return 启动成功返回 START_STICKY, 失败返回 START_NOT_STICKY
     */
    private fun createForegroundService(intent: Intent): Int {
        try {
            // 创建通知渠道
            val channelId = "rtc_float_service"
            val channelName = "RTC浮窗服务"
            // IMPORTANCE_LOW posts silently. Creating a channel with an existing id again does not
            // duplicate it.
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)

            // 创建操作 Intent
            // 注意：这里使用 Broadcast Intent 传递自定义动作
            val stopIntent = Intent(this, NotificationActionReceiver::class.java).setAction("STOP_SERVICE_ACTION")
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above. Fixed request
            // code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each start.
            val stopPendingIntent = PendingIntent.getBroadcast(this,
                0,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // 2. 构建 Notification
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle("语音通话中")
                .setContentText("点击返回通话界面")
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(stopPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW) // 设置通知优先级

            // The small icon is the application's launcher icon from its ApplicationInfo.
            try {
                notificationBuilder.setSmallIcon(this.applicationInfo.icon)
            } catch (e: Exception) {
                notificationBuilder.setSmallIcon(applicationInfo.icon)
            }
            /**
             * 启动为前台服务
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14+
                startForeground(NOTIFICATION_ID,
                    notificationBuilder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                // Android 13 or lower
                startForeground(NOTIFICATION_ID, notificationBuilder.build())
            }
            // Sticky asks the system to recreate the service if it is killed; that restart arrives
            // with a null intent and is handled above.
            return START_STICKY
        } catch (e: Exception) {
            // startForeground can throw, for example when the declared microphone type is not
            // permitted. The service then stops itself instead of running without a notification.
            e.printStackTrace()
            // 出现异常直接停止自身服务
            stopSelf()

        }
        return START_NOT_STICKY
    }


    companion object {
        /**
         * Get the service instance if it exists.
         *
         * @return the current active floatwing service instance
         */
        @SuppressLint("StaticFieldLeak")
        var instance: EasyWindowService? = null


        /**
         * 是否正在运行
         */
        fun isRunning(context: Context): Boolean {
            // Asks ServiceUtils for a running service of this class, independent of the static
            // instance.
            return ServiceUtils.getRunningService(context,
                EasyWindowService::class.java) != null
        }

        /**
         * create system floatwing service
         *
         * @param context from context
         * @return false if the overlay permission is missing, true otherwise
         */
        fun start(context: Context): Boolean {
            // Returns false only when overlay permission is missing.
            return ensureService(context)
        }

        /**
         * Check whether got the overlay permission.
         *
         * @param context from context
         * @return has permission or not
         */
        fun permissionGiven(context: Context): Boolean {
            // Overlay permission, as granted by the user in system settings.
            return Settings.canDrawOverlays(context)
        }
        /**
         * 确保服务正常启动
         *
         * @param context
         * @return
         */
        private fun ensureService(context: Context): Boolean {
            // service is shutdown, ensure it foreground again.
            if (null == instance || instance!!.isDetached) {
                // Drops a detached instance so that it is replaced by the newly started one.
                instance = null
                // 校验权限
                if (!permissionGiven(context)) return false
                // 启动为前台服务
                context.startForegroundService(Intent(context, EasyWindowService::class.java))
                // startForegroundService returns before onCreate runs. This blocks the calling
                // thread once for 100 ms, and instance may still be null afterwards.
                if (null == instance) {
                    // wait some time for foreground service start
                    Thread.sleep(100)
                }
            }
            // True means a start was requested or a live instance exists, not that the service is
            // in the foreground yet.
            return true
        }
    }
}
