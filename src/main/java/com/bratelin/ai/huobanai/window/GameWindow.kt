/*
 * Builds and drives a floating game panel that sits over other apps, kept in EasyWindowManager
 * under gameTag. showGameWindow hides every floating window, inflates the panel once and wires its
 * buttons. Each button reports a click event through gamePanelClickEvent and sends a command
 * through manager.sendWindowFlutter. It then caches view references, restarts the flow collectors
 * and refreshes the status area, the article list and the title before making the panel visible.
 * Display state is read from shared objects: WindowDataStateManager.windowData for screen-sharing,
 * mic and cyberState, and the FlutterWindowPlugin maps, keyed by curGameIdKey or curPackageName,
 * for articles, recommendations and game names. Cached views and collector jobs persist across
 * shows until clearCache drops them.
 */
package com.bratelin.ai.huobanai.window

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bratelin.ai.huobanai.DouDouApp
import com.bratelin.ai.huobanai.MainActivity
import com.bratelin.ai.huobanai.R
import com.bratelin.ai.huobanai.adapter.ArticleAdapter
import com.bratelin.ai.huobanai.adapter.GameAdapter
import com.bratelin.ai.huobanai.constant.EventUtils
import com.bratelin.ai.huobanai.cv.ScreenCaptureHelper
import com.bratelin.ai.huobanai.ease.window.EasyWindow
import com.bratelin.ai.huobanai.ease.window.EasyWindowManager
import com.bratelin.ai.huobanai.ext.dpToPx
import com.bratelin.ai.huobanai.ext.getLocalizedString
import com.bratelin.ai.huobanai.ext.gone
import com.bratelin.ai.huobanai.ext.setRoundCut
import com.bratelin.ai.huobanai.ext.viewCircle
import com.bratelin.ai.huobanai.ext.visible
import com.bratelin.ai.huobanai.model.ArticleBean
import com.bratelin.ai.huobanai.model.GameItemBean
import com.bratelin.ai.huobanai.model.GameByPackageBean
import com.bratelin.ai.huobanai.model.RecommendBean
import com.bratelin.ai.huobanai.utils.ScreenUtils
import com.bratelin.ai.huobanai.utils.SpUtils
import com.bratelin.ai.huobanai.view.AudioWaveView
import com.bratelin.ai.huobanai.view.PausableAnimatedImageViewTarget
import com.bratelin.ai.huobanai.view.VolumeControlView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GameWindow(val manager: FloatWindowManager) {

    private var lastStatusDrawableId: Int? = null
    /**
     * Glide target for the animated status image. refreshGameWindow replaces it on each load,
     * pauses it when there is no status, and clearCache stops and clears it.
     */
    private var statusImgTarget: PausableAnimatedImageViewTarget? = null
    /**
     * Holds the GameItemBean list built from a RecommendBean. The RecyclerView switches between
     * this adapter and mArticleAdapter depending on which data exists for the current game.
     */
    var mRecommendAdapter: GameAdapter? = GameAdapter(emptyList())
    var mArticleAdapter: ArticleAdapter = ArticleAdapter()
    /**
     * Filled by getOrCacheViews. startCollectingFlows, pauseAnimations and resumeAnimations read
     * it, and clearCache sets it back to null.
     */
    private var cachedViews: GameWindowViews? = null

    /**
     * 缓存视图集合，避免重复 findViewById
     * 使用 WeakReference 防止内存泄漏
     */
    data class GameWindowViews(
        val gameName: WeakReference<TextView>?,
        val cvStatusImg: WeakReference<ImageView>?,
        val cvText: WeakReference<TextView>?,
        val cvImg: WeakReference<ImageView>?,
        val cvLayout: WeakReference<LinearLayout>?,
        val micLayout: WeakReference<LinearLayout>?,
        val micImg: WeakReference<ImageView>?,
        val micText: WeakReference<TextView>?,
        val closeLayout: WeakReference<LinearLayout>?,
        val statusLayout: WeakReference<LinearLayout>?,
        val statusImg: WeakReference<ImageView>?,
        val statusText: WeakReference<TextView>?,
        val audioWaveGameView: WeakReference<AudioWaveView>?,
        val recyclerView: WeakReference<RecyclerView>?,
        val gameContentLayout: WeakReference<LinearLayout>?
    ) {
        /**
         * Each live getter returns null when the id was not found or the view has been collected,
         * and callers use safe calls, so an update to a missing view simply does nothing.
         */
        val liveGameName: TextView? get() = gameName?.get()
        val liveCvStatusImg: ImageView? get() = cvStatusImg?.get()
        val liveCvText: TextView? get() = cvText?.get()
        val liveCvImg: ImageView? get() = cvImg?.get()
        val liveCvLayout: LinearLayout? get() = cvLayout?.get()
        val liveMicLayout: LinearLayout? get() = micLayout?.get()
        val liveMicImg: ImageView? get() = micImg?.get()
        val liveMicText: TextView? get() = micText?.get()
        val liveCloseLayout: LinearLayout? get() = closeLayout?.get()
        val liveStatusLayout: LinearLayout? get() = statusLayout?.get()
        val liveStatusImg: ImageView? get() = statusImg?.get()
        val liveStatusText: TextView? get() = statusText?.get()
        val liveAudioWaveGameView: AudioWaveView? get() = audioWaveGameView?.get()
        val liveRecyclerView: RecyclerView? get() = recyclerView?.get()
        val liveGameContentLayout: LinearLayout? get() = gameContentLayout?.get()
    }

    /**
     * Runs collectors on the main thread. The SupervisorJob keeps one failed collector from
     * cancelling the others, and clearCache cancels only the jobs, so this scope can still launch
     * new ones later.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val collectJobs = mutableListOf<Job>()

    /**
     * Returns null when no window has gameTag. Otherwise it returns views looked up in that
     * window's rootLayout, and an id that is absent gives a null reference instead of an error.
     */
    private fun getOrCacheViews(): GameWindowViews? {
        val window = EasyWindowManager.findWindowInstanceByTag(gameTag) ?: return null
        // Only gameName is checked. Once that view has been collected or is not the current
        // window's one, the whole cache is thrown away and every view is looked up again from the
        // current window.
        if (cachedViews?.liveGameName == null ||
            cachedViews?.liveGameName !== window.rootLayout?.findViewById<TextView>(R.id.gameName)) cachedViews = null
        // Rebuilds all fifteen references in one pass, either the first time or after the
        // invalidation check above.
        if (cachedViews == null) {
            cachedViews = GameWindowViews(
                gameName = window.rootLayout?.findViewById<TextView>(R.id.gameName)?.let { WeakReference(it) },
                cvStatusImg = window.rootLayout?.findViewById<ImageView>(R.id.cvStatusImg)?.let { WeakReference(it) },
                cvText = window.rootLayout?.findViewById<TextView>(R.id.cvText)?.let { WeakReference(it) },
                cvImg = window.rootLayout?.findViewById<ImageView>(R.id.cvImg)?.let { WeakReference(it) },
                cvLayout = window.rootLayout?.findViewById<LinearLayout>(R.id.cvLayout)?.let { WeakReference(it) },
                micLayout = window.rootLayout?.findViewById<LinearLayout>(R.id.micLayout)?.let { WeakReference(it) },
                micImg = window.rootLayout?.findViewById<ImageView>(R.id.micImg)?.let { WeakReference(it) },
                micText = window.rootLayout?.findViewById<TextView>(R.id.micText)?.let { WeakReference(it) },
                closeLayout = window.rootLayout?.findViewById<LinearLayout>(R.id.closeLayout)?.let { WeakReference(it) },
                statusLayout = window.rootLayout?.findViewById<LinearLayout>(R.id.statusLayout)?.let { WeakReference(it) },
                statusImg = window.rootLayout?.findViewById<ImageView>(R.id.statusGameImg)?.let { WeakReference(it) },
                statusText = window.rootLayout?.findViewById<TextView>(R.id.statusText)?.let { WeakReference(it) },
                audioWaveGameView = window.rootLayout?.findViewById<AudioWaveView>(R.id.audioWaveGameView)?.let { WeakReference(it) },
                recyclerView = window.rootLayout?.findViewById<RecyclerView>(R.id.recyclerView)?.let { WeakReference(it) },
                gameContentLayout = window.rootLayout?.findViewById<LinearLayout>(R.id.gameContentLayout)?.let { WeakReference(it) }
            )
        }
        return cachedViews
    }

    /**
     * Shows the panel, creating it the first time. Every call runs the refreshes and sends an
     * exposure event, whether the window is new or reused.
     */
    fun showGameWindow() {
        // This hides the panel too if it already exists. The branch at the end of this method
        // makes it visible again.
        EasyWindowManager.getAllWindowInstance().forEach { it.windowViewVisibility = View.GONE }
        var window = EasyWindowManager.findWindowInstanceByTag(gameTag)
        // Listeners are attached only when the window is created. A reused window keeps its
        // handlers, and the adapters are fields, so they survive across shows.
        if (window == null) {
            // When application is null no window is made. The refreshes below then find no window
            // and return, and window?.show() does nothing.
            val app = DouDouApp.application
            if (app != null) {
                window = EasyWindow.with(app).apply {
                    setWindowTag(gameTag)
                    setContentView(R.layout.game_window_layout)
                    setWindowDuration(0)
                    val rootView = rootLayout?.findViewById<LinearLayout>(R.id.rootView)
                    val cvLayout = rootLayout?.findViewById<LinearLayout>(R.id.cvLayout)
                    val micLayout = rootLayout?.findViewById<LinearLayout>(R.id.micLayout)
                    val closeLayout = rootLayout?.findViewById<LinearLayout>(R.id.closeLayout)
                    val statusText = rootLayout?.findViewById<TextView>(R.id.statusText)
                    val callText = rootLayout?.findViewById<TextView>(R.id.callText)
                    val recommendedText = rootLayout?.findViewById<TextView>(R.id.recommendedText)
                    val cvImg = rootLayout?.findViewById<ImageView>(R.id.cvImg)
                    val cvStatusImg = rootLayout?.findViewById<ImageView>(R.id.cvStatusImg)
                    val recyclerView = rootLayout?.findViewById<RecyclerView>(R.id.recyclerView)
                    val volumeView = rootLayout?.findViewById<VolumeControlView>(R.id.volumeView)
                    val volumeLayout = rootLayout?.findViewById<LinearLayout>(R.id.volumeLayout)
                    val volumePreImg = rootLayout?.findViewById<ImageView>(R.id.volumePreImg)
                    val volumeGroup = rootLayout?.findViewById<Group>(R.id.volumeGroup)
                    val volumeText = rootLayout?.findViewById<TextView>(R.id.volumeText)

                    // The layout manager is set here. The adapter is attached later by
                    // refreshRecyclerView or addItemsToRecyclerView.
                    recyclerView?.let { it.layoutManager = LinearLayoutManager(it.context) }

                    callText?.text = getLocalizedString(R.string.end_call)
                    recommendedText?.text = getLocalizedString(R.string.recommended_content)
                    volumeText?.text = getLocalizedString(R.string.volume)

                    // Only type 0 items with a non-empty article URL open the details window. The
                    // type 1 dialogue item and items without a URL ignore clicks.
                    mRecommendAdapter?.setOnItemClickListener { _, _, position ->
                        val item = mRecommendAdapter?.getItem(position)
                        if (item != null && item.type == 0) {
                            item.article_list?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                gamePanelClickEvent("兜底攻略卡片")
                                manager.showGameDetailsWindow(url)
                            }
                        }
                    }
                    // Any article card with a non-empty URL opens the details window. A null bean
                    // or an empty URL is ignored.
                    mArticleAdapter.setOnItemClickListener { _, _, position ->
                        val bean = mArticleAdapter.getItem(position)
                        bean?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                            gamePanelClickEvent("推送攻略卡片")
                            manager.showGameDetailsWindow(url)
                        }
                    }

                    cvImg?.viewCircle()
                    rootView?.let { linearLayout ->
                        linearLayout.layoutParams = linearLayout.layoutParams.apply {
                            // Caps the height at 359dp or the screen width, whichever is smaller.
                            // For example, if 359dp comes to 1077 px on a screen 1080 px wide, the
                            // height is 1077. On a screen 720 px wide it is 720.
                            this.height = minOf(359.dpToPx, ScreenUtils.getScreenWidth(DouDouApp.instance!!))
                        }
                        // Queued with post, so the corner rounding runs on a later main-thread
                        // message, after this setup block and the height change.
                        linearLayout.post {
                            cvLayout?.setRoundCut(10f.dpToPx)
                            micLayout?.setRoundCut(10f.dpToPx)
                            closeLayout?.setRoundCut(10f.dpToPx)
                            volumeLayout?.setRoundCut(10f.dpToPx)
                        }
                    }

                    // Interrupting works only in cyberState 3 or 6, the same states in which
                    // refreshGameWindow paints the status text red. In other states the click does
                    // nothing.
                    statusText?.setOnClickListener {
                        val data =
                            WindowDataStateManager.windowData.value
                        if (data?.cyberState == 3 || data?.cyberState == 6) {
                            gamePanelClickEvent("打断")
                            manager.sendWindowFlutter("interruptByUser")
                        }
                    }

                    // 点击空白处：音量面板展开时先收起，否则切回头像浮窗
                    rootLayout?.setOnClickListener {
                        if (volumeGroup?.visibility == View.VISIBLE) {
                            volumeGroup.gone()
                        } else {
                            EventUtils.sendEvent(
                                EventUtils.modelTouch,
                                mapOf("touch_area" to "mobile游戏面板", "key" to "点击空白"),
                            )
                            manager.showHeadWindow()
                            // The receiver here is the EasyWindow itself. The panel is hidden
                            // rather than destroyed, so the next showGameWindow reuses it with its
                            // listeners.
                            windowViewVisibility = View.GONE
                        }
                    }
                    // 开启/关闭屏幕识别
                    cvLayout?.setOnClickListener {
                        val data = WindowDataStateManager.windowData.value
                        // A null cvOpen counts as closed, so the click takes the start branch.
                        if (data?.cvOpen == true) {
                            gamePanelClickEvent("关闭识别")
                            manager.sendWindowFlutter("stopCV")
                        } else {
                            gamePanelClickEvent("开启识别")
                            // The activity is started from the application context, so Android
                            // requires FLAG_ACTIVITY_NEW_TASK. The startCV command is sent after
                            // the activity has been launched.
                            val intent =
                                Intent(DouDouApp.application, MainActivity::class.java).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            DouDouApp.instance?.startActivity(intent)
                            manager.sendWindowFlutter("startCV")
                        }
                    }

                    micLayout?.setOnClickListener {
                        val data = WindowDataStateManager.windowData.value
                        // A null micOpen counts as open, as the window draws it, so the click then
                        // asks Flutter to close the mic. Without data the mic counts as closed.
                        val isOpen = data != null && data.micOpen != false
                        // Example: micOpen is null, so isOpen is true. The params become isMicOpen
                        // = false and the event name is the close-mic one.
                        val clickParams = mapOf("isMicOpen" to isOpen.not())
                        gamePanelClickEvent(if (isOpen.not()) "开麦" else "闭麦")
                        manager.sendWindowFlutter("openOrCloseMic", clickParams)
                    }
                    // Hanging up stops any running capture, then cancels and recycles every
                    // EasyWindow, not only this panel. A later showGameWindow builds a new window,
                    // and getOrCacheViews throws away the old cached views because gameName no
                    // longer matches.
                    closeLayout?.setOnClickListener {
                        gamePanelClickEvent("挂断")
                        if (ScreenCaptureHelper.isCapturing()) {
                            ScreenCaptureHelper.onStopCapture()
                        }
                        manager.sendWindowFlutter("endCall")
                        EasyWindowManager.cancelAllWindow()
                        EasyWindowManager.recycleAllWindow()
                    }

                    // Loads the saved rtcVolume into the slider and the icon before revealing the
                    // volume group, so the panel opens at the stored value.
                    volumeLayout?.setOnClickListener {
                        val volume = SpUtils.rtcVolume
                        volumeView?.setVolume(volume)
                        setVolumeImage(volume, volumePreImg)
                        volumeGroup?.visible()
                    }
                    volumeView?.setOnVolumeChangeListener(object :
                        VolumeControlView.OnVolumeChangeListener {
                        // Each change updates the icon, stores the value in SpUtils and forwards
                        // it as volumeControl, so the next time the panel opens it shows this
                        // value.
                        override fun onVolumeChanged(volume: Int) {
                            setVolumeImage(volume, volumePreImg)
                            SpUtils.rtcVolume = volume
                            val clickParams = mapOf("volume" to volume)
                            manager.sendWindowFlutter("volumeControl", clickParams)
                        }
                    })
                }
            }
        }

        // Must run before startCollectingFlows, which returns at once while cachedViews is null.
        getOrCacheViews()
        // Restarting here cancels any collectors from an earlier show, so only one set of jobs
        // runs at a time.
        startCollectingFlows()

        refreshGameWindow()
        refreshRecyclerView()
        refreshGameTitle()
        val requestPackageBean =
            FlutterWindowPlugin.requestPackageMap[FlutterWindowPlugin.curPackageName] as? GameByPackageBean
        EventUtils.sendEvent(
            EventUtils.gamePanelExposure,
            mapOf("game_name" to requestPackageBean?.nameWithFallback),
        )

        // A reused window is hidden at this point, by the loop above or by a click on the empty
        // area, so it is made visible. A newly built window is shown instead.
        if (window != null && window.windowViewVisibility == View.GONE) {
            window.windowViewVisibility = View.VISIBLE
        } else {
            window?.show()
        }
    }

    /**
     * Chooses the volume icon in three bands. For example, 51 gives icon_volume1, 50 or 1 gives
     * icon_volume2, and 0 or any negative value gives icon_volume3.
     */
    private fun setVolumeImage(volume: Int, volumePreImg: ImageView?) {
        when {
            volume > 50 -> {
                volumePreImg?.setImageResource(R.drawable.icon_volume1)
            }

            volume in 1..50 -> {
                volumePreImg?.setImageResource(R.drawable.icon_volume2)
            }

            else -> {
                volumePreImg?.setImageResource(R.drawable.icon_volume3)
            }
        }
    }

    /**
     * Cancels the previous collectors and launches new ones on scope. The views captured here are
     * the cache at launch time, not any cache built later.
     */
    private fun startCollectingFlows() {
        val views = cachedViews ?: return
        collectJobs.forEach { it.cancel() }
        collectJobs.clear()

        collectJobs +=
            scope.launch { FlutterWindowPlugin.tipLiveData.asFlow().collect { _ ->
            } }
        collectJobs +=
            scope.launch { FlutterWindowPlugin.countLiveData.asFlow().collect { _ ->
            } }
        // Articles take priority in refreshRecyclerView, so a recommendation change triggers a
        // refresh only while the current game has no article entry.
        collectJobs +=
            scope.launch { FlutterWindowPlugin.recommendMapFlow.collect { _ ->
                if (!FlutterWindowPlugin.articleMap.containsKey(FlutterWindowPlugin.curGameIdKey)) {
                    refreshRecyclerView()
                }
            } }
        // Every article update refreshes the list. When the current game has articles, an idle
        // list scrolls to the top 500 ms later. A list that is still scrolling instead has its
        // adapter reset and the stored list submitted again.
        collectJobs += scope.launch { FlutterWindowPlugin.articleMapFlow.collect { articles ->
            refreshRecyclerView()
            if (articles.containsKey(FlutterWindowPlugin.curGameIdKey)) {
                val window = EasyWindowManager.findWindowInstanceByTag(gameTag)
                val liveOperView = views.liveRecyclerView
                if (liveOperView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The delayed scroll is posted on the window root. It does nothing visible if
                    // there is no window.
                    window?.rootLayout?.postDelayed({
                        liveOperView.scrollToPosition(0)
                    }, 500)
                } else {
                    mArticleAdapter.reset()
                    val articles = FlutterWindowPlugin.articleMap[FlutterWindowPlugin.curGameIdKey] as? ArrayList<ArticleBean>
                    mArticleAdapter.submitList(articles ?: arrayListOf())
                }
            }
        } }
    }

    // 刷新游戏浮窗状态
    fun refreshGameWindow() {
        // Returns early when there is no window, no window data or no application. In any of these
        // cases nothing changes.
        val views = getOrCacheViews() ?: return
        val data = WindowDataStateManager.windowData.value ?: return
        if (DouDouApp.application == null) return
        // A null cvOpen is shown the same as false.
        if (data.cvOpen == true) {
            views.liveCvText?.text = getLocalizedString(R.string.sharing_in_progress)
            views.liveCvImg?.visible()
        } else {
            views.liveCvText?.text = getLocalizedString(R.string.share_screen)
            views.liveCvImg?.gone()
        }
        // Only an explicit micOpen == false hides the whole status area, and null is drawn as an
        // open mic. This matches how the mic button reads micOpen.
        if (data.micOpen == false) {
            views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_off_float_normal)
            views.liveMicText?.text = getLocalizedString(R.string.tap_to_unmute)
            views.liveStatusLayout?.gone()
        } else {
            views.liveStatusLayout?.visible()
            views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_on_float)
            views.liveMicText?.text = getLocalizedString(R.string.tap_to_mute)

            // When statusTextResId is null, the status text is cleared to null.
            views.liveStatusText?.text =
                data.statusTextResId?.let { getLocalizedString(it) }
            if (data.cyberState == 3 || data.cyberState == 6) {
                views.liveStatusText?.setBackgroundResource(R.drawable.bg_red)
            } else {
                views.liveStatusText?.background = null
            }
            // With a status image and cyberState 3, the audio wave replaces the image. In any
            // other state the status is loaded as an animated drawable and the wave is stopped.
            if (data.status != null) {
                views.liveStatusImg?.visible()
                if (data.cyberState == 3) {
                    views.liveStatusImg?.gone()
                    views.liveAudioWaveGameView?.visible()
                    views.liveAudioWaveGameView?.setPlayingStatus(true)
                } else {
                    views.liveStatusImg?.visible()
                    views.liveAudioWaveGameView?.gone()
                    views.liveAudioWaveGameView?.setPlayingStatus(false)
                    views.liveStatusImg?.let { imgView ->
                        statusImgTarget = PausableAnimatedImageViewTarget(imgView)
                        Glide.with(DouDouApp.application!!)
                            .asDrawable()
                            .load(data.status)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(statusImgTarget!!)
                    }
                }
            } else {
                // Without a status image only the wave can show, and only in cyberState 3. The
                // last loaded animation is paused.
                views.liveStatusImg?.gone()
                if (data.cyberState == 3) {
                    views.liveAudioWaveGameView?.visible()
                    views.liveAudioWaveGameView?.setPlayingStatus(true)
                } else {
                    views.liveAudioWaveGameView?.gone()
                    views.liveAudioWaveGameView?.setPlayingStatus(false)
                }
                statusImgTarget?.pauseAnimation()
            }
        }
    }

    /**
     * Appends newItems to the list stored in articleMap for the current game and gives the result
     * to mArticleAdapter. For example, 3 stored and 2 new items gives 5 rows. articleMap itself is
     * left unchanged here.
     */
    fun addItemsToRecyclerView(newItems: List<ArticleBean>) {
        if (newItems.isEmpty()) return
        val window = EasyWindowManager.findWindowInstanceByTag(gameTag)
        if (window != null) {
            val liveGameContentView = window.rootLayout?.findViewById<LinearLayout>(R.id.gameContentLayout)
            val liveOperView = window.rootLayout?.findViewById<RecyclerView>(R.id.recyclerView)
            val currentList = (FlutterWindowPlugin.articleMap[FlutterWindowPlugin.curGameIdKey] as? ArrayList<ArticleBean>)?: arrayListOf()
            // If the recommendation adapter or no adapter is attached, the article adapter is
            // attached first with the stored list.
            if (liveOperView?.adapter != mArticleAdapter) {
                mArticleAdapter.submitList(currentList)
                liveOperView?.adapter = mArticleAdapter
                liveGameContentView?.visible()
            }
            val combinedList = ArrayList(currentList).apply { addAll(newItems) }
            mArticleAdapter.submitList(combinedList)
            liveGameContentView?.visible()
        }
    }

    // 刷新推荐列表
    fun refreshRecyclerView() {
        // Decides what to show in priority order. First the article list for curGameIdKey if it is
        // non-empty, then the RecommendBean if one exists. When neither exists, the content area
        // is hidden.
        val recommendList = (FlutterWindowPlugin.articleMap[FlutterWindowPlugin.curGameIdKey] as? ArrayList<ArticleBean>) ?: arrayListOf()
        val requestRecommendBean = FlutterWindowPlugin.recommendMap[FlutterWindowPlugin.curGameIdKey] as? RecommendBean
        val window = EasyWindowManager.findWindowInstanceByTag(gameTag)
        if (window != null) {
            val liveGameContentView = window.rootLayout?.findViewById<LinearLayout>(R.id.gameContentLayout)
            val liveOperView = window.rootLayout?.findViewById<RecyclerView>(R.id.recyclerView)
            if (recommendList.isNotEmpty()) {
                liveGameContentView?.visible()
                mArticleAdapter.submitList(recommendList)
                liveOperView?.adapter = mArticleAdapter
                // 设置Adapter
            } else if (requestRecommendBean != null) {
                liveGameContentView?.visible()
                // Builds one item per recommended article with only article_list set, then a final
                // type 1 item carrying dialogue_list. For example, 3 articles give 4 items, with
                // the dialogue item last.
                val recommendList = arrayListOf<GameItemBean>().apply {
                    requestRecommendBean.article_list?.forEach { article ->
                        add(GameItemBean(article_list = article))
                    }
                    add(GameItemBean(type = 1, dialogue_list = requestRecommendBean.dialogue_list))
                }
                // 设置数据源
                mRecommendAdapter?.submitList(recommendList)
                liveOperView?.adapter = mRecommendAdapter
            } else {
                liveGameContentView?.gone()
            }
        }
    }

    // 刷新游戏名称
    fun refreshGameTitle() {
        // A null or empty game name falls back to the universal_identification string. Nothing
        // happens if there is no window.
        val window = EasyWindowManager.findWindowInstanceByTag(gameTag)
        if (window != null) {
            val requestPackageBean = FlutterWindowPlugin.requestPackageMap[FlutterWindowPlugin.curPackageName] as? GameByPackageBean
            val liveGameNameView = window.rootLayout?.findViewById<TextView>(R.id.gameName)
            liveGameNameView?.text = requestPackageBean?.name.takeIf { !it.isNullOrEmpty() } ?: getLocalizedString(R.string.universal_identification)
        }
    }

    // 游戏面板埋点上报
    fun gamePanelClickEvent(buttonName: String) {
        // Tags each panel click with the current package's nameWithFallback. game_name is null
        // when no package bean is stored.
        val requestPackageBean =
            FlutterWindowPlugin.requestPackageMap[FlutterWindowPlugin.curPackageName] as? GameByPackageBean
        EventUtils.sendEvent(
            EventUtils.gamePanelClick,
            mapOf("game_name" to requestPackageBean?.nameWithFallback, "button_name" to buttonName),
        )
    }

    /**
     * Stops the status image animation and the wave. The window and the cached views are kept.
     */
    fun pauseAnimations() {
        statusImgTarget?.pauseAnimation()
        cachedViews?.liveAudioWaveGameView?.setPlayingStatus(false)
    }

    /**
     * The image animation always resumes. The wave plays again only in cyberState 3 with the mic
     * not explicitly off, the same case in which refreshGameWindow shows it.
     */
    fun resumeAnimations() {
        statusImgTarget?.resumeAnimation()
        val data = WindowDataStateManager.windowData.value ?: return
        if (data.cyberState == 3 && data.micOpen != false) {
            cachedViews?.liveAudioWaveGameView?.setPlayingStatus(true)
        }
    }

    /**
     * Cancels the collectors and drops every cached reference and the Glide target, but leaves the
     * window in place. The next showGameWindow looks up the views again and restarts the
     * collectors.
     */
    fun clearCache() {
        collectJobs.forEach { it.cancel() }
        collectJobs.clear()
        cachedViews = null
        lastStatusDrawableId = null
        statusImgTarget?.stopAndClear()
        statusImgTarget = null
    }

    companion object {
        /**
         * Tag under which the panel is registered and looked up in EasyWindowManager by every
         * method here.
         */
        const val gameTag = "game_tag"
    }
}
