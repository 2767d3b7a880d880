/*
 * Home-screen widget provider that reports its lifecycle to TraceApi and redraws each placed
 * instance through UpdateWidgetHelper. onUpdate renders every id it receives but sends at most one
 * "update" event per local day. It does this with a mark in MimerenSp under
 * "four_four_widget_report" that holds the next local midnight in epoch milliseconds, so the limit
 * survives process restarts and covers all instances of this class.
 */
package ai.mimeren.app

import ai.mimeren.app.utils.DDLog
import ai.mimeren.app.utils.MimerenSp
import ai.mimeren.app.utils.TraceApi

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import java.util.Calendar

class FourFourAppWidget : AppWidgetProvider() {
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Each removed id is reported on its own; when the platform passes a null context nothing
        // is reported.
        appWidgetIds?.forEach {
            if (context != null) {
                TraceApi.trackWidgetUninstall(context, it)
            }
        }
    }

    override fun onDisabled(context: Context) {
        TraceApi.event3(
            context, "widget",
            mapOf("action" to "disabled", "type" to "FourFourWidget")
        )
    }

    override fun onEnabled(context: Context) {
        TraceApi.event3(
            context, "widget",
            mapOf("action" to "enabled", "type" to "FourFourWidget")
        )
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        DDLog.d("Widget", "FourFourAppWidget onUpdate")
        val lastReportTime =
            MimerenSp.getLong(context, "four_four_widget_report")
        val currentTime = System.currentTimeMillis()
        // An update at 15:30 stores the coming midnight. Later updates before that instant skip
        // the event, and the first one at or after it reports again and moves the mark forward a
        // day.
        if (currentTime >= lastReportTime) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            MimerenSp.putLong(
                context, "four_four_widget_report",
                calendar.timeInMillis
            )
            TraceApi.event3(
                context,
                "widget",
                mapOf(
                    "action" to "update",
                    "type" to "FourFourWidget"
                )
            )
        }

        for (appWidgetId in appWidgetIds) {
            UpdateWidgetHelper.updateWidget(context, appWidgetId, 44)
        }
    }
}
