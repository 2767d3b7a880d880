/*
 * Shows a floating avatar window and keeps it in step with shared call state held by
 * WindowDataStateManager. showHeadWindow hides the other EasyWindow views and creates this window
 * once under headTag. It then caches its views, starts one collector over four combined flows and
 * redraws at once from the latest windowData snapshot through refreshHeadWindow. headSide chooses
 * between the round avatar layout (DEFAULT) and a side strip for LEFT or RIGHT, and the drag
 * rule's attach callback switches it, redraws and restarts collection. The last* fields and the
 * three animation targets let repeated states skip GIF reloads, and let pause, resume and
 * clearCache reach the running animations.
 */
package com.bratelin.ai.huobanai.window

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bratelin.ai.huobanai.DouDouApp
import com.bratelin.ai.huobanai.R
import com.bratelin.ai.huobanai.constant.EventUtils
import com.bratelin.ai.huobanai.ease.window.EasyWindow
import com.bratelin.ai.huobanai.ease.window.EasyWindowManager
import com.bratelin.ai.huobanai.ext.gone
import com.bratelin.ai.huobanai.ext.viewCircle
import com.bratelin.ai.huobanai.ext.visible
import com.bratelin.ai.huobanai.utils.DDLog
import com.bratelin.ai.huobanai.view.AudioWaveView
import com.bratelin.ai.huobanai.view.PausableAnimatedImageViewTarget
import com.bratelin.ai.huobanai.view.VerticalAudioWaveView
import com.bratelin.ai.huobanai.view.VerticalLoadingDotsView
import com.bratelin.ai.huobanai.window.touch.NewMovingWindowDraggableRule
import com.bratelin.ai.huobanai.window.touch.NewMovingWindowDraggableRule.Side
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 负职责：创建并显示 头像 窗口，监听数据刷新页面
 * @param manager 窗口管理者
 */
class HeadWindow(val manager: FloatWindowManager) {

    /**
     * Main dispatcher so every collector touches views on the UI thread; SupervisorJob keeps one
     * failed child from cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * The single live collector; startCollectingFlows cancels it before launching a new one, so
     * two collectors never draw at once.
     */
    private var collectJob: Job? = null

    // 缓存的 View 引用（避免每次重新 findViewById）
    private var cachedViews: HeadWindowViews? = null

    // 记录上次加载的资源，避免重复加载
    private var lastAnimationUrl: String? = null
    /**
     * Resource id last loaded into statusImg in default mode, compared with statusDrawable so the
     * same GIF is not restarted.
     */
    private var lastStatusDrawableId: Int? = null
    /**
     * Resource id last loaded into the strip status image; refreshHeadWindow clears it on entering
     * side mode so updateSideLayout loads its icon again.
     */
    private var lastSideStatusDrawableId: Int? = null

    /**
     * Edge the window is attached to; every UI update reads it to pick the default or side layout,
     * and RIGHT also mirrors the listening icon.
     */
    var headSide: Side = Side.DEFAULT

    companion object {
        /**
         * Tag under which EasyWindowManager registers this window; lookups by it return null until
         * showHeadWindow has created the window.
         */
        const val headTag = "head_tag"
    }

    /**
     * 封装 View 引用的数据类，减少 findViewById 调用
     */
    data class HeadWindowViews(
        val floatGroup: ConstraintLayout?,
        val headImg: ImageView?,
        val maskGroup: Group?,
        val maskWidget: ImageView?,
        val maskBg: ImageView?,
        val statusImg: ImageView?,
        val errorStatusImg: ImageView?,
        val audioWaveView: AudioWaveView?,
        val audioGroup: Group?,
        val sildLayout: ConstraintLayout?,
        val sildImg: ImageView?,
        val sildStatusImg: ImageView?,
        val sildLoadingView: VerticalLoadingDotsView?,
        val sildAudioView: VerticalAudioWaveView?
    )

    // 组合状态，四个数据流合并后的结果
    data class HeadWindowState(
        val animationUrl: String?,
        val cyberState: Int?,
        val micOpen: Boolean?,
        val statusDrawable: Int?
    )

