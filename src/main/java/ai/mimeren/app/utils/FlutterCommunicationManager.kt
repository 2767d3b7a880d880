/*
 * Bridges a Flutter method channel to native Android features. setup must run first: it builds the
 * channel on the engine's messenger and routes every incoming call to handleMethodCall.
 * handleMethodCall dispatches on the method name to home-screen widget updates and installs, trace
 * and preference storage, network settings, permission checks and screenshot uploads. Most
 * branches reply at once through result, but installWidget and initCvTos reply later from a
 * broadcast, a timer or a callback. Native code pushes events back with sendMessageToFlutter,
 * which reuses the same stored channel.
 */
package ai.mimeren.app.utils

import ai.mimeren.app.UpdateWidgetHelper
import ai.mimeren.app.cv.CvTosManager
import ai.mimeren.app.net.RetrofitClient
import ai.mimeren.app.net.WidgetInfo
import ai.mimeren.app.window.FlutterWindowPlugin
import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A singleton object, so the channel and the handlers it installs are shared by the whole process.
 */
object FlutterCommunicationManager {
    /**
     * The Dart side must open a channel with exactly this name, or no calls arrive here.
     */
    private const val CHANNEL = "ai.mimeren.MimerenAI/channel"
    
    /**
     * Stays null until setup runs, so any earlier sendMessageToFlutter call is dropped. Calling
     * setup again replaces it with a channel on the new engine.
     */
    private var methodChannel: MethodChannel? = null

    /**
     * Turns the size code Flutter sends into a widget class name, used only as the trace "type".
     * For example, "42" maps to FourTwoAppWidget.
     */
    private val widgetClassNameMap = mapOf(
        "22" to "TwoTwoAppWidget",
        "42" to "FourTwoAppWidget",
        "44" to "FourFourAppWidget"
    )

    /**
     * The safe call makes this a silent no-op before setup. No reply from Dart is awaited.
     */
    fun sendMessageToFlutter(method: String, arg: Map<String, Any?>?) {
        methodChannel?.invokeMethod(method, arg)
    }

    /**
     * The context passed here is captured by the handler and used for every later call, including
     * receiver registration.
     */
    fun setup(context: Context, flutterEngine: FlutterEngine) {
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)

