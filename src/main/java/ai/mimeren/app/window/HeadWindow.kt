/*
 * Runs a floating overlay that shows either a round avatar with a status mask and icons or a
 * narrow side strip, depending on the side the drag rule reports. showHeadWindow hides every other
 * window, builds the overlay once (layout, round views, drag rule, click handlers), then caches
 * its views, starts collecting the combined state flows and forces one refresh from the current
 * window-data snapshot. Each flow emission goes through updateHeadWindowUI to the default or the
 * side renderer. The last* fields remember what was last loaded, so a repeated emission resumes an
 * animation instead of reloading it with Glide.
 */
package ai.mimeren.app.window

import ai.mimeren.app.MimerenApp
import ai.mimeren.app.R
import ai.mimeren.app.constant.EventUtils
import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.ease.window.EasyWindowManager
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.viewCircle
import ai.mimeren.app.ext.visible
import ai.mimeren.app.utils.DDLog
import ai.mimeren.app.view.AudioWaveView
import ai.mimeren.app.view.PausableAnimatedImageViewTarget
import ai.mimeren.app.view.VerticalAudioWaveView
import ai.mimeren.app.view.VerticalLoadingDotsView
import ai.mimeren.app.window.touch.NewMovingWindowDraggableRule
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Owns the head overlay's rendering and animation lifecycle; manager is used only by the click
 * handlers to reopen game windows.
 */
class HeadWindow(val manager: FloatWindowManager) {

    /**
     * Main dispatcher so flow collection can touch views directly; SupervisorJob keeps a failed
     * child from cancelling the scope for later collectors.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Holds at most one active collector; startCollectingFlows cancels the previous one before
     * replacing it, and clearCache cancels it.
     */
    private var collectJob: Job? = null
    /**
     * Set by the drag rule's side listener; DEFAULT selects the round avatar layout, any other
     * side selects the strip layout.
     */
    var headSide = NewMovingWindowDraggableRule.Side.DEFAULT

    /**
     * Null until cacheViews finds the window; it is filled only while empty, so views from a
     * replaced window stay cached until clearCache runs.
     */
    private var cachedViews: HeadWindowViews? = null

    /**
     * Kept so pause, resume and stopAndClear act on the GIF currently loaded into each view.
     */
    private var statusImgTarget: PausableAnimatedImageViewTarget? = null
    private var sildStatusImgTarget: PausableAnimatedImageViewTarget? = null
    private var headImgTarget: PausableAnimatedImageViewTarget? = null

    /**
     * Last values loaded into each image; they are compared against new state to skip redundant
     * Glide loads, and reset to null to force a reload.
     */
    private var lastAnimationUrl: String? = null
    private var lastStatusDrawableId: Int? = null
    private var lastSideStatusDrawableId: Int? = null

    companion object {
        /**
         * Tag the overlay is registered under via setWindowTag and later found by through
         * EasyWindowManager.
         */
        const val headTag = "head_tag"
    }

    /**
     * Value snapshot of the four flows; as a data class it compares by field, so
     * distinctUntilChanged drops emissions whose four values all equal the previous ones.
     */
    data class HeadWindowState(
        val animationUrl: String?,
        val cyberState: Int?,
        val micOpen: Boolean?,
        val statusDrawable: Int?
    )

    /**
     * Nullable references because findViewById returns null for an id the inflated layout lacks;
     * the sild-prefixed entries belong to the side strip, the rest to the round avatar.
     */
    data class HeadWindowViews(
        val floatGroup: ConstraintLayout?,
        val headImg: android.widget.ImageView?,
        val maskGroup: Group?,
        val maskWidget: android.widget.ImageView?,
        val maskBg: android.widget.ImageView?,
        val statusImg: android.widget.ImageView?,
        val errorStatusImg: android.widget.ImageView?,
        val audioWaveView: AudioWaveView?,
        val audioGroup: Group?,
        val sildLayout: ConstraintLayout?,
        val sildImg: android.widget.ImageView?,
        val sildStatusImg: android.widget.ImageView?,
        val sildLoadingView: VerticalLoadingDotsView?,
        val sildAudioView: VerticalAudioWaveView?
    )

