/*
 * Bridges a Flutter app to Android screen capture. The method channel "doudou_cv" takes start,
 * pause, resume and stop commands and forwards them to the shared ScreenCaptureHelper instance.
 * The event channel "doudou_cv/screen_capture" gives the helper an EventSink for as long as Dart
 * listens. Starting capture needs an attached activity, and the plugin registers an
 * activity-result listener on it. When a result for request code 72 is approved, that listener
 * starts MediaProjectionService in the foreground, passing the result code, the result intent and
 * the activity class name as extras.
 */
package pal.doudou.`fun`.doudou_cv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

/** DouDouCvPlugin */
class DouDouCvPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {

  /**
   * Both channels are created in onAttachedToEngine and released in onDetachedFromEngine.
   */
  private var methodChannel : MethodChannel? = null
  private var eventChannel : EventChannel? = null
  /**
   * Created once in onAttachedToActivity and reused after configuration changes, so the same
   * instance can be removed later.
   */
  private var activityResultListener: PluginRegistry.ActivityResultListener? = null

  /**
   * Null whenever no activity is attached, and in that state startScreenCapture answers false.
   */
  private var activityBinding: ActivityPluginBinding? = null
  private var context: Context? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "doudou_cv").also {
      it.setMethodCallHandler(this)
    }
    eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "doudou_cv/screen_capture").also {
      it.setStreamHandler(object : EventChannel.StreamHandler {
        override fun onListen(arguments: Any?, events: EventSink?) {
          // A null sink calls nothing, so the helper's current sink stays as it was.
          events?.apply {
            ScreenCaptureHelper.instance.setEventSink(this)
          }
        }

        override fun onCancel(arguments: Any?) {
            ScreenCaptureHelper.instance.clearEventSink()
        }
      })
    }
    context = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "pauseScreenCapture" -> {
        ScreenCaptureHelper.instance.onPause()
        result.success(true)
      }

      "stopScreenCapture" -> {
        // Any exception from stopCapture reaches Dart as false instead of as a channel error.
        try {
          ScreenCaptureHelper.instance.stopCapture()
          result.success(true)
        } catch (e: Exception) {
          result.success(false)
        }
      }

      "startScreenCapture" -> {
        val binding = this.activityBinding
        val activity = binding?.activity
        if (binding != null && activity != null) {
          val helper = ScreenCaptureHelper.instance
          helper.updateScreenSize(activity)
          // The Result is answered later from this callback, not here. It is true only when the
          // permission result is RESULT_OK with non-null data, and false otherwise.
          helper.setPermissionCallback { resultCode: Int, data: Intent? ->
            if (resultCode== Activity.RESULT_OK && data != null) {
              result.success(true)
            } else {
              result.success(false)
            }
          }
          helper.requestScreenCapture(activity)
        } else {
          result.success(false)
        }
      }

      "getPlatformVersion" -> {
        result.success("Android ${Build.VERSION.RELEASE}")
      }

      "resumeScreenCapture" -> {
        ScreenCaptureHelper.instance.onResume()
        result.success(true)
      }

      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    methodChannel?.setMethodCallHandler(null)
    methodChannel = null
    eventChannel?.setStreamHandler(null)
    eventChannel = null
  }

  private companion object {

    /**
     * Takes the plugin as a parameter, so the companion holds no instance. Results with other
     * request codes are ignored. For code 72, a non-OK result reaches the helper as
     * RESULT_CANCELED with null data. The lambda always returns false, so the result is not marked
     * as consumed and other listeners still receive it.
     */
    private val handleActivityResult = { plugin: DouDouCvPlugin, requestCode: Int, resultCode: Int, data: Intent? ->
      if (requestCode == 72 && resultCode == Activity.RESULT_OK && data != null) {
        plugin.activityBinding?.activity?.let { activity ->
          val intent =  Intent(activity, MediaProjectionService::class.java).apply{
            // These extra keys must match the ones MediaProjectionService reads in onStartCommand.
            putExtra("media_projection_result_code", resultCode)
            putExtra("media_projection_result_intent",data)
            // The activity's class name lets the service build a notification whose tap reopens
            // this activity.
            putExtra("media_projection_activity_name", activity.componentName.className)
          }
          ContextCompat.startForegroundService(activity, intent)

        }
      } else if (requestCode == 72 && resultCode != Activity.RESULT_OK){
        ScreenCaptureHelper.instance.onScreenCaptureResult(Activity.RESULT_CANCELED, null)
      }
      false
    }
  }


  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activityBinding = binding
    activityResultListener = PluginRegistry.ActivityResultListener { requestCode, resultCode, data ->
      handleActivityResult(this, requestCode, resultCode, data)
    }
    binding.addActivityResultListener(activityResultListener!!)
  }

  /**
   * Only the binding is dropped here; the listener object is kept so
   * onReattachedToActivityForConfigChanges can add it to the new binding.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    activityResultListener?.let { activityBinding?.removeActivityResultListener(it) }
    activityBinding = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activityBinding = binding
    activityResultListener?.let { binding.addActivityResultListener(it) }
  }

  override fun onDetachedFromActivity() {
    activityResultListener?.let { activityBinding?.removeActivityResultListener(it) }
    activityResultListener = null
    activityBinding = null
  }
}
