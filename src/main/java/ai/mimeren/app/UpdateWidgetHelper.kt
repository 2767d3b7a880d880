/*
 * Drives the app's home-screen widgets in three size codes, 22, 42 and 44, each with its own
 * provider class and a live and a preview layout. installWidget asks the launcher to pin a widget
 * and keeps the requested ids in storedInfo. updateWidget, called per widget id directly or
 * through updateAllWidgets, then picks one of three paths: a preview layout when no data exists, a
 * first fill that consumes storedInfo and caches it as JSON under the widget id in MimerenSp, or a
 * refill from that cache. The two fill paths end in update, which fetches widget info over the
 * network and builds a RemoteViews whose images Glide loads asynchronously, each finished load
 * pushing the whole view to AppWidgetManager. storedInfo lives only in this process's memory, so
 * installWidget has to run before the first updateWidget for the pinned widget's size.
 */
package ai.mimeren.app

import ai.mimeren.app.net.Widget
import ai.mimeren.app.net.WidgetInfo
import ai.mimeren.app.net.WidgetInfoResponse
import ai.mimeren.app.net.toMap
import ai.mimeren.app.utils.FlutterCommunicationManager
import ai.mimeren.app.utils.MimerenSp
import ai.mimeren.app.utils.TraceApi
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response

/**
 * A singleton, so storedInfo and the two maps are shared by every provider and caller in the
 * process.
 */
object UpdateWidgetHelper {
    /**
     * Action set on the explicit broadcast that the launcher fires to InstallWidgetProvider once a
     * pin request succeeds.
     */
    private const val INSTALL_ACTION = "ai.mimeren.MimerenAI.ACTION_PIN_APP_WIDGET_SUCCESS"
    /**
     * Action of the in-app broadcast sent on a widget's first fill, with
     * EXTRA_WIDGET_UPDATE_RESULT set to true.
     */
    const val ACTION_WIDGET_UPDATE = "ai.mimeren.MimerenAI.widgetInstall"
    const val EXTRA_WIDGET_UPDATE_RESULT = "ai.mimeren.MimerenAI.widgetInstallResult"
    /**
     * Maps a size code to (live layout, preview layout). Its keys are the numeric form of the size
     * strings compared elsewhere, e.g. 42 for "42", and updateAllWidgets iterates over them.
     */
    private val layoutMap: Map<Int, Pair<Int, Int>> = mapOf(
        22 to Pair(R.layout.two_two_app_widget, R.layout.two_two_app_widget_preview),
        42 to Pair(R.layout.four_two_app_widget, R.layout.four_two_app_widget_preview),
        44 to Pair(R.layout.four_four_app_widget, R.layout.four_four_app_widget_preview)
    )
    /**
     * Holds the same keys as layoutMap, each mapped to the provider class whose placed widgets
     * have that size.
     */
    private val widgetClassMap: Map<Int, Class<out AppWidgetProvider>> = mapOf(
        22 to TwoTwoAppWidget::class.java,
        42 to FourTwoAppWidget::class.java,
        44 to FourFourAppWidget::class.java
    )
    /**
     * Pending ids from the last installWidget call. It is cleared when a widget of the matching
     * size takes it, when the pin request is refused, or in the cache path when its widgetId
     * matches.
     */
    var storedInfo: WidgetInfo? = null

    /**
     * Masks uiMode down to its night bits, so other uiMode flags do not affect the result.
     */
    fun isDarkMode(context: Context): Boolean {
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Compares Build.MANUFACTURER without case, so "oppo" and "OPPO" both match.
     */
    fun isOppoDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return manufacturer.equals("OPPO", ignoreCase = true)
    }

    /**
     * Adds FLAG_IMMUTABLE to the given flags, e.g. FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT
     * or FLAG_IMMUTABLE. Android 12 and later require every PendingIntent to declare its
     * mutability.
     */
    fun toImmutableCompatFlag(flag: Int): Int {
        return flag or PendingIntent.FLAG_IMMUTABLE
    }

