/*
 * Checks MainActivity under Robolectric. A launcher start must create the application and attach
 * the main, PayPal, CV and registered plugin channels. Launch intents must turn into calls to
 * Dart. A PayPal return link must not be taken for a push, and picture-in-picture changes must
 * reach Dart. Every native-to-Dart call is recorded as a channel, method and arguments triple by a
 * listener set before each test and cleared after it. callFromDart reads the answer straight after
 * the call without idling, so it only sees answers given synchronously.
 */
package ai.mimeren.app

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start from the launcher, launch routing, picture-in-picture. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Appended by the Dart listener in call order; tests filter it by channel and method.
     */
    private val toDart = mutableListOf<Triple<String, String, Any?>>()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun listen() = DartExecutor.setDartListener { channel, method, args, _ -> toDart += Triple(channel, method, args) }

    @After
    fun stop() = DartExecutor.setDartListener(null)

    private fun launch(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun launcherIntent() = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /**
     * Does not idle the looper: an answer posted later leaves "no answer". Errors become "error"
     * plus the code.
     */
    private fun callFromDart(activity: MainActivity, channel: String, method: String, args: Any?): Any? {
        var answer: Any? = "no answer"
        activity.flutterEngine!!.dartExecutor.callFromDart(channel, method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = "error $code" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    /**
     * Only calls on the main channel are matched.
     */
    private fun sentToDart(method: String) = toDart.filter { it.first == "ai.mimeren.MimerenAI/channel" && it.second == method }

    @Test
    fun launcherStartsAppAndAttachesChannelsAndPlugins() {
        val activity = launch(launcherIntent()).get()
        assertNotNull(MimerenApp.application)
        val channel = "ai.mimeren.MimerenAI/channel"
        // The app's own package counts as installed, and an unknown package does not.
        assertEquals(true, callFromDart(activity, channel, "isAppInstalled", mapOf("package-name" to context.packageName)))
        assertEquals(false, callFromDart(activity, channel, "isAppInstalled", mapOf("package-name" to "com.example.missing")))
        // plugins of GeneratedPluginRegistrant, and the hand-wired PayPal and CV channels
        assertTrue(callFromDart(activity, "volc_tos", "getPlatformVersion", null).toString().startsWith("Android"))
        // The analytics plugin answers with an empty AB SDK version.
        assertEquals("", callFromDart(activity, "rangers_applog_flutter_plugin", "getAbSdkVersion", null))
        // The PayPal channel answers notImplemented for any method it does not handle.
        assertEquals("notImplemented", callFromDart(activity, "ai.mimeren.MimerenAI/paypal", "other", null))
        assertTrue(callFromDart(activity, "mimeren_cv_native", "getPlatformVersion", null).toString().startsWith("Android"))
    }

    @Test
    fun launchIntentsReachDart() {
        // The widget extras go in as ints.
        val widget = launcherIntent().putExtra("from", "load-widget-info").putExtra("widget-id", 7).putExtra("size", 42)
        val controller = launch(widget)
        // Dart receives them as strings, with enter-point onCreate added, exactly once.
        assertEquals(listOf(mapOf("widget-id" to "7", "size" to "42", "enter-point" to "onCreate")),
            sentToDart("load-widget-info").map { it.third })

        controller.newIntent(launcherIntent().putExtra("from", "push").putExtra("url-args", "/chat").putExtra("notification_id", "n1"))
        // A push delivered through onNewIntent is not forwarded at once.
        assertTrue(sentToDart("notification-click").isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // It arrives after one second of looper time. notification_id is renamed to
        // notification-id, and enter-point becomes onNewIntent.
        assertEquals(listOf(mapOf("url-args" to "/chat", "notification-id" to "n1", "enter-point" to "onNewIntent")),
            sentToDart("notification-click").map { it.third })
    }

    @Test
    fun payPalReturnLinkOnlyReplacesTheIntent() {
        // The link also carries from=push, so the test shows a return link is not handled as a
        // push.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("hakkomagic://x-callback-url/paypal-sdk/return"))
            .setPackage(context.packageName).putExtra("from", "push")
        val activity = launch(link).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(sentToDart("notification-click").isEmpty())
        // The activity keeps the link as its intent, and no notification-click is sent even after
        // two seconds.
        assertEquals(link.data, activity.intent.data)
    }

    @Test
    fun pictureInPictureChangeReachesDart() {
        val activity = launch(launcherIntent()).get()
        // Entering picture-in-picture sends onPipEntered on the pip plugin's channel and nothing
        // else there.
        activity.onPictureInPictureModeChanged(true, Configuration())
        assertEquals(listOf("onPipEntered"), toDart.filter { it.first == "puntito.simple_pip_mode" }.map { it.second })
    }
}
