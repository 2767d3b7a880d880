/*
 * Holds event name constants and sends an event with its properties to AppLog's onEventV3 as a
 * JSONObject built from a map.
 */
package ai.mimeren.app.constant

import com.bytedance.applog.AppLog
import org.json.JSONObject

object EventUtils {

    val modelTouch = "ModelTouch"

    val gamePanelExposure = "GamePanelExposure"

    val gamePanelClick = "GamePanelClick"

    val strategyContentExposure = "StrategyContentExposure"

    /**
     * 前台app结果    eventName=CurrentAppResult
     */
    val curAppResult = "CurrentAppResult"

    /**
     * 发送埋点事件（值为 null 的属性会被忽略）
     * @param eventName 事件名称
     * @param params 事件属性
     */
    fun sendEvent(eventName: String, params: Map<String, Any?>? = null) {
        // When params is null or empty, the event is still sent, with an empty JSONObject.
        val eventObject = JSONObject()
        params?.forEach { (key, value) ->
            value?.let {
                eventObject.put(key, it)
            }
        }
        AppLog.onEventV3(eventName, eventObject)
    }
}
