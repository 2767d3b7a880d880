/*
 * Keeps one floating window that shows a web page in an in-app WebView, sized from the screen and
 * resizable by dragging its two lower corners. showGameDetailsWindow is the entry point: it clears
 * the manager's last hidden URL and hides every EasyWindow instance. Then it either shows the
 * cached window again for the same URL, after resetLayoutParams restores its base size, or
 * destroys it and builds a new one through createNewWindow. The cached window, its WebView and the
 * loaded URL are state that createNewWindow fills and destroyWindow clears together. Closing hands
 * control back to FloatWindowManager, which shows either the game window or the head window.
 */
package com.bratelin.ai.huobanai.window

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bratelin.ai.huobanai.DouDouApp
import com.bratelin.ai.huobanai.R
import com.bratelin.ai.huobanai.constant.EventUtils
import com.bratelin.ai.huobanai.ease.window.EasyWindow
import com.bratelin.ai.huobanai.ease.window.EasyWindowManager
import com.bratelin.ai.huobanai.ext.getDpToPx
import com.bratelin.ai.huobanai.ext.getLocalizedString
import com.bratelin.ai.huobanai.ext.gone
import com.bratelin.ai.huobanai.ext.setRoundCut
import com.bratelin.ai.huobanai.ext.visible
import com.bratelin.ai.huobanai.utils.ScreenUtils
import com.bratelin.ai.huobanai.utils.SpUtils
import com.bratelin.ai.huobanai.window.touch.BottomTouchListenerImpl
import com.bratelin.ai.huobanai.window.touch.ResizeAnchor
import com.bratelin.ai.huobanai.window.touch.TopTouchListenerImpl
import com.bratelin.ai.huobanai.window.touch.WindowResizeHelper

@SuppressLint("SetJavaScriptEnabled")
class GameDetailsWindow(val manager: FloatWindowManager) {

    companion object {

        /**
         * Set on the window with setWindowTag in createNewWindow.
         */
        const val gameDetailsTag = "game_details_tag"

    }

    /**
     * Holds the URL passed to createNewWindow, not the page the WebView later navigates to, so the
     * reuse check in showGameDetailsWindow compares against the original request.
     */
    private var currentLoadedUrl: String? = null
    /**
     * This and cachedWindow are set only at the end of a successful build; if the application, the
     * EasyWindow or its rootLayout is null they stay null, and the next show builds again.
     */
    private var cachedWebView: WebView? = null
    private var cachedWindow: EasyWindow<*>? = null

