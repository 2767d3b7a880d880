/*
 * Application entry that publishes itself through static companion fields, then registers AppLog's
 * data observer, applies the startup locale and registers activity lifecycle callbacks.
 */
package ai.mimeren.app

import ai.mimeren.app.utils.AppActivityLifecycleCallbacks
import ai.mimeren.app.utils.IDataObserverImpl
import ai.mimeren.app.utils.LocaleHelper

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.bytedance.applog.AppLog

class MimerenApp : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: Context? = null
        var application: Application? = null
        var startTime: Long = 0
    }

    override fun onCreate() {
        super.onCreate()
        // The companion fields stay null and startTime stays 0 until this runs. Assigning them
        // before the registrations below means anything those calls run already sees non-null
        // instance and application.
        startTime = System.currentTimeMillis()
        instance = this
        application = this

        // Register a data observer for AppLog
        AppLog.addDataObserver(IDataObserverImpl())

        // Apply the locale on startup
        LocaleHelper.applyLocaleOnStartup(this)

        // Register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks())
    }
}
