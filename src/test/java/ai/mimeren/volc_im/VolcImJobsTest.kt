/*
 * Exercises the volc_im method channel end to end. Simulated Dart calls go through the channel
 * into the IM SDK, which talks HTTP to a local ImServer stub that knows two users and their
 * tokens. Before each test, a system property points the SDK at the stub, a listener keeps every
 * callback sent back on volc_im, and initSDK must succeed. Teardown logs out, waits for the
 * logout's requests, uninitialises the SDK and clears the property and the listener. With no
 * socket, messages from the other user arrive only through polling, which the tests reach by
 * advancing the looper with idle().
 */
package ai.mimeren.volc_im

import ai.mimeren.app.MainActivity
import android.os.Looper
import com.bytedance.im.core.api.BIMClient
import com.bytedance.im.env.BIMEnvService
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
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
import stubs.im.ImServer

/** The volc_im channel, from the app's start, through the IM SDK to the replacement IM server. */
@RunWith(RobolectricTestRunner::class)
class VolcImJobsTest {
    /**
     * Two users with their tokens; a login with any other token, such as "wrong", is refused.
     */
    private val server = ImServer.start(0, mapOf(10001L to "token-a", 10002L to "token-b"))
    private val toDart = mutableListOf<Pair<String, Any?>>()
    private lateinit var activity: MainActivity
    /**
     * The single-chat id the server gives these two users, whichever of them creates the
     * conversation.
     */
    private val cid = "0:1:10001:10002"

    @Before
    fun start() {
        // Set before initSDK runs, so all SDK requests go to the stub.
        System.setProperty(BIMEnvService.HOST_PROPERTY, "http://127.0.0.1:${server.port()}/")
        // Only callbacks on volc_im are kept, each as a method name and its arguments.
        DartExecutor.setDartListener { channel, method, args, _ -> if (channel == "volc_im") toDart += method to args }
        val context = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        assertEquals(true, call("initSDK", mapOf("appId" to 1, "envInt" to 0)))
    }

    @After
    fun stop() {
        call("loginOut")
        idle(1_000) // the logout's own requests
        BIMClient.getInstance().unInitSDK()
        DartExecutor.setDartListener(null)
        System.clearProperty(BIMEnvService.HOST_PROPERTY)
        server.stop()
    }

    /** The main looper's clock moves on (and real time, for the server) until done or ms have passed. */
    private fun idle(ms: Long, done: () -> Boolean = { false }): Boolean {
        // Each step moves the looper 50 ms and sleeps 10 ms of real time, so idle(40_000) means
        // 800 steps, about 8 s of real time.
        for (t in 0 until ms step 50) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // One last check after the time has run out.
        return done()
    }

