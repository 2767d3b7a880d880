/*
 * Tests screenshot upload, screen capture and the object-storage plugin by driving MainActivity's
 * method channels as Dart would. Each test runs against a local object store started on a free
 * port. Setup starts the store, records every native-to-Dart call into toDart, launches the
 * activity from its launcher intent, and releases any CV storage client left over. Teardown stops
 * capture before it removes the listener and stops the store. Calls go through call, which idles
 * the main looper until a result arrives. Upload outcomes are read from the onCvTosUploadResult
 * calls recorded in toDart.
 */
package ai.mimeren.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.oss.ObjectStoreServer

/** Screenshot upload, screen capture and the object-storage plugin, against the replacement store. */
@RunWith(RobolectricTestRunner::class)
class CaptureAndStorageTest {
    /**
     * Filled by the Dart listener and read by the tests, so every access holds its lock.
     */
    private val toDart = mutableListOf<Pair<String, Any?>>()
    private lateinit var store: ObjectStoreServer
    private lateinit var activity: MainActivity
    private val main = "ai.mimeren.MimerenAI/channel"
    private val cv = "mimeren_cv_native"
    private val tos = "volc_tos"
    /**
     * Computed on each read, because the port is only known once start has bound the store to a
     * free one (port 0).
     */
    private val endpoint get() = "http://127.0.0.1:${store.port()}"
    /**
     * Shared by initSdk and initCvTos, so both storage clients talk to the local store through
     * endpoint.
     */
    private val credentials get() = mapOf("region" to "cn-test", "endpoint" to endpoint, "accessKey" to "ak",
        "secretKey" to "sk", "securityToken" to "st")

    @Before
    fun start() {
        store = ObjectStoreServer.start(0)
        DartExecutor.setDartListener { _, method, args, _ -> synchronized(toDart) { toDart += method to args } }
        val context = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        // Runs before any test body, so isCvTosReady starts out false; the screenshot test checks
        // exactly that before it calls initCvTos.
        call(main, "releaseCvTos", null)
    }

    @After
    fun stop() {
        // Capture is stopped before the listener and the store go away, because a running capture
        // keeps uploading frames and reporting them to Dart.
        call(cv, "stopScreenCapture", null)
        DartExecutor.setDartListener(null)
        store.stop()
    }

