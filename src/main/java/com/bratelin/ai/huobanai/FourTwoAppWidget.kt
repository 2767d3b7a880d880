/*
 * Acts as the widget provider for size code 42 and behaves like the other widget providers. It
 * sends enable, disable and per-widget uninstall events to TraceApi and redraws every listed
 * widget through UpdateWidgetHelper on each update. The "update" event is sent at most once per
 * local day, because the next local midnight is kept in DouDouSp under "four_two_widget_report".
 */
package com.bratelin.ai.huobanai

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.bratelin.ai.huobanai.utils.DouDouSp
import com.bratelin.ai.huobanai.utils.TraceApi
import java.util.Calendar

/**
 * Implementation of App Widget functionality.
 */
class FourTwoAppWidget : AppWidgetProvider() {

    /**
     * Reports each deleted widget id separately and skips tracking when the context or the array
     * is null.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.forEach { appWidgetId ->
            context?.let { TraceApi.trackWidgetUninstall(it, appWidgetId) }
        }
    }

    override fun onDisabled(context: Context) {
        TraceApi.event3(
            context,
            "widget",
            mapOf(
                "action" to "disabled",
                "type" to "FourTwoWidget"
            )
        )
    }

    /**
     * The platform calls this when the first instance of this provider is placed.
     */
    override fun onEnabled(context: Context) {
        TraceApi.event3(
            context,
            "widget",
            mapOf(
                "action" to "enabled",
                "type" to "FourTwoWidget"
            )
        )
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val dou = DouDouSp
        val lastCommitTime = dou.getLong(context, "four_two_widget_report")
        val nowTime = System.currentTimeMillis()
        // Reports only once the stored next-midnight mark has passed, so repeated updates within
        // the same day are silent.
        if (nowTime >= lastCommitTime) {
            // Builds tomorrow at 00:00:00.000 in local time by adding one day and clearing the
            // time fields, then saves it as the next reporting threshold.
            val newStartTime = Calendar.getInstance()
            newStartTime.add(Calendar.DATE, 1)
            newStartTime.set(Calendar.HOUR_OF_DAY, 0)
            newStartTime.set(Calendar.MINUTE, 0)
            newStartTime.set(Calendar.SECOND, 0)
            newStartTime.set(Calendar.MILLISECOND, 0)
            dou.putLong(context, "four_two_widget_report", newStartTime.timeInMillis)

            TraceApi.event3(
                context,
                "widget",
                mapOf(
                    "action" to "update",
                    "type" to "FourTwoWidget"
                )
            )
        }

        // Passed unchanged to UpdateWidgetHelper for every widget of this provider.
        val size = 42
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // Redraws run even when the event was skipped.
            UpdateWidgetHelper.updateWidget(context, appWidgetId, size)
        }
    }

}