    /**
     * Glide targets kept so their GIFs can be paused, resumed or stopped later; each is replaced
     * whenever a new image is loaded into its view.
     */
    private var headImgTarget: PausableAnimatedImageViewTarget? = null
    private var statusImgTarget: PausableAnimatedImageViewTarget? = null
    private var sildStatusImgTarget: PausableAnimatedImageViewTarget? = null

    /**
     * 缓存所有 View 引用，只在窗口创建后调用一次
     */
    private fun cacheViews() {
        // Returns without caching if the window or its root layout is absent;
        // startCollectingFlows, refreshHeadWindow and updateSideLayout then do nothing.
        val window = EasyWindowManager.findWindowInstanceByTag(headTag) ?: return
        val rootLayout = window.rootLayout ?: return
        
        // Keeps the first set of references; clearCache sets cachedViews back to null so the next
        // showHeadWindow reads them again.
        if (cachedViews == null) {
            cachedViews = HeadWindowViews(
                floatGroup = rootLayout.findViewById<ConstraintLayout>(R.id.floatGroup),
                headImg = rootLayout.findViewById<ImageView>(R.id.headView),
                maskGroup = rootLayout.findViewById<Group>(R.id.maskGroup),
                maskWidget = rootLayout.findViewById<ImageView>(R.id.maskWidget),
                maskBg = rootLayout.findViewById<ImageView>(R.id.maskBg),
                statusImg = rootLayout.findViewById<ImageView>(R.id.statusImg),
                errorStatusImg = rootLayout.findViewById<ImageView>(R.id.errorStatusImg),
                audioWaveView = rootLayout.findViewById<AudioWaveView>(R.id.audioWaveView),
                audioGroup = rootLayout.findViewById<Group>(R.id.audioGroup),
                sildLayout = rootLayout.findViewById<ConstraintLayout>(R.id.sildLayout),
                sildImg = rootLayout.findViewById<ImageView>(R.id.imgSild),
                sildStatusImg = rootLayout.findViewById<ImageView>(R.id.imgSildStatus),
                sildLoadingView = rootLayout.findViewById<VerticalLoadingDotsView>(R.id.pulseView),
                sildAudioView = rootLayout.findViewById<VerticalAudioWaveView>(R.id.verticalAudioWaveView)
            )
        }
    }

    /**
     * Sends a touch analytics event with the area and action, for example ("mobile悬浮球", "点击") for
     * a tap on the ball.
     */
    private fun sendModelTouchEvent(modelType: String, key: String) {
        EventUtils.sendEvent(EventUtils.modelTouch, mapOf("touch_area" to modelType, "key" to key))
    }

    /**
     * 开启所有数据流的收集
     */
    private fun startCollectingFlows() {
        // With no cached views there is nothing to draw, so no collector is started.
        val views = cachedViews ?: return
        
        // Cancelling first means the calls from showHeadWindow and from every side attach replace
        // the collector instead of stacking them.
        collectJob?.cancel()
        // combine waits until each of the four flows has emitted, then emits the latest values on
        // any change; distinctUntilChanged compares HeadWindowState by data class equality, so an
        // identical four-value state causes no redraw.
        collectJob = scope.launch {
            // 使用 combine 将所有需要的状态组合，只触发一次 UI 更新
            combine(
                WindowDataStateManager.animationUrlFlow,
                WindowDataStateManager.cyberStateFlow,
                WindowDataStateManager.micOpenFlow,
                WindowDataStateManager.statusDrawableFlow
            ) { url, cyber, mic, statusDrawable ->
                HeadWindowState(url, cyber, mic, statusDrawable)
            }
                .distinctUntilChanged()
                .collect { state ->
                    updateHeadWindowUI(views, state)
                }
        }
    }

