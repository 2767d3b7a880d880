/*
 * Keeps home-screen widgets in three sizes filled with content fetched from a server, and starts
 * the pinning of new ones. installWidget puts the pin parameters into the shared storedInfo field.
 * The next refresh of a widget that has no saved entry consumes that value: it saves it under the
 * widget id, notifies the Flutter side and a package-local broadcast, and then clears it. Each
 * refresh reads the widget's DouDouSp entry and calls update, which fetches content on an IO
 * coroutine. In the OkHttp callback, update builds RemoteViews and pushes them as Glide delivers
 * each bitmap.
 */
package com.bratelin.ai.huobanai

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.core.graphics.toColorInt

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.bratelin.ai.huobanai.net.Widget
import com.bratelin.ai.huobanai.net.WidgetInfo
import com.bratelin.ai.huobanai.net.WidgetInfoResponse
import com.bratelin.ai.huobanai.net.toMap
import com.bratelin.ai.huobanai.utils.DouDouSp
import com.bratelin.ai.huobanai.utils.FlutterCommunicationManager
import com.bratelin.ai.huobanai.utils.TraceApi

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object UpdateWidgetHelper{
    /**
     * Pending data from the latest pin request; shared by every widget, so whichever widget next
     * refreshes without a saved entry takes it and clears it.
     */
    var storedInfo : WidgetInfo ?= null

    /**
     * Action of the package-local broadcast sent when a newly pinned widget is first filled from
     * storedInfo; EXTRA_WIDGET_UPDATE_RESULT carries true on it.
     */
    const val ACTION_WIDGET_UPDATE = "fun.doudou.pal.widgetinstall"
    const val EXTRA_WIDGET_UPDATE_RESULT = "fun.doudou.pal.widgetisntallResult"
    /**
     * Maps a size code (columns then rows, e.g. 42 is 4x2) to its normal layout and its preview
     * layout; updateAllWidgets iterates these keys and expects each one in widgetClassMap too.
     */
    private val layoutMap = mapOf(
        22 to Pair(R.layout.two_two_app_widget, R.layout.two_two_app_widget_preview),
        42 to Pair(R.layout.four_two_app_widget, R.layout.four_two_app_widget_preview),
        44 to Pair(R.layout.four_four_app_widget, R.layout.four_four_app_widget_preview)
    )
    // 小组件对应的Provider类映射
    private val widgetClassMap = mapOf(
        22 to TwoTwoAppWidget::class.java,
        42 to FourTwoAppWidget::class.java,
        44 to FourFourAppWidget::class.java
    )


    /**
     * Action set on the pin-success callback intent delivered to InstallWidgetProvider.
     */
    private const val INSTALLACTON = "fun.doudou.pal.ACTION_PIN_APP_WIDGET_SUCCESS"
    /**
     * Masks uiMode down to its night bits, so other uiMode flags such as the device type do not
     * affect the comparison.
     */
    private fun isDarkMode(context: Context): Boolean {
        val currentNightMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK

        // 判断是否为夜间模式
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    // 判断是否为OPPO设备
    private fun isOppoDevice(): Boolean {
        // Case-insensitive, so "oppo" and "OPPO" both match.
        return android.os.Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
    }

    /**
     * 统一加上 [PendingIntent.FLAG_IMMUTABLE]。
     */
    private fun Int.toImmutableCompatFlag(): Int {
        // For example FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE, so the
        // target intent cannot be filled in by whoever fires it.
        return this or PendingIntent.FLAG_IMMUTABLE
    }


    /**
     * Reports an OkHttp transport failure with the fixed code label "5xx" whatever the cause; a
     * null figureId is sent as an empty string.
     */
    private fun traceLoadWidgetInfoFailure(context: Context, e: IOException, figureId: String?, uid: String?, cyberId: String?, size: String?) {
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
     * Refreshes every placed instance of one provider class; an empty id array means nothing of
     * that size is on the home screen.
     */
    private fun updateTargetSizeWidgets(context: Context, clz: Class<*>, size: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, clz)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)

        for (widgetId in widgetIds) {
            updateWidget(context, widgetId, size)
        }
    }


    /**
     * Fetches widget content and renders it into widgetId. Nothing is pushed to the launcher until
     * the first Glide bitmap arrives, because each image callback is the only place
     * updateAppWidget is called.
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
        // Without user, cyber id and size there is nothing to request, so the widget keeps
        // whatever it shows now.
        if (uid.isNullOrBlank() || cyberId.isNullOrBlank() || size.isNullOrBlank()) return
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
        // Moves the request off the caller's thread; the Callback below then runs on an OkHttp
        // thread, not on this coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            Widget.getAppWidgetInfoAsync(context, uid, cyberId,size,figureId,object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    traceLoadWidgetInfoFailure(context, e, figureId, uid, cyberId,size)
                }
                // Any exception in parsing or building views, including a null or malformed body,
                // ends in the outer catch and is traced with code "-1".
                override fun onResponse(call: Call, response: Response) {
                    val gson = Gson()

                    try {
                        val result = gson.fromJson(
                            response.body?.string(),
                            WidgetInfoResponse::class.java
                        )
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        // A fresh RemoteViews per response, so actions from an earlier refresh are
                        // not carried over; all three image callbacks below share this one object.
                        val views = RemoteViews(context.packageName, layoutId)
                        val intent = Intent(context, MainActivity::class.java)
                        // Request code 0 and no extras, so every widget's tap shares one
                        // PendingIntent that just opens MainActivity.
                        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT.toImmutableCompatFlag())
                        views.setOnClickPendingIntent(R.id.rl_widget, pendingIntent)


                        // Only code 0 renders; any other code is traced with the server's message
                        // and code and leaves the widget unchanged.
                        if (result.code == 0) {
                            if (result.payload.haveBubbleUrl) {

                                // INVISIBLE rather than GONE keeps the hidden block's space in the
                                // layout, so the visible one does not shift.
                                views.setViewVisibility(R.id.cyber, View.VISIBLE)
                                views.setViewVisibility(R.id.cyber_text, View.VISIBLE)
                                views.setViewVisibility(R.id.ll_tr, View.INVISIBLE)


                                // The server color is hex without "#", e.g. "ff0000" becomes
                                // "#ff0000". On OPPO in dark mode, or when parsing throws, gray
                                // #7f7f7f is used.
                                val textColor = if (isOppoDevice() && isDarkMode(context)) {
                                    "#7f7f7f".toColorInt()
                                } else {
                                    try {
                                        "#${result.payload.text.col}".toColorInt()
                                    } catch (e: Exception) {
                                        "#7f7f7f".toColorInt()
                                    }
                                }
                                views.setTextColor(R.id.cyber_text, textColor)


                                if (!result.payload.text.rawText.isNullOrEmpty()){
                                    views.setTextViewText(R.id.cyber_text, result.payload.text.rawText)
                                }else{
                                    views.setViewVisibility(R.id.cyber_text, View.INVISIBLE)
                                }
                                // 加载图片并应用到对应的ImageView
                                val isSizeLarge = size == "44"
                                // Per-size decode target and corner radius. For 44 it is 660x660
                                // with radius 40, for 22 it is 330x330 with radius 40, and any
                                // other size (such as 42) gets 420x326 with radius 1.
                                val width = if (isSizeLarge) 660 else if (size == "22") 330 else 420
                                val height = if (isSizeLarge) 660 else if (size == "22") 330 else 326
                                val radius = if (isSizeLarge) 40 else if (size == "22") 40 else 1
                                val requestBuilder = Glide.with(context)
                                    .asBitmap()
                                    .load(result.payload.gifUrl)
                                    .override(width, height)
                                    .apply(RequestOptions().transform(RoundedCorners(radius))) // 圆角半径
                                // Each image callback adds its bitmap to the shared views and
                                // pushes them all. Whichever of the foreground and background
                                // loads finishes last, the final push contains both.
                                requestBuilder.into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        // A failure while setting or pushing the bitmap (for
                                        // example an oversized RemoteViews) is traced as a picture
                                        // failure for this image slot.
                                        try {
                                            views.setImageViewBitmap(R.id.cyber, resource)
                                            appWidgetManager.updateAppWidget(widgetId, views)
                                        } catch (e: Exception) {
                                            TraceApi.event3(
                                                context,
                                                "load-widget-pic-failure",
                                                mapOf("place" to "cyber")
                                            )
                                        }
                                    }

                                    // Glide calls this when the target is cleared, so the event is
                                    // traced under "load-widget-failure" with the slot name.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        TraceApi.event3(
                                            context,
                                            "load-widget-failure",
                                            mapOf("place" to "cyber")
                                        )
                                    }
                                })

                            } else {
                                // The no-bubble variant shows the ll_tr block and hides both
                                // bubble views.
                                views.setViewVisibility(R.id.cyber, View.INVISIBLE)
                                views.setViewVisibility(R.id.cyber_text, View.INVISIBLE)
                                views.setViewVisibility(R.id.ll_tr, View.VISIBLE)

                                // Unlike the bubble branch, there is no gray fallback here: an
                                // unparsable color throws into the outer catch, so no image is
                                // loaded and nothing is pushed.
                                views.setTextColor(
                                    R.id.no_bubble_text,
                                    "#${result.payload.text.col}".toColorInt()
                                )
                                views.setTextViewText(R.id.no_bubble_text,result.payload.text.rawText)
                                // 加载图片并应用到对应的ImageView

                                val requestBuilder = Glide.with(context).asBitmap().load(
                                    result.payload.gifUrl
                                )
                                // Loaded at its source size, with no override or rounding, unlike
                                // the bubble image.
                                requestBuilder.into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        try {
                                            views.setImageViewBitmap(R.id.tr_img, resource)
                                            appWidgetManager.updateAppWidget(widgetId, views)
                                        } catch (e: Exception) {
                                            TraceApi.event3(
                                                context,
                                                "load-widget-pic-failure",
                                                mapOf("place" to "tr_img")
                                            )
                                        }
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        TraceApi.event3(
                                            context,
                                            "load-widget-failure",
                                            mapOf("place" to "tr_img")
                                        )
                                    }
                                })

                            }

                            // 加载背景图
                            val isSizeLargeForBg = size == "44" || size == "22"
                            // Sizes 44 and 22 use a 330x330 background with radius 30; anything
                            // else uses 978x489 with radius 20.
                            val bgWidth = if (isSizeLargeForBg) 330 else 978
                            val bgHeight = if (isSizeLargeForBg) 330 else 489
                            val bgRadius = if (isSizeLargeForBg) 30 else 20
                            val bgRequestBuilder = Glide.with(context).asBitmap()
                                .load(result.payload.backGroundUrl)
                                .override(bgWidth, bgHeight)
                                .apply(RequestOptions().transform(RoundedCorners(bgRadius)))
                            // The background is loaded in both branches and pushes the same shared
                            // views, so it can be the first push that makes the text and
                            // visibility changes appear.
                            bgRequestBuilder.into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {

                                    try {
                                        views.setImageViewBitmap(R.id.widget_bg, resource)
                                        appWidgetManager.updateAppWidget(widgetId, views)
                                    } catch (e: Exception) {
                                        TraceApi.event3(
                                            context,
                                            "load-widget-pic-failure",
                                            mapOf("place" to "background")
                                        )
                                    }
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    TraceApi.event3(
                                        context,
                                        "load-widget-failure",
                                        mapOf("place" to "background")
                                    )
                                }
                            })




                        }else{
                            // The server answered but reported an error; only its message and code
                            // are traced.
                            TraceApi.event3(
                                context,
                                "get-widget-info-failure",
                                mapOf("error-msg" to result.errorMessage, "error-code" to result.errorCode)
                            )



                        }




                    }catch (e: Exception) {
                        // Covers parse failures and a missing payload, using the fixed code "-1".
                        TraceApi.event3(
                            context,
                            "get-widget-info-failure",
                            mapOf("error-msg" to e.message.toString(), "error-code" to "-1")
                        )
                    }


                }

            })

        }






    }




    /**
     * Walks the size codes 22, 42 and 44 in layoutMap order and refreshes every placed widget of
     * each size.
     */
    fun updateAllWidgets(context: Context) {
        layoutMap.keys.forEach { size ->
            val targetClass = widgetClassMap[size]!!
            updateTargetSizeWidgets(context, targetClass, size)
        }
    }

    /**
     * Shows the preview layout when no content is known, so a tap can start the flow in
     * MainActivity. It always returns true.
     */
    private fun updateWidgetInstalledWithoutData(
        context: Context,
        widgetId: Int,
        size: Int,
        layoutId: Int
    ): Boolean {

        // Traced with type "NN" to mark a widget updated without data.
        TraceApi.event3(
            context,
            "widget-update",
            mapOf("id" to widgetId, "size" to size, "type" to "NN")
        )

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, layoutId)
        // 没有数据，不去更新数据，添加一个拉起主页的事件
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("widget-id", widgetId)
            putExtra("from", "load-widget-info")
            putExtra("size", size)
        }
        // widgetId is used as the request code so each widget keeps its own PendingIntent. With
        // FLAG_UPDATE_CURRENT and a shared code, the last widget's extras would overwrite the
        // others', because extras do not make intents distinct.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                widgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT.toImmutableCompatFlag()
            )
        views.setOnClickPendingIntent(R.id.root_view, pendingIntent)
        appWidgetManager.updateAppWidget(widgetId, views)
        return true
    }

    /**
     * Chooses one of three paths. The preview path runs when there is no saved entry and no
     * pending data. The first-fill path uses the pending storedInfo, and both of these return
     * true. Otherwise the widget refreshes from its saved entry and the call returns false.
     */
    fun updateWidget(context: Context, widgetId: Int, size: Int): Boolean {
        // The per-widget entry is keyed by the widget id as a string.
        val data = DouDouSp.get(context, widgetId.toString())
        // An unknown size falls back to the 2x2 layouts.
        val (layoutId, layoutId_preview) = layoutMap[size] ?: Pair(R.layout.two_two_app_widget, R.layout.two_two_app_widget_preview)
        // True only when there is nothing to render: no saved entry for this widget and no pending
        // pin data.
        val isDebug = data.isNullOrBlank() && storedInfo == null
        if (isDebug) {
            return updateWidgetInstalledWithoutData(context, widgetId, size,layoutId_preview)
        }

        val gson = Gson()
        // First fill: the widget has no entry yet but a pin request is pending, so it takes that
        // request's data.
        if (storedInfo != null && (data.isNullOrBlank())) {
            // 当前是第一次用后台有缓存的图片补进去，需要补发上报 widget 初始化的事件
            TraceApi.event3(
                context,
                "widget-update",
                mapOf("id" to widgetId, "size" to size, "type" to "first")
            )

            // Both messages carry the pending info's map plus this widget's id as a string.
            FlutterCommunicationManager.sendMessageToFlutter("widgetInstalled", (storedInfo?.toMap() ?: emptyMap()) + mapOf("widgetId" to widgetId.toString()))
            FlutterCommunicationManager.sendMessageToFlutter("widgetUpdateExposure", (storedInfo?.toMap() ?: emptyMap()) + mapOf("widgetId" to widgetId.toString()))
            // setPackage keeps the broadcast inside this app.
            val intent = Intent(ACTION_WIDGET_UPDATE).apply {
                setPackage(context.packageName)
                putExtra(EXTRA_WIDGET_UPDATE_RESULT, true)
            }
            context.sendBroadcast(intent)
            // The fetch runs asynchronously; the entry is saved and storedInfo cleared right
            // after, without waiting for the response.
            update(context, layoutId,storedInfo?.userId,storedInfo?.cyberId,storedInfo?.size,storedInfo?.figureId,widgetId)
            DouDouSp.put(
                context,
                widgetId.toString(),
                gson.toJson(storedInfo)
            )
            // Cleared so the same pending data cannot fill a second widget.
            storedInfo = null
            return true
        }
        // 当前不是第一次，则在原有数据上刷新就行了
        var widgetInfo: WidgetInfo? = gson.fromJson(data, WidgetInfo::class.java)

        // Reports an exposure for every refresh of an existing widget, using the saved info.
        FlutterCommunicationManager.sendMessageToFlutter(
            "widgetUpdateExposure",
            (widgetInfo?.toMap() ?: emptyMap()) + mapOf("widgetId" to widgetId.toString())
        )
        //有后台参数的情况
        if (!storedInfo?.widgetId.isNullOrEmpty()){
            // Pending data replaces the saved entry only when its widgetId matches the saved one,
            // and is then consumed.
            if (storedInfo?.widgetId == widgetInfo?.widgetId){
                DouDouSp.put(
                    context,
                    widgetId.toString(),
                    storedInfo?.toMap().toString()
                )
                widgetInfo = storedInfo
                storedInfo = null
            }
        }
        // The result is ignored; the outcome only shows in the widget and the traced events.
        update(context, layoutId,
            widgetInfo?.userId,
            widgetInfo?.cyberId,
            widgetInfo?.size,
            widgetInfo?.figureId,
            widgetId
        )
        // False marks a plain refresh, as opposed to the preview or first-fill paths.
        return false
    }


    /**
     * Asks the launcher to pin a widget of the requested size and returns the result of
     * requestPinAppWidget. The content itself arrives later through updateWidget.
     */
    fun installWidget(context: Context, args: Map<String, String>): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Every key must be present; a missing one throws here before any state changes.
        val userId = args["user_id"]!!
        val figure_id = args["figure_id"]!!
        val cyber_id = args["cyber_id"]!!
        val size = args["size"]!!
        val host = args["host"]!!

        // The host is written only if none is stored yet, so later calls do not replace it.
        DouDouSp.putIfNull(context, "host", host)

        val extra = Bundle().apply {
            putString("user_id", userId)
            putString("cyber_id", cyber_id)
            putString("figure_id", figure_id)
            putString("size", size)
        }
        // Becomes the pending data for the next widget refresh that has no saved entry. A later
        // call overwrites it before that happens.
        val widgetinfo = WidgetInfo(userId, cyber_id, figure_id, size, "")
        storedInfo = widgetinfo
        // A non-numeric size throws NumberFormatException; an unknown number falls back to the 2x2
        // provider.
        val targetClass = widgetClassMap[size.toInt()] ?: TwoTwoAppWidget::class.java
        val myProvider = ComponentName(context, targetClass)
        // Explicit component, so only InstallWidgetProvider receives the success callback, with
        // the pin parameters as extras.
        val successCallback = Intent().apply {
            component = ComponentName(context, InstallWidgetProvider::class.java)
            action = INSTALLACTON
            putExtras(extra)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means each new pin request's extras replace
        // those of any earlier pending callback.
        return appWidgetManager.requestPinAppWidget(
            myProvider,
            null,
            PendingIntent.getBroadcast(
                context,
                0,
                successCallback,
                PendingIntent.FLAG_UPDATE_CURRENT.toImmutableCompatFlag()
            )
        )
    }







}
