/*
 * Lifecycle tracking and redraw entry point for one widget size. Enable, disable and delete
 * forward to TraceApi. onUpdate logs, sends an "update" event at most once per local day, then
 * renders each id through UpdateWidgetHelper with the constant 22. The once-a-day mark is the next
 * local midnight in epoch milliseconds, stored in MimerenSp under "two_two_widget_report".
 */
package ai.mimeren.app

import ai.mimeren.app.utils.DDLog
import ai.mimeren.app.utils.MimerenSp
import ai.mimeren.app.utils.TraceApi

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import java.util.Calendar

class TwoTwoAppWidget : AppWidgetProvider() {
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.forEach {
            if (context != null) {
                TraceApi.trackWidgetUninstall(context, it)
            }
        }
    }

    /**
     * The platform calls this when the last instance of this widget class is removed, and
     * onEnabled when the first one is added.
     */
    override fun onDisabled(context: Context) {
        TraceApi.event3(
            context, "widget",
            mapOf("action" to "disabled", "type" to "TwoTwoWidget")
        )
    }

    override fun onEnabled(context: Context) {
        TraceApi.event3(
            context, "widget",
            mapOf("action" to "enabled", "type" to "TwoTwoWidget")
        )
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        DDLog.d("Widget", "TwoTwoAppWidget onUpdate")
        val lastReportTime =
            MimerenSp.getLong(context, "two_two_widget_report")
        val currentTime = System.currentTimeMillis()
        // The comparison uses >=, so an update landing exactly on the stored midnight already
        // counts as the new day.
        if (currentTime >= lastReportTime) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            MimerenSp.putLong(
                context, "two_two_widget_report",
                calendar.timeInMillis
            )
            TraceApi.event3(
                context,
                "widget",
                mapOf(
                    "action" to "update",
                    "type" to "TwoTwoWidget"
                )
            )
        }

        // Rendering runs for every id on every call, independent of the reporting check above.
        for (appWidgetId in appWidgetIds) {
            UpdateWidgetHelper.updateWidget(context, appWidgetId, 22)
        }
    }
}