    /**
     * Traces a network failure of the widget-info request. The error code is always "5xx" whatever
     * the exception. A null figureId is sent as "", while null uid, cyberId or size go into the
     * map as null.
     */
    fun traceLoadWidgetInfoFailure(
        context: Context,
        e: IOException,
        figureId: String?,
        uid: String?,
        cyberId: String?,
        size: String?
    ) {
        TraceApi.event3(
            context,
            "get-widget-info-failure",
            mapOf(
                "error-msg" to e.message.toString(),
                "error-code" to "5xx",
                "figure-id" to (figureId ?: ""),
                "uid" to uid,
                "cyber-id" to cyberId,
                "size" to size
            )
        )
    }

    /**
     * Traces the start of a fetch with the same ids plus the widget id, before any network call is
     * made.
     */
    private fun traceStartUpdateWidget(
        context: Context,
        figureId: String?,
        uid: String?,
        cyberId: String?,
        size: String?,
        widgetId: Int
    ) {
        TraceApi.event3(
            context,
            "get-widget-info",
            mapOf(
                "figure-id" to (figureId ?: ""),
                "uid" to uid,
                "cyber-id" to cyberId,
                "size" to size,
                "widget-id" to widgetId
            )
        )
    }

    /**
     * Returns with no trace or request when uid, cyberId or size is null or blank, so the widget
     * keeps whatever layout it last received. figureId may be blank.
     */
    private fun update(
        context: Context,
        layoutId: Int,
        uid: String?,
        cyberId: String?,
        size: String?,
        figureId: String?,
        widgetId: Int
    ) {
        if (uid.isNullOrBlank() || cyberId.isNullOrBlank() || size.isNullOrBlank()) {
            return
        }
        traceStartUpdateWidget(context, figureId, uid, cyberId, size, widgetId)
        // The network call and its callback run off the main thread. The callback, not the
        // coroutine, does all the RemoteViews work.
        CoroutineScope(Dispatchers.IO).launch {

            val callback = object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    traceLoadWidgetInfoFailure(context, e, figureId, uid, cyberId, size)
                }

                override fun onResponse(call: Call, response: Response) {
                    val gson = Gson()
                    try {
                        // The body can be read only once. A null body makes fromJson return null,
                        // so the next access to responseInfo throws and lands in the outer catch
                        // with error code "-1".
                        val responseInfo = gson.fromJson(response.body?.string(), WidgetInfoResponse::class.java)
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        val remoteViews = RemoteViews(context.packageName, layoutId)

                        val openIntent: Intent = Intent(context, MainActivity::class.java)
                        // Every widget gets the same PendingIntent here: request code 0, no
                        // extras, so FLAG_UPDATE_CURRENT has nothing to overwrite.
                        remoteViews.setOnClickPendingIntent(
                            R.id.rl_widget,
                            PendingIntent.getActivity(context, 0, openIntent, toImmutableCompatFlag(PendingIntent.FLAG_UPDATE_CURRENT))
                        )
                        // Returns before any updateAppWidget call, so a nonzero code leaves the
                        // widget showing its previous content.
                        if (responseInfo.code != 0) {
                            TraceApi.event3(context, "get-widget-info-failure", mapOf("error-msg" to responseInfo.errorMessage, "error-code" to responseInfo.errorCode))
                            return
                        }
                        // With a bubble, the cyber image and its text are shown and the ll_tr
                        // group is hidden. The else branch does the reverse.
                        if (responseInfo.payload.haveBubbleUrl) {
                            remoteViews.setViewVisibility(R.id.cyber, View.VISIBLE)
                            remoteViews.setViewVisibility(R.id.cyber_text, View.VISIBLE)
                            remoteViews.setViewVisibility(R.id.ll_tr, View.INVISIBLE)

                            // 根据实时状态设置文字颜色
                            val textColor = if (isOppoDevice() && isDarkMode(context)) {
                                // 深色模式下使用 #7f7f7f
                                Color.parseColor("#7f7f7f")
                            } else {
                                // 其它情况使用服务器返回的颜色，异常时使用默认颜色
                                try {
                                    // col is expected as hex without the leading '#'; e.g.
                                    // "ff6600" becomes "#ff6600". A value parseColor rejects falls
                                    // back to grey.
                                    val colorString = "#${responseInfo.payload.text.col}"
                                    Color.parseColor(colorString)
                                } catch (e: Exception) {
                                    // Fallback to a default color if parsing fails
                                    Color.parseColor("#7f7f7f")
                                }
                            }
                            remoteViews.setTextColor(R.id.cyber_text, textColor)

                            // An empty or null text hides cyber_text again, even though it was
                            // just made visible above.
                            if (responseInfo.payload.text.rawText.isNullOrEmpty()) {
                                remoteViews.setViewVisibility(R.id.cyber_text, View.INVISIBLE)
                            } else {
                                remoteViews.setTextViewText(R.id.cyber_text, responseInfo.payload.text.rawText)
                            }
                            // Target bitmap size by size code: "44" gives 660x660 with corner
                            // radius 40, "22" gives 330x330 with radius 40, and anything else
                            // (e.g. "42") gives 420x326 with radius 1.
                            val sizeInt = if (size == "44") {
                                660
                            } else if (size == "22") {
                                330
                            } else {
                                420
                            }
                            val roundCorners = if (size == "44") {
                                40
                            } else if (size == "22") {
                                40
                            } else {
                                1
                            }
                            val heightInt =  if (size == "44") {
                                sizeInt
                            } else if (size == "22") {
                                sizeInt
                            } else {
                                326
                            }
                            // The text, colors and visibility set above reach the widget only when
                            // this load or the background load succeeds, since nothing else in
                            // onResponse calls updateAppWidget.
                            Glide.with(context).asBitmap().load(responseInfo.payload.gifUrl).override(sizeInt, heightInt).apply(
                                RequestOptions().transform((RoundedCorners(roundCorners)))
                            ).into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    try {
                                        remoteViews.setImageViewBitmap(R.id.cyber, resource)
                                        // Pushes the whole RemoteViews, so any bitmap the
                                        // background load has already set is sent along with this
                                        // one.
                                        appWidgetManager.updateAppWidget(widgetId, remoteViews)
                                    } catch (e: Exception) {
                                        TraceApi.event3(context, "load-widget-pic-failure", mapOf("place" to "cyber"))
                                    }
                                }
                                // Glide calls this when it clears the target, and the event is
                                // traced under "load-widget-failure".
                                override fun onLoadCleared( placeholder: Drawable?) {
                                    TraceApi.event3(context, "load-widget-failure", mapOf("place" to "cyber"))
                                }
                            })
                        } else {
                            remoteViews.setViewVisibility(R.id.cyber, View.INVISIBLE)
                            remoteViews.setViewVisibility(R.id.cyber_text, View.INVISIBLE)
                            remoteViews.setViewVisibility(R.id.ll_tr, View.VISIBLE)
                            // Unlike the bubble branch, this color has no local fallback. A bad
                            // value throws to the outer catch before any image load starts.
                            remoteViews.setTextColor(R.id.no_bubble_text, Color.parseColor("#${responseInfo.payload.text.col}"))
                            remoteViews.setTextViewText(R.id.no_bubble_text, responseInfo.payload.text.rawText)
                            // No override or transform is applied here, so the no-argument
                            // CustomTarget asks Glide for the image at its original size.
                            Glide.with(context).asBitmap().load(responseInfo.payload.gifUrl).into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    try {
                                        remoteViews.setImageViewBitmap(R.id.tr_img, resource)
                                        appWidgetManager.updateAppWidget(widgetId, remoteViews)
                                    } catch (e: Exception) {
                                        TraceApi.event3(context, "load-widget-pic-failure", mapOf("place" to "tr_img"))
                                    }
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    TraceApi.event3(context, "load-widget-failure", mapOf("place" to "tr_img"))
                                }
                            })
                        }
                        val bgWidth: Int
                        val bgHeight: Int
                        val widgetBgGifRound: Int
                        // Background size: codes "44" and "22" use 330x330 with radius 30, and
                        // every other code uses 978x489 with radius 20.
                        if (size == "44" || size == "22") {
                            bgWidth = 330
                            bgHeight = 330
                            widgetBgGifRound = 30
                        } else {
                            bgWidth = 978
                            bgHeight = 489
                            widgetBgGifRound = 20
                        }
                        // Runs alongside the foreground load. Whichever finishes later sends a
                        // RemoteViews holding both bitmaps, because both write into the same
                        // remoteViews instance.
                        Glide.with(context).asBitmap().load(responseInfo.payload.backGroundUrl)
                            .override(bgWidth, bgHeight).apply(
                                RequestOptions().transform(
                                    RoundedCorners(
                                        widgetBgGifRound
                                    )
                                )
                            ).into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    try {
                                        remoteViews.setImageViewBitmap(R.id.widget_bg, resource)
                                        appWidgetManager.updateAppWidget(widgetId, remoteViews)
                                    } catch (e: Exception) {
                                        TraceApi.event3(context, "load-widget-pic-failure", mapOf("place" to "background"))
                                    }
                                }
                                override fun onLoadCleared( placeholder: Drawable?) {
                                    TraceApi.event3(context, "load-widget-failure", mapOf("place" to "background"))
                                }
                            })
                    } catch (e: Exception) {
                        // Covers JSON errors, a null response, the unguarded color parse and
                        // RemoteViews failures, all traced with error code "-1".
                        TraceApi.event3(context, "get-widget-info-failure", mapOf("error-msg" to (e.message.toString()), "error-code" to "-1"))
                    }
                }
            }
            // Results come back through the callback above: onFailure only traces, while
            // onResponse builds and pushes the views.
            Widget.getAppWidgetInfoAsync(context, uid, cyberId, size, figureId, callback)
        }
    }

    private fun updateTargetSizeWidgets(context: Context, clz: Class<*>, size: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Returns the ids of every placed instance of the provider class. An empty array means no
        // updates.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, clz))
        for (id in appWidgetIds) {
            updateWidget(context, id, size)
        }
    }
    /**
     * Always returns true. The update is traced with type "NN" to mark a widget filled without
     * data.
     */
    private fun updateWidgetInstalledWithoutData(
        context: Context,
        widgetId: Int,
        size: Int,
        previewLayoutId: Int
    ): Boolean {
        TraceApi.event3(context, "widget-update", mapOf("id" to widgetId, "size" to size, "type" to "NN"))
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, previewLayoutId)
        val openIntent: Intent = Intent(context, MainActivity::class.java).apply {
            putExtra("widget-id", widgetId)
            putExtra("from", "load-widget-info")
            putExtra("size", size)
        }
        remoteViews.setOnClickPendingIntent(
            R.id.root_view,
            PendingIntent.getActivity(context, widgetId, openIntent, toImmutableCompatFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        )
        appWidgetManager.updateAppWidget(widgetId, remoteViews)
        return true
    }



    /**
     * Each of the five keys is dereferenced with !!, so a missing key throws NullPointerException
     * before the pin request is made.
     */
    fun installWidget(context: Context, args: Map<String, String>): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val userId = args["user_id"]!!
        val figureId = args["figure_id"]!!
        val cyberId = args["cyber_id"]!!
        val size = args["size"]!!
        val host = args["host"]!!
        MimerenSp.putIfNull(context, "host", host)
        val extras = Bundle().apply {
            putString("user_id", userId)
            putString("cyber_id", cyberId)
            putString("figure_id", figureId)
            putString("size", size)
        }
        // Set before the pin request, so the provider's first updateWidget for this size finds it
        // without further calls.
        storedInfo = WidgetInfo(userId, cyberId, figureId, size, "")
        // A non-numeric size throws NumberFormatException. A numeric size not in the map falls
        // back to the 2x2 provider.
        val componentName =
            ComponentName(context, widgetClassMap[size.toInt()] ?: TwoTwoAppWidget::class.java)
        // Uses an explicit component, so the success broadcast reaches only InstallWidgetProvider.
        // Because it reuses request code 0 with FLAG_UPDATE_CURRENT, a later install request
        // replaces the extras of an earlier one that is still pending.
        val pinSuccessIntent = Intent().apply {
            setComponent(ComponentName(context, InstallWidgetProvider::class.java))
            setAction(INSTALL_ACTION)
            putExtras(extras)
        }
        // Returns false when the launcher does not support pinning, and then no widget will claim
        // storedInfo. On success the broadcast goes to InstallWidgetProvider carrying the same ids.
        return appWidgetManager.requestPinAppWidget(componentName, null,
            PendingIntent.getBroadcast(context, 0, pinSuccessIntent,
                toImmutableCompatFlag(PendingIntent.FLAG_UPDATE_CURRENT)) ).also { if (!it) storedInfo = null }
    }

    /**
     * Visits the codes 22, 42 and 44 in map order. The !! lookup finds a class because
     * widgetClassMap holds every layoutMap key.
     */
    fun updateAllWidgets(context: Context) {
        layoutMap.keys.forEach { size ->
            updateTargetSizeWidgets(context, widgetClassMap[size]!!, size)
        }
    }

    /**
     * Returns true for the preview and first-fill paths and false for the cache path. The cache is
     * the JSON of a WidgetInfo stored under the widget id as a string.
     */
    fun updateWidget(context: Context, widgetId: Int, size: Int): Boolean {
        val widgetInfoJson = MimerenSp.get(context, widgetId.toString())
        // A size code with no layout entry falls back to the 2x2 live and preview layouts.
        val (layoutId, previewLayoutId) = layoutMap[size]
            ?: Pair(R.layout.two_two_app_widget, R.layout.two_two_app_widget_preview)
        // With neither pending install data for this size nor a cached entry for this id, the
        // widget gets only the preview layout. A tap on it opens MainActivity with the widget id,
        // "from" and size as extras.
        if (storedInfo?.size != size.toString() && widgetInfoJson.isNullOrBlank()) {
            return updateWidgetInstalledWithoutData(context, widgetId, size, previewLayoutId)
        }
        val gson = Gson()
        // This is the first update of a widget pinned through installWidget, of the size it asked
        // for. It announces the install to Flutter and in-app receivers, fills the widget, then
        // caches storedInfo under the widget id and clears it so no later widget can consume it.
        return if (storedInfo?.size == size.toString() && widgetInfoJson.isNullOrBlank()) {
            // Sends the same map, the widget info plus "widgetId", under two Flutter messages: the
            // install notice and the exposure event.
            TraceApi.event3(context, "widget-update", mapOf("id" to widgetId, "size" to size, "type" to "first"))
            val widgetInfo = storedInfo
            FlutterCommunicationManager.sendMessageToFlutter("widgetInstalled", (widgetInfo?.toMap()
                ?: emptyMap()) + ("widgetId" to widgetId.toString())
            )
            FlutterCommunicationManager.sendMessageToFlutter("widgetUpdateExposure", (widgetInfo?.toMap()
                ?: emptyMap()) + ("widgetId" to widgetId.toString())
            )
            // widget installed, broadcast the install result within the app
            val widgetUpdateIntent = Intent(ACTION_WIDGET_UPDATE).apply {
                // Limiting the broadcast to this package keeps the install result inside the app.
                setPackage(context.packageName)
                putExtra(EXTRA_WIDGET_UPDATE_RESULT, true)
            }
            context.sendBroadcast(widgetUpdateIntent)
            // update receives the field values rather than storedInfo itself, so clearing
            // storedInfo below does not affect the fetch it starts.
            update(context, layoutId, widgetInfo?.userId, widgetInfo?.cyberId, widgetInfo?.size, widgetInfo?.figureId, widgetId)
            // Stores the JSON under the widget id. From then on this widget takes the cache path,
            // and storedInfo can no longer be consumed by another widget of the same size.
            val widgetInfoJson = gson.toJson(storedInfo)
            MimerenSp.put(context, widgetId.toString(), widgetInfoJson)
            storedInfo = null
            true
        } else {
            // The cache is non-blank on this path. Malformed JSON throws JsonSyntaxException out
            // of updateWidget, because nothing here catches it.
            var widgetInfoFromCache = gson.fromJson(widgetInfoJson, WidgetInfo::class.java)
            FlutterCommunicationManager.sendMessageToFlutter("widgetUpdateExposure", (widgetInfoFromCache?.toMap()
                ?: emptyMap()) + ("widgetId" to widgetId.toString())
            )
            // When storedInfo carries a non-empty widgetId equal to the cached one, it overwrites
            // the cache and is used for this fetch in place of the cached values.
            if (!storedInfo?.widgetId.isNullOrEmpty() && storedInfo?.widgetId == widgetInfoFromCache.widgetId) {
                MimerenSp.put(context, widgetId.toString(), gson.toJson(storedInfo))
                widgetInfoFromCache = storedInfo
                storedInfo = null
            }
            update(context, layoutId, widgetInfoFromCache?.userId, widgetInfoFromCache?.cyberId, widgetInfoFromCache?.size,
                widgetInfoFromCache?.figureId, widgetId)
            // No install broadcast or "widgetInstalled" message is sent on this path, only the
            // exposure event.
            false
        }
    }

}
