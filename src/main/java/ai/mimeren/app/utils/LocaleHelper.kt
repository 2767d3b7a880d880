package ai.mimeren.app.utils

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.util.Log
import androidx.core.os.LocaleListCompat
import java.util.Locale

/**
 * 多语言切换工具类
 *
 * 支持的语言：
 * - hant / zh (繁体中文)
 * - ja (日语)
 * - en (英语)
 * - ko (韩语)
 * - ar (阿拉伯语)
 * - de (德语)
 * - fr (法语)
 * - es (西班牙语)
 * - pt (葡萄牙语-巴西)
 * - ru (俄语)
 * - hi (印地语)
 * - id (印尼语)
 * - it (意大利语)
 * - th (泰语)
 * - vi (越南语)
 *
 * 在 Android 13+ 上使用 AppCompatDelegate.setApplicationLocales()
 */
object LocaleHelper {

    private const val TAG = "LocaleHelper"
    private const val SP_KEY_LOCALE = "app_locale"
    private const val DEFAULT_LOCALE = "en"

    /**
     * Volatile so a locale saved on one thread is seen by readers on other threads. It is set by
     * getSavedLocale and saveLocale and never cleared.
     */
    @Volatile
    private var cachedLocale: String? = null

    /**
     * 支持的语言列表
     */
    private val SUPPORTED_LANGUAGES = listOf(
        "ja",    // 日语
        "en",    // 英语
        "es",    // 西班牙语
        "pt",    // 葡萄牙语-巴西
        "fr",    // 法语
        "ru",    // 俄语
        "de",    // 德语
        "ko",    // 韩语
        "it",    // 意大利语
        "ar",    // 阿拉伯语
        "hi",    // 印地语
        "id",    // 印尼语
        "vi",    // 越南语
        "th",    // 泰语
        "hant",  // 繁体中文
        "zh"     // 中文（映射为 zh-TW）
    )

