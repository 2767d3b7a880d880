/*
 * Exercises the main channel's jobs: other apps, user info for tracing, network settings, call
 * volume, language and permissions. It also covers the PayPal channel and the analytics plugin,
 * with each test starting MainActivity from the launcher intent. Calls go through the
 * MainActivity.call extension, which reads the answer without idling. Tests that depend on posted
 * work advance the main looper with idle. Traced analytics events are read back from the
 * Robolectric log, where each one appears as "event " followed by JSON. Native-to-Dart calls are
 * recorded per test by the listener.
 */
package ai.mimeren.app

import ai.mimeren.app.utils.LocaleHelper
import ai.mimeren.app.utils.SpUtils
import ai.mimeren.app.utils.TraceApi
import android.app.AppOpsManager
import android.app.LocaleManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.os.LocaleList
import android.os.Looper
import android.os.Process
import android.provider.Settings
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The main channel's jobs, PayPal and analytics, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MainChannelJobsTest {
    /**
     * The main channel's name.
     */
    private val main = "ai.mimeren.MimerenAI/channel"
    private val toDart = mutableListOf<Triple<String, String, Any?>>()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun listen() = DartExecutor.setDartListener { channel, method, args, _ -> toDart += Triple(channel, method, args) }

    @After
    fun stop() = DartExecutor.setDartListener(null)

    private fun start() = Robolectric.buildActivity(MainActivity::class.java,
        context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Synchronous read: an answer posted to the looper later leaves "no answer". Errors become
     * "error code message".
     */
    private fun MainActivity.call(channel: String, method: String, args: Any? = null): Any? {
        var answer: Any? = "no answer"
        flutterEngine!!.dartExecutor.callFromDart(channel, method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = "error $code $message" }
            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    /**
     * Returns only the argument values of matching calls, in the order they were sent.
     */
    private fun sentToDart(channel: String, method: String) = toDart.filter { it.first == channel && it.second == method }.map { it.third }

    /**
     * Keeps log messages starting with "event {", strips the "event " prefix, parses the rest as
     * JSON and keeps those whose event field equals name.
     */
    private fun events(name: String) = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("event {") }
        .map { JSONObject(it.removePrefix("event ")) }.filter { it.getString("event") == name }

    /**
     * A complete user and device record. Each value is later expected back unchanged, with the
     * same type, in trace params. The partial-info test removes device_type from it.
     */
    private val info = mapOf("vip_level" to 3, "business_line" to "b", "product_channel" to "gp", "launch_by" to "icon",
        "device_type" to "phone", "app_version_code" to 202, "app_version_minor" to "9", "app_ui_language" to "en",
        "app_voice_langauge" to "ja", "character_id" to 11, "figure_id" to 12, "device_identifier" to "di",
        "dev_env" to "prod", "idfa" to "", "user_id" to "u1", "app_channel" to "store", "app_version" to "3.4.9",
        "os_version" to "15", "device_model" to "m", "device_id" to "d1")

    @Test
    fun otherApps() {
        val activity = start().get()
        // startOtherApp takes no arguments, so its target package is fixed on the native side;
        // with that package absent the call answers false and shows a toast.
        assertEquals(false, activity.call(main, "startOtherApp"))
        assertEquals("未找到应用", ShadowToast.getTextOfLatestToast())

        val shop = ComponentName("com.jingdong.app.mall", "com.jingdong.app.mall.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(shop)
        // Registering a MAIN/LAUNCHER filter makes the package resolvable as installed, with a
        // launch activity.
        shadowOf(context.packageManager).addIntentFilterForActivity(shop,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        assertEquals(true, activity.call(main, "isAppInstalled", mapOf("package-name" to shop.packageName)))
        assertEquals(true, activity.call(main, "startOtherApp"))
        // Once installed, startOtherApp starts exactly that launcher component.
        assertEquals(shop, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun userAndDeviceInfoRideOnLaterTraceEvents() {
        val controller = start()
        // Both info calls answer true at once, and the user id is saved in the "mimeren"
        // preferences.
        assertEquals(true, controller.get().call(main, "asyncFlutterInfo", info))
        assertEquals(true, controller.get().call(main, "asyncFlutterSensorsInfo", mapOf<String, Any>()))
        assertEquals("u1", context.getSharedPreferences("mimeren", Context.MODE_PRIVATE).getString("user_id", null))

        // The new intent carries no extras; the main-activity-open trace that follows has every
        // info value among its params, and by set to "default".
        controller.newIntent(Intent(Intent.ACTION_MAIN))
        val event = events("main-activity-open").last().getJSONObject("params")
        info.forEach { (key, value) -> assertEquals(key, value, event.get(key)) }
        assertEquals("default", event.getString("by"))
    }

    @Test
    fun userInfoWithAFieldMissingFailsPartWayAndSavesNothing() {
        val activity = start().get()
        // device_type is missing and launch_by is changed to push.
        val answer = activity.call(main, "asyncFlutterInfo", info - "device_type" + ("launch_by" to "push"))
        // The failed cast of the missing value comes back as an error whose code is "error" and
        // whose message is the cast exception's text.
        assertEquals("error error null cannot be cast to non-null type kotlin.String", answer)
        assertEquals("push", TraceApi.launchBy)
        // launch_by has already reached TraceApi in memory, yet the preferences hold no launch_by.
        assertNull(context.getSharedPreferences("mimeren", Context.MODE_PRIVATE).getString("launch_by", null))
    }

    @Test
    fun networkSettings() {
        val activity = start().get()
        assertEquals(true, activity.call(main, "configBaseUrl", mapOf("base_url" to "http://game.test/")))
        assertEquals(true, activity.call(main, "saveNetworkHeaders", mapOf("token" to "t1", "version" to 349)))
        assertEquals("http://game.test/", SpUtils.getBaseUrl())
        // Values are compared as strings, so the int 349 matches whether the header is stored as a
        // number or as text.
        assertEquals(mapOf("token" to "t1", "version" to "349"), SpUtils.getNetHeadMap()!!.mapValues { it.value.toString() })

        // With no proxy system properties both fields are empty strings.
        assertEquals(mapOf("host" to "", "port" to ""), activity.call(main, "getProxyHostAndPort"))
        System.setProperty("http.proxyHost", "proxy.test")
        // The properties are read on every call. They are cleared in finally so that later tests
        // do not see a proxy.
        System.setProperty("http.proxyPort", "8888")
        try {
            assertEquals(mapOf("host" to "proxy.test", "port" to "8888"), activity.call(main, "getProxyHostAndPort"))
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
    }

    @Test
    fun callVolume() {
        val activity = start().get()
        assertEquals(true, activity.call(main, "setRtcVolume", mapOf("volume" to 40)))
        // The volume set is the volume read back: 40.
        assertEquals(40, activity.call(main, "getRtcVolume"))
    }

    @Test
    fun appLanguageIsAppliedNowAndAtTheNextStart() {
        val locales = context.getSystemService(LocaleManager::class.java)
        // On API 33+ the locale is applied in place, so no restart is asked for.
        assertEquals(false, start().get().call(main, "refreshLanguch", mapOf("lan" to "ja")))
        assertEquals("ja-JP", locales.applicationLocales.toLanguageTags())

        // A new start: the process's memory and the system's per-app locale are gone, the saved one is applied.
        LocaleHelper::class.java.getDeclaredField("cachedLocale").apply { isAccessible = true }.set(null, null)
        locales.applicationLocales = LocaleList.getEmptyLocaleList()
        (context as MimerenApp).onCreate()
        assertEquals("ja-JP", locales.applicationLocales.toLanguageTags())
    }

    @Test
    fun permissions() {
        val activity = start().get()
        val appOps = shadowOf(context.getSystemService(AppOpsManager::class.java))
        // Tries IGNORED and then ALLOWED; hasAppOpsPermission must be true only for ALLOWED.
        for (mode in listOf(AppOpsManager.MODE_IGNORED, AppOpsManager.MODE_ALLOWED)) {
            appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, mode)
            assertEquals(mode == AppOpsManager.MODE_ALLOWED, activity.call(main, "hasAppOpsPermission"))
        }

        assertEquals(true, activity.call(main, "requestUsagePermission"))
        val settings = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.action)
        // The settings screen is opened for this app's package through a package: URI.
        assertEquals("package:${context.packageName}", settings.dataString)

        // Only the type of the answer is checked.
        assertTrue(activity.call(main, "isShortCutPermissionOpen") is Boolean)
        assertEquals(true, activity.call(main, "registerForRemoteNotifications"))
    }

    @Test
    fun payPalPaymentEndsUnpaid() {
        val activity = start().get()
        val paypal = "ai.mimeren.MimerenAI/paypal"
        val pay = mapOf("client_id" to "c", "order_id" to "o1", "url_scheme" to "hakkomagic", "is_production" to false)
        // A missing order_id is refused with INVALID_ARGS before any payment starts.
        assertEquals("error INVALID_ARGS Missing order_id", activity.call(paypal, "paypalPay", pay - "order_id"))
        assertEquals(true, activity.call(paypal, "paypalPay", pay))
        // While the payment is pending, a vault call is refused with PAYPAL_IN_PROGRESS.
        assertEquals("error PAYPAL_IN_PROGRESS PayPal payment is already in progress",
            activity.call(paypal, "paypalVault", mapOf("client_id" to "c", "setup_token_id" to "s",
                "url_scheme" to "hakkomagic", "approve_vault_href" to "https://vault.test")))
        idle()
        // After the looper idles, exactly one pay result reaches Dart, with success false.
        val outcome = sentToDart(paypal, "onPayPalPayResult").single() as Map<*, *>
        assertEquals(false, outcome["success"])

        // The payment has ended, so the same vault call is now accepted, and it too ends with a
        // single result whose success is false.
        assertEquals(true, activity.call(paypal, "paypalVault", mapOf("client_id" to "c", "setup_token_id" to "s",
            "url_scheme" to "hakkomagic", "approve_vault_href" to "https://vault.test")))
        idle()
        assertEquals(false, (sentToDart(paypal, "onPayPalVaultResult").single() as Map<*, *>)["success"])
    }

    @Test
    fun analyticsKeepsTheDeviceIdAcrossStartsAndTellsDartTheIds() {
        val plugin = "rangers_applog_flutter_plugin"
        // Passed unchanged to both starts.
        val init = mapOf("appid" to "1", "channel" to "store", "enable_ab" to false, "enable_encrypt" to true,
            "enable_log" to true, "region" to "sg", "auto_start" to true)
        val first = start()
        first.get().call(plugin, "initRangersAppLog", init)
        first.get().call(plugin, "setUserUniqueId", mapOf("uuid" to "u7"))
        first.get().call(plugin, "setHeaderInfo", mapOf("customHeader" to hashMapOf("tier" to "gold")))
        first.get().call(plugin, "onEventV3", mapOf("event" to "tap", "param" to hashMapOf("x" to 1)))
        // Read straight after the other calls; the event below is checked only after the looper
        // has idled.
        val did = first.get().call(plugin, "getDeviceId") as String
        idle()
        val event = events("tap").last()
        // The traced event carries the user id, device id, custom header and params given earlier.
        assertEquals("u7", event.getString("user_unique_id"))
        assertEquals(did, event.getString("device_id"))
        assertEquals("gold", event.getJSONObject("header").getString("tier"))
        assertEquals(1, event.getJSONObject("params").getInt("x"))
        // The plugin reports ids to Dart on the main channel; both the loaded and the remote id
        // reports name this device id.
        val ids = sentToDart(main, "rangersAppLogObserver").map { it as Map<*, *> }.filter { it["did"] == did }
        assertEquals(setOf("onIdLoaded", "onRemoteIdGet"), ids.map { it["type"] }.toSet())
        assertNotEquals("", ids.first()["iid"])
        // The default passed for the key is what comes back.
        assertEquals(false, first.get().call(plugin, "getABTestConfigValueForKey", mapOf("key" to "k", "default" to false)))

        // The first activity is fully torn down before the second start, so the id has to come
        // from storage, not from the first activity.
        first.pause().stop().destroy()
        val second = start()
        second.get().call(plugin, "initRangersAppLog", init)
        assertEquals(did, second.get().call(plugin, "getDeviceId"))
        assertFalse(did.isEmpty())
    }
}