    private fun cacheViews() {
        /**
         * No-op unless the tagged window exists, has a root layout and nothing is cached yet.
         */
        val window = EasyWindowManager.findWindowInstanceByTag(headTag)
        if (window != null && window.rootLayout != null && cachedViews == null) {
            cachedViews = HeadWindowViews(
                floatGroup = window.rootLayout?.findViewById(R.id.floatGroup),
                headImg = window.rootLayout?.findViewById(R.id.headView),
                maskGroup = window.rootLayout?.findViewById(R.id.maskGroup),
                maskWidget = window.rootLayout?.findViewById(R.id.maskWidget),
                maskBg = window.rootLayout?.findViewById(R.id.maskBg),
                statusImg = window.rootLayout?.findViewById(R.id.statusImg),
                errorStatusImg = window.rootLayout?.findViewById(R.id.errorStatusImg),
                audioWaveView = window.rootLayout?.findViewById(R.id.audioWaveView),
                audioGroup = window.rootLayout?.findViewById(R.id.audioGroup),
                sildLayout = window.rootLayout?.findViewById(R.id.sildLayout),
                sildImg = window.rootLayout?.findViewById(R.id.imgSild),
                sildStatusImg = window.rootLayout?.findViewById(R.id.imgSildStatus),
                sildLoadingView = window.rootLayout?.findViewById(R.id.pulseView),
                sildAudioView = window.rootLayout?.findViewById(R.id.verticalAudioWaveView)
            )
        }
    }

    /**
     * Reports a touch analytics event under EventUtils.modelTouch with the touched area and action
     * key.
     */
    private fun sendModelTouchEvent(modelType: String, key: String) {
        EventUtils.sendEvent(
            EventUtils.modelTouch,
            mapOf("touch_area" to modelType, "key" to key)
        )
    }

    private fun startCollectingFlows() {
        // Without cached views there is nothing to render, so no collector is started.
        val views = cachedViews ?: return

        // Cancelling first prevents two collectors from writing to the same views after a side
        // change restarts collection.
        collectJob?.cancel()
        collectJob = scope.launch {
            // combine waits until all four flows have emitted once, then emits on any change,
            // always with the latest value of each.
            combine(
                WindowDataStateManager.animationUrlFlow,
                WindowDataStateManager.cyberStateFlow,
                WindowDataStateManager.micOpenFlow,
                WindowDataStateManager.statusDrawableFlow
            ) { animationUrl, cyberState, micOpen, statusDrawable ->
                HeadWindowState(animationUrl, cyberState, micOpen, statusDrawable)
            }.distinctUntilChanged().collect { state ->
                updateHeadWindowUI(views, state)
            }
        }
    }

    /**
     * Reloads the avatar GIF only for a non-null URL that differs from lastAnimationUrl; a null
     * URL leaves whatever image is already shown.
     */
    private fun updateDefaultModeUI(views: HeadWindowViews, state: HeadWindowState) {
        // 动画URL更新
        if (state.animationUrl != null && state.animationUrl != lastAnimationUrl) {
            lastAnimationUrl = state.animationUrl
            views.headImg?.let { imageView ->
                headImgTarget = PausableAnimatedImageViewTarget(imageView)
                Glide.with(MimerenApp.application!!)
                    .asGif()
                    .load(state.animationUrl)
                    .error(FlutterWindowPlugin.windowData?.defaultImg.orEmpty())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headImgTarget!!)
            }
        }

        // 遮罩控制（cyberState == 0 或 micOpen == false 时显示）
        val isIdle = state.cyberState == CyberState.idle
        // Mask rules: idle shows the mask with the error icon and the insufficient-duration
        // drawable, even if the mic is also closed; mic closed while not idle shows the
        // handset-off drawable with the error icon hidden; micOpen null counts as open.
        val isMicClosed = state.micOpen == false
        if (isIdle || isMicClosed) {
            views.maskGroup?.visible()
            if (isIdle) {
                views.errorStatusImg?.visible()
                views.maskWidget?.setImageResource(R.drawable.ic_insufficient_call_duration)
            } else {
                views.errorStatusImg?.gone()
                views.maskWidget?.setImageResource(R.drawable.icon_rtc_handset_off_float_normal)
            }
        } else {
            views.maskGroup?.gone()
            views.errorStatusImg?.gone()
        }

