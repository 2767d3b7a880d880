/*
 * Runs as a foreground service that receives a screen-capture permission result from the plugin
 * and hands it to ScreenCaptureHelper to start projection. onCreate registers the notification
 * channel. Each start command then reads the result code, result intent and activity class name,
 * and posts a notification that opens that activity. It finally calls startProjection with the
 * service itself as context.
 */
package pal.doudou.`fun`.doudou_cv

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

class MediaProjectionService : Service(){
    private val channelId = "ForegroundServiceChannel"

    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            channelId,
            "Screen Capture Service Channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(serviceChannel)
    }

    private fun startForegroundWithActivity(actClazzName : String){
        // FLAG_IMMUTABLE is added because recent Android versions require every PendingIntent to
        // declare its mutability.
        val pendingIntent = PendingIntent.getActivity(this, 0,
            Intent(this, Class.forName(actClazzName)),
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        val notification: Notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("Screen Capture Service")
            .setContentText("S...........................")
            .setContentIntent(pendingIntent)
            .build()


        // The notification id must be non-zero for startForeground to accept it.
        startForeground(1, notification)
    }

    private fun withImmutableFlag(flags: Int): Int {
        var flags = flags
        flags = flags or PendingIntent.FLAG_IMMUTABLE
        return flags
    }



    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        intent?.apply {
            // A missing code reads as 0, the value of RESULT_CANCELED.
            val resultCode = this.getIntExtra("media_projection_result_code", 0)
            // The typed getParcelableExtra overload exists only from API 33, so older versions use
            // the deprecated generic form.
            val resultData =      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    this.getParcelableExtra("media_projection_result_intent", Intent::class.java)
                                } else {
                                    this.getParcelableExtra<Intent>("media_projection_result_intent")
                                }
            val activityName = this.getStringExtra("media_projection_activity_name");
            // Without the result intent or a non-empty activity name, the service neither enters
            // the foreground nor starts projection.
            if (resultData ==null || activityName.isNullOrEmpty() ){
                Log.e("pal.doudou.fun.android","start media projection failure : resultData is null ")
                return super.onStartCommand(intent, flags, startId)
            }
            // Foreground is entered before startProjection, since newer Android versions require a
            // running media-projection foreground service before the projection can be obtained.
            this@MediaProjectionService.startForegroundWithActivity(activityName)

            ScreenCaptureHelper.instance.startProjection(resultCode, resultData, context = this@MediaProjectionService)
        }
        return super.onStartCommand(intent, flags, startId)
    }

}