    private fun call(method: String, args: Any? = null): Any? {
        var answer: Any? = null
        activity.flutterEngine!!.dartExecutor.callFromDart("volc_im", method, args, object : MethodChannel.Result {
            // A null result is stored as "null", so an answered call differs from one not yet
            // answered.
            override fun success(result: Any?) { answer = result ?: "null" }
            override fun error(code: String, message: String?, details: Any?) { answer = "error $code" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        // Waits up to 10 s of looper time and returns null if no callback fired.
        idle(10_000) { answer != null }
        return answer
    }

    /**
     * For methods whose answer is a JSON string.
     */
    private fun json(method: String, args: Any? = null) = JSONObject(call(method, args) as String)

    private fun login(uid: String, token: String) =
        assertEquals(true, json("login", mapOf("uid" to uid, "token" to token)).getBoolean("success"))

    private fun sent(method: String) = toDart.filter { it.first == method }.map { it.second }

    private fun sendText(text: String) {
        // Counting first makes the wait below end on this message's own success callback.
        val before = sent("onMessageSentSuccess").size
        // The call itself answers null; delivery is reported later through onMessageSentSuccess.
        assertEquals("null", call("sendTextMessage", mapOf("content" to text, "conversation_id" to cid, "ext" to mapOf("k" to 1))))
        assertTrue(idle(10_000) { sent("onMessageSentSuccess").size > before })
    }

    /** The texts of a history page, as Dart reads them. */
    private fun history(): List<String> {
        val page = json("getHistoryMessageList", mapOf("conversation_id" to cid)).getJSONArray("messageList")
        // Each entry is a JSON string whose content_data holds the text; a missing text yields "".
        return (0 until page.length()).map { JSONObject(page.getString(it)).getJSONObject("content_data").optString("text") }
    }

    @Test
    fun initLoginWithTokensAndLogout() {
        // A refused login returns success false and, soon after, an onTokenInvalid callback.
        assertEquals(false, json("login", mapOf("uid" to "10001", "token" to "wrong")).getBoolean("success"))
        assertTrue(idle(2_000) { sent("onTokenInvalid").isNotEmpty() })
        login("10001", "token-a")
        // no socket can be had: after its check the SDK reports the connection failed (and polls)
        assertTrue(idle(6_000) { sent("onConnectStatusChanged").contains("BIM_CONNECT_STATUS_FAILED") })
        assertEquals(true, call("loginOut"))
    }

    @Test
    fun textAndCustomMessagesAreSent() {
        login("10001", "token-a")
        call("createSingleConversation", mapOf("uid" to "10002"))
        sendText("hello B")
        // Exactly one save callback so far, carrying the text and the ext map, in which the number
        // 1 comes back as the string "1".
        val saved = JSONObject(sent("onMessageSaved").single() as String)
        assertEquals("hello B", saved.getJSONObject("content_data").getString("text"))
        assertEquals("1", saved.getJSONObject("message").getJSONObject("ext").getString("k"))

        assertEquals("null", call("sendMessage", mapOf("content" to "{\"type\":1}", "conversation_id" to cid)))
        assertTrue(idle(10_000) { sent("onMessageSentSuccess").size == 2 })
        // The second success callback carries a positive Long rather than a JSON string.
        assertTrue(sent("onMessageSentSuccess")[1] as Long > 0)
        assertEquals(2, sent("onMessageSaved").size)
        val async = json("sendMessageAsync", mapOf("content" to "{\"type\":2}", "conversation_id" to cid))
        assertEquals(true, async.getBoolean("success"))
        // createCustomMessage gives no message for empty content: the call fails on it
        assertEquals("error error", call("sendMessage", mapOf("content" to "", "conversation_id" to cid)))
    }

    @Test
    fun conversationIsCreatedListedAndMarkedRead() {
        login("10001", "token-a")
        val created = json("createSingleConversation", mapOf("uid" to "10002"))
        assertEquals(cid, created.getString("conversation_id"))
        // aiMemberIds holds the other user's id as a number.
        assertEquals(10002, created.getInt("aiMemberIds"))
        assertEquals(emptyList<String>(), history()) // a page with no message, so no anchor
        sendText("hello B")
        val list = json("getConversationList").getJSONArray("conversationList")
        assertEquals(cid, JSONObject(list.getString(0)).getString("conversationId"))
        // After one message, the list holds exactly this conversation.
        assertEquals(1, list.length())
        assertEquals(true, call("markConversationRead", mapOf("conversation_id" to cid)))
    }

    @Test
    fun historyComesFromTheServer() {
        login("10001", "token-a")
        call("createSingleConversation", mapOf("uid" to "10002"))
        sendText("one")
        sendText("two")
        // Logging in as the other user means the two messages must be fetched from the server
        // rather than found in the first user's local store.
        call("loginOut")
        login("10002", "token-b")
        call("createSingleConversation", mapOf("uid" to "10001"))
        // Newest first: "two" comes before "one".
        assertEquals(listOf("two", "one"), history())
    }

    @Test
    fun anotherUsersMessageReachesDart() {
        login("10002", "token-b")
        call("createSingleConversation", mapOf("uid" to "10001"))
        sendText("hi A")
        call("loginOut")
        // a refused login leaves no second listener behind: the message reaches Dart once
        assertEquals(false, json("login", mapOf("uid" to "10001", "token" to "wrong")).getBoolean("success"))
        login("10001", "token-a")
        // without a socket the SDK polls the server every 30 s
        assertTrue(idle(40_000) { sent("onReceiveMessage").any { (it as String).contains("\"recive\"") } })
        // single() also proves that the message reached Dart only once.
        val received = sent("onReceiveMessage").map { JSONObject(it as String) }.single { it.getString("msg_action") == "recive" }
        // The sender is the other user, 10002.
        assertEquals(10002, received.getJSONObject("message").getLong("sender"))
        assertEquals("hi A", received.getJSONObject("content_data").getString("text"))
        // The received text is the only entry in the first user's history.
        assertEquals(listOf("hi A"), history())
    }
}