        // 状态图标和波形控制
        if (isMicClosed) {
            views.statusImg?.gone()
            views.audioWaveView?.gone()
            views.audioGroup?.gone()
            views.audioWaveView?.setPlayingStatus(false)
        } else if (state.statusDrawable != null) {
            // A status id equal to the last one is not reloaded; the existing target is made
            // visible and resumed instead.
            if (state.statusDrawable != lastStatusDrawableId) {
                lastStatusDrawableId = state.statusDrawable
                views.statusImg?.let { statusImgView ->
                    statusImgView.visible()
                    statusImgTarget = PausableAnimatedImageViewTarget(statusImgView)
                    Glide.with(MimerenApp.application!!)
                        .asGif()
                        .load(state.statusDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(statusImgTarget!!)
                }
            } else {
                views.statusImg?.visible()
                statusImgTarget?.resumeAnimation()
            }
            views.audioWaveView?.gone()
            views.audioGroup?.gone()
            views.audioWaveView?.setPlayingStatus(false)
        } else {
            views.statusImg?.gone()
            // The audio group is hidden when idle, yet the waveform view itself is still made
            // visible below.
            if (!isIdle) {
                views.audioGroup?.visible()
            } else {
                views.audioGroup?.gone()
            }
            views.audioWaveView?.visible()
            views.audioWaveView?.setPlayingStatus(state.cyberState == CyberState.saying)
        }
    }

    private fun updateHeadWindowUI(views: HeadWindowViews, state: HeadWindowState) {
        // Side mode renders only from cyberState and micOpen; animationUrl and statusDrawable are
        // ignored there.
        if (headSide == NewMovingWindowDraggableRule.Side.DEFAULT) {
            updateDefaultModeUI(views, state)
        } else {
            updateSideLayout(state.cyberState, state.micOpen)
        }
    }

    /**
     * Picks the strip icon: the arrow by default and whenever the mic is closed, listening or
     * clouds for those states, and 0 for saying or singing, which show the vertical waveform
     * instead.
     */
    private fun updateSideLayout(cyberState: Int?, micOpen: Boolean?) {
        var statusDrawableId = R.drawable.ic_arrow_right
        val views = cachedViews ?: return
        val isMicClosed = micOpen == false
        if (!isMicClosed) {
            when (cyberState) {
                CyberState.listening -> statusDrawableId = R.drawable.listening
                CyberState.thinking -> statusDrawableId = R.drawable.clouds
                CyberState.saying, CyberState.singing -> statusDrawableId = 0
                else -> {}
            }
        }

        // Example: saying with micOpen null gives true, since null is not false, so the waveform
        // plays and the icon is hidden.
        val showAudioView = !isMicClosed && (cyberState == CyberState.saying || cyberState == CyberState.singing)
        // The loading dots are hidden and stopped on every call, whatever the state.
        views.sildLoadingView?.gone()
        views.sildLoadingView?.stopAnimations()

        if (showAudioView) {
            views.sildStatusImg?.gone()
            views.sildAudioView?.visible()
            views.sildAudioView?.setPlayingStatus(true)
        } else {
            views.sildAudioView?.gone()
            views.sildAudioView?.setPlayingStatus(false)
            views.sildStatusImg?.visible()

            // The icon is reloaded only when its id changes; refreshHeadWindow nulls
            // lastSideStatusDrawableId so the first render after a side switch always loads.
            if (statusDrawableId != 0 && statusDrawableId != lastSideStatusDrawableId) {
                lastSideStatusDrawableId = statusDrawableId
                views.sildStatusImg?.let { statusImg ->
                    // 根据侧边方向翻转图标
                    val scaleX = if (cyberState == CyberState.listening &&
                        headSide == NewMovingWindowDraggableRule.Side.RIGHT) -1f else 1f
                    statusImg.scaleX = scaleX

                    sildStatusImgTarget = PausableAnimatedImageViewTarget(statusImg)
                    Glide.with(MimerenApp.application!!)
                        .asGif()
                        .load(statusDrawableId)
                        .into(sildStatusImgTarget!!)
                }
            } else if (statusDrawableId != 0) {
                // 更新翻转方向
                views.sildStatusImg?.let { statusImg ->
                    val scaleX = if (cyberState == CyberState.listening &&
                        headSide == NewMovingWindowDraggableRule.Side.RIGHT) -1f else 1f
                    statusImg.scaleX = scaleX
                }
                sildStatusImgTarget?.resumeAnimation()
            }
        }
    }

