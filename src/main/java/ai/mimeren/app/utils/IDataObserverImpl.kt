/*
 * Receives AppLog ID callbacks and forwards the new device, install and ssid IDs to Flutter on the
 * "rangersAppLogObserver" channel, as a map tagged with the callback type. Sends happen on the
 * main looper and only when the device ID is non-empty. The remote config and AB callbacks do
 * nothing.
 */
package ai.mimeren.app.utils

import ai.mimeren.app.MimerenApp
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import org.json.JSONObject

class IDataObserverImpl : IDataObserver {
    override fun onRemoteIdGet(
        changed: Boolean,
        oldDid: String?,
        newDid: String,
        oldIid: String,
        newIid: String,
        oldSsid: String,
        newSsid: String
    ) {
        // Only the new IDs are sent; changed and the old values are dropped.
        var result = mapOf<String, Any>(
            "type" to "onRemoteIdGet",
            "did" to newDid,
            "iid" to newIid,
            "ssid" to newSsid
        )
        if (newDid.isNotEmpty()) {
            // Posting to the main looper runs the log and the send on the main thread, whatever
            // thread the SDK calls from.
            val mainHandler = android.os.Handler(android.os.Looper.getMainLooper());
            mainHandler.post {
                android.util.Log.e(
                    "HYC_TAG",
                    "onRemoteIdGet:newDid=${newDid} AppLog.getDid()=${AppLog.getDid()} duration=${(System.currentTimeMillis() - MimerenApp.startTime)}"
                )
                FlutterCommunicationManager.sendMessageToFlutter(
                    "rangersAppLogObserver",
                    result
                )
            }
        }
    }

    override fun onIdLoaded(did: String, iid: String, ssid: String) {
        var result = mapOf<String, Any>(
            "type" to "onIdLoaded",
            "did" to did,
            "iid" to iid,
            "ssid" to ssid
        )
        // This log runs on the calling thread and even when did is empty, unlike the one in
        // onRemoteIdGet.
        android.util.Log.e(
            "HYC_TAG",
            "onIdLoaded--:did=${did} AppLog.getDid()=${AppLog.getDid()} duration=${(System.currentTimeMillis() - MimerenApp.startTime)}"
        )
        if (did.isNotEmpty()) {
            val mainHandler = android.os.Handler(android.os.Looper.getMainLooper());
            mainHandler.post {
                FlutterCommunicationManager.sendMessageToFlutter(
                    "rangersAppLogObserver",
                    result
                )
            }
        }
    }

    override fun onRemoteConfigGet(isChanged: Boolean, config: JSONObject?) {
        // 在这里处理从远程配置获取下来事件
    }

    override fun onRemoteAbConfigGet(isChanged: Boolean, config: JSONObject) {
        // 在这里处理从远程下发 SDK Ab 配置的事件
    }

    override fun onAbVidsChange(vids: String, result: String) {
        // 在这里处理获取 Experimental Version IDs Change 的事件
    }
}