    /**
     * Polls at most 200 rounds. Each round advances the main looper by 50 ms of fake time and
     * sleeps 10 ms of real time, so background threads can post back. If the condition never holds
     * it returns quietly, and the next assertion fails instead, for example on "no answer".
     */
    private fun idle(until: () -> Boolean) {
        for (i in 0 until 200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** A Dart call; the answer it got, waited for as Dart does. */
    private fun call(channel: String, method: String, args: Any?, wait: Boolean = true): () -> Any? {
        // The sentinel tells a pending call apart from a real null result. Errors are flattened to
        // "code message", so a test can compare them as one string.
        var answer: Any? = "no answer"
        activity.flutterEngine!!.dartExecutor.callFromDart(channel, method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = "$code $message" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        // With wait = false the returned function is read later, after the test has answered the
        // permission request; it yields whatever the Result holds at that moment.
        if (wait) idle { answer != "no answer" }
        return { answer }
    }

    private fun uploads(): List<Map<*, *>> {
        // Waits until at least one upload result has arrived, then returns the argument maps of
        // all results recorded so far.
        idle { synchronized(toDart) { toDart.any { it.first == "onCvTosUploadResult" } } }
        return synchronized(toDart) { toDart.filter { it.first == "onCvTosUploadResult" }.map { it.second as Map<*, *> } }
    }

    /**
     * Reads the object back from the store over HTTP under the shots bucket; readBytes throws if
     * the key is absent.
     */
    private fun stored(key: Any?) = URL("$endpoint/shots/$key").readBytes()

    /**
     * Uses the same credentials plus the bucket and user id; the user id shows up in every upload
     * key.
     */
    private fun initCvTos() = assertEquals(true, call(main, "initCvTos", credentials + mapOf("bucket" to "shots", "userId" to "u1"))())

    @Test
    fun objectStoragePluginPutsAndGetsObjects() {
        assertEquals(true, call(tos, "initSdk", credentials)())
        // Without bytes the plugin answers with the MISSING_ARG error, which call turns into this
        // single string.
        assertEquals("MISSING_ARG The argument 'bytes' is missing.", call(tos, "putObject", mapOf("bucketName" to "files", "objectKey" to "k"))())
        val bytes = byteArrayOf(1, 2, 3, -1)
        // The plugin answers with a JSON string carrying a success flag and an etag.
        val put = JSONObject(call(tos, "putObject", mapOf("bucketName" to "files", "objectKey" to "a/k.bin", "bytes" to bytes))() as String)
        assertEquals(put.toString(), true, put.get("success"))
        assertTrue(put.getString("etag").isNotEmpty())
        val got = JSONObject(call(tos, "getObject", mapOf("bucketName" to "files", "objectKey" to "a/k.bin"))() as String)
        assertEquals(put.getString("etag"), got.getString("etag"))
        val data = got.getJSONArray("data")
        // toByte keeps the low eight bits, so the -1 byte matches whether the JSON array holds -1
        // or 255.
        assertArrayEquals(bytes, ByteArray(data.length()) { data.getInt(it).toByte() })
        val missing = JSONObject(call(tos, "getObject", mapOf("bucketName" to "files", "objectKey" to "none"))() as String)
        assertEquals(false, missing.get("success"))
        // A missing key gives success false, the store's own error text and a non-empty request
        // id.
        assertTrue(missing.toString(), missing.getString("error-msg").contains("The specified key does not exist."))
        assertTrue(missing.getString("request-id").isNotEmpty())
    }

    @Test
    fun screenshotUploadStoresTheImageAndTellsDart() {
        val image = byteArrayOf(9, 8, 7)
        val shot = mapOf("imageBytes" to image, "cyberId" to "c7", "keyframeName" to "Lobby", "isWatchdog" to true)
        // Before initCvTos an upload answers false and nothing is sent.
        assertEquals(false, call(main, "uploadCvScreenshot", shot)())
        assertEquals(false, call(main, "isCvTosReady", null)())
        initCvTos()
        assertEquals(true, call(main, "isCvTosReady", null)())
        assertEquals(true, call(main, "uploadCvScreenshot", shot)())
        val result = uploads().single()
        assertEquals(true, result["success"])
        assertEquals("shots", result["bucket"])
        // size is the byte count of the image: 3 here.
        assertEquals(3, result["size"])
        assertEquals(true, result["isWatchdog"])
        // Watchdog shots go under cv/watchdog/, followed by the user id, cyber id, keyframe name
        // and a number, e.g. cv/watchdog/u1/c7/Lobby_<digits>.jpg.
        assertTrue(result["key"].toString(), result["key"].toString().matches(Regex("cv/watchdog/u1/c7/Lobby_\\d+\\.jpg")))
        assertArrayEquals(image, stored(result["key"]))
    }

    @Test
    fun grantedScreenCaptureHandsFramesOnUntilStopped() {
        initCvTos()
        // wait = false, because the start call cannot answer until the screen-capture grant comes
        // back.
        val started = call(cv, "startScreenCapture", mapOf("cyberId" to "c9", "keyframeName" to "Arena", "isWatchdog" to false), wait = false)
        assertEquals("no answer", started())
        val asked = shadowOf(activity).nextStartedActivityForResult
        // The grant is requested with result code 72, and the test expects that exact value.
        assertEquals(72, asked.requestCode)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent())
        val request = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        // Robolectric records started services without running them, so the test builds the
        // requested service from the recorded intent and runs onCreate and onStartCommand itself.
        // Only after that is the start answer read.
        val service = Robolectric.buildService(ai.mimeren.app.cv.MediaProjectionService::class.java, request).create().startCommand(0, 1)
        assertEquals(true, started())
        assertEquals(true, call(cv, "isCapturing", null)())
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)
        val frame = uploads().first()
        assertEquals(true, frame["success"])
        // A non-watchdog frame's key has no watchdog segment: cv/u1/c9/Arena_ followed by the
        // rest.
        assertTrue(frame["key"].toString(), frame["key"].toString().startsWith("cv/u1/c9/Arena_"))
        // Captured frames are checked only for size; they must be larger than 100 bytes.
        assertTrue(stored(frame["key"]).size > 100)
        assertEquals(true, call(cv, "stopScreenCapture", null)())
        assertEquals(false, call(cv, "isCapturing", null)())
        // stopScreenCapture makes the projection service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun refusedGrantAnswersFalse() {
        val started = call(cv, "startScreenCapture", mapOf("cyberId" to "c9"), wait = false)
        val asked = shadowOf(activity).nextStartedActivityForResult
        // A cancelled grant carries no data intent.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertEquals(false, started())
        // A refusal starts no projection service and leaves isCapturing false.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
        assertEquals(false, call(cv, "isCapturing", null)())
    }
}
