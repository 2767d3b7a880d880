/*
 * Checks that the game-guide Retrofit service built by RetrofitClient takes its base URL and token
 * header from what Dart sends over the app's method channel. The test starts MainActivity under
 * Robolectric to get a Flutter engine and injects Dart calls for configBaseUrl and
 * saveNetworkHeaders. It then calls GameList against the stub backend. A second loopback
 * HttpServer records the token header of each request, so switching the base URL and the token
 * afterwards shows that both reach the next client created.
 */
package ai.mimeren.app.api

import ai.mimeren.app.MainActivity
import ai.mimeren.app.model.GameReportBean
import ai.mimeren.app.model.PackageDataBean
import ai.mimeren.app.net.RetrofitClient
import com.sun.net.httpserver.HttpServer
import io.flutter.plugin.common.MethodChannel
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The game-guide API, against the base URL and headers that Dart sets. */
@RunWith(RobolectricTestRunner::class)
class GameListTest {

    @Test
    fun gameGuideApiFollowsTheSettingsDartSends() {
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent starts the activity as a user would, and setup() drives it through
        // its lifecycle; the test then needs a non-null flutterEngine.
        val engine = Robolectric.buildActivity(MainActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get().flutterEngine!!
        // Injects a method call as if Dart had sent it on the app channel; the answer is ignored,
        // so only the effect on later requests is checked.
        fun dart(method: String, args: Map<String, Any>) = engine.dartExecutor.callFromDart(
            "ai.mimeren.MimerenAI/channel", method, args, object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(code: String, message: String?, details: Any?) {}
                override fun notImplemented() {}
            })
        // Port 0 lets the OS pick a free port, which port() reports back.
        val backend = BackendServer.start(0)
        // Every path on this server answers with the same game, so its name shows that a request
        // went here rather than to the backend.
        val other = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val tokens = mutableListOf<String?>()
        other.createContext("/") { exchange ->
            tokens += exchange.requestHeaders.getFirst("token")
            val body = """{"code":0,"payload":{"id":5,"name":"Other"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        other.start()
        try {
            dart("configBaseUrl", mapOf("base_url" to "http://127.0.0.1:${backend.port()}"))
            dart("saveNetworkHeaders", mapOf("token" to "t-1"))
            runBlocking {
                val api = RetrofitClient.create(GameList::class.java)
                // A known package returns its game in payload; an unknown one returns code 1
                // instead.
                assertEquals("Star Puzzle", api.getGameByPackage("com.example.starpuzzle").payload!!.name)
                assertEquals(listOf("Clearing level 10", "Saving stars"), api.gameGuideList(11).payload!!.article_list!!.map { it.title })
                assertEquals(1, api.getGameByPackage("com.example.unknown").code)
                api.gameReport(GameReportBean(PackageDataBean("com.example.riverracer"), 42L))
            }
            // single() fails if no report or more than one arrived; the body must use "package" as
            // its key and carry the timestamp as a number.
            assertEquals("""{"package":{"name":"com.example.riverracer"},"timestamp":42}""", backend.reports().single().toString())

            // Later settings take effect on the next request.
            dart("configBaseUrl", mapOf("base_url" to "http://127.0.0.1:${other.address.port}"))
            dart("saveNetworkHeaders", mapOf("token" to "t-2"))
            val game = runBlocking { RetrofitClient.create(GameList::class.java).getGameByPackage("any") }
            // Pairing the name with the tokens checks both settings in one assertion: the request
            // reached the second server and carried t-2, once.
            assertEquals("Other" to listOf<String?>("t-2"), game.payload!!.name to tokens)
        } finally {
            backend.stop()
            other.stop(0)
        }
    }
}