    /**
     * 更新 默认 模式下的 UI
     */
    private fun updateDefaultModeUI(views: HeadWindowViews, state: HeadWindowState) {
        // 1. 处理动画 URL 变化
        if (state.animationUrl != null && state.animationUrl != lastAnimationUrl) {
            // Stored before the load starts, so the same URL arriving again is skipped; a load
            // error falls back to the defaultImg of windowData, or an empty string.
            lastAnimationUrl = state.animationUrl
            // A new target per URL, so pauseAnimations and clearCache act on the image now
            // playing; DATA disk caching stores the fetched source.
            views.headImg?.let { headImg ->
                headImgTarget = PausableAnimatedImageViewTarget(headImg)
                Glide.with(DouDouApp.application!!).asGif()
                    .load(state.animationUrl)
                    .error(FlutterWindowPlugin.windowData?.defaultImg ?: "")
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(headImgTarget!!)
            }
        }

        // 2. 处理静音和挂断状态
        if (state.cyberState != 0 && state.micOpen != false) {
            // The mask is hidden while cyberState is not 0 and micOpen is not false, and null
            // micOpen counts as on, so cyberState 3 with micOpen null hides it.
            views.maskGroup?.gone()
            views.errorStatusImg?.gone()
        } else {
            views.maskGroup?.visible()
            // Inside the masked case, cyberState 0 shows the error image with the
            // insufficient-duration icon; otherwise the mic is off and the handset-off icon is
            // shown.
            if (state.cyberState == 0) {
                views.errorStatusImg?.visible()
                views.maskWidget?.setImageResource(R.drawable.ic_insufficient_call_duration)
            } else {
                views.errorStatusImg?.gone()
                views.maskWidget?.setImageResource(R.drawable.icon_rtc_handset_off_float_normal)
            }
        }
        
        // 3. 处理其余状态
        if (state.micOpen == false) {
            // With the mic off, both the status image and the audio wave are hidden and the wave
            // stops.
            views.statusImg?.gone()
            views.audioWaveView?.gone()
            views.audioGroup?.gone()
            views.audioWaveView?.setPlayingStatus(false)
        } else {
            // Without a status drawable the wave is shown instead: audioGroup is hidden only for
            // cyberState 0, and the wave plays only for 3, so cyberState 1 gives a visible but
            // still wave.
            if (state.statusDrawable == null) {
                views.statusImg?.gone()
                if (state.cyberState == 0) {
                    views.audioGroup?.gone()
                } else {
                    views.audioGroup?.visible()
                }
                views.audioWaveView?.visible()
                views.audioWaveView?.setPlayingStatus(state.cyberState == 3)
            } else {
                // A new id starts a fresh GIF on a new target; the same id only shows the view
                // again and resumes the existing animation.
                if (state.statusDrawable != lastStatusDrawableId) {
                    lastStatusDrawableId = state.statusDrawable
                    views.statusImg?.let { statusImg ->
                        statusImg.visible()
                        statusImgTarget = PausableAnimatedImageViewTarget(statusImg)
                        Glide.with(DouDouApp.application!!).asGif()
                            .load(state.statusDrawable)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(statusImgTarget!!)
                    }
                } else {
                    views.statusImg?.visible()
                    statusImgTarget?.resumeAnimation()
                }
                // The status image and the audio wave exclude each other, so showing a status
                // drawable hides and stops the wave.
                views.audioWaveView?.gone()
                views.audioGroup?.gone()
                views.audioWaveView?.setPlayingStatus(false)
            }
        }
    }

    /**
     * 根据组合状态更新 UI
     */
    private fun updateHeadWindowUI(views: HeadWindowViews, state: HeadWindowState) {
        // Side mode uses only cyberState and micOpen; URL and status changes are left undrawn
        // until refreshHeadWindow restores the default layout from windowData.
        if (headSide == Side.DEFAULT) {
            updateDefaultModeUI(views, state)
        } else {
            updateSideLayout(state.cyberState, state.micOpen)
        }
    }

