/*
 * Flutter host activity that wires native plugins into the engine and turns launch intents into
 * tracking events and messages for the Dart side. onCreate and onNewIntent first check for a
 * PayPal return URI, which is kept on the activity without being dispatched. Other intents go to
 * handleIntent, which picks widget, push or default handling from the "from" extra. Each route
 * sends a "main-activity-open" event, and the widget and push routes also forward their extras to
 * Flutter. On create the activity also refreshes all widgets and, a second later, sets its task
 * label, icon and color.
 */
package ai.mimeren.app

import ai.mimeren.app.cv.MimerenCvPlugin
import ai.mimeren.app.cv.ScreenCaptureHelper
import ai.mimeren.app.paypal.PayPalPlugin
import ai.mimeren.app.utils.FlutterCommunicationManager
import ai.mimeren.app.utils.TraceApi

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cl.puntito.simple_pip_mode.PipCallbackHelper

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : FlutterFragmentActivity() {

    companion object {
        private const val PAYPAL_RETURN_SCHEME = "hakkomagic"
    }

    // Initialize the PipCallbackHelper object
    private val pipCallbackHelper = PipCallbackHelper()

    private fun handleIntent(intent: Intent, enter: String) {
        val from = intent.getStringExtra("from")
        // Logs every extra; Bundle.getString yields null for values that are not strings, so such
        // extras print as null.
        intent.extras?.keySet()?.forEach { key ->
            if (!TextUtils.isEmpty(key)) {
                Log.e("frc", "[Intent] key is $key value is ${intent.extras?.getString(key)}")
            }
        }
        when (from) {
            "load-widget-info" -> {
                openByWidget(intent, enter)
            }
            "push" -> {
                // Push handling runs on the main thread one second after the intent arrives, not
                // at once.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000L)
                    openByPush(intent, enter)
                }
            }
            else -> {
                openByDefault(enter)
            }
        }
    }

    /**
     * Requires the exact scheme, then accepts either host "x-callback-url" with a path under
     * "/paypal-sdk/", or any host carrying a non-empty approval_session_id or approval_token_id
     * query parameter.
     */
    private fun isPayPalReturnIntent(intent: Intent): Boolean {
        val data = intent.data ?: return false
        if (data.scheme != PAYPAL_RETURN_SCHEME) return false

        val host = data.host.orEmpty()
        val path = data.path.orEmpty()
        val hasPayPalPath = host == "x-callback-url" && path.startsWith("/paypal-sdk/")
        // isHierarchical is tested first because Uri.getQueryParameter throws
        // UnsupportedOperationException on opaque URIs.
        val hasPayPalResult = data.isHierarchical && (
            !data.getQueryParameter("approval_session_id").isNullOrEmpty() ||
                !data.getQueryParameter("approval_token_id").isNullOrEmpty()
            )

        return hasPayPalPath || hasPayPalResult
    }

    private fun openByDefault(enter: String) {
        traceMainPageOpenEvent(mapOf("enter-point" to enter, "by" to "default"))
    }

    private fun openByPush(intent: Intent, enter: String) {
        val jumpUrl = intent.getStringExtra("url-args") ?: ""
        val id = intent.getStringExtra("notification_id") ?: ""
        traceMainPageOpenEvent(mapOf("enter-point" to enter, "by" to "push", "jump_url" to jumpUrl, "notification-id" to id));
        FlutterCommunicationManager.sendMessageToFlutter("notification-click", mapOf("url-args" to jumpUrl, "notification-id" to id, "enter-point" to enter))
    }

    private fun openByWidget(intent: Intent, enter: String) {
        // Missing extras fall back to -1 and reach Flutter as the string "-1".
        val widgetId = intent.getIntExtra("widget-id", -1)
        val size = intent.getIntExtra("size", -1)
        traceMainPageOpenEvent(mapOf("enter-point" to enter, "by" to "widget"))
        FlutterCommunicationManager.sendMessageToFlutter("load-widget-info", mapOf("widget-id" to widgetId.toString(), "size" to size.toString(), "enter-point" to enter))
    }

    /**
     * The timer owns one non-daemon thread. The task runs once on it after 1000 ms, and cancelling
     * the timer inside the task lets that thread end instead of waiting for more work.
     */
    private fun scheduleChangeTaskDescriptionColor() {
        val timer = Timer("ChangingTaskDescriptionColor", false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                val description: ActivityManager.TaskDescription =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        setTaskDescriptionP()
                    } else {
                        setTaskDescriptionBeforeP()
                    }
                setTaskDescription(description)
                timer.cancel()
            }
        }, 1000)
    }

    @Suppress("DEPRECATION")
    private fun setTaskDescriptionBeforeP(): ActivityManager.TaskDescription {
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        return ActivityManager.TaskDescription("MimerenAI", icon, Color.RED)
    }

    @Suppress("DEPRECATION")
    @TargetApi(28)
    private fun setTaskDescriptionP(): ActivityManager.TaskDescription {
        // API 33 and up use the builder; API 28 to 32 use the constructor that takes an icon
        // resource id.
        return if (Build.VERSION.SDK_INT >= 33) {
            ActivityManager.TaskDescription.Builder()
                .setLabel("MimerenAI")
                .setIcon(R.mipmap.ic_launcher)
                .setPrimaryColor(Color.RED)
                .build()
        } else {
            ActivityManager.TaskDescription("MimerenAI", R.mipmap.ic_launcher, Color.RED);
        }
    }

    private fun traceMainPageOpenEvent(params: Map<String, String>) {
        TraceApi.event3(this, "main-activity-open", params)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Set up the PipCallbackHelper
        pipCallbackHelper.configureFlutterEngine(flutterEngine)
        FlutterCommunicationManager.setup(this, flutterEngine)
        PayPalPlugin.attach(flutterEngine)
        MimerenCvPlugin.onAttachedToEngine(this, flutterEngine)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the media projection permission request
        if (requestCode == ScreenCaptureHelper.REQUEST_CODE) {
            MimerenCvPlugin.handleMediaProjectionResult(resultCode, data)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // While super.onCreate runs, a PayPal return intent is swapped for a copy without its data
        // URI. It is then restored so later readers of intent see the original. It never passes
        // through handleIntent, so no open event is traced for it.
        val paypalReturnIntent = intent.takeIf(::isPayPalReturnIntent)
        if (paypalReturnIntent != null) {
            setIntent(Intent(intent).setData(null))
        }

        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        if (paypalReturnIntent != null) {
            setIntent(paypalReturnIntent)
        } else {
            handleIntent(intent, "onCreate")
        }
        UpdateWidgetHelper.updateAllWidgets(this)
        scheduleChangeTaskDescriptionColor()
    }

    override fun onNewIntent(intent: Intent) {
        // A PayPal return replaces the stored intent but skips super.onNewIntent and handleIntent;
        // any other intent is stored and then dispatched.
        if (isPayPalReturnIntent(intent)) {
            setIntent(intent)
            return
        }

        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent, "onNewIntent")
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Forward the mode change to the PipCallbackHelper instance
        pipCallbackHelper.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }
}