    /**
     * Inflates the layout, sizes it, wires resize, guide, WebView, back and minimize handling,
     * loads the URL and shows the window. It returns without effect when DouDouApp.application is
     * null or EasyWindow.with gives null.
     */
    private fun createNewWindow(url: String) {
        val application = DouDouApp.application ?: return
        val easyWindow = EasyWindow.with(application)
        if (null != easyWindow) {
            easyWindow.setWindowTag(gameDetailsTag)
            easyWindow.setContentView(R.layout.game_details_layout)

            val gameRootLayout =
                easyWindow.rootLayout?.findViewById<View>(R.id.gameRootLayout)
            val topHotspot = easyWindow.rootLayout?.findViewById<View>(R.id.topImg)
            val topMove = easyWindow.rootLayout?.findViewById<View>(R.id.topMove)
            val bottomHotspot = easyWindow.rootLayout?.findViewById<View>(R.id.bottomImg)
            val bottomMove = easyWindow.rootLayout?.findViewById<View>(R.id.bottomMove)

            val leftBottomImg = easyWindow.rootLayout?.findViewById<View>(R.id.leftBottomImg)
            val rightBottomImg = easyWindow.rootLayout?.findViewById<View>(R.id.rightBottomImg)

            val backImg = easyWindow.rootLayout?.findViewById<View>(R.id.backImg)
            val webView = easyWindow.rootLayout?.findViewById<WebView>(R.id.gameWebView)
            val webViewProgressBar =
                easyWindow.rootLayout?.findViewById<ProgressBar>(R.id.webViewProgressBar)

            val guideGroup = easyWindow.rootLayout?.findViewById<Group>(R.id.guideGroup)
            val guideBg = easyWindow.rootLayout?.findViewById<ImageView>(R.id.guideBg)
            val guideText = easyWindow.rootLayout?.findViewById<TextView>(R.id.guideText)

            easyWindow.rootLayout?.apply {
                // Unlike resetLayoutParams, this throws if DouDouApp.instance is null.
                val contextIns = DouDouApp.instance!!
                val screenWidth = ScreenUtils.getScreenWidth(contextIns)
                val screenHeight = ScreenUtils.getScreenHeight(contextIns)
                ScreenUtils.getStatusBarHeight(contextIns)
                val isHorizontal = ScreenUtils.isLandscape(contextIns)
                // The sides are swapped in landscape so both fractions apply to the same physical
                // side in either orientation. For example, on a 1080x2400 portrait screen: width =
                // (1080 * 0.56266665).toInt() = 607, height = (2400 * 0.44211823).toInt() = 1061.
                var baseLayoutWidth =
                    ((if (isHorizontal) screenHeight else screenWidth) * 0.56266665f).toInt()
                var baseLayoutHeight =
                    ((if (isHorizontal) screenWidth else screenHeight) * 0.44211823f).toInt()

                // 这个 this 是 rootLayout
                val rootLayout = this

                gameRootLayout?.let { layout ->
                    val lp = layout.layoutParams
                    lp.width = baseLayoutWidth
                    // The content is 40dp shorter than the base height; resetLayoutParams applies
                    // the same values, so both methods must change together.
                    lp.height = baseLayoutHeight - 40.getDpToPx()
                    layout.layoutParams = lp
                    val minWidthPx = 95.getDpToPx()
                    val minHeightPx = 160.getDpToPx()
                    // 布局完成后为左右下角挂载缩放手势
                    layout.post {
                        val viewW = rootLayout.width
                        val viewH = rootLayout.height

                        if (viewW > 0 && viewH > 0) {
                            val topLeftHelper = WindowResizeHelper(
                                viewW, viewH, minWidthPx, minHeightPx, easyWindow, rootLayout, webView, ResizeAnchor.TOP_LEFT
                            )
                            val topRightHelper = WindowResizeHelper(
                                viewW, viewH, minWidthPx, minHeightPx, easyWindow, rootLayout, webView, ResizeAnchor.TOP_RIGHT
                            )

                            // Each handle is paired with the diagonally opposite anchor: the
                            // bottom-left image uses the TOP_RIGHT helper and the bottom-right
                            // image uses the TOP_LEFT helper.
                            leftBottomImg?.setOnTouchListener(topRightHelper)
                            rightBottomImg?.setOnTouchListener(topLeftHelper)
                        }
                    }
                }

                // Rounding is posted so each view has its laid-out size when the cut is applied.
                bottomHotspot?.post {
                    bottomHotspot.setRoundCut(31.0f.getDpToPx())
                }

                topHotspot?.post {
                    topHotspot.setRoundCut(31.0f.getDpToPx())
                }

                webView?.post {
                    webView.setRoundCut(16.0f.getDpToPx())
                }

                // The guide appears only the first time: the stored flag is set right after
                // showing it, so every later build hides it. A tap on guideBg also hides it.
                if (!SpUtils.showGuideGameDetails) {
                    guideGroup?.visible()
                    SpUtils.setShowGuideGameDetails()
                } else {
                    guideGroup?.gone()
                }

                webView?.settings?.apply {
                    // 启用 JavaScript
                    javaScriptEnabled = true
                    // 启用 DOM 存储（支持 localStorage/sessionStorage）
                    domStorageEnabled = true
                    // 支持缩放
                    setSupportZoom(true)
                    builtInZoomControls = true
                    // 隐藏缩放控件
                    displayZoomControls = false
                    // 自适应屏幕
                    useWideViewPort = true // 使用更宽的视口
                    loadWithOverviewMode = true // 缩小以适应屏幕
                    loadsImagesAutomatically = true
                    defaultTextEncodingName = "utf-8"
                    // 支持混合内容（HTTPS 页面加载 HTTP 资源），但不加载不安全的脚本和框架
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    // 使用默认缓存策略
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
                // 设置初始缩放为 100%
                webView?.setInitialScale(100)

                // 强制 WebView 打开链接在 app 内部
                webView?.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        webViewProgressBar?.visibility = View.GONE
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        webViewProgressBar?.visibility = View.VISIBLE
                    }

                    // Every navigation is loaded back into this same WebView and true is returned,
                    // so links never leave the window; a null request loads an empty string.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        view?.loadUrl(request?.url?.toString() ?: "")
                        return true
                    }
                }

                currentLoadedUrl = url
                webView?.loadUrl(url)

                // Caching happens inside the rootLayout block, so a null rootLayout leaves nothing
                // cached and the window is never shown.
                cachedWindow = easyWindow
                cachedWebView = webView

                guideText?.text = getLocalizedString(R.string.guide_slide_bottom_up_close)

                guideBg?.setOnClickListener {
                    guideGroup?.gone()
                }

                backImg?.setOnClickListener {
                    // Back walks the WebView history first; only with no history left is the
                    // window hidden and the game window shown. The window stays cached, so its
                    // page and history survive.
                    if (webView?.canGoBack() == true) {
                        webView.goBack()
                    } else {
                        manager.showGameWindow()
                        easyWindow.setWindowViewVisibility(View.GONE)
                    }
                }

                // 隐藏 - 最小化
                bottomMove?.setOnTouchListener(
                    BottomTouchListenerImpl(easyWindow.rootLayout, easyWindow) {
                        // 标记它被隐藏了
                        manager.setLastHiddenGameDetailsUrl(currentLoadedUrl)
                        // The URL is recorded before hiding so the manager knows which page was
                        // minimized; showGameDetailsWindow clears it again on the next show.
                        manager.showHeadWindow()
                        // 隐藏而不是销毁
                        easyWindow.setWindowViewVisibility(View.GONE)
                    })

                topMove?.setOnTouchListener(TopTouchListenerImpl(easyWindow, rootLayout))
                // Places the window at the left edge, centered vertically, with no offset.
                easyWindow.setWindowLocation(Gravity.LEFT or Gravity.CENTER_VERTICAL, 0, 0)
                easyWindow.setWindowDuration(0)

                // The same exposure event is sent on every new build and on every reuse.
                EventUtils.sendEvent(EventUtils.strategyContentExposure, mapOf("from_page" to "游戏面板"))

                easyWindow.show()
            }
        }
    }

    /**
     * Recomputes the base size from the current orientation and writes it to both the content view
     * and the window params. It sets scale back to 1 on both views, so a window shown again starts
     * at its default geometry. Returns early if the content view or DouDouApp.instance is missing.
     */
    private fun resetLayoutParams(easyWindow: EasyWindow<*>) {
        easyWindow.rootLayout?.let { rl ->
            val gameRootLayout = rl.findViewById<View>(R.id.gameRootLayout) ?: return
            val webView = rl.findViewById<WebView?>(R.id.gameWebView)

            val contextIns = DouDouApp.instance ?: return
            val screenWidth = ScreenUtils.getScreenWidth(contextIns)
            val screenHeight = ScreenUtils.getScreenHeight(contextIns)
            val isHorizontal = ScreenUtils.isLandscape(contextIns)

            val baseLayoutWidth = ((if (isHorizontal) screenHeight else screenWidth) * 0.56266665f).toInt()
            val baseLayoutHeight = ((if (isHorizontal) screenWidth else screenHeight) * 0.44211823f).toInt()

            val lp = gameRootLayout.layoutParams
            lp.width = baseLayoutWidth
            lp.height = baseLayoutHeight - 40.getDpToPx()
            gameRootLayout.layoutParams = lp

            // 重置根布局与内容布局的缩放比例
            rl.scaleX = 1f
            rl.scaleY = 1f
            gameRootLayout.scaleX = 1f
            gameRootLayout.scaleY = 1f

            val params = easyWindow.windowParams
            params.width = baseLayoutWidth
            params.height = baseLayoutHeight - 40.getDpToPx()
            // update pushes the changed window params to the shown window.
            easyWindow.update()

            webView?.post {
                webView.setRoundCut(16.0f.getDpToPx())
            }
        }
    }

    /**
     * 销毁窗口
     */
    fun destroyWindow() {
        // Loading is stopped before the window is removed, and the WebView is destroyed last.
        // Every call is null-safe, so this does nothing harmful when nothing is cached. Clearing
        // all three fields makes the next show build a fresh window.
        cachedWebView?.stopLoading()
        cachedWindow?.cancel()
        cachedWindow?.recycle()
        cachedWebView?.destroy()
        cachedWindow = null
        cachedWebView = null
        currentLoadedUrl = null
    }

    fun pauseWebView() {
        // pauseTimers pauses timers for all WebViews in the process, not only this one, so it must
        // be paired with resumeWebView.
        cachedWebView?.onPause()
        cachedWebView?.pauseTimers()
    }

    fun resumeWebView() {
        cachedWebView?.onResume()
        cachedWebView?.resumeTimers()
    }

    fun showGameDetailsWindow(url: String) {
        // Cleared because the window is about to be visible, so there is no longer a hidden page
        // to remember.
        manager.setLastHiddenGameDetailsUrl(null)
        // 隐藏所有浮窗
        EasyWindowManager.getAllWindowInstance().forEach { window ->
            window.setWindowViewVisibility(View.GONE)
        }

        if (cachedWindow != null) {
            // Reuse requires an exact string match. Any other URL discards the cached window,
            // including its navigation history, and builds a new one.
            if (currentLoadedUrl == url) {
                // 精准重置几何形状，应对横竖屏转换
                resetLayoutParams(cachedWindow!!)

                cachedWindow?.setWindowViewVisibility(View.VISIBLE)

                EventUtils.sendEvent(EventUtils.strategyContentExposure, mapOf("from_page" to "游戏面板"))
            } else {
                // Destroying first ensures only one cached window and WebView exist at a time.
                destroyWindow()
                createNewWindow(url)
            }
        } else {
            // createNewWindow 时会默认显示
            createNewWindow(url)
        }
    }

}