    /**
     * 清除缓存引用和 Job。
     */
    fun clearCache() {
        // Cancels the collector before dropping the views so no late emission writes to them, and
        // nulls the last* ids so the next render reloads every image.
        collectJob?.cancel()
        collectJob = null
        cachedViews = null
        lastAnimationUrl = null
        lastStatusDrawableId = null
        lastSideStatusDrawableId = null

        headImgTarget?.stopAndClear()
        headImgTarget = null
        statusImgTarget?.stopAndClear()
        statusImgTarget = null
        sildStatusImgTarget?.stopAndClear()
        sildStatusImgTarget = null
    }

    /**
     * Stops every animation without changing any visibility; resumeAnimations restarts them.
     */
    fun pauseAnimations() {
        headImgTarget?.pauseAnimation()
        statusImgTarget?.pauseAnimation()
        sildStatusImgTarget?.pauseAnimation()
        cachedViews?.audioWaveView?.setPlayingStatus(false)
        cachedViews?.sildAudioView?.setPlayingStatus(false)
        cachedViews?.sildLoadingView?.stopAnimations()
    }

    /**
     * Renders from the WindowDataStateManager.windowData snapshot rather than the flows, because
     * after a side change distinctUntilChanged would not re-emit an unchanged state; returns if
     * views are not cached or the window is gone.
     */
    fun refreshHeadWindow() {
        val views = cachedViews ?: return
        val window = EasyWindowManager.findWindowInstanceByTag(headTag) ?: return
        val windowData = WindowDataStateManager.windowData.value
        DDLog.d("HeadWindow", "refreshHeadWindow: headSide=$headSide")
        if (headSide == NewMovingWindowDraggableRule.Side.DEFAULT) {
            views.sildLayout?.gone()
            views.floatGroup?.visible()
            // Cleared so a later flow emission reloads, unless the snapshot below sets them again.
            lastAnimationUrl = null
            lastStatusDrawableId = null

            val lastCurrentAnimation = windowData?.currentAnimation
            views.headImg?.let { headImgView ->
                if (lastCurrentAnimation != null) {
                    lastAnimationUrl = lastCurrentAnimation
                    headImgTarget = PausableAnimatedImageViewTarget(headImgView)
                    Glide.with(MimerenApp.application!!)
                        .asGif()
                        .load(lastCurrentAnimation)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(headImgTarget!!)
                }
            }

            val lastCyberState = windowData?.cyberState
            // Mask hidden only when not idle and the mic is not explicitly closed; example:
            // cyberState idle, micOpen true shows the mask with the insufficient-duration
            // drawable.
            val hideMask = lastCyberState != CyberState.idle && windowData?.micOpen != false
            if (!hideMask) {
                views.maskGroup?.visible()
                if (lastCyberState == CyberState.idle) {
                    views.errorStatusImg?.visible()
                    views.maskWidget?.setImageResource(R.drawable.ic_insufficient_call_duration)
                } else {
                    views.maskGroup?.visible()
                    views.maskWidget?.setImageResource(R.drawable.icon_rtc_handset_off_float_normal)
                }
            } else {
                views.maskGroup?.gone()
            }

            // Same branching as updateDefaultModeUI, except that a status drawable is loaded
            // unconditionally and recorded as the last id.
            views.statusImg?.let { statusImg ->
                if (windowData?.micOpen == false) {
                    statusImg.gone()
                } else {
                    statusImg.visible()
                    val statusDrawable = windowData?.status
                    if (statusDrawable != null) {
                        views.audioWaveView?.gone()
                        views.audioGroup?.gone()
                        views.audioWaveView?.setPlayingStatus(false)
                        lastStatusDrawableId = statusDrawable
                        statusImg.visible()
                        statusImgTarget = PausableAnimatedImageViewTarget(statusImg)
                        Glide.with(MimerenApp.application!!)
                            .asGif()
                            .load(statusDrawable)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(statusImgTarget!!)
                    } else {
                        // The status GIF is paused because the waveform replaces it in this
                        // branch.
                        statusImgTarget?.pauseAnimation()
                        if (lastCyberState == CyberState.idle) {
                            views.audioGroup?.gone()
                        } else {
                            views.audioGroup?.visible()
                        }
                        statusImg.gone()
                        views.audioWaveView?.visible()
                        views.audioWaveView?.setPlayingStatus(lastCyberState == CyberState.saying)
                    }
                }
            }
        } else {
            // Strip mode: swap the visible layouts, pause the avatar GIFs and force
            // updateSideLayout to reload its icon.
            views.sildLayout?.visible()
            views.floatGroup?.gone()

            statusImgTarget?.pauseAnimation()
            headImgTarget?.pauseAnimation()
            lastSideStatusDrawableId = null

            updateSideLayout(windowData?.cyberState, windowData?.micOpen)

            // The strip image is attached to the edge of the docked side and gets that side's
            // background; reassigning layoutParams makes the changed constraints take effect.
            when (headSide) {
                NewMovingWindowDraggableRule.Side.LEFT -> {
                    val layoutParams = views.sildImg?.layoutParams
                    val imgSildLp = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
                    // The strip image is pinned to the parent's start edge.
                    imgSildLp?.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    imgSildLp?.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    views.sildImg?.layoutParams = imgSildLp
                    window.setImageDrawableByImageView(R.id.imgSild, R.drawable.slid_bg)
                }

                // Mirror of the LEFT case, pinned to the parent's end edge instead.
                NewMovingWindowDraggableRule.Side.RIGHT -> {
                    val layoutParams = views.sildImg?.layoutParams
                    val imgSildLp = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
                    imgSildLp?.startToStart = ConstraintLayout.LayoutParams.UNSET
                    imgSildLp?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    views.sildImg?.layoutParams = imgSildLp
                    window.setImageDrawableByImageView(R.id.imgSild, R.drawable.slid_right_bg)
                }
                else -> {}
            }
        }
    }