    /**
     * 停靠状态下的 UI 更新
     */
    private fun updateSideLayout(cyberState: Int?, micOpen: Boolean?) {
        val views = cachedViews ?: return
        
        // micOpen false gives the arrow; cyberState 1 gives listening, 2 gives clouds, 3 or 6 give
        // null (wave instead), and any other value, null included, gives the arrow.
        val target = when {
            micOpen == false -> R.drawable.ic_arrow_right
            cyberState == 1 -> R.drawable.listening
            cyberState == 2 -> R.drawable.clouds
            cyberState == 3 || 
            cyberState == 6 -> null
            else -> R.drawable.ic_arrow_right
        }

        // True exactly when target is null: cyberState 6 with micOpen null gives target null and
        // shows the wave, while micOpen false gives the arrow and hides it.
        val showSildAudio = micOpen != false && 
            (cyberState == 3 || cyberState == 6)

        // The loading dots are hidden and stopped on every side update; no branch here shows them.
        views.sildLoadingView?.gone()
        views.sildLoadingView?.stopAnimations()
        
        if (showSildAudio) {
            views.sildStatusImg?.gone()
            views.sildAudioView?.visible()
            views.sildAudioView?.setPlayingStatus(true)
        } else {
            views.sildAudioView?.gone()
            views.sildAudioView?.setPlayingStatus(false)

            views.sildStatusImg?.visible()

            // Only a changed id reloads; the image is mirrored for listening on the right edge, so
            // cyberState 1 with headSide RIGHT sets scaleX to -1.
            if (target != null && target != lastSideStatusDrawableId) {
                lastSideStatusDrawableId = target
                views.sildStatusImg?.let { sildStatusImg ->
                    sildStatusImg.scaleX = if (cyberState == 1 && headSide == Side.RIGHT) -1f else 1f
                    sildStatusImgTarget = PausableAnimatedImageViewTarget(sildStatusImg)
                    Glide.with(DouDouApp.application!!).asGif()
                        .load(target)
                        .into(sildStatusImgTarget!!)
                }
            } else if (target != null) {
                // Same icon as before: mirroring is set again because the side may have changed,
                // and the existing animation resumes.
                views.sildStatusImg?.scaleX = if (cyberState == 1 && headSide == Side.RIGHT) -1f else 1f
                sildStatusImgTarget?.resumeAnimation()
            }
        }
    }

    /**
     * 清理资源
     */
    fun clearCache() {
        // Only the collector is cancelled; the scope stays usable, so a later showHeadWindow can
        // launch again.
        collectJob?.cancel()
        collectJob = null
        
        // With cachedViews null, startCollectingFlows, refreshHeadWindow and updateSideLayout
        // return early until cacheViews runs again.
        cachedViews = null
        lastAnimationUrl = null
        lastStatusDrawableId = null
        lastSideStatusDrawableId = null
        
        // Each target is stopped and cleared, then dropped so pause and resume skip it.
        headImgTarget?.stopAndClear()
        headImgTarget = null
        
        statusImgTarget?.stopAndClear()
        statusImgTarget = null
        
        sildStatusImgTarget?.stopAndClear()
        sildStatusImgTarget = null
    }
    
    /**
     * 暂停所有正在播放的动画
     */
    fun pauseAnimations() {
        // Stops animations without changing visibility; resumeAnimations restarts them according
        // to the current windowData.
        headImgTarget?.pauseAnimation()
        statusImgTarget?.pauseAnimation()
        sildStatusImgTarget?.pauseAnimation()
        
        cachedViews?.audioWaveView?.setPlayingStatus(false)
        cachedViews?.sildAudioView?.setPlayingStatus(false)
        cachedViews?.sildLoadingView?.stopAnimations()
    }

