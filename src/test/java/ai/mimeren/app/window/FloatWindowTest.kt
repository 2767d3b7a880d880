/*
 * Drives the overlay windows end to end. A simulated Dart floatWindow call shows the head window,
 * and taps open the game window, which is filled from the stub backend. Each button press is
 * expected to come back as a "window" call, which the Dart listener records. Each test starts
 * MainActivity under Robolectric with overlay permission granted and points the base URL at a
 * fresh BackendServer. Teardown closes the window and clears the article map, the listener and the
 * server. Network answers come from other threads and are posted to the main looper, so each call
 * and tap is followed by settle().
 */
package ai.mimeren.app.window

import ai.mimeren.app.MainActivity
import ai.mimeren.app.R
import ai.mimeren.app.ease.window.EasyWindowService
import ai.mimeren.app.ease.window.WindowRootLayout
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import stubs.backend.BackendServer

/** The floating windows of a call, from Dart's floatWindow to the window messages back. */
@RunWith(RobolectricTestRunner::class)
class FloatWindowTest {
    /**
     * Every call the app makes toward Dart, kept in order as a method name and its arguments.
     */
    private val toDart = mutableListOf<Pair<String, Any?>>()
    private lateinit var backend: BackendServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend = BackendServer.start(0)
        // Overlay permission is granted by default; the permission test switches it off and on
        // itself.
        ShadowSettings.setCanDrawOverlays(true)
        // Records each outgoing call so that tests can compare what the windows sent.
        DartExecutor.setDartListener { _, method, args, _ -> toDart += method to args }
        val context = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // Points requests at this test's backend, so game data and article URLs come from the
        // stub.
        dart("configBaseUrl", mapOf("base_url" to "http://127.0.0.1:${backend.port()}"))
    }

    @After
    fun stop() {
        // Closing removes any overlay a test left behind, since shown() expects a single visible
        // window.
        dart("floatWindow", mapOf("type" to "close"))
        FlutterWindowPlugin.articleMap.clear() // pushed articles outlive a call
        DartExecutor.setDartListener(null)
        backend.stop()
    }

    /**
     * Returns the result, "error <code>" or "notImplemented", or null if no callback has fired by
     * the time settle() returns.
     */
    private fun dart(method: String, args: Any?): Any? {
        var answer: Any? = null
        activity.flutterEngine!!.dartExecutor.callFromDart("ai.mimeren.MimerenAI/channel", method, args,
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(code: String, message: String?, details: Any?) { answer = "error $code" }
                override fun notImplemented() { answer = "notImplemented" }
            })
        settle()
        return answer
    }

    /** Lets the game API answer and the main thread run what it posts. */
    private fun settle() = repeat(30) {
        // 30 rounds move the looper clock 1.5 s in total and give the server threads 300 ms of
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /** The overlay window on screen (there is one at a time). */
    private fun shown(): View = WindowManagerGlobal.getInstance().windowViews
        .single { it is WindowRootLayout && it.visibility == View.VISIBLE }

    /**
     * The click goes to the visible window only; settling afterwards lets the next lookup see the
     * changed window or the call sent to Dart.
     */
    private fun tap(id: Int) {
        shown().findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Mic and camera are reported open, so the first tap on either one closes it; the answer is
     * true once the window is shown.
     */
    private fun show(packageName: String, cyberState: Int) = dart("floatWindow", mapOf("type" to "show",
        "packageName" to packageName, "data" to mapOf("cyberState" to cyberState, "micOpen" to true, "cvOpen" to true)))

    @Test
    fun headWindowOpensGameWindowWhoseButtonsReachDart() {
        assertEquals(true, show("com.example.starpuzzle", 3))
        assertEquals(View.VISIBLE, shown().findViewById<View>(R.id.floatGroup).visibility)

        // Tapping the head expands into the game window, which loads the game for the package from
        // the backend.
        tap(R.id.floatGroup)
        assertEquals("Star Puzzle", shown().findViewById<TextView>(R.id.gameName).text.toString())
        val list = shown().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, list.adapter!!.itemCount) // two articles and the suggested lines

        // The mic, camera and status taps each send one message; the volume tap only opens the
        // slider.
        listOf(R.id.micLayout, R.id.cvLayout, R.id.statusText, R.id.volumeLayout).forEach { tap(it) }
        val volume = shown().findViewById<View>(R.id.volumeView)
        // y is measured from the top, so the view's height is the bottom of the slider (volume 0)
        // and 0f is its top (volume 100).
        val bottom = volume.height.toFloat()
        volume.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, bottom, 0)) // opened at 100
        volume.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, bottom, 0)) // the bottom
        volume.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 0f, 0)) // the top
        tap(R.id.closeLayout)
        // Every "window" message in order, reduced to its type and data; the three slider touches
        // produce only two volume messages.
        assertEquals(listOf("openOrCloseMic" to mapOf("isMicOpen" to false), "stopCV" to emptyMap<String, Any>(),
            "interruptByUser" to emptyMap<String, Any>(), "volumeControl" to mapOf("volume" to 0),
            "volumeControl" to mapOf("volume" to 100),
            "endCall" to emptyMap<String, Any>()),
            toDart.filter { it.first == "window" }.map { (it.second as Map<*, *>).let { m -> m["type"] to m["data"] } })
    }

    @Test
    fun articleOpensDetailsAndBackReturnsToGameWindowAndDartPushesArticles() {
        show("com.example.starpuzzle", 1)
        tap(R.id.floatGroup)
        val list = shown().findViewById<RecyclerView>(R.id.recyclerView)
        // Clicking the first row opens that article in the web view.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        // The article URL is served from the same host as the configured base URL.
        assertEquals("http://127.0.0.1:${backend.port()}/articles/a1",
            shadowOf(shown().findViewById<WebView>(R.id.gameWebView)).lastLoadedUrl)
        // Back leaves the detail view and restores the game window with its title.
        tap(R.id.backImg)
        assertEquals("Star Puzzle", shown().findViewById<TextView>(R.id.gameName).text.toString())

        // An articles message from Dart replaces the window's list, so one pushed article gives
        // one row.
        dart("floatWindow", mapOf("type" to "articles", "data" to listOf(mapOf("id" to "p1", "img" to "",
            "summary" to "s", "title" to "Pushed", "url" to "http://x/p1", "roundId" to "r2"))))
        assertEquals(1, shown().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun headWindowDraggedToAnEdgeBecomesTheEdgeStrip() {
        show("com.example.starpuzzle", 1)
        val root = shown()
        // Screen width in pixels; the move below ends 5 px short of the right edge.
        val width = root.resources.displayMetrics.widthPixels
        fun touch(action: Int, x: Float, y: Float) = root.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_MOVE, width - 5f, 300f)
        settle()
        // The head's width is read after the move has been laid out, before the release turns the
        // head into the strip.
        val headWidth = root.width
        touch(MotionEvent.ACTION_UP, width - 5f, 300f)
        settle()
        // Released near the right edge, the window snaps flush to it: x is the screen width minus
        // the head width.
        assertEquals(width - headWidth, (root.layoutParams as WindowManager.LayoutParams).x)
        // At the edge the head group is hidden and the strip layout shows instead.
        assertEquals(View.GONE, root.findViewById<View>(R.id.floatGroup).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.sildLayout).visibility)
    }

    @Test
    fun withOverlayPermissionTheServiceKeepsTheOverlayAliveUntilItsNotificationIsTapped() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(false)
        // Without overlay permission, show answers false.
        assertEquals(false, show("com.example.starpuzzle", 1))
        ShadowSettings.setCanDrawOverlays(true)
        show("com.example.starpuzzle", 1)
        // Showing the window starts EasyWindowService; Robolectric only records the intent, so the
        // test builds and runs the service from it.
        val started = shadowOf(app).nextStartedService
        assertEquals(EasyWindowService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(EasyWindowService::class.java, started).create().startCommand(0, 1)
        // Sending the foreground notification's content intent acts as a tap on the notification.
        shadowOf(service.get()).lastForegroundNotification!!.contentIntent.send()
        settle()
        // The tap results in a service start whose action is STOP_SERVICE.
        assertEquals("STOP_SERVICE", shadowOf(app).nextStartedService.action)
        service.destroy()
    }

    @Test
    fun micDrawnOpenWhenDartSendsNoMicStateIsClosedByATap() {
        // The data has no micOpen, yet the mic is drawn open, so one tap sends isMicOpen false,
        // and that is the only window message.
        dart("floatWindow", mapOf("type" to "show", "packageName" to "com.example.unknown", "data" to mapOf("cyberState" to 1)))
        tap(R.id.floatGroup)
        tap(R.id.micLayout)
        assertEquals(mapOf("type" to "openOrCloseMic", "data" to mapOf("isMicOpen" to false)),
            toDart.single { it.first == "window" }.second)
    }

    @Test
    fun unknownPackageShowsTheFallbackTitle() {
        // The backend has no game for this package, so the game window falls back to a generic
        // title.
        show("com.example.unknown", 0)
        tap(R.id.floatGroup)
        assertEquals("General recognition", shown().findViewById<TextView>(R.id.gameName).text.toString())
    }
}
