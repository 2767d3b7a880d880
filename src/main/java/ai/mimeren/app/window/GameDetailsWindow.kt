/*
 * Shows a game details page in one floating window that holds a WebView, and caches that window
 * for reuse. showGameDetailsWindow is the entry point: it hides every floating window, then either
 * shows the cached window again when the URL matches or destroys it and builds a new one through
 * createNewWindow. createNewWindow sizes the layout from the screen, wires the resize, drag, back
 * and drag-down-to-hide handlers, sets up the WebView and stores the window, WebView and URL.
 * destroyWindow clears those three fields together. pauseWebView and resumeWebView do nothing
 * until a WebView is cached.
 */
package ai.mimeren.app.window

import ai.mimeren.app.MimerenApp
import ai.mimeren.app.R
import ai.mimeren.app.constant.EventUtils
import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.ease.window.EasyWindowManager
import ai.mimeren.app.ext.getDpToPx
import ai.mimeren.app.ext.getLocalizedString
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.setRoundCut
import ai.mimeren.app.ext.visible
import ai.mimeren.app.utils.ScreenUtils
import ai.mimeren.app.utils.SpUtils
import ai.mimeren.app.window.touch.BottomTouchListenerImpl
import ai.mimeren.app.window.touch.ResizeAnchor
import ai.mimeren.app.window.touch.TopTouchListenerImpl
import ai.mimeren.app.window.touch.WindowResizeHelper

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

class GameDetailsWindow(val manager: FloatWindowManager) {

    /**
     * Holds the URL passed to createNewWindow, not the page the user has navigated to since.
     * showGameDetailsWindow compares it to decide on reuse, and the drag-down handler hands it to
     * the manager.
     */
    private var currentLoadedUrl: String? = null
    /**
     * Set at the end of createNewWindow together with cachedWebView. It stays null if the
     * application or EasyWindow.with is null.
     */
    private var cachedWindow: EasyWindow<*>? = null
    private var cachedWebView: WebView? = null

    companion object {
        /**
         * The tag given to the window in createNewWindow.
         */
        const val gameDetailsTag = "game_details_tag"
    }

    // Destroy cached window and WebView
    fun destroyWindow() {
        // The window is cancelled and recycled and the WebView destroyed before the fields are
        // nulled, so the next showGameDetailsWindow builds a fresh window. This is harmless to
        // call when nothing is cached.
        cachedWindow?.cancel()
        cachedWindow?.recycle()
        cachedWebView?.destroy()
        cachedWindow = null
        cachedWebView = null
        currentLoadedUrl = null
    }

    // Pause WebView
    fun pauseWebView() {
        cachedWebView?.onPause()
        // pauseTimers is process-wide in Android, so it also halts timers of any other WebView in
        // the app until resumeTimers is called.
        cachedWebView?.pauseTimers() // Pause WebView timers
    }

    // Resume WebView
    fun resumeWebView() {
        cachedWebView?.onResume()
        cachedWebView?.resumeTimers() // Resume WebView timers
    }

