package ai.mimeren.app.utils

import ai.mimeren.app.MimerenApp
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/**
 * Settings Dart hands over (game API base URL and headers, call volume, guide shown), kept in the
 * preferences file "mimeren". Callers read the first two both as properties and through getters.
 */
object SpUtils {
    private fun sp() = MimerenApp.instance?.getSharedPreferences("mimeren", Context.MODE_PRIVATE)

    var baseUrl: String
        @JvmName("baseUrlValue") get() = sp()?.getString("base_url", null) ?: ""
        set(value) { sp()?.edit()?.putString("base_url", value)?.apply() }

    fun getBaseUrl(): String = baseUrl

    var netHeadMap: Map<String, Any?>?
        @JvmName("netHeadMapValue") get() = getNetHeadMap()
        set(value) { sp()?.edit()?.putString("net_head_map", Gson().toJson(value))?.apply() }

    fun getNetHeadMap(): Map<String, Any>? = sp()?.getString("net_head_map", null)?.let {
        // Whole numbers come back as Long, not Double, so a header 349 is not sent as "349.0".
        GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
            .fromJson<Map<String, Any>>(it, object : TypeToken<Map<String, Any>>() {}.type)
    }

    var rtcVolume: Int
        get() = sp()?.getInt("rtc_volume", 100) ?: 100
        set(value) { sp()?.edit()?.putInt("rtc_volume", value)?.apply() }

    fun getShowGuideGameDetails(): Boolean? = sp()?.takeIf { it.contains("show_guide_game_details") }
        ?.getBoolean("show_guide_game_details", false)

    fun setShowGuideGameDetails() {
        sp()?.edit()?.putBoolean("show_guide_game_details", true)?.apply()
    }
}
