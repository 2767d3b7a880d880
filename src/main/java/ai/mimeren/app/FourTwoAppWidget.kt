/*
 * Widget provider with daily-limited "update" reporting, keyed by "four_two_widget_report" and
 * tagged "FourTwoWidget" in every event. Lifecycle callbacks forward to TraceApi. onUpdate first
 * decides whether today's update event is still due, then hands every id to UpdateWidgetHelper
 * with the constant 42, whether or not the event was sent.
 */
package ai.mimeren.app

import ai.mimeren.app.utils.MimerenSp
import ai.mimeren.app.utils.TraceApi

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import java.util.Calendar

class FourTwoAppWidget : AppWidgetProvider() {
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.forEach {
            if (context != null) {
                TraceApi.trackWidgetUninstall(context, it)
            }
        }
    }

    override fun onDisabled(context: Context) {
        TraceApi.event3(
            context, "widget",
            mapOf("action" to "disabled", "type" to "FourTwoWidget")
        )
    }

    override fun onEnabled(context: Context) {
        TraceApi.event3(
            context, "widget",
            mapOf("action" to "enabled", "type" to "FourTwoWidget")
        )
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        val lastReportTime =
            MimerenSp.getLong(context, "four_two_widget_report")
        val currentTime = System.currentTimeMillis()
        // With the mark at the start of tomorrow, every update today skips reporting; the first
        // one at or after that instant reports and stores the start of the following day.
        if (currentTime >= lastReportTime) {
            val calendar = Calendar.getInstance()
            // Adding one day of year before zeroing the time also rolls month and year, so the
            // last day of a year yields the first midnight of the next.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            MimerenSp.putLong(
                context, "four_two_widget_report",
                calendar.timeInMillis
            )
            TraceApi.event3(
                context,
                "widget",
                mapOf(
                    "action" to "update",
                    "type" to "FourTwoWidget"
                )
            )
        }
        for (appWidgetId in appWidgetIds) {
            UpdateWidgetHelper.updateWidget(context, appWidgetId, 42)
        }
    }
}
