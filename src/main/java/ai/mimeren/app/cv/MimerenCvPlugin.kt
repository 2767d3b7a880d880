/*
 * Connects Dart to native screen capture through a method channel, and onAttachedToEngine must be
 * called before any call can arrive. On startScreenCapture it stores capture and recording
 * settings in ScreenCaptureHelper, registers a callback that later answers Dart, and asks the
 * helper to request permission from the current activity. The permission result is routed to
 * handleMediaProjectionResult. On a grant, that method starts MediaProjectionService with the
 * grant and the stored settings. On a denial, it reports a cancelled result back to the helper.
 */
package ai.mimeren.app.cv

import ai.mimeren.app.utils.AppManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Mimeren CV Native Plugin
 * 
 * Dart invokes Screen Capture (MediaProjection).
 */
object MimerenCvPlugin {
    /**
     * This name must match the channel name used on the Dart side, or calls will not reach this
     * handler.
     */
    private const val CHANNEL_NAME = "mimeren_cv_native"

    private var _appContext: Context? = null
    private var _methodChannel: MethodChannel? = null

    // ========================================================================
    // Plugin Methods
    // ========================================================================

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                // Returns the release string, for example "Android 14".
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "startScreenCapture" -> {
                // Start full screen capture (MediaProjection)
                val cyberId = call.argument<String>("cyberId") ?: ""
                // Each missing argument falls back to a default: an empty string, false, or
                // "mixed" for the audio source.
                val keyframeName = call.argument<String>("keyframeName") ?: ""
                val isWatchdog = call.argument<Boolean>("isWatchdog") ?: false
                val enableRecording = call.argument<Boolean>("enableRecording") ?: false
                val captureAudio = call.argument<Boolean>("captureAudio") ?: false
                val audioSourceType = call.argument<String>("audioSourceType") ?: "mixed"
                CvLogger.i("startScreenCapture: cyberId=$cyberId, keyframeName=$keyframeName, isWatchdog=$isWatchdog")
                CvLogger.i("startScreenCapture: enableRecording=$enableRecording, captureAudio=$captureAudio, audioSourceType=$audioSourceType")
                val act = AppManager.getCurrentActivity()
                // Without a foreground activity an error is returned and no settings are stored.
                if (act == null) {
                    CvLogger.e("Activity is null")
                    result.error("NO_ACTIVITY", "Activity is null", null)
                } else {
                    // Settings are stored before onStartCapture because
                    // handleMediaProjectionResult later reads getRecordingParams to fill the
                    // service extras.
                    ScreenCaptureHelper.setCvParams(cyberId, keyframeName, isWatchdog)
                    ScreenCaptureHelper.setRecordingParams(enableRecording, captureAudio, audioSourceType)
                    ScreenCaptureHelper.setWindowWH(act)
                    // The Dart result is answered from this callback, not here, and becomes true
                    // only for RESULT_OK with non-null data.
                    ScreenCaptureHelper.setOnMediaProjectionResult { resultCode, resultData ->
                        if (resultCode == Activity.RESULT_OK && resultData != null) {
                            result.success(true)
                        } else {
                            result.success(false)
                        }
                    }
                    ScreenCaptureHelper.onStartCapture(act)
                }
            }
            "stopScreenCapture" -> {
                // Any exception while stopping is reported to Dart as false rather than as a
                // channel error.
                try {
                    ScreenCaptureHelper.onStopCapture()
                    result.success(true)
                    CvLogger.i("Screen capture stopped")
                } catch (e: Exception) {
                    CvLogger.e("Error stopping screen capture: ${e.message}")
                    result.success(false)
                }
            }
            "isCapturing" -> {
                result.success(ScreenCaptureHelper.isCapturing())
            }
            else -> {
                // Unknown method names are answered as not implemented.
                result.notImplemented()
            }
        }
    }

    /**
     * 处理 MediaProjection 权限授予后的回调，启动前台服务并开始截屏
     */
    fun handleMediaProjectionResult(resultCode: Int, resultData: Intent?) {
        // On a grant, the settings and grant are handed to the service, which must be running
        // before capture starts.
        if (resultCode == Activity.RESULT_OK && resultData != null) {
            val act = AppManager.getCurrentActivity()
            // If no activity is current, the grant is dropped and the registered callback is not
            // invoked from this path.
            act?.let {
                val intent = Intent(act, MediaProjectionService::class.java).apply {
                    putExtra("media_projection_result_code", resultCode)
                    putExtra("media_projection_result_intent", resultData)
                    // The activity class name lets the service rebuild the intent for tapping its
                    // notification through Class.forName.
                    putExtra("media_projection_activity_name", act.componentName.className)
                    // These are the values saved by setRecordingParams during startScreenCapture.
                    val params = ScreenCaptureHelper.getRecordingParams()
                    putExtra("enable_recording", params.enableRecording)
                    putExtra("capture_audio", params.captureAudio)
                    putExtra("audio_source_type", params.audioSourceType)
                }
                // On Android 8 and later this starts the service as a foreground service, so it
                // must call startForeground soon after starting.
                ContextCompat.startForegroundService(act, intent)
            }
        } else {
            // 权限拒绝或 resultData 为 null
            ScreenCaptureHelper.handleMediaProjectionResult(resultCode = Activity.RESULT_CANCELED, resultData = null)
        }
    }

    /**
     * Stores the context and binds the handler; calling this again replaces the previous channel.
     */
    fun onAttachedToEngine(context: Context, flutterEngine: FlutterEngine) {
        _appContext = context
        // The channel runs on the engine's binary messenger, so calls only arrive while that
        // engine is alive.
        _methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
        _methodChannel?.setMethodCallHandler { call, result -> onMethodCall(call, result) }
        CvLogger.i("Mimeren CV plugin attached to engine")
    }
}