        methodChannel?.setMethodCallHandler { call, result ->
            handleMethodCall(context, call, result)
        }
    }

    /**
     * Runs on the thread the engine delivers channel calls on, which by default is the Android
     * main thread. The installWidget timeout relies on this.
     */
    private fun handleMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isAppInstalled" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // A plain cast throws if the key is missing or is not a string, so this branch
                // never reaches result.success.
                val packageName = args["package-name"] as String
                // A package with no launchable activity has no launch intent, so it reports false
                // even when installed.
                val isInstalled = context.packageManager.getLaunchIntentForPackage(packageName) != null
                result.success(isInstalled)
            }

            "updateWidgetInfo" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                val userId = args["user_id"] as String
                val figureId = args["figure_id"] as String
                val cyberId = args["cyber_id"] as String
                val widgetSize = args["size"] as String
                val widgetId = args["widget_id"] as String
                val host = args["host"] as String
                
                MimerenSp.putIfNull(context, "host", host)

                // An unknown size such as "33" is traced with type "NN" rather than failing.
                TraceApi.event3(
                    context, "update-widget-info-by-user", mapOf(
                        "action" to "update",
                        "type" to (widgetClassNameMap[widgetSize] ?: "NN"),
                        "widget-id" to widgetId
                    )
                )

                // storedInfo is set before the numeric parsing below, so it keeps the new values
                // even if that parsing throws.
                UpdateWidgetHelper.storedInfo = WidgetInfo(
                    userId,
                    cyberId,
                    figureId,
                    widgetSize,
                    widgetId
                )
                
                // toInt throws NumberFormatException for non-numeric strings, for example a widget
                // id of "abc", and the call then gets no reply.
                UpdateWidgetHelper.updateWidget(context, widgetId.toInt(), widgetSize.toInt())
                result.success(true)
            }

            "installWidget" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // An unchecked cast: the map's values are not checked to be strings at this point.
                UpdateWidgetHelper.installWidget(context, args as Map<String, String>)

                // The receiver is registered without its own handler, so it also runs on the main
                // looper. The broadcast and the timeout therefore never run at the same time.
                val handler = Handler(Looper.getMainLooper())
                var timeoutRunnable: Runnable? = null
                // Shared by the receiver and the timeout so that exactly one of them unregisters
                // the receiver. Whichever runs first flips it from true to false.
                val isReceiverRegistered = AtomicBoolean(true)

                // Replies with the install result broadcast and cancels the timeout
                val updateReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        if (intent?.action == UpdateWidgetHelper.ACTION_WIDGET_UPDATE) {
                            // Cancels the pending timeout so it does not send a second, false
                            // reply.
                            timeoutRunnable?.let { handler.removeCallbacks(it) }
                            // A broadcast without the extra counts as not installed.
                            val installed = intent.getBooleanExtra(UpdateWidgetHelper.EXTRA_WIDGET_UPDATE_RESULT, false)
                            result.success(installed)
                            if (isReceiverRegistered.compareAndSet(true, false) && context != null) {
                                try {
                                    // Unregistering can throw IllegalArgumentException if the
                                    // receiver is already gone; that case is ignored.
                                    context.unregisterReceiver(this)
                                } catch (e: IllegalArgumentException) {
                                }
                            }
                        }
                    }
                }

                // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this
                // receiver.
                try {
                    context.registerReceiver(
                        updateReceiver,
                        IntentFilter(UpdateWidgetHelper.ACTION_WIDGET_UPDATE),
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } catch (e: Exception) {
                    // The install request has already been sent by this point. Only the reply
                    // reports failure, and no timeout is posted.
                    result.success(false)
                    return
                }

                // No broadcast within the delay: unregister and report failure
                val runnable = Runnable {
                    if (isReceiverRegistered.compareAndSet(true, false)) {
                        try {
                            context.unregisterReceiver(updateReceiver)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    // Replies false whether or not this runnable did the unregistering.
                    result.success(false)
                }
                // This assignment happens before this method returns to the main looper, so the
                // receiver always sees the runnable it must cancel.
                timeoutRunnable = runnable
                // Trace: if the broadcast arrives after 1500 ms, its extra decides the reply. If
                // nothing arrives by 2000 ms, the receiver is removed and the reply is false.
                handler.postDelayed(runnable, 2000L)
            }

            "startOtherApp" -> {
                // The package name is fixed here and is not taken from the call arguments.
                val intent: Intent? = context.packageManager.getLaunchIntentForPackage("com.jingdong.app.mall")
                intent?.let { context.startActivity(it) } ?: run {
                    Toast.makeText(context, "未找到应用", Toast.LENGTH_SHORT).show()
                }
                // Reports only whether a launch intent was found, not whether the activity
                // actually started.
                result.success(intent != null)
            }

            "asyncFlutterInfo" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()

                // A missing value or a non-Int becomes 0. A Dart integer too large for 32 bits
                // arrives as a Long and also becomes 0.
                TraceApi.vipLevel = args["vip_level"] as? Int ?: 0
                // Plain as String casts throw if the key is missing or the value is not a string.
                // The properties assigned before the failing line keep their new values, and
                // nothing is written to MimerenSp.
                TraceApi.businessLine = args["business_line"] as String
                TraceApi.productChannel = args["product_channel"] as String
                TraceApi.launchBy = args["launch_by"] as String
                TraceApi.deviceType = args["device_type"] as String
                TraceApi.appVersionCode = args["app_version_code"] as? Int ?: 0
                TraceApi.appVersionMinor = args["app_version_minor"] as String
                TraceApi.appUiLanguage = args["app_ui_language"] as String
                TraceApi.appVoiceLanguage = args["app_voice_langauge"] as String
                TraceApi.characterId = args["character_id"] as? Int ?: 0
                TraceApi.figureId = args["figure_id"] as? Int ?: 0
                TraceApi.deviceIdentifier = args["device_identifier"] as String
                TraceApi.devEnv = args["dev_env"] as String
                TraceApi.idfa = args["idfa"] as String
                TraceApi.userId = args["user_id"] as String
                TraceApi.appChannel = args["app_channel"] as String
                TraceApi.appVersion = args["app_version"] as String
                TraceApi.osVersion = args["os_version"] as String
                TraceApi.deviceModel = args["device_model"] as String
                TraceApi.deviceId = args["device_id"] as String

                // The preferences are written only after every read above has succeeded. The
                // fallbacks cover properties that are still null.
                MimerenSp.putInt(context, "vip_level", TraceApi.vipLevel ?: 0)
                MimerenSp.put(context, "business_line", TraceApi.businessLine ?: "")
                MimerenSp.put(context, "product_channel", TraceApi.productChannel ?: "")
                MimerenSp.put(context, "launch_by", TraceApi.launchBy ?: "")
                MimerenSp.put(context, "device_type", TraceApi.deviceType ?: "")
                MimerenSp.putInt(context, "app_version_code", TraceApi.appVersionCode ?: 0)
                MimerenSp.put(context, "app_version_minor", TraceApi.appVersionMinor ?: "")
                MimerenSp.put(context, "app_ui_language", TraceApi.appUiLanguage ?: "")
                MimerenSp.put(context, "app_voice_langauge", TraceApi.appVoiceLanguage ?: "")
                MimerenSp.putInt(context, "character_id", TraceApi.characterId ?: 0)
                MimerenSp.putInt(context, "figure_id", TraceApi.figureId ?: 0)
                MimerenSp.put(context, "device_identifier", TraceApi.deviceIdentifier ?: "")
                // Unlike the other strings, a null dev_env is stored as "dev" rather than "".
                MimerenSp.put(context, "dev_env", TraceApi.devEnv ?: "dev")
                MimerenSp.put(context, "idfa", TraceApi.idfa ?: "")
                MimerenSp.put(context, "user_id", TraceApi.userId ?: "")
                MimerenSp.put(context, "app_channel", TraceApi.appChannel ?: "")
                MimerenSp.put(context, "app_version", TraceApi.appVersion ?: "")
                MimerenSp.putInt(context, "app_version_code", TraceApi.appVersionCode ?: 0)
                MimerenSp.put(context, "os_version", TraceApi.osVersion ?: "")
                MimerenSp.put(context, "device_model", TraceApi.deviceModel ?: "")
                MimerenSp.put(context, "device_id", TraceApi.deviceId ?: "")

                result.success(true)
            }

            "configBaseUrl" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // The cast throws on a missing value. The URL is stored as given, with no checks.
                val baseUrl = args["base_url"] as String
                SpUtils.baseUrl = baseUrl
                result.success(true)
            }

            "getProxyHostAndPort" -> {
                // These are JVM system properties. When no proxy is set they are null, so Dart
                // still receives both keys, with empty strings.
                val host = System.getProperty("http.proxyHost")
                val port = System.getProperty("http.proxyPort")
                val proxyMap = mapOf("host" to (host ?: ""), "port" to (port ?: ""))
                result.success(proxyMap)
            }

            "saveNetworkHeaders" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // The whole argument map is stored as the header set, so keys the caller leaves
                // out are not carried over from before.
                SpUtils.netHeadMap = args
                // Clearing this field after the save means RetrofitClient no longer holds the
                // previous headers.
                RetrofitClient.netHeadMap = null
                result.success(true)
            }

            "setRtcVolume" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // A missing or non-Int volume falls back to 100.
                val volume = args["volume"] as? Int ?: 100
                SpUtils.rtcVolume = volume
                result.success(true)
            }

            "getRtcVolume" -> {
                val volume = SpUtils.rtcVolume
                result.success(volume)
            }

            "refreshLanguch" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // A missing language code falls back to "zh". The reply is whatever changeLanguage
                // returns.
                val lan = args["lan"] as? String ?: "zh"
                val activity = AppManager.getCurrentActivity()
                val languageChanged = LocaleHelper.changeLanguage(context, lan, activity)
                result.success(languageChanged)
            }

            "asyncFlutterSensorsInfo" -> {
                // Acknowledges the call without reading or storing anything.
                result.success(true)
            }

            "floatWindow" -> {
                // FlutterWindowPlugin receives both the call and the result, so it must send the
                // reply for this method.
                FlutterWindowPlugin.setup(call, result)
            }

            "hasAppOpsPermission" -> {
                result.success(TopAppTracker.hasAppOpsPermission())
            }

            "requestUsagePermission" -> {
                TopAppTracker.requestUsagePermission()
                result.success(true)
            }

            "isShortCutPermissionOpen" -> {
                // The try is used as an expression: any exception, including a missing method or a
                // failed invoke, makes the reply false.
                result.success(try {
                    val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    // The op code is passed unchanged as the first int argument of the reflected
                    // call.
                    val op = 10017
                    // checkOpNoThrow is looked up by name with the signature (int, int, String)
                    // and called reflectively.
                    val method = Class.forName(AppOpsManager::class.java.name).getDeclaredMethod(
                        "checkOpNoThrow",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )
                    val defValue = AppOpsManager.MODE_ALLOWED
                    // The boxed mode that comes back is compared by value with MODE_ALLOWED, so
                    // any other mode gives false.
                    method.invoke(
                        ops,
                        op,
                        context.applicationInfo.uid,
                        context.applicationContext.packageName
                    ) == defValue
                } catch (e: Exception) {
                    false
                })
            }

            "releaseCvTos" -> {
                CvTosManager.release()
                result.success(true)
            }

            // ================================================================
            // CV TOS 上传通道
            // ================================================================

            "initCvTos" -> {
                // Missing or non-string values become empty strings and are passed on to initSdk
                // as they are.
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                val region = args["region"] as? String ?: ""
                val endpoint = args["endpoint"] as? String ?: ""
                val accessKey = args["accessKey"] as? String ?: ""
                val secretKey = args["secretKey"] as? String ?: ""
                val securityToken = args["securityToken"] as? String ?: ""
                val bucket = args["bucket"] as? String ?: ""
                val userId = args["userId"] as? String ?: ""

                // The context is assigned before initSdk runs.
                CvTosManager.context = context

                // 注册上传结果回调
                CvTosManager.uploadResultCallback = { success, key, etag, size, isWatchdog, errorMsg, uploadDurationMs ->
                    FlutterCommunicationManager.sendMessageToFlutter(
                        "onCvTosUploadResult",
                        mapOf(
                            "success" to success,
                            "key" to (key ?: ""),
                            "etag" to (etag ?: ""),
                            "bucket" to (CvTosManager.bucket ?: ""),
                            "size" to size,
                            "isWatchdog" to isWatchdog,
                            "errorMsg" to (errorMsg ?: ""),
                            "uploadDurationMs" to uploadDurationMs,
                        ),
                    )
                }

                // The reply waits for initSdk's callback, so Dart learns whether the SDK became
                // ready.
                CvTosManager.initSdk(
                    region, endpoint, accessKey, secretKey,
                    securityToken, bucket, userId
                ) { ready ->
                    result.success(ready)
                }
            }

            "uploadCvScreenshot" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // Dart byte lists arrive as ByteArray. Any other type becomes null and is rejected
                // below.
                val imageBytes = args["imageBytes"] as? ByteArray
                val cyberId = args["cyberId"] as? String ?: ""
                // When no keyframe name is sent, "FakeGame" is used.
                val keyframeName = args["keyframeName"] as? String ?: "FakeGame"
                val isWatchdog = args["isWatchdog"] as? Boolean ?: false

                // false means nothing was queued: either the image bytes are missing or the SDK is
                // not ready.
                if (imageBytes == null) {
                    result.success(false)
                } else if (!CvTosManager.isReady) {
                    result.success(false)
                } else {
                    CvTosManager.uploadScreenshot(imageBytes, cyberId, keyframeName, isWatchdog)
                    // true means only that the upload was handed off. Its outcome arrives later
                    // through onCvTosUploadResult.
                    result.success(true)
                }
            }

            "isCvTosReady" -> {
                result.success(CvTosManager.isReady)
            }

            "updateCvTosCredentials" -> {
                val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
                // Unlike initCvTos, no userId is passed here. The reply is true no matter what the
                // update does.
                CvTosManager.updateCredentials(
                    (args["region"] as? String) ?: "",
                    (args["endpoint"] as? String) ?: "",
                    (args["accessKey"] as? String) ?: "",
                    (args["secretKey"] as? String) ?: "",
                    (args["securityToken"] as? String) ?: "",
                    (args["bucket"] as? String) ?: "",
                )
                result.success(true)
            }

            "registerForRemoteNotifications" -> {
                // Acknowledges the call with true and does nothing else.
                result.success(true)
            }

            else -> {
                // Any method name not matched above, including a misspelled one, is answered as
                // not implemented.
                result.notImplemented()
            }
        }
    }
}
