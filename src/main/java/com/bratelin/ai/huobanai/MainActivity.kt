/*
 * Hosts the Flutter app through the picture-in-picture wrapper and locks the screen to portrait.
 * Each launch or new intent is classified by its "from" extra, reported to TraceApi, and for
 * widget or push launches forwarded to Flutter through FlutterCommunicationManager.
 * configureFlutterEngine attaches the communication manager and DouDouCvPlugin to the engine, and
 * onActivityResult routes request code 72 to the plugin. On creation it also refreshes all widgets
 * and, one second later, sets the recents label, icon and color.
 */
package com.bratelin.ai.huobanai

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cl.puntito.simple_pip_mode.PipCallbackHelperActivityWrapper
import com.bratelin.ai.huobanai.cv.DouDouCvPlugin
import com.bratelin.ai.huobanai.utils.FlutterCommunicationManager
import com.bratelin.ai.huobanai.utils.TraceApi
import io.flutter.embedding.engine.FlutterEngine
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : PipCallbackHelperActivityWrapper() {

    /**
     * Logs every extra key with its getString value, so non-string extras log as null. It then
     * sends "load-widget-info" to the widget path, "push" to the push path and any other or
     * missing value to the default path; enter records whether the intent came through onCreate or
     * onNewIntent.
     */
    private fun handleIntent(intent: Intent, enter: String) {
        val from = intent.getStringExtra("from")
        if (intent.extras != null) {
            val keys = intent.extras!!.keySet()
            if (keys != null) {
                for (key in keys) {
                    if (!TextUtils.isEmpty(key)) {
                        Log.e("frc", "[Intent] key is $key value is ${intent.extras?.getString(key)}")
                    }
                }
            }
        }
        if (from == "load-widget-info") {
            openByWidget(intent, enter)
        } else if (from == "push") {
            // The push handling runs on the main dispatcher after a one-second delay in
            // GlobalScope, so it is not tied to this activity's lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                openByPush(intent, enter)
            }
        } else {
            openByDefault(enter)
        }
    }


    private fun openByDefault(enter: String) {
        traceMainPageOpenEvent(
            mapOf(
                "enter-point" to enter,
                "by" to "default"
            )
        )
    }

    private fun openByPush(intent: Intent, enter: String) {
        // Missing extras become empty strings, so both the trace map and the Flutter message carry
        // only non-null values.
        val urlArgs = intent.getStringExtra("url-args") ?: ""
        val notificationId = intent.getStringExtra("notification_id") ?: ""
        traceMainPageOpenEvent(
            mapOf(
                "enter-point" to enter,
                "by" to "push",
                "jump_url" to urlArgs,
                "notification-id" to notificationId
            )
        )
        FlutterCommunicationManager.sendMessageToFlutter(
            "notification-click", mapOf(
            "url-args" to urlArgs,
            "notification-id" to notificationId,
            "enter-point" to enter
        ))
    }

    private fun openByWidget(intent: Intent, enter: String) {
        // Missing widget-id or size extras default to -1 and reach Flutter as the string "-1".
        val widgetId = intent.getIntExtra("widget-id", -1)
        val size = intent.getIntExtra("size", -1)
        traceMainPageOpenEvent(
            mapOf(
                "enter-point" to enter,
                "by" to "widget"
            )
        )
        FlutterCommunicationManager.sendMessageToFlutter(
            "load-widget-info", mapOf(
            "widget-id" to widgetId.toString(),
            "size" to size.toString(),
            "enter-point" to enter
        )
        )
    }

    /**
     * 在启动之后的 1s 动态改变任务描述（标签、图标、颜色）
     */
    private fun scheduleChangeTaskDescriptionColor() {
        // Uses a non-daemon timer that fires once and cancels itself after its task, which ends
        // its thread.
        val timer = Timer("ChangingTaskDescriptionColor", false)
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Android 9 and above take the resource-id path; older versions decode the
                // launcher icon into a bitmap.
                val taskDescription = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setTaskDescriptionP()
                } else {
                    setTaskDescriptionBeforeP()
                }
                // Called from the timer thread, not from the main thread.
                setTaskDescription(taskDescription)
                timer.cancel()
            }
        }, 1000)
    }

    /**
     * 9 以下生效
     */
    private fun setTaskDescriptionBeforeP(): ActivityManager.TaskDescription {
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        return ActivityManager.TaskDescription("MimerenAI", bitmap, Color.RED)
    }

    /**
     * 9 以上生效
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun setTaskDescriptionP(): ActivityManager.TaskDescription {
         // Android 13 and above use the Builder, while Android 9 to 12 use the constructor that
         // takes an icon resource id.
         return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityManager.TaskDescription.Builder()
                .setLabel("MimerenAI")
                .setIcon(R.mipmap.ic_launcher)
                .setPrimaryColor(Color.RED)
                .build()
        } else {
             ActivityManager.TaskDescription("MimerenAI", R.mipmap.ic_launcher, Color.RED)
        }
    }

    /**
     * Every entry path reports under the single event name "main-activity-open", and the args map
     * tells them apart.
     */
    private fun traceMainPageOpenEvent(args: Map<String, String>) {
        TraceApi.event3(
            this.getContext(),
            "main-activity-open",
            args
        )
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Runs after the superclass has configured the engine, so both channels attach to an
        // engine that is already set up.
        FlutterCommunicationManager.setup(this.getContext(), flutterEngine)
        DouDouCvPlugin.onAttachedToEngine(this.getContext(), flutterEngine)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 72 go only to DouDouCvPlugin; all other codes go to the default
        // handling.
        if (requestCode == 72) {
            DouDouCvPlugin.handleMediaProjectionResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val intent = this.intent
        handleIntent(intent, "onCreate")
        // Every time the activity is created, all widgets are redrawn, independent of how it was
        // opened.
        UpdateWidgetHelper.updateAllWidgets(getContext())
        scheduleChangeTaskDescriptionColor()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent, "onNewIntent")
    }
}