    /**
     * Builds, configures and shows a new window for url. Nothing is created or cached if the
     * application or the window builder is null.
     */
    private fun createNewWindow(url: String) {
        MimerenApp.application?.let { appContext ->
            EasyWindow.with(appContext)?.let { window ->
                window.setWindowTag(gameDetailsTag)
                window.setContentView(R.layout.game_details_layout)

                // Any of these lookups may return null, so every later use goes through a safe
                // call.
                val rootLayout = window.rootLayout?.findViewById<View>(R.id.gameRootLayout)
                val topImg = window.rootLayout?.findViewById<View>(R.id.topImg)
                val moveView = window.rootLayout?.findViewById<View>(R.id.topMove)
                val bottomImg = window.rootLayout?.findViewById<View>(R.id.bottomImg)
                val bottomMove = window.rootLayout?.findViewById<View>(R.id.bottomMove)
                val leftBottomImg = window.rootLayout?.findViewById<View>(R.id.leftBottomImg)
                val rightBottomImg = window.rootLayout?.findViewById<View>(R.id.rightBottomImg)
                val backImg = window.rootLayout?.findViewById<View>(R.id.backImg)
                val webView = window.rootLayout?.findViewById<WebView>(R.id.gameWebView)
                val progressBar = window.rootLayout?.findViewById<ProgressBar>(R.id.webViewProgressBar)
                val guideGroup = window.rootLayout?.findViewById<Group>(R.id.guideGroup)
                val guideBg = window.rootLayout?.findViewById<ImageView>(R.id.guideBg)
                val guideText = window.rootLayout?.findViewById<TextView>(R.id.guideText)

                window.rootLayout?.let { rootLayoutLocal ->
                    val context = MimerenApp.instance!!
                    val screenWidth = ScreenUtils.getScreenWidth(context)
                    val screenHeight = ScreenUtils.getScreenHeight(context)
                    ScreenUtils.getStatusBarHeight(context)
                    val isLandscape = ScreenUtils.isLandscape(context)

                    // Size example for a 1080 by 2340 portrait screen: width is 1080 × 0.56266665
                    // = 607.68, truncated to 607. Height is 2340 × 0.44211823 = 1034.56, truncated
                    // to 1034, and then 40dp in pixels is subtracted. In landscape the two screen
                    // sides are swapped.
                    val windowWidth = ((if (isLandscape) screenHeight else screenWidth) * 0.56266665f).toInt()
                    val windowHeight = ((if (isLandscape) screenWidth else screenHeight) * 0.44211823f).toInt() - getDpToPx(40)

                    rootLayout?.layoutParams = rootLayout.layoutParams.apply {
                        width = windowWidth
                        height = windowHeight
                    }

                    // Set touch listeners for resizing
                    val minWidthPx = getDpToPx(95)
                    val minHeightPx = getDpToPx(160)
                    // This runs after layout so that the helpers get the measured size. If either
                    // side is still 0, no resize handlers are attached.
                    rootLayout?.post {
                        val viewWidth = rootLayoutLocal.width
                        val viewHeight = rootLayoutLocal.height
                        if (viewWidth > 0 && viewHeight > 0) {

                            val helperLeft = WindowResizeHelper(
                                viewWidth, viewHeight, minWidthPx, minHeightPx,
                                window, rootLayoutLocal, webView, ResizeAnchor.TOP_LEFT
                            )
                            val helperRight = WindowResizeHelper(
                                viewWidth, viewHeight, minWidthPx, minHeightPx,
                                window, rootLayoutLocal, webView, ResizeAnchor.TOP_RIGHT
                            )
                            // Each bottom corner handle gets the helper anchored at the opposite
                            // top corner: bottom-left uses TOP_RIGHT and bottom-right uses
                            // TOP_LEFT.
                            leftBottomImg?.setOnTouchListener(helperRight)
                            rightBottomImg?.setOnTouchListener(helperLeft)
                        }
                    }
                    // Set background radius
                    bottomImg?.post {
                        bottomImg.setRoundCut(getDpToPx(31F))
                    }
                    topImg?.post {
                        topImg.setRoundCut(getDpToPx(31F))
                    }
                    webView?.post {
                        webView.setRoundCut(getDpToPx(16F))
                    }


                    // The guide appears only when the stored flag is not true, whether it is false
                    // or null, and the flag is then saved. Windows created after that start with
                    // the guide hidden.
                    if (SpUtils.getShowGuideGameDetails() != true) {
                        guideGroup?.visible()
                        SpUtils.setShowGuideGameDetails()
                    } else {
                        guideGroup?.gone()
                    }

                    // WebView settings
                    webView?.settings?.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        setSupportZoom(true)
                        builtInZoomControls = true
                        displayZoomControls = false
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        loadsImagesAutomatically = true
                        defaultTextEncodingName = "utf-8"
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        cacheMode = WebSettings.LOAD_DEFAULT
                    }
                    // Starts at 100% scale. useWideViewPort and loadWithOverviewMode above also
                    // affect how the page fits.
                    webView?.setInitialScale(100)
                    // The progress bar is shown when each page starts and hidden when it finishes.
                    webView?.webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)
                            progressBar?.visibility = View.VISIBLE
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            progressBar?.visibility = View.GONE
                        }

                        // Every link is loaded back into this same WebView and true is returned,
                        // so navigation stays inside the panel. currentLoadedUrl keeps the URL
                        // that opened the window.
                        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                            view?.loadUrl(request?.url?.toString() ?: "")
                            return true
                        }
                    }

                    // The fields are stored only after the WebView is configured and loading has
                    // begun. If the WebView lookup failed, cachedWebView stays null.
                    currentLoadedUrl = url
                    webView?.loadUrl(url)
                    cachedWindow = window
                    cachedWebView = webView

                    guideText?.text = R.string.guide_slide_bottom_up_close.getLocalizedString()

                    guideBg?.setOnClickListener {
                        guideGroup?.gone()
                    }

                    // Back first walks the WebView history. With no history left it shows the game
                    // window and hides this one, which stays cached rather than being destroyed.
                    backImg?.setOnClickListener {
                        if (webView?.canGoBack() == true) {
                            webView.goBack()
                        } else{
                            manager.showGameWindow()
                            window.setWindowViewVisibility(View.GONE)
                        }
                    }

                    // Bottom region controls touch events (drag down to hide)
                    bottomMove?.setOnTouchListener(
                        BottomTouchListenerImpl(
                            window.rootLayout,
                            window,
                            onCancelCallback = {
                                // Trigger close and record state when dragging down
                                manager.setLastHiddenGameDetailsUrl(currentLoadedUrl)
                                manager.showHeadWindow()
                                window.setWindowViewVisibility(View.GONE)
                            }
                        )
                    )

                    // Top region controls dragging
                    moveView?.setOnTouchListener(
                        TopTouchListenerImpl(
                            window,
                            layout  = rootLayoutLocal
                        )
                    )


                    // The window is pinned at the left edge, vertically centered, with a zero
                    // duration.
                    window.setWindowLocation(Gravity.CENTER_VERTICAL or Gravity.LEFT, 0, 0)
                    window.setWindowDuration(0)
                    // The same exposure event is also sent when a cached window is reused.
                    EventUtils.sendEvent(
                        EventUtils.strategyContentExposure, mapOf(
                            "from_page" to "游戏面板"
                        )
                    )
                    window.show()
                }
            }
        }
    }

    /**
     * Restores the cached window to a default size computed from the current screen, clears scale
     * and updates the floating window. This lets a reused window drop any earlier resize.
     */
    private fun resetLayoutParams(window: EasyWindow<*>) {
        window.rootLayout?.let { rootLayout ->
            val rootLayoutContent = rootLayout.findViewById<View>(R.id.gameRootLayout) ?: return
            val webView = rootLayout.findViewById<WebView>(R.id.gameWebView)

            MimerenApp.instance?.let { context ->
                val screenWidth = ScreenUtils.getScreenWidth(context)
                val screenHeight = ScreenUtils.getScreenHeight(context)
                val isLandscape = ScreenUtils.isLandscape(context)

                val targetWindowWidth = ((if (isLandscape) screenHeight else screenWidth) * 0.56266665f).toInt()
                // In portrait this gives the same height as createNewWindow. For example, 2340 ×
                // 0.44211823 truncates to 1034, and then 40dp is subtracted.
                val targetWindowHeight = ((if (!isLandscape) screenHeight else screenWidth) * 0.44211823f).toInt() - getDpToPx(40)

                // Resize layout
                rootLayoutContent.layoutParams = rootLayoutContent.layoutParams.apply {
                    width = targetWindowWidth
                    height = targetWindowHeight
                }

                // Reset scale
                rootLayout.scaleX = 1.0f
                rootLayout.scaleY = 1.0f
                rootLayoutContent.scaleX = 1.0f
                rootLayoutContent.scaleY = 1.0f

                // Apply new layout params to window
                val params = window.windowParams
                // The window params get the same size as the content so that the floating window
                // matches it. update() applies the change.
                params.width = targetWindowWidth
                params.height = targetWindowHeight
                window.update()

                // The WebView corners are rounded again after the resize.
                webView?.post {
                    webView.setRoundCut(getDpToPx(16F))
                }
            }
        }
    }

    /**
     * Shows the details panel for url. The cached window is reused only when url equals the URL it
     * was created with; otherwise a new one is built.
     */
    fun showGameDetailsWindow(url: String) {
        // Clear hidden state
        manager.setLastHiddenGameDetailsUrl(null)
        // This hides every floating window, including the cached one, before the panel is shown
        // again.
        val allWindows = EasyWindowManager.getAllWindowInstance()
        allWindows.forEach { win ->
            win.setWindowViewVisibility(View.GONE)
        }
        cachedWindow?.let {
            // On a match the window is resized and made visible, and the method returns without
            // reloading the page.
            if (currentLoadedUrl == url) {
                resetLayoutParams(it)
                // Show the cached window
                it.setWindowViewVisibility(View.VISIBLE)
                EventUtils.sendEvent(
                    EventUtils.strategyContentExposure, mapOf(
                        "from_page" to "游戏面板"
                    )
                )
                return
            } else {
                // A different URL destroys the old window and WebView, and the code then falls
                // through to create a new one.
                destroyWindow()
            }
        }

        createNewWindow(url)
    }
}
