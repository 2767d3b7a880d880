/*
 * Resolves string resources through LocaleHelper's localized context so text follows the app's
 * language setting. The form without a receiver uses the application and yields an empty string
 * when it is null.
 */
package com.bratelin.ai.huobanai.ext

import android.content.Context
import com.bratelin.ai.huobanai.DouDouApp
import com.bratelin.ai.huobanai.utils.LocaleHelper

/**
 * 获取本地化字符串（根据当前语言设置）
 * @param resId 字符串资源ID
 * @return 本地化后的字符串
 */
fun Context.getLocalizedString(resId: Int): String {
    val localizedContext = LocaleHelper.getLocalizedContext(this)
    return localizedContext.getString(resId)
}

fun getLocalizedString(resId: Int): String {
    return DouDouApp.getApplication()?.getLocalizedString(resId)?: ""
}