    /**
     * 应用启动时设置语言
     */
    fun applyLocaleOnStartup(context: Context) {
        val languageCode = getSavedLocale(context)
        val locale = getLocaleFromCode(languageCode)

        Log.d(TAG, "applyLocaleOnStartup: $languageCode -> $locale")

        // On API 33+ this tries per-app locales first. Any exception falls back to patching the
        // resources directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                val appLocales = LocaleListCompat.forLanguageTags(locale.toLanguageTag())
                setApplicationLocales(context, appLocales)
                Log.d(TAG, "Applied locale on startup via AppCompatDelegate")
            } catch (e: Exception) {
                Log.e(TAG, "AppCompatDelegate failed on startup, using legacy", e)
                updateResourcesLegacy(context, locale)
                Log.d(TAG, "Applied locale on startup via legacy method")
            }
        } else {
            updateResourcesLegacy(context, locale)
            Log.d(TAG, "Applied locale on startup via legacy method")
        }
    }

    /**
     * 切换语言
     *
     * @param context 上下文
     * @param languageCode 语言代码
     * @param activity 可选的 Activity 参数，用于 restart
     * @return 是否需要重启应用
     */
    fun changeLanguage(context: Context, languageCode: String, activity: Activity? = null): Boolean {
        val sdkVersion = Build.VERSION.SDK_INT
        Log.d(TAG, "changeLanguage called with: $languageCode, SDK: $sdkVersion")

        // 先保存到 SharedPreferences
        saveLocale(context, languageCode)

        // The code is saved before it is applied, so even a failed apply takes effect on the next
        // start.
        val locale = getLocaleFromCode(languageCode)

        // Returns false only when API 33+ applied the locale in place. Every other path returns
        // true from restartApp.
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ (API 33+): 使用 AppCompatDelegate
            try {
                val appLocales = LocaleListCompat.forLanguageTags(locale.toLanguageTag())
                setApplicationLocales(context, appLocales)
                Log.d(TAG, "Applied locale via AppCompatDelegate: $locale")
                return false
            } catch (e: Exception) {
                Log.e(TAG, "AppCompatDelegate failed, falling back to restart", e)
                return restartApp(context, activity)
            }
        } else {
            // Android 13 以下: 使用 updateConfiguration
            try {
                updateResourcesLegacy(context, locale)
                Log.d(TAG, "Applied locale via updateConfiguration (N+): $locale")
                // 即使使用 updateConfiguration，也需要重启以确保所有 Activity 更新
                return restartApp(context, activity)
            } catch (e: Exception) {
                Log.e(TAG, "updateConfiguration failed", e)
                return restartApp(context, activity)
            }
        }
    }

    /**
     * AppCompatDelegate.setApplicationLocales reaches the system's per-app locales on API 33+ only
     * through a live AppCompat activity; the Flutter host is none, so there it did nothing. The
     * locales go to the system's LocaleManager directly, as AppCompatDelegate hands them on.
     */
    private fun setApplicationLocales(context: Context, locales: LocaleListCompat) {
        context.getSystemService(LocaleManager::class.java).applicationLocales =
            LocaleList.forLanguageTags(locales.toLanguageTags())
    }

    /**
     * 重启应用以应用语言变更
     * @return true 表示需要重启
     */
    private fun restartApp(context: Context, activity: Activity?): Boolean {
        Log.d(TAG, "Attempting to restart app")

        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        // A restart happens only when both an activity and a launch intent exist. Otherwise this
        // just returns true and the caller must act on it.
        if (activity != null && intent != null) {
            // 先清除所有 Activity，再启动新的
            activity.finishAffinity()
            // The process is killed right after this call, so nothing after it in the caller runs.
            context.startActivity(intent)
            // 强制退出当前进程以确保所有 Activity 重新创建
            android.os.Process.killProcess(android.os.Process.myPid())
        }

        return true
    }

    /**
     * 旧版本方法：更新默认 Locale 和资源配置
     */
    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, locale: Locale) {
        // This also changes the process-wide default Locale, which affects date and number
        // formatting elsewhere.
        Locale.setDefault(locale)

        // The configuration is copied so the live one is not changed before updateConfiguration
        // applies it.
        val config = Configuration(context.resources.configuration)
        config.setLocales(LocaleList(locale))

        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /**
     * 将语言代码转换为 Locale 对象
     */
    private fun getLocaleFromCode(languageCode: String): Locale {
        // Unknown codes, including an empty one, fall back to en-US. "hant" and "zh" both map to
        // zh-TW, and "pt" maps to pt-BR.
        return when (languageCode) {
            "ja" -> Locale("ja", "JP")
            "en" -> Locale("en", "US")
            "es" -> Locale("es", "ES")
            "pt" -> Locale("pt", "BR")
            "fr" -> Locale("fr", "FR")
            "ru" -> Locale("ru", "RU")
            "de" -> Locale("de", "DE")
            "ko" -> Locale("ko", "KR")
            "it" -> Locale("it", "IT")
            "ar" -> Locale("ar", "SA")
            "hi" -> Locale("hi", "IN")
            "id" -> Locale("id", "ID")
            "vi" -> Locale("vi", "VN")
            "th" -> Locale("th", "TH")
            "hant", "zh" -> Locale("zh", "TW")
            else -> Locale("en", "US")
        }
    }

    /**
     * 创建带有指定语言环境的 Context
     */
    fun getLocalizedContext(context: Context): Context {
        val languageCode = getSavedLocale(context)
        val locale = getLocaleFromCode(languageCode)

        Log.d(TAG, "getLocalizedContext: savedLocale=$languageCode, locale=$locale")

        // Returns a new Context. The resources of the passed context are not changed.
        val config = Configuration(context.resources.configuration)
        config.setLocales(LocaleList(locale))
        return context.createConfigurationContext(config)
    }

    /**
     * 获取保存的语言设置
     * 首次启动时（无保存值）根据系统语言设置默认值，不支持的语言默认为英文
     */
    fun getSavedLocale(context: Context): String {
        // 优先使用缓存
        cachedLocale?.let { return it }

        // 从 SharedPreferences 读取
        val saved = MimerenSp.get(context, SP_KEY_LOCALE)
        // An empty saved value is treated the same as no value.
        if (!saved.isNullOrEmpty()) {
            cachedLocale = saved
            return saved
        }

        // 首次启动：根据系统语言设置默认值
        val systemLanguage = java.util.Locale.getDefault().language
        // Only the bare system language is compared, so a "zh" system in any region matches and
        // later maps to zh-TW.
        val defaultLanguage = if (systemLanguage in SUPPORTED_LANGUAGES) {
            systemLanguage
        } else {
            DEFAULT_LOCALE // 不支持的语言默认为英文
        }
        // 保存默认语言到 SharedPreferences
        saveLocale(context, defaultLanguage)
        // The derived default is persisted, so later launches keep it even if the system language
        // changes.
        Log.d(TAG, "First launch: systemLang=$systemLanguage, result=$defaultLanguage")
        return defaultLanguage
    }

    /**
     * 保存语言设置
     */
    fun saveLocale(context: Context, languageCode: String) {
        // The cache is set first. commit() writes before returning, so the value survives the
        // immediate process kill in restartApp.
        cachedLocale = languageCode
        // 使用 commit() 而不是 apply()，确保立即写入磁盘
        context.getSharedPreferences("mimeren", Context.MODE_PRIVATE)
            .edit()
            .putString(SP_KEY_LOCALE, languageCode)
            .commit()
        Log.d(TAG, "Saved locale (sync): $languageCode")
    }
}