    /**
     * All three GIF targets resume whatever the mode; afterwards only the current mode's waveform
     * restarts, and only if the snapshot says it should be playing.
     */
    fun resumeAnimations() {
        headImgTarget?.resumeAnimation()
        statusImgTarget?.resumeAnimation()
        sildStatusImgTarget?.resumeAnimation()

        val windowData = WindowDataStateManager.windowData.value
        if (headSide == NewMovingWindowDraggableRule.Side.DEFAULT) {
            // In avatar mode only saying plays the waveform, while the strip also plays for
            // singing; micOpen null counts as open.
            if (windowData != null && windowData.cyberState == CyberState.saying &&
                windowData.micOpen != false) {
                val views = cachedViews ?: return
                views.audioWaveView?.setPlayingStatus(true)
            }
            return
        }

        if (windowData != null && (windowData.cyberState == CyberState.saying ||
            windowData.cyberState == CyberState.singing) && windowData.micOpen != false) {
            val views = cachedViews ?: return
            views.sildAudioView?.setPlayingStatus(true)
        }
    }

    fun showHeadWindow() {
        // Every window is hidden first, including the head window, which is made visible again at
        // the end.
        val windowInstances = EasyWindowManager.getAllWindowInstance()
        for (window in windowInstances) {
            window.setWindowViewVisibility(View.GONE)
        }

        // The overlay is built only when no window carries headTag; an existing one is reused with
        // its listeners.
        var headWindow = EasyWindowManager.findWindowInstanceByTag(headTag)
        if (headWindow == null) {
            // Views cached from a window that was recycled without clearCache (the game window's
            // hang-up) are dropped, so the new window's views are cached.
            clearCache()
            val application = MimerenApp.application
            if (application != null) {
                headWindow = EasyWindow.with(application)
                headWindow.setContentView(R.layout.floating_window_layout)

                val headImgView = headWindow.rootLayout?.findViewById<android.widget.ImageView>(R.id.headView)
                val sildLayoutView = headWindow.rootLayout?.findViewById<ConstraintLayout>(R.id.sildLayout)
                val imgSildView = headWindow.rootLayout?.findViewById<android.widget.ImageView>(R.id.imgSild)
                val maskBgView = headWindow.rootLayout?.findViewById<android.widget.ImageView>(R.id.maskBg)
                val statusImgView = headWindow.rootLayout?.findViewById<android.widget.ImageView>(R.id.statusImg)

                headWindow.setWindowLocation(50, 100)
                headImgView?.viewCircle()
                maskBgView?.viewCircle()
                statusImgView?.viewCircle()

                // The drag rule reports the side the window settles on; the refresh then rebuilds
                // from the snapshot and collection restarts for the new layout.
                val newRule = NewMovingWindowDraggableRule().apply {
                    setOnSideAttachListener { side ->
                        if (side != headSide) {
                            if (side == NewMovingWindowDraggableRule.Side.DEFAULT) {
                                sendModelTouchEvent("mobile贴边条", "拖动")
                            } else {
                                sendModelTouchEvent("mobile悬浮球", "拖动")
                            }
                        }
                        headSide = side
                        refreshHeadWindow()
                        startCollectingFlows()
                    }
                }

                headWindow.setWindowDraggableRule(newRule)
                headWindow.setWindowDuration(0)
                headWindow.setWindowTag(headTag)

                // If a non-empty game-details URL was hidden last, that details window is
                // reopened; otherwise the main game window is shown.
                headWindow.setOnClickListenerByView(R.id.floatGroup) { _, _ ->
                    if (headSide == NewMovingWindowDraggableRule.Side.DEFAULT) {
                        sendModelTouchEvent("mobile悬浮球", "点击")
                    } else {
                        sendModelTouchEvent("mobile贴边条", "点击")
                    }
                    val lastHiddenDetailsUrl = manager.getLastHiddenGameDetailsUrl()
                    if (lastHiddenDetailsUrl != null && lastHiddenDetailsUrl.isNotEmpty()) {
                        manager.showGameDetailsWindow(lastHiddenDetailsUrl)
                    } else {
                        manager.showGameWindow()
                    }
                }

                // Same reopening logic for the strip, always reported as a strip tap.
                headWindow.setOnClickListenerByView(R.id.sildLayout) { _, _ ->
                    sendModelTouchEvent("mobile贴边条", "点击")
                    val lastHiddenDetailsUrl = manager.getLastHiddenGameDetailsUrl()
                    if (lastHiddenDetailsUrl != null && lastHiddenDetailsUrl.isNotEmpty()) {
                        manager.showGameDetailsWindow(lastHiddenDetailsUrl)
                    } else {
                        manager.showGameWindow()
                    }
                }
            }
        }

        // 缓存视图引用
        cacheViews()

        // 启动 Flow 收集
        startCollectingFlows()

        // 手动触发一次刷新以获取初始状态
        refreshHeadWindow()

        // A window hidden by the loop above is made visible again; a new window is shown; if the
        // application was null there is no window and nothing is shown.
        if (headWindow != null && headWindow.getWindowViewVisibility() == View.GONE) {
            headWindow.setWindowViewVisibility(View.VISIBLE)
        } else {
            headWindow?.show()
        }
    }
}