    /**
     * Redraws from the windowData snapshot rather than the flows. If the value is not a
     * WindowData, windowData is null and the null-safe checks read as cyberState not 0 and mic on.
     */
    fun refreshHeadWindow() {
        val views = cachedViews ?: return
        val window = EasyWindowManager.findWindowInstanceByTag(headTag) ?: return
        val windowData = (WindowDataStateManager.windowData.value as? WindowData)
        
        DDLog.d("HeadWindow", "refreshHeadWindow: headSide=$headSide")
        
        if (headSide == Side.DEFAULT) {
            // ===== 恢复默认头像模式 =====
            views.sildLayout?.gone()
            views.floatGroup?.visible()
            
            // Cleared so any state the collector emits next is treated as new and not skipped as
            // unchanged.
            lastAnimationUrl = null
            lastStatusDrawableId = null
            
            // Loads the current animation straight from the snapshot and records its URL so the
            // collector does not reload it; this load sets no error image.
            views.headImg?.let { headImgView ->
                windowData?.currentAnimation?.let { currentAnimation ->
                    lastAnimationUrl = currentAnimation
                    headImgTarget = PausableAnimatedImageViewTarget(headImgView)
                    val context = DouDouApp.application!!
                    Glide.with(context).asGif()
                        .load(currentAnimation)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(headImgTarget!!)
                }
            }
            
            // The same mask rules as updateDefaultModeUI, here read from the snapshot.
            if (windowData?.cyberState != 0 && windowData?.micOpen != false) {
                views.maskGroup?.gone()
            } else {
                views.maskGroup?.visible()
                if (windowData?.cyberState == 0) {
                    views.errorStatusImg?.visible()
                    views.maskWidget?.setImageResource(R.drawable.ic_insufficient_call_duration)
                } else {
                    views.maskGroup?.visible()
                    views.maskWidget?.setImageResource(R.drawable.icon_rtc_handset_off_float_normal)
                }
            }

            // Status and wave handling runs only when statusImg exists; otherwise the wave views
            // keep their state.
            views.statusImg?.let { statusImgView ->
                if (windowData?.micOpen == false) {
                    views.statusImg.gone()
                } else {
                    views.statusImg.visible()
                    // status is loaded as a GIF drawable resource id; null means the audio wave is
                    // shown instead.
                    val drawableId = windowData?.status
                    if (drawableId == null) {
                        // Pauses the previous status GIF, since the wave replaces it.
                        statusImgTarget?.pauseAnimation()
                        
                        if (windowData?.cyberState == 0) {
                            views.audioGroup?.gone()
                        } else {
                            views.audioGroup?.visible()
                        }

                        views.statusImg.gone()
                        views.audioWaveView?.visible()
                        if (windowData?.cyberState == 3) {
                            views.audioWaveView?.setPlayingStatus(true)
                        } else {
                            views.audioWaveView?.setPlayingStatus(false)
                        }
                    } else {
                        views.audioWaveView?.gone()
                        views.audioGroup?.gone()
                        views.audioWaveView?.setPlayingStatus(false)
                        // Always reloads here because lastStatusDrawableId was just cleared;
                        // recording the id lets the collector skip the same drawable.
                        lastStatusDrawableId = drawableId
                        views.statusImg.visible()
                        statusImgTarget = PausableAnimatedImageViewTarget(statusImgView)
                        Glide.with(DouDouApp.application!!).asGif()
                            .load(drawableId)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(statusImgTarget!!)
                    }
                }
            }
        } else {
            // ===== 切换为停靠侧边栏模式 =====
            views.sildLayout?.visible()
            // Shows the strip in place of the ball and pauses the ball's GIFs, which keep their
            // targets for resuming later.
            views.floatGroup?.gone()
            
            statusImgTarget?.pauseAnimation()
            headImgTarget?.pauseAnimation()
            
            // Forces updateSideLayout to load its icon even if it matches the one shown before.
            lastSideStatusDrawableId = null
            
            updateSideLayout(windowData?.cyberState, windowData?.micOpen)
            
            // LEFT pins the strip image to the parent start and RIGHT to the parent end, each with
            // its own background; reassigning layoutParams applies the change.
            when (headSide) {
                Side.LEFT -> {
                    views.sildImg?.let { img ->
                        val params = img.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        // Unsetting the opposite constraint keeps the image from being pinned to
                        // both edges.
                        params?.startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                        params?.endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                        img.layoutParams = params
                    }
                    window.setImageDrawableByImageView(R.id.imgSild, R.drawable.slid_bg)
                }
                Side.RIGHT -> {
                    views.sildImg?.let { img ->
                        val params = img.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        params?.startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                        params?.endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                        img.layoutParams = params
                    }
                    window.setImageDrawableByImageView(R.id.imgSild, R.drawable.slid_right_bg)
                }
                else -> {
                    // DEFAULT handled above
                }
            }
        }
    }

    /**
     * 恢复所有暂停的动画
     */
    fun resumeAnimations() {
        // Audio resumes only if the snapshot still calls for it: default mode needs cyberState 3,
        // side mode 3 or 6, and in both micOpen must not be false.
        headImgTarget?.resumeAnimation()
        statusImgTarget?.resumeAnimation()
        sildStatusImgTarget?.resumeAnimation()
        
        // 音频恢复逻辑跟随 cyberState
        val windowData = (WindowDataStateManager.windowData.value as? WindowData)
        if (headSide == Side.DEFAULT) {
            if (windowData?.cyberState == 3 && windowData?.micOpen != false) {
                cachedViews?.audioWaveView?.setPlayingStatus(true)
            }
        } else {
            if ((windowData?.cyberState == 3 || windowData?.cyberState == 6) && windowData?.micOpen != false) {
                cachedViews?.sildAudioView?.setPlayingStatus(true)
            }
        }
    }

