/*
 * Resolves string resources through LocaleHelper's localized context, so text follows the app's
 * chosen locale, from a given Context, the global application or an Int id.
 */
package ai.mimeren.app.ext

import ai.mimeren.app.MimerenApp
import ai.mimeren.app.utils.LocaleHelper
import android.content.Context

// 获取国际化资源
fun Context.getLocalizedString(resId: Int): String = LocaleHelper.getLocalizedContext(this).getString(resId)


// 全局静态使用区域
fun getLocalizedString(resId: Int): String = MimerenApp.application?.getLocalizedString(resId) ?: ""

/**
 * Without a rename, this and the Context extension would both compile to
 * getLocalizedString(Context, int).
 */
@JvmName("localizedStringOf")
fun getLocalizedString(context: Context, resId: Int): String = context.getLocalizedString(resId)

/**
 * Renamed because it would otherwise clash with the global getLocalizedString(int). It yields an
 * empty string when MimerenApp.application is null.
 */
@JvmName("localizedString")
fun Int.getLocalizedString(): String = getLocalizedString(this)
