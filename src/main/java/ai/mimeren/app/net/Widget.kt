/*
 * Builds the query for a widget status request and passes it to HttpUtils.postAsync, which
 * receives the caller's OkHttp callback.
 */
package ai.mimeren.app.net

import ai.mimeren.app.utils.HttpUtils
import android.content.Context
import okhttp3.Callback

object Widget {

    fun getAppWidgetInfoAsync(
        context: Context, uid: String, cyberId: String, size: String, figureId: String?, callback: Callback
    ) {
        // The timestamp is in whole seconds, so 12345 ms is sent as "12". A null figureId is sent
        // as an empty string.
        val queryParams = mapOf(
            "user_id" to uid,
            "cyber_id" to cyberId,
            "time_stamp" to (System.currentTimeMillis() / 1000).toString(),
            "size" to size,
            "figure_id" to (figureId ?: ""),
            "operating_system" to "android",
        )
        HttpUtils.postAsync(context, "api/cyber/status", queryParams, callback);
    }
}