    /**
     * Hides every registered window, this one too if it exists; it is made visible again at the
     * end.
     */
    fun showHeadWindow() {
        EasyWindowManager.getAllWindowInstance().forEach {
            it.setWindowViewVisibility(View.GONE)
        }
        // A window is built only if none is registered under headTag and the application is
        // available; otherwise the existing one keeps its listeners.
        var window = EasyWindowManager.findWindowInstanceByTag(headTag)

        if (null == window) {
            val application = DouDouApp.application
            if (application != null) {
                window = with(application) {
                    val windowInstance = EasyWindow.with(this)
                    windowInstance.setContentView(R.layout.floating_window_layout)
                    
                    val headView = windowInstance.rootLayout?.findViewById<ImageView>(R.id.headView)
                    // 初始化时不设置图片，由 refreshHeadWindow() 统一处理
                    val sildLayout = windowInstance.rootLayout?.findViewById<ConstraintLayout>(R.id.sildLayout)
                    val imgSild = windowInstance.rootLayout?.findViewById<ImageView>(R.id.imgSild)
                    val maskBg = windowInstance.rootLayout?.findViewById<ImageView>(R.id.maskBg)
                    val statusImg = windowInstance.rootLayout?.findViewById<ImageView>(R.id.statusImg)

                    windowInstance.setWindowLocation(50, 100)
                    
                    // The avatar, mask background and status image are made round with viewCircle.
                    headView?.viewCircle()
                    maskBg?.viewCircle()
                    statusImg?.viewCircle()

                    // 设置拖拽规则（自动附着到左右侧）
                    val rule = NewMovingWindowDraggableRule()
                    // An analytics event is sent only when the side changes: arriving at DEFAULT
                    // is reported for the strip, any other side for the ball. Every callback then
                    // updates headSide, redraws and replaces the collector.
                    rule.setOnSideAttachListener { side ->
                        if (side != headSide) {
                            if (side == Side.DEFAULT) {
                                sendModelTouchEvent("mobile贴边条","拖动")
                            } else {
                                sendModelTouchEvent("mobile悬浮球","拖动")
                            }
                        }
                        headSide = side
                        refreshHeadWindow()
                        startCollectingFlows()
                    }
                    windowInstance.setWindowDraggableRule(rule)
                    windowInstance.setWindowDuration(0)
                    // The tag lets findWindowInstanceByTag, and so cacheViews and
                    // refreshHeadWindow, find this window.
                    windowInstance.setWindowTag(headTag)
                    // 点击事件绑定
                    windowInstance.setOnClickListenerByView(R.id.floatGroup) { _, _ ->
                        if (headSide == Side.DEFAULT) {
                            sendModelTouchEvent("mobile悬浮球","点击")
                        } else {
                            sendModelTouchEvent("mobile贴边条","点击")
                        }

                        // A tap reopens the last hidden game details page if the manager holds its
                        // URL, or else the game window.
                        val url = manager.lastHiddenGameDetailsUrl
                        if (!url.isNullOrEmpty()) {
                            manager.showGameDetailsWindow(url)
                        } else {
                            manager.showGameWindow()
                        }
                    }
                    // A tap on the strip is always reported as a strip tap and opens the same
                    // target as a tap on the ball.
                    windowInstance.setOnClickListenerByView(R.id.sildLayout) { _, _ ->
                        sendModelTouchEvent("mobile贴边条","点击")
                        val url = manager.lastHiddenGameDetailsUrl
                        if (!url.isNullOrEmpty()) {
                            manager.showGameDetailsWindow(url)
                        } else {
                            manager.showGameWindow()
                        }
                    }
                    // The block's result becomes window, so the code below treats a new window
                    // like an existing one.
                    windowInstance
                }
            }
        }
        // 缓存 View 引用
        cacheViews()
        // 启动 Flow 收集
        startCollectingFlows()
        // 刷新 头像 窗口
        refreshHeadWindow()

        // A window hidden by the loop above is made visible again; otherwise show() is called,
        // after views are cached and drawn.
        if (window != null && window.windowViewVisibility == View.GONE) {
            window.setWindowViewVisibility(View.VISIBLE)
        } else {
            window?.show()
        }

    }
}
