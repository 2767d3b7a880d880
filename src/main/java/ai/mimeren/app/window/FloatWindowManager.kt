/*
 * Coordinates three floating windows and tracks which one is active. Each show call pauses the
 * previously active window's animations or web view, resumes the new one's, and then shows it. The
 * windows are created lazily, on first use. Refresh and data calls are forwarded to the game or
 * head window. clearAllCache resets the state, and outgoing messages are wrapped for Flutter under
 * the "window" key.
 */
package ai.mimeren.app.window

import ai.mimeren.app.model.ArticleBean
import ai.mimeren.app.utils.FlutterCommunicationManager

class FloatWindowManager {

    enum class ActiveWindow { NONE, HEAD, GAME, GAME_DETAILS }

    private var currentActiveWindow = ActiveWindow.NONE

    /**
     * Because of lazy creation, calls that touch every window, such as pauseAllAnimations and
     * clearAllCache, create any window that has not been created yet.
     */
    private val headWindow by lazy { HeadWindow(this) }
    private val gameWindow by lazy { GameWindow(this) }
    private val gameDetailsWindow by lazy { GameDetailsWindow(this) }

    /**
     * Set and read only through the accessor pair below, and reset to null by clearAllCache.
     */
    private var lastHiddenGameDetailsUrl: String? = null

    fun showHeadWindow() {
        // This must run before currentActiveWindow is reassigned, because it reads the old value
        // to decide what to pause.
        pauseInactiveWindowAnimations(ActiveWindow.HEAD)
        currentActiveWindow = ActiveWindow.HEAD
        headWindow.showHeadWindow()
    }

    fun refreshHeadWindow() = headWindow.refreshHeadWindow()

    fun showGameWindow() {
        pauseInactiveWindowAnimations(ActiveWindow.GAME)
        currentActiveWindow = ActiveWindow.GAME
        gameWindow.showGameWindow()
    }

    fun refreshGameWindow() = gameWindow.refreshGameWindow()

    fun showGameDetailsWindow(currentUrl: String) {
        pauseInactiveWindowAnimations(ActiveWindow.GAME_DETAILS)
        currentActiveWindow = ActiveWindow.GAME_DETAILS
        gameDetailsWindow.showGameDetailsWindow(currentUrl)
    }

    fun refreshRecyclerView() {
        gameWindow.refreshRecyclerView()
    }

    fun refreshGameTitle() {
        gameWindow.refreshGameTitle()
    }

    fun getLastHiddenGameDetailsUrl(): String? = lastHiddenGameDetailsUrl
    fun setLastHiddenGameDetailsUrl(url: String?) {
        lastHiddenGameDetailsUrl = url
    }

    fun clearAllCache() {
        gameWindow.clearCache()
        headWindow.clearCache()

        gameDetailsWindow.destroyWindow()
        lastHiddenGameDetailsUrl = null

        // After the reset, resumeCurrentWindowAnimations does nothing, and the next show call
        // pauses nothing.
        currentActiveWindow = ActiveWindow.NONE
    }

    // region 动画管理
    private fun pauseInactiveWindowAnimations(newActiveWindow: ActiveWindow) {
        // If the new window is the same as the current one, it is paused here and then resumed
        // just below.
        when (currentActiveWindow) {
            ActiveWindow.HEAD -> headWindow.pauseAnimations()
            ActiveWindow.GAME -> gameWindow.pauseAnimations()
            ActiveWindow.GAME_DETAILS -> gameDetailsWindow.pauseWebView()
            else -> {}
        }
        when (newActiveWindow) {
            ActiveWindow.HEAD -> headWindow.resumeAnimations()
            ActiveWindow.GAME -> gameWindow.resumeAnimations()
            ActiveWindow.GAME_DETAILS -> gameDetailsWindow.resumeWebView()
            else -> {}
        }
    }

    /**
     * currentActiveWindow is left unchanged, so resumeCurrentWindowAnimations can later resume
     * only the window that was active.
     */
    fun pauseAllAnimations() {
        headWindow.pauseAnimations()
        gameWindow.pauseAnimations()
        gameDetailsWindow.pauseWebView()
    }

    fun resumeCurrentWindowAnimations() {
        when (currentActiveWindow) {
            ActiveWindow.HEAD -> headWindow.resumeAnimations()
            ActiveWindow.GAME -> gameWindow.resumeAnimations()
            ActiveWindow.GAME_DETAILS -> gameDetailsWindow.resumeWebView()
            else -> {}
        }
    }
    // endregion

    // region 刷新
    fun refreshWindow() {
        refreshHeadWindow()
        refreshGameWindow()
    }
    // endregion

    // region 数据操作
    fun addItemsToRecyclerView(newItems: List<ArticleBean>) = gameWindow.addItemsToRecyclerView(newItems)
    // endregion

    // region 外部通信
    fun sendWindowFlutter(type: String, data: Map<String, Any> = emptyMap()) {
        // For example, sendWindowFlutter("close") sends, under "window", the map type = "close"
        // with data as an empty map.
        FlutterCommunicationManager.sendMessageToFlutter(
            "window",
            mapOf("type" to type, "data" to data)
        )
    }
    // endregion
}
