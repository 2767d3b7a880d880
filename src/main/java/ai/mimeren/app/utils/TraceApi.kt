/*
 * Builds one JSON object per event and sends it through AppLog.onEventV3. Common user and device
 * fields go in first, then the event's own params, which replace a common field with the same key.
 * The fields are process-wide properties set by callers; each null one falls back to the value of
 * the same key in the mimeren preferences, and a key with neither is left out.
 */
package ai.mimeren.app.utils

import android.content.Context
import com.bytedance.applog.AppLog
import org.json.JSONObject

/**
 * Trace events to the analytics SDK, each carrying the user and device fields that Dart hands
 * over in asyncFlutterInfo (or, before that, the ones saved from the last run).
 */
object TraceApi {
    var vipLevel: Int? = null
    var businessLine: String? = null
    var productChannel: String? = null
    var launchBy: String? = null
    var deviceType: String? = null
    var appVersionCode: Int? = null
    var appVersionMinor: String? = null
    var appUiLanguage: String? = null
    var appVoiceLanguage: String? = null
    var characterId: Int? = null
    var figureId: Int? = null
    var deviceIdentifier: String? = null
    var devEnv: String? = null
    var idfa: String? = null
    var userId: String? = null
    var appChannel: String? = null
    var appVersion: String? = null
    var osVersion: String? = null
    var deviceModel: String? = null
    var deviceId: String? = null

    /**
     * Maps each property to its event key; the same keys are looked up in the preferences when a
     * property is null.
     */
    private fun commonFields(): Map<String, Any?> = mapOf(
        "vip_level" to vipLevel, "business_line" to businessLine, "product_channel" to productChannel,
        "launch_by" to launchBy, "device_type" to deviceType, "app_version_code" to appVersionCode,
        "app_version_minor" to appVersionMinor, "app_ui_language" to appUiLanguage,
        "app_voice_langauge" to appVoiceLanguage, "character_id" to characterId, "figure_id" to figureId,
        "device_identifier" to deviceIdentifier, "dev_env" to devEnv, "idfa" to idfa, "user_id" to userId,
        "app_channel" to appChannel, "app_version" to appVersion, "os_version" to osVersion,
        "device_model" to deviceModel, "device_id" to deviceId
    )

    fun event3(context: Context, event: String, params: Map<String, Any?>) {
        // All preferences are read again for each event, so a value saved since the last event is
        // picked up.
        val saved = context.getSharedPreferences("mimeren", Context.MODE_PRIVATE).all
        val json = JSONObject()
        commonFields().forEach { (key, value) -> json.putOpt(key, value ?: saved[key]) }
        // wrap turns collections and maps into JSON types and null into JSON null, so a param key
        // is sent even without a value.
        params.forEach { (key, value) -> json.putOpt(key, JSONObject.wrap(value)) }
        AppLog.onEventV3(event, json)
    }

    fun trackWidgetUninstall(context: Context, widgetId: Int) {
        // The widget id is sent as a string under the key widget-id.
        event3(context, "widget", mapOf("action" to "uninstall", "widget-id" to widgetId.toString()))
    }
}
