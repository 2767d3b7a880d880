/*
 * Runs the foreground service that receives a granted screen-capture permission result through
 * intent extras, shows an ongoing notification and passes the grant to ScreenCaptureHelper to
 * begin capture. The notification channel is created in onCreate so that it already exists when
 * onStartCommand posts the notification. The extra keys read here must match the ones
 * MimerenCvPlugin.handleMediaProjectionResult writes.
 */
package ai.mimeren.app.cv

import ai.mimeren.app.R
import ai.mimeren.app.ext.getLocalizedString
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

class MediaProjectionService : Service() {

    companion object {
        private const val CHANNEL_ID = "ScreenCaptureServiceChannel"
        /**
         * Every start reuses this id, so a repeated start replaces the one notification instead of
         * adding another.
         */
        private const val NOTIFICATION_ID = 1
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The channel has to be registered before startForegroundService builds a notification
        // that uses CHANNEL_ID.
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // A missing code reads as 0, which is passed through unchanged to
            // startMediaProjection.
            val resultCode = it.getIntExtra("media_projection_result_code", 0)
            // Android 13 and later use the typed getParcelableExtra overload; older versions use
            // the deprecated untyped one.
            val resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("media_projection_result_intent", Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Intent>("media_projection_result_intent")
            }
            val activityName = it.getStringExtra("media_projection_activity_name")
            val enableRecording = it.getBooleanExtra("enable_recording", false)
            val captureAudio = it.getBooleanExtra("capture_audio", false)
            // A missing value falls back to "mixed", the same default that RecordingParams uses.
            val audioSourceType = it.getStringExtra("audio_source_type") ?: "mixed"
            CvLogger.i("MediaProjectionService: enableRecording=$enableRecording, captureAudio=$captureAudio, audioSourceType=$audioSourceType")
            // Both the grant data and the activity name are required; if either is missing the
            // failure is only logged.
            if (resultData != null && !activityName.isNullOrEmpty()) {
                // Foreground state comes first because the platform expects a running foreground
                // service before a media projection is obtained; its exceptions are caught inside,
                // so startMediaProjection runs either way.
                startForegroundService(activityName)
                ScreenCaptureHelper.startMediaProjection(resultCode, resultData, this, enableRecording, captureAudio, audioSourceType)
                CvLogger.i("MediaProjection started successfully")
            } else {
                CvLogger.e("start media projection failure: resultData is null or activityName is empty")
            }
        }
        // START_NOT_STICKY stops the system from recreating the service after it is killed, since
        // the one-time grant intent cannot be delivered again.
        return START_NOT_STICKY
    }

    private fun startForegroundService(activityClassName: String) {
        try {
            // The activity is resolved by reflection from its class name; an unknown name throws,
            // is caught below, and no foreground notification is posted.
            val activityClass = Class.forName(activityClassName)
            val intent = Intent(this, activityClass)
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated starts reuse one
            // PendingIntent and only refresh its extras.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT.toImmutableCompatFlag()
            )
            
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getLocalizedString(this, R.string.app_label))
                .setContentText(getLocalizedString(this, R.string.screen_sharing_is_active))
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
            startForeground(NOTIFICATION_ID, notification)
        } catch (e: Exception) {
            CvLogger.e("startForegroundService error: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CvLogger.i("MediaProjectionService destroyed")
    }

    /**
     * IMPORTANCE_LOW keeps the notification silent; registering an existing channel id again does
     * not create a duplicate.
     */
    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            getLocalizedString(this, R.string.screen_sharing),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = getLocalizedString(this@MediaProjectionService, R.string.screen_sharing_service)
        }

        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(serviceChannel)
    }

    /**
     * Adds FLAG_IMMUTABLE, which Android 12 and later require on every PendingIntent.
     */
    private fun Int.toImmutableCompatFlag(): Int {
        return this or PendingIntent.FLAG_IMMUTABLE
    }
}
