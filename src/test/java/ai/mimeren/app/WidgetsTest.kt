/*
 * Tests the three home-screen widget sizes, and pinning a widget from the app, against a local
 * backend. Setup starts the backend on a free port, clears the cached base URL and any pending
 * install, records only main-channel calls to Dart, and launches MainActivity. Tests store
 * per-widget info through updateWidgetInfo, whose host points at the backend. They then deliver
 * APPWIDGET_UPDATE broadcasts to a provider and use waitFor while network and image threads post
 * back. Results are read from the shadow widget views and from analytics events in the log.
 */
package ai.mimeren.app

import ai.mimeren.app.utils.HttpUtils
import ai.mimeren.app.utils.MimerenSp
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendServer

/** Home-screen widgets and pinning one from the app, against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))
    private val toDart = mutableListOf<Pair<String, Any?>>()
    private lateinit var backend: BackendServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend = BackendServer.start(0)
        // A new process: the host is read from the preferences again and no install is pending.
        HttpUtils.BASE_URL = null
        UpdateWidgetHelper.storedInfo = null
        // Calls on other channels are dropped, so toDart holds method and argument pairs for the
        // main channel only.
        DartExecutor.setDartListener { channel, method, args, _ -> if (channel == CHANNEL) toDart += method to args }
        activity = Robolectric.buildActivity(MainActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
    }

    @After
    fun stop() {
        DartExecutor.setDartListener(null)
        backend.stop()
    }

    /**
     * Does not idle; the returned function yields "no answer" until the result has been delivered.
     */
    private fun call(method: String, args: Map<String, Any?>): () -> Any? {
        var answer: Any? = "no answer"
        activity.flutterEngine!!.dartExecutor.callFromDart(CHANNEL, method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = "error $code" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return { answer }
    }

    /**
     * figureId defaults to "7"; host points every status request at the local backend.
     */
    private fun info(userId: String, cyberId: String, size: String, widgetId: String, figureId: String = "7") = mapOf(
        "user_id" to userId, "figure_id" to figureId, "cyber_id" to cyberId, "size" to size,
        "widget_id" to widgetId, "host" to "http://127.0.0.1:${backend.port()}")

    /** The home screen asks the provider to update these widgets. */
    private fun homeScreenUpdate(provider: AppWidgetProvider, vararg ids: Int) =
        provider.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))

    /** Idles the main looper while the network and image threads post back, until the condition holds. */
    private fun waitFor(ms: Long = 10000, condition: () -> Boolean) {
        // Each round adds 50 ms to waited but sleeps only 20 ms of real time, so the default 10000
        // allows up to 200 rounds. The wait ends quietly on timeout, leaving the next assertion to
        // fail.
        var waited = 0L
        while (!condition() && waited < ms) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            waited += 50
        }
    }

    /**
     * Null while the widget has no view or its view lacks that id, for example while it still
     * shows the preview.
     */
    private fun text(widgetId: Int, viewId: Int): TextView? = widgets.getViewFor(widgetId)?.findViewById(viewId)

    /** The analytics events traced: the stand-in logs each (under its own tag, or its configured logger's). */
    private fun traces(event: String) = ShadowLog.getLogs().filter { it.msg.startsWith("event {") }
        .map { JSONObject(it.msg.removePrefix("event ")) }.filter { it.getString("event") == event }.map { it.getJSONObject("params") }

    @Test
    fun widgetsShowThePreviewThenTheirCybersStatus() {
        // Each widget starts with its preview layout.
        val two = widgets.createWidget(TwoTwoAppWidget::class.java, R.layout.two_two_app_widget_preview)
        val fourTwo = widgets.createWidget(FourTwoAppWidget::class.java, R.layout.four_two_app_widget_preview)
        val fourFour = widgets.createWidget(FourFourAppWidget::class.java, R.layout.four_four_app_widget_preview)
        for ((id, size) in listOf(two to 22, fourTwo to 42, fourFour to 44)) {
            val preview = widgets.getViewFor(id)
            assertEquals(R.id.root_view, preview.id)
            preview.performClick()
            val tap = shadowOf(context).nextStartedActivity
            // Tapping a preview starts the app with from=load-widget-info, the widget id and the
            // size code 22, 42 or 44.
            assertEquals(listOf("load-widget-info", id, size), listOf(tap.getStringExtra("from"), tap.getIntExtra("widget-id", 0), tap.getIntExtra("size", 0)))
        }

        assertEquals(true, call("updateWidgetInfo", info("1001", "2001", "22", "$two"))())
        assertEquals(true, call("updateWidgetInfo", info("1002", "2002", "42", "$fourTwo"))())
        // This widget is given cyber 2999, which the backend does not know.
        assertEquals(true, call("updateWidgetInfo", info("1001", "2999", "44", "$fourFour"))())
        homeScreenUpdate(TwoTwoAppWidget(), two)
        // Only the 2x2 provider gets the broadcast. The wait still requires the 4x2 widget to be
        // redrawn and the 2999 failure to be traced.
        waitFor {
            text(two, R.id.cyber_text)?.text == "Good morning! Ready to play?" && text(fourTwo, R.id.no_bubble_text) != null &&
                traces("get-widget-info-failure").any { it.optString("error-msg").contains("2999") }
        }
        assertEquals("Good morning! Ready to play?", text(two, R.id.cyber_text)!!.text)
        // Each status text has its own colour: #E65100 on the 2x2 text, #1565C0 on the 4x2 one.
        assertEquals(Color.parseColor("#E65100"), text(two, R.id.cyber_text)!!.currentTextColor)
        assertEquals("Resting for now", text(fourTwo, R.id.no_bubble_text)!!.text)
        assertEquals(Color.parseColor("#1565C0"), text(fourTwo, R.id.no_bubble_text)!!.currentTextColor)
        // the status request names the figure the widget shows
        assertEquals("7", backend.statusRequests().first { it.get("cyber_id").asString == "2001" }.get("figure_id")?.asString)
        // the backend knows no such cyber: the widget keeps its preview and the failure is traced
        assertEquals(R.id.root_view, widgets.getViewFor(fourFour).id)
        assertTrue(traces("get-widget-info-failure").any { it.optString("error-msg").contains("2999") })
        // one update report a day per size, however often the home screen updates
        assertEquals(1, traces("widget").count { it.getString("action") == "update" && it.getString("type") == "TwoTwoWidget" })

        // Deleting a widget traces an uninstall naming its id.
        TwoTwoAppWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, two))
        assertTrue(traces("widget").any { it.getString("action") == "uninstall" && it.getString("widget-id") == "$two" })
    }

    @Test
    fun installWidgetPinsOneAndItsFirstUpdateAnswersAndTellsDart() {
        widgets.setRequestPinAppWidgetSupported(true) // the launcher can pin, and accepts
        // No widget_id is sent, because the id only exists once the launcher has placed the
        // widget; the answer stays pending.
        val answer = call("installWidget", info("1001", "2001", "44", "").minus("widget_id"))
        // The accepting launcher has placed exactly one 4x4 widget.
        val pinned = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FourFourAppWidget::class.java)).single()
        // a 2x2 widget placed meanwhile is not the pinned one and takes nothing
        widgets.createWidget(TwoTwoAppWidget::class.java, R.layout.two_two_app_widget_preview)
        // Nothing is reported before the pin-success callback and the first update.
        assertTrue(toDart.none { it.first == "widgetInstalled" })
        // the launcher's success callback reaches InstallWidgetProvider
        val installed = { ShadowLog.getLogsForTag("Widget").any { it.msg.contains("ACTION_PIN_APP_WIDGET_SUCCESS userId: 1001 cyberId: 2001") } }
        waitFor(1000, installed)
        assertTrue(installed())
        homeScreenUpdate(FourFourAppWidget(), pinned) // the system's first update of the placed widget
        // The install answer waits for the pinned widget's first update.
        waitFor { answer() != "no answer" && text(pinned, R.id.cyber_text) != null }
        assertEquals(true, answer())
        val sent = mapOf("userId" to "1001", "cyberId" to "2001", "figureId" to "7", "size" to "44", "widgetId" to "$pinned")
        // Dart gets widgetInstalled and then widgetUpdateExposure, both with the same all-string
        // map carrying the pinned id.
        assertEquals(listOf("widgetInstalled" to sent, "widgetUpdateExposure" to sent), toDart.filter { it.first.startsWith("widget") })
        assertEquals("Good morning! Ready to play?", text(pinned, R.id.cyber_text)!!.text)

        // without a launcher that pins, the call answers after its timeout
        widgets.setRequestPinAppWidgetSupported(false)
        val refused = call("installWidget", info("1002", "2002", "22", "").minus("widget_id"))
        // 3000 ms of looper time is enough for the install timeout to fire.
        waitFor(3000) { refused() != "no answer" }
        assertEquals(false, refused())
        // nothing stays pending: a 2x2 widget placed later takes nothing
        widgets.createWidget(TwoTwoAppWidget::class.java, R.layout.two_two_app_widget_preview)
        // Still only the first install is reported.
        assertEquals(1, toDart.count { it.first == "widgetInstalled" })
    }

    @Test
    fun retargetedWidgetIsStoredAsJsonAndRedrawnFromIt() {
        val id = widgets.createWidget(FourTwoAppWidget::class.java, R.layout.four_two_app_widget_preview)
        call("updateWidgetInfo", info("1001", "2001", "42", "$id"))
        // The second call overwrites the first for the same widget, with an empty figure id.
        call("updateWidgetInfo", info("1002", "2002", "42", "$id", figureId = ""))
        homeScreenUpdate(FourTwoAppWidget(), id) // reads the stored data back
        // The next update reads back what was stored last, cyber 2002 and figure "", as its
        // get-widget-info trace shows.
        assertEquals(listOf("2002", ""), traces("get-widget-info").last().let { listOf(it.getString("cyber-id"), it.getString("figure-id")) })
        waitFor { text(id, R.id.no_bubble_text)?.text == "Resting for now" }
        assertEquals("Resting for now", text(id, R.id.no_bubble_text)!!.text)
    }

    @Test
    fun eachSizeTracesItsOwnTypeWhenEnabledAndDisabled() {
        for ((provider, type) in listOf(TwoTwoAppWidget() to "TwoTwoWidget", FourTwoAppWidget() to "FourTwoWidget", FourFourAppWidget() to "FourFourWidget")) {
            provider.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
            provider.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
            // Each provider traces enabled and disabled in that order under its own type name.
            assertEquals(listOf("enabled", "disabled"), traces("widget").filter { it.getString("type") == type }.map { it.getString("action") })
        }
    }

    @Test
    fun withNoHostSavedTheBuiltInHostIsAsked() {
        // The status request goes through a loopback proxy, so the built-in host is named but never reached.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { proxy ->
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", "${proxy.localPort}")
            try {
                // The stored info is saved as JSON keyed by widget id "5", and no base URL has
                // been saved.
                MimerenSp.put(context, "5", """{"userId":"1001","cyberId":"2001","figureId":"7","size":"22","widgetId":"5"}""")
                homeScreenUpdate(TwoTwoAppWidget(), 5)
                // accept fails after five seconds instead of hanging if no request comes.
                proxy.soTimeout = 5000
                val line = proxy.accept().use { it.getInputStream().bufferedReader().readLine() }
                // The first line the proxy receives is the CONNECT request, naming the built-in
                // host and port.
                assertEquals("CONNECT api.example:8760 HTTP/1.1", line)
            } finally {
                System.clearProperty("https.proxyHost")
                System.clearProperty("https.proxyPort")
            }
        }
    }

    private companion object {
        /**
         * The main channel: the only channel whose calls are recorded, and the one
         * updateWidgetInfo and installWidget are sent on.
         */
        const val CHANNEL = "ai.mimeren.MimerenAI/channel"
    }
}
