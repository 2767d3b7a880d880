package ai.mimeren.app.window

import ai.mimeren.app.MimerenApp
import ai.mimeren.app.api.GameList
import ai.mimeren.app.ease.window.EasyWindowManager
import ai.mimeren.app.ease.window.EasyWindowService
import ai.mimeren.app.model.ArticleBean
import ai.mimeren.app.model.GameByPackageBean
import ai.mimeren.app.model.RecommendBean
import ai.mimeren.app.net.ResultState
import ai.mimeren.app.net.RetrofitClient
import ai.mimeren.app.net.safeApiCall
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The floating windows' side of the main channel's `floatWindow {type, data, packageName}`:
 * - "show": opens the head window (needs the overlay permission; answers false without it) and
 *   keeps it alive through EasyWindowService;
 * - "update": new window state (`data` holds WindowData's fields);
 * - "articles": strategy articles (`data` a list of ArticleBean maps) for the game window;
 * - "close": cancels and recycles every window and clears the state.
 * A `packageName` names the game in front: it is looked up in the game API, with its guide.
 */
object FlutterWindowPlugin {
    val articleMap = HashMap<String, List<ArticleBean>>()
    val recommendMap = HashMap<String, RecommendBean>()
    val requestPackageMap = HashMap<String, Any?>()
    var curGameIdKey = ""
    var curPackageName = ""
    var windowData: WindowData? = null

    private var manager: FloatWindowManager? = null
    private val gson = Gson()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun setup(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments<Map<String, Any?>>() ?: emptyMap()
        (args["packageName"] as? String)?.let { if (it.isNotEmpty() && it != curPackageName) loadGame(it) }
        when (args["type"] as? String) {
            "show" -> {
                val app = MimerenApp.application
                if (app == null || !Settings.canDrawOverlays(app)) {
                    result.success(false)
                    return
                }
                updateData(args["data"])
                EasyWindowService.start(app)
                val m = manager ?: FloatWindowManager().also { manager = it }
                m.showHeadWindow()
                result.success(true)
            }
            "update" -> {
                updateData(args["data"])
                manager?.refreshWindow()
                result.success(true)
            }
            "articles" -> {
                val list: List<ArticleBean> = gson.fromJson(gson.toJson(args["data"] ?: emptyList<Any>()),
                    object : TypeToken<List<ArticleBean>>() {}.type)
                val key = curGameIdKey
                WindowDataStateManager.articleData.value = list
                // After the game window has shown them as new, they join the game's stored list.
                Handler(Looper.getMainLooper()).post {
                    articleMap[key] = (articleMap[key] ?: emptyList()) + list
                    WindowDataStateManager.articleData.value = null
                }
                result.success(true)
            }
            "close" -> {
                manager?.clearAllCache()
                EasyWindowManager.cancelAllWindow()
                EasyWindowManager.recycleAllWindow()
                manager = null
                windowData = null
                curPackageName = ""
                WindowDataStateManager.clear()
                MimerenApp.application?.let { app ->
                    if (EasyWindowService.instance != null) {
                        app.startService(Intent(app, EasyWindowService::class.java).setAction("STOP_SERVICE"))
                    }
                }
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    private fun updateData(data: Any?) {
        if (data !is Map<*, *>) return
        val newData = gson.fromJson(gson.toJson(data), WindowData::class.java)
        windowData = newData
        WindowDataStateManager.updateWindowData(newData)
    }

    /** The game by its package, then its guide (articles and suggested lines). */
    private fun loadGame(packageName: String) {
        curPackageName = packageName
        // Until the game is known, the package is the key: no other game's name or list shows.
        curGameIdKey = packageName
        manager?.refreshGameTitle()
        manager?.refreshRecyclerView()
        scope.launch {
            val game = safeApiCall { RetrofitClient.create(GameList::class.java).getGameByPackage(packageName) }
            if (game !is ResultState.Success || game.data !is GameByPackageBean) return@launch
            requestPackageMap[packageName] = game.data
            if (packageName != curPackageName) return@launch
            curGameIdKey = game.data.id?.toString() ?: packageName
            val key = curGameIdKey
            manager?.refreshGameTitle()
            val guide = safeApiCall { RetrofitClient.create(GameList::class.java).gameGuideList(game.data.id, packageName) }
            if (guide is ResultState.Success && guide.data is RecommendBean) {
                recommendMap[key] = guide.data
                if (packageName == curPackageName) manager?.refreshRecyclerView()
            }
        }
    }
}
