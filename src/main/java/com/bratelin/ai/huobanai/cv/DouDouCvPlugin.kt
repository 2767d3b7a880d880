/*
 * Bridges a Flutter MethodChannel to ScreenCaptureHelper so Dart code can start, stop and query
 * screen capture. onAttachedToEngine must run first; it stores the context and routes every
 * channel call to onMethodCall. For startScreenCapture, the helper gets its CV parameters,
 * recording options and window size before capture starts. The Flutter result stays open until the
 * MediaProjection permission callback answers it. handleMediaProjectionResult then either starts
 * MediaProjectionService in the foreground with the grant and the helper's current recording
 * options, or reports a cancellation back to ScreenCaptureHelper.
 */
package com.bratelin.ai.huobanai.cv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.bratelin.ai.huobanai.utils.AppManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * DouDou CV Native 插件管理器（单例）
 *
 * 管理 Flutter 与 Android 原生的 MethodChannel 通信，提供屏幕捕获控制功能。
 */
object DouDouCvPlugin {

  private const val CHANNEL_NAME = "doudou_cv_native"
  private var methodChannel: MethodChannel? = null
  private var appContext: Context? = null

  /**
   * 处理 MediaProjection 权限结果
   *
   * 授权成功时启动 MediaProjectionService 前台服务，并传入授权结果与录屏参数；
   * 否则以取消结果通知 ScreenCaptureHelper。
   */
  fun handleMediaProjectionResult(resultCode: Int, data: Intent?) {
    // Only RESULT_OK with non-null data counts as a grant; a denial, or RESULT_OK without data,
    // takes the cancellation branch.
    if (resultCode == Activity.RESULT_OK && data != null) {
      val activity = AppManager.getCurrentActivity()
      // With no current activity the grant is dropped: no service starts and ScreenCaptureHelper
      // is not notified.
      if (activity != null) {
        val serviceIntent = Intent(activity, MediaProjectionService::class.java).apply {
          putExtra("media_projection_result_code", resultCode)
          putExtra("media_projection_result_intent", data)
          putExtra("media_projection_activity_name", activity.componentName.className)
          putExtra("enable_recording", ScreenCaptureHelper.recordingParams.enableRecording)
          putExtra("capture_audio", ScreenCaptureHelper.recordingParams.captureAudio)
          putExtra("audio_source_type", ScreenCaptureHelper.recordingParams.audioSourceType)
        }
        // 前台服务必须用 startForegroundService 启动
        ContextCompat.startForegroundService(activity, serviceIntent)
      }
    } else {
      // The received result code is not passed on; every non-grant reaches the helper as
      // RESULT_CANCELED with null data.
      ScreenCaptureHelper.handleMediaProjectionResult(Activity.RESULT_CANCELED, null)
    }
  }

  /**
   * 绑定到 FlutterEngine，注册 MethodChannel
   */
  fun onAttachedToEngine(context: Context, flutterEngine: FlutterEngine) {
    // A repeated call overwrites the stored context and channel reference with those of the new
    // engine.
    appContext = context
    methodChannel = MethodChannel(
      flutterEngine.dartExecutor.binaryMessenger,
      CHANNEL_NAME
    )
    methodChannel?.setMethodCallHandler { call, result -> onMethodCall(call, result) }
    CvLogger.i("DouDouCvPlugin attached to engine")
  }

  /**
   * 处理来自 Flutter 的方法调用
   *
   * 支持的方法：
   * - startScreenCapture: 启动屏幕捕获
   * - stopScreenCapture: 停止屏幕捕获
   * - isCapturing: 检查捕获状态
   * - getPlatformVersion: 获取平台版本
   */
  private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "startScreenCapture" -> {
        // 获取参数（缺省时使用默认值）
        val cyberId = call.argument<String>("cyberId") ?: ""
        val keyframeName = call.argument<String>("keyframeName") ?: ""
        // Missing arguments fall back to empty strings, false flags and "mixed" as the audio
        // source.
        val isWatchdog = call.argument<Boolean>("isWatchdog") ?: false
        val enableRecording = call.argument<Boolean>("enableRecording") ?: false
        val captureAudio = call.argument<Boolean>("captureAudio") ?: false
        val audioSourceType = call.argument<String>("audioSourceType") ?: "mixed"

        CvLogger.i("startScreenCapture: cyberId=$cyberId, keyframeName=$keyframeName, isWatchdog=$isWatchdog")
        CvLogger.i("startScreenCapture: enableRecording=$enableRecording, captureAudio=$captureAudio, audioSourceType=$audioSourceType")

        // 获取当前 activity
        val activity = AppManager.getCurrentActivity()
        // Without an activity the call fails at once with NO_ACTIVITY, before any helper state is
        // changed.
        if (activity == null) {
          CvLogger.e("Activity is null")
          result.error("NO_ACTIVITY", "Activity is null", null)
          return
        }

        // 设置 CV 参数到 ScreenCaptureHelper
        ScreenCaptureHelper.setCvParams(cyberId, keyframeName, isWatchdog)

        // 设置录屏参数
        ScreenCaptureHelper.setRecordingParams(
          enableRecording = enableRecording,
          captureAudio = captureAudio,
          audioSourceType = audioSourceType
        )

        // 设置当前窗口宽高
        ScreenCaptureHelper.setWindowWH(activity)

        // 设置 MediaProjection 权限回调
        ScreenCaptureHelper.setOnMediaProjectionResult { resultCode, data ->
          if (resultCode == Activity.RESULT_OK && data != null) {
            // A denied permission is reported as success(false), not as an error, so Dart must
            // check the boolean.
            result.success(true)
          } else {
            result.success(false)
          }
        }

        // 启动屏幕捕获
        ScreenCaptureHelper.onStartCapture(activity)
        // 注意：这里不立即返回 success，而是等待 MediaProjection 权限回调
      }

      "stopScreenCapture" -> {
        try {
          // Any exception while stopping is logged and answered with false instead of a channel
          // error.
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

      "getPlatformVersion" -> {
        // Replies with the OS release string prefixed by "Android ".
        result.success("Android ${Build.VERSION.RELEASE}")
      }

      else -> {
        // Method names other than the four handled here get a not-implemented reply.
        result.notImplemented()
      }
    }
  }
}
