package ai.mimeren.app.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store: the preferences file "mimeren", which LocaleHelper also writes.
 */
object MimerenSp {
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences("mimeren", Context.MODE_PRIVATE)

    /** Null when the key was never written. */
    fun get(context: Context, key: String): String? = sp(context).getString(key, null)

    fun put(context: Context, key: String, value: String) = sp(context).edit().putString(key, value).apply()

    /** Writes the value only when the key holds nothing yet. */
    fun putIfNull(context: Context, key: String, value: String) {
        if (get(context, key) == null) put(context, key, value)
    }

    fun putInt(context: Context, key: String, value: Int) = sp(context).edit().putInt(key, value).apply()

    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    fun putLong(context: Context, key: String, value: Long) = sp(context).edit().putLong(key, value).apply()
}
