/*
 * Drives a floating game panel that EasyWindowManager tracks under gameTag. showGameWindow hides
 * every other window and builds the panel once, wiring click handlers that send analytics events
 * and forward commands to Flutter through the manager. It then refreshes the panel and shows it.
 * Panel state comes from WindowDataStateManager: refreshGameWindow applies the current windowData
 * snapshot once, and startCollectingFlows keeps applying windowData, PCM chunks, max volume and
 * article updates on the main thread. Views are reached through a cache of weak references that is
 * rebuilt when the window instance changes, and clearCache cancels the collectors and drops the
 * cache and the GIF target.
 */
package ai.mimeren.app.window

import ai.mimeren.app.MimerenApp
import ai.mimeren.app.MainActivity
import ai.mimeren.app.R
import ai.mimeren.app.adapter.ArticleAdapter
import ai.mimeren.app.adapter.GameAdapter
import ai.mimeren.app.constant.EventUtils
import ai.mimeren.app.cv.ScreenCaptureHelper
import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.ease.window.EasyWindowManager
import ai.mimeren.app.ext.dpToPx
import ai.mimeren.app.ext.getLocalizedString
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.setRoundCut
import ai.mimeren.app.ext.viewCircle
import ai.mimeren.app.ext.visible
import ai.mimeren.app.model.ArticleBean
import ai.mimeren.app.model.GameItemBean
import ai.mimeren.app.model.GameItemType
import ai.mimeren.app.model.GameByPackageBean
import ai.mimeren.app.utils.ScreenUtils
import ai.mimeren.app.utils.SpUtils
import ai.mimeren.app.view.AudioWaveView
import ai.mimeren.app.view.PausableAnimatedImageViewTarget
import ai.mimeren.app.view.VolumeControlView

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One instance keeps its adapters, collectors and cached views across show and hide cycles;
 * manager is used to open the head and detail windows and to send named commands with optional
 * arguments to Flutter.
 */
class GameWindow(val manager: FloatWindowManager) {

    /**
     * Holds weak references so the cache does not keep a removed window's views alive. Each live
     * getter returns null once its view has been collected or when the id was not found in the
     * layout, so every caller goes through safe calls.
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
        val liveAudioWaveGame: AudioWaveView? get() = audioWaveGameView?.get()
        val liveRecyclerView: RecyclerView? get() = recyclerView?.get()
        val liveGameContentLayout: LinearLayout? get() = gameContentLayout?.get()
    }

    companion object {
        /**
         * Key for looking up the single panel instance; showGameWindow creates a window only when
         * no instance has this tag.
         */
        const val gameTag = "game_tag"
    }

    /**
     * Filled only by getOrCacheViews; startCollectingFlows, pauseAnimations and resumeAnimations
     * read it directly, so they act on nothing until a lookup has run.
     */
    private var cachedViews: GameWindowViews? = null
    /**
     * Within this class it is only reset, in clearCache.
     */
    var lastStatusDrawableId: Int? = null

    /**
     * Glide target of the most recently requested status GIF. A new one replaces it on each load,
     * pauseAnimations and resumeAnimations drive it, and clearCache stops and clears it.
     */
    var statusImgTarget: PausableAnimatedImageViewTarget? = null

    /**
     * Both adapters feed the same recyclerView; whichever was assigned most recently by
     * refreshRecyclerView or addItemsToRecyclerView is the one on screen.
     */
    var mRecommendAdapter: GameAdapter? = GameAdapter(emptyList())
    var mArticleAdapter: ArticleAdapter = ArticleAdapter()

    /**
     * Tracked so that a restart or clearCache can cancel earlier collectors instead of stacking
     * duplicates.
     */
    private val collectJobs = mutableListOf<Job>()
    /**
     * Main dispatcher because every collector writes to views; SupervisorJob keeps one failing
     * collector from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Views are looked up once and reused. The cache counts as stale when the game name view is
     * gone or is not the current window's one, so the other weak references are trusted while that
     * one is still current. Returns null when no window has gameTag.
     */
    private fun getOrCacheViews(): GameWindowViews? {
        val gameWindow = EasyWindowManager.findWindowInstanceByTag(gameTag) ?: return null
        if (cachedViews?.liveGameName == null ||
            cachedViews?.liveGameName !== gameWindow.rootLayout?.findViewById<TextView>(R.id.gameName)) {
            cachedViews = null
        }
        if (cachedViews == null) {
            // An id missing from the layout, or a null rootLayout, yields a null reference in that
            // slot rather than an error.
            cachedViews = gameWindow.rootLayout.let {
                GameWindowViews(
                    it?.findViewById<TextView>(R.id.gameName)?.let { v -> WeakReference(v) },
                    it?.findViewById<ImageView>(R.id.cvStatusImg)?.let { v -> WeakReference(v) },
                    it?.findViewById<TextView>(R.id.cvText)?.let { v -> WeakReference(v) },
                    it?.findViewById<ImageView>(R.id.cvImg)?.let { v -> WeakReference(v) },
                    it?.findViewById<LinearLayout>(R.id.cvLayout)?.let { v -> WeakReference(v) },
                    it?.findViewById<LinearLayout>(R.id.micLayout)?.let { v -> WeakReference(v) },
                    it?.findViewById<ImageView>(R.id.micImg)?.let { v -> WeakReference(v) },
                    it?.findViewById<TextView>(R.id.micText)?.let { v -> WeakReference(v) },
                    it?.findViewById<LinearLayout>(R.id.closeLayout)?.let { v -> WeakReference(v) },
                    it?.findViewById<LinearLayout>(R.id.statusLayout)?.let { v -> WeakReference(v) },
                    it?.findViewById<ImageView>(R.id.statusGameImg)?.let { v -> WeakReference(v) },
                    it?.findViewById<TextView>(R.id.statusText)?.let { v -> WeakReference(v) },
                    it?.findViewById<AudioWaveView>(R.id.audioWaveGameView)?.let { v -> WeakReference(v) },
                    it?.findViewById<RecyclerView>(R.id.recyclerView)?.let { v -> WeakReference(v) },
                    it?.findViewById<LinearLayout>(R.id.gameContentLayout)?.let { v -> WeakReference(v) }
                )
            }
        }
        return cachedViews
    }

    /**
     * Maps a volume to one of three icons: 80 gives icon_volume1, 30 gives icon_volume2, and 0 or
     * a negative value gives icon_volume3.
     */
    private fun setVolumeImage(volume: Int, volumePreImg: ImageView?) {
        when {
            volume > 50 -> volumePreImg?.setImageResource(R.drawable.icon_volume1)
            volume in 1..50 -> volumePreImg?.setImageResource(R.drawable.icon_volume2)
            else -> volumePreImg?.setImageResource(R.drawable.icon_volume3)
        }
    }

    /**
     * Needs cachedViews already set and returns silently otherwise, which is why showGameWindow
     * calls getOrCacheViews first. The collectors capture this views instance, so after the cache
     * is rebuilt they must be restarted to reach the new views.
     */
    private fun startCollectingFlows() {
        val views = cachedViews ?: return
        collectJobs.forEach { it.cancel() }
        collectJobs.clear()

        // Renders every windowData emission with the same rules as refreshGameWindow, so the panel
        // follows state changes without further calls.
        collectJobs.add(scope.launch {
            WindowDataStateManager.windowData.collectLatest { data ->
                if (data != null && MimerenApp.application != null) {
                    // A null cvOpen counts as not sharing.
                    if (data.cvOpen == true) {
                        views.liveCvText?.text = getLocalizedString(R.string.sharing_in_progress)
                        views.liveCvImg?.visible()
                    } else {
                        views.liveCvText?.text = getLocalizedString(R.string.share_screen)
                        views.liveCvImg?.gone()
                    }

                    // Only an explicit false counts as muted; a null micOpen keeps the status area
                    // visible as if the mic were on.
                    if (data.micOpen == false) {
                        views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_off_float_normal)
                        views.liveMicText?.text = getLocalizedString(R.string.tap_to_unmute)
                        views.liveStatusLayout?.gone()
                    } else {
                        views.liveStatusLayout?.visible()
                        views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_on_float)
                        views.liveMicText?.text = getLocalizedString(R.string.tap_to_mute)

                        views.liveStatusText?.text = data.statusTextResId?.run { getLocalizedString(this) }
                        // The red background marks the two states in which tapping statusText
                        // sends an interrupt.
                        if (data.cyberState == CyberState.saying || data.cyberState == CyberState.singing) {
                            views.liveStatusText?.setBackgroundResource(R.drawable.bg_red)
                        } else {
                            views.liveStatusText?.background = null
                        }

                        // Three cases: no status GIF shows the wave only while saying; a GIF while
                        // not saying shows the GIF and hides the wave; saying hides the GIF and
                        // shows the wave even when a GIF is set.
                        if (data.status == null) {
                            views.liveStatusImg?.gone()

                            if (data.cyberState != CyberState.saying) {
                                views.liveAudioWaveGame?.gone()
                                views.liveAudioWaveGame?.setPlayingStatus(false)

                            } else {
                                views.liveAudioWaveGame?.visible()
                                views.liveAudioWaveGame?.setPlayingStatus(true)
                            }

                            statusImgTarget?.pauseAnimation()

                        } else {
                            views.liveStatusImg?.visible()

                            if (data.cyberState != CyberState.saying) {
                                views.liveAudioWaveGame?.gone()
                                views.liveAudioWaveGame?.setPlayingStatus(false)

                                views.liveStatusImg?.let {
                                    statusImgTarget = PausableAnimatedImageViewTarget(it)
                                    // Loading with the application context ties the request to the
                                    // application rather than to an activity; DATA caches the
                                    // source data on disk.
                                    Glide.with(MimerenApp.application!!)
                                        .asGif()
                                        .load(data.status)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .into(statusImgTarget!!)
                                }
                            } else {
                                views.liveStatusImg?.gone()
                                views.liveAudioWaveGame?.visible()
                                views.liveAudioWaveGame?.setPlayingStatus(true)
                            }


                        }
                    }
                }
            }
        })

        collectJobs.add(scope.launch {
            // Each non-empty chunk is appended to the wave; null or empty chunks are skipped.
            WindowDataStateManager.latestPcmChunk.collectLatest { samples ->
                if (samples != null && samples.isNotEmpty()) {
                    views.liveAudioWaveGame?.addSamplesVariableWidth(samples)
                }
            }
        })

        collectJobs.add(scope.launch {
            // Levels are applied only while the wave is playing, so volume updates arriving while
            // it is stopped do not move it.
            WindowDataStateManager.maxVolumeFlow.collectLatest { v ->
                if (views.liveAudioWaveGame?.isPlaying() == true) {
                    views.liveAudioWaveGame?.setAudioLevel(v)
                }
            }
        })

        collectJobs.add(scope.launch {
            // Each non-null article list is appended to the panel list through
            // addItemsToRecyclerView.
            WindowDataStateManager.articleData.collectLatest { data ->
                data?.let { addItemsToRecyclerView(it) }
            }
        })
    }

    /**
     * The list shown is the stored articles for curGameIdKey followed by newItems: 3 stored and 2
     * new give 5 rows. An empty newItems list, or no panel window, leaves everything unchanged.
     */
    fun addItemsToRecyclerView(newItems: List<ArticleBean>) {
        if (newItems.isNotEmpty()) {
            val gameWindow = EasyWindowManager.findWindowInstanceByTag(gameTag)
            if (gameWindow != null) {

                val articleContentLayout = gameWindow.rootLayout?.findViewById<LinearLayout>(R.id.gameContentLayout)

                val recyclerView = gameWindow.rootLayout?.findViewById<RecyclerView>(R.id.recyclerView)

                val currentArticleList = FlutterWindowPlugin.articleMap[FlutterWindowPlugin.curGameIdKey] ?: ArrayList()

                // When the recommend adapter (or none) is attached, the article adapter is first
                // seeded with the stored list, attached, and the content area revealed.
                if (recyclerView?.adapter != mArticleAdapter) {

                    mArticleAdapter.submitList(currentArticleList)

                    recyclerView?.adapter = mArticleAdapter

                    articleContentLayout?.visible()
                }

                // Copying into a fresh list leaves the list stored in articleMap unchanged by
                // addAll.
                val updatedList = ArrayList<ArticleBean>(currentArticleList)
                updatedList.addAll(newItems)
                mArticleAdapter.submitList(updatedList)
                articleContentLayout?.visible()
            }
        }
    }

    /**
     * After this, the next getOrCacheViews looks every view up again. The scope itself stays
     * active, so startCollectingFlows can launch new collectors later.
     */
    fun clearCache() {
        collectJobs.forEach { it.cancel() }
        collectJobs.clear()
        cachedViews = null
        lastStatusDrawableId = null
        statusImgTarget?.stopAndClear()
        statusImgTarget = null
    }

    /**
     * game_name is null when no entry exists for curPackageName. The as GameByPackageBean? cast
     * throws ClassCastException if the entry is of another type.
     */
    fun gamePanelClickEvent(buttonName: String) {
        val packageBean =
            FlutterWindowPlugin.requestPackageMap[FlutterWindowPlugin.curPackageName] as GameByPackageBean?
        EventUtils.sendEvent(
            EventUtils.gamePanelClick, mapOf(
                    "game_name" to packageBean?.nameWithFallback,
                    "button_name" to buttonName)
        )
    }

    /**
     * Stops the GIF and the wave without changing their visibility.
     */
    fun pauseAnimations() {
        statusImgTarget?.pauseAnimation()
        cachedViews?.liveAudioWaveGame?.setPlayingStatus(false)
    }

    fun refreshGameTitle() {
        val gameWindow = EasyWindowManager.findWindowInstanceByTag(gameTag)
        if (gameWindow != null) {

            val packageBean =
                FlutterWindowPlugin.requestPackageMap[FlutterWindowPlugin.curPackageName] as GameByPackageBean?

            val titleTextView = gameWindow.rootLayout?.findViewById<TextView>(R.id.gameName)
            // takeUnless turns both a null and an empty name into the localized fallback, so a
            // name of "" shows universal_identification.
            titleTextView?.text = packageBean?.name?.takeUnless { it.isNullOrEmpty() }
                ?: getLocalizedString(R.string.universal_identification)

        }
    }

    /**
     * Applies the current windowData snapshot once. It returns early when no panel window exists,
     * no data has been set yet, or the application is unavailable. It renders the same rules as
     * the windowData collector so the panel is correct before the first emission arrives.
     */
    fun refreshGameWindow() {
        val views = getOrCacheViews() ?: return
        val data = WindowDataStateManager.windowData.value ?: return
        if (MimerenApp.application == null) return

        if (data.cvOpen == true) {
            views.liveCvText?.text = getLocalizedString(R.string.sharing_in_progress)
            views.liveCvImg?.visible()
        } else {
            views.liveCvText?.text = getLocalizedString(R.string.share_screen)
            views.liveCvImg?.gone()
        }

        if (data.micOpen == false) {
            views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_off_float_normal)
            views.liveMicText?.text = getLocalizedString(R.string.tap_to_unmute)
            views.liveStatusLayout?.gone()
        } else {
            views.liveStatusLayout?.visible()
            views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_on_float)
            views.liveMicText?.text = getLocalizedString(R.string.tap_to_mute)

            views.liveStatusText?.text = data.statusTextResId?.run { getLocalizedString(this) }
            if (data.cyberState == CyberState.saying || data.cyberState == CyberState.singing) {
                views.liveStatusText?.setBackgroundResource(R.drawable.bg_red)
            } else {
                views.liveStatusText?.background = null
            }

            // As in the collector: no GIF id shows the wave only while saying; a GIF id shows the
            // GIF unless saying, in which case the wave takes its place.
            val statusDrawableId = data.status
            if (statusDrawableId == null) {
                views.liveStatusImg?.gone()
                if (data.cyberState != CyberState.saying) {
                    views.liveAudioWaveGame?.gone()
                    views.liveAudioWaveGame?.setPlayingStatus(false)
                } else {
                    views.liveAudioWaveGame?.visible()
                    views.liveAudioWaveGame?.setPlayingStatus(true)
                }
                statusImgTarget?.pauseAnimation()
            } else {
                views.liveStatusImg?.visible()
                if (data.cyberState != CyberState.saying) {
                    views.liveStatusImg?.visible()
                    views.liveAudioWaveGame?.gone()
                    views.liveAudioWaveGame?.setPlayingStatus(false)
                    views.liveStatusImg?.let {
                        // A new target is made for each load, so statusImgTarget always points at
                        // the latest request for pause and resume.
                        statusImgTarget = PausableAnimatedImageViewTarget(it)
                        Glide.with(MimerenApp.application!!)
                            .asGif()
                            .load(statusDrawableId)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(statusImgTarget!!)
                    }

                } else {
                    views.liveStatusImg?.gone()
                    views.liveAudioWaveGame?.visible()
                    views.liveAudioWaveGame?.setPlayingStatus(true)
                }


            }
        }
    }

    /**
     * Chooses the list content by priority. Stored articles for curGameIdKey come first; otherwise
     * the recommendation entry is used; with neither, the content area is hidden. Nothing happens
     * when no panel window exists.
     */
    fun refreshRecyclerView() {

        val currentArticleList = FlutterWindowPlugin.articleMap[FlutterWindowPlugin.curGameIdKey]
            ?: ArrayList<ArticleBean>()

        val recommendInfo =
            FlutterWindowPlugin.recommendMap[FlutterWindowPlugin.curGameIdKey]

        val gameWindow = EasyWindowManager.findWindowInstanceByTag(gameTag)


        if (gameWindow != null) {

            val articleContentLayout = gameWindow.rootLayout?.findViewById<LinearLayout>(R.id.gameContentLayout)

            val recyclerView =
                gameWindow.rootLayout?.findViewById<RecyclerView>(R.id.recyclerView)

            if (currentArticleList.isNotEmpty() ) {

                articleContentLayout?.visible()

                mArticleAdapter.submitList(currentArticleList)

                recyclerView?.adapter = mArticleAdapter

            } else if ( recommendInfo != null) {

                articleContentLayout?.visible()

                // Each recommended article becomes one item, followed by one RECOMMEND item
                // carrying dialogue_list: 2 articles give 3 items. A null article_list leaves only
                // the RECOMMEND item.
                val list = ArrayList<GameItemBean>()

                recommendInfo.article_list?.forEach {
                    list.add(GameItemBean(article_list = it))
                }

                list.add(GameItemBean(type = GameItemType.RECOMMEND, dialogue_list = recommendInfo.dialogue_list))

                mRecommendAdapter?.submitList(list)

                recyclerView?.adapter = mRecommendAdapter

            } else {

                articleContentLayout?.gone()
            }
        }
    }

    /**
     * Restarts the wave only under the condition the refresh logic uses for showing it: the state
     * is saying and micOpen is not explicitly false.
     */
    fun resumeAnimations() {
        statusImgTarget?.resumeAnimation()
        val data = WindowDataStateManager.windowData.value
        if (data != null && data.cyberState == CyberState.saying && data.micOpen != false) {
            cachedViews?.liveAudioWaveGame?.setPlayingStatus(true)
        }
    }

    /**
     * Order: hide every window, build the panel on first use, cache the views, start the
     * collectors, apply the current state, list and title, report exposure, then reveal the panel.
     */
    @SuppressLint("CheckResult")
    fun showGameWindow() {
        // This also hides an existing game panel; it is made visible again at the end of this
        // method.
        for (window in EasyWindowManager.getAllWindowInstance()) {
            window.setWindowViewVisibility(View.GONE)
        }

        var gameWindow = EasyWindowManager.findWindowInstanceByTag(gameTag)
        // Views and handlers are set up only when the panel is created, so repeated calls do not
        // add handlers twice. With no application and no existing panel, gameWindow stays null and
        // the final show is skipped by the safe call.
        if (gameWindow == null && MimerenApp.application != null) {
            gameWindow = EasyWindow.with(MimerenApp.application!!)
            gameWindow.setWindowTag(gameTag)
            gameWindow.setContentView(R.layout.game_window_layout)
            gameWindow.setWindowDuration(0)

            val rootView = gameWindow.rootLayout?.findViewById<LinearLayout>(R.id.rootView)
            val cvLayout = gameWindow.rootLayout?.findViewById<LinearLayout>(R.id.cvLayout)
            val micLayout = gameWindow.rootLayout?.findViewById<LinearLayout>(R.id.micLayout)
            val closeLayout = gameWindow.rootLayout?.findViewById<LinearLayout>(R.id.closeLayout)

            val statusText = gameWindow.rootLayout?.findViewById<TextView>(R.id.statusText)
            val callText = gameWindow.rootLayout?.findViewById<TextView>(R.id.callText)
            val recommendedText = gameWindow.rootLayout?.findViewById<TextView>(R.id.recommendedText)
            val cvImg = gameWindow.rootLayout?.findViewById<ImageView>(R.id.cvImg)
            val cvStatusImg = gameWindow.rootLayout?.findViewById<ImageView>(R.id.cvStatusImg)

            val recyclerView =  gameWindow.rootLayout?.findViewById<RecyclerView>(R.id.recyclerView)
            val volumeView = gameWindow.rootLayout?.findViewById<VolumeControlView>(R.id.volumeView)
            val volumeLayout = gameWindow.rootLayout?.findViewById<LinearLayout>(R.id.volumeLayout)
            val volumePreImg = gameWindow.rootLayout?.findViewById<ImageView>(R.id.volumePreImg)
            val volumeGroup = gameWindow.rootLayout?.findViewById<Group>(R.id.volumeGroup)
            val volumeText = gameWindow.rootLayout?.findViewById<TextView>(R.id.volumeText)



            // A RecyclerView shows no rows without a layout manager, so it is set before either
            // adapter is attached.
            recyclerView?.run { layoutManager = LinearLayoutManager(context) }

            callText?.text = getLocalizedString(R.string.end_call)
            recommendedText?.text = getLocalizedString(R.string.recommended_content)
            volumeText?.text = getLocalizedString(R.string.volume)

            // Only STRATEGY items with a non-empty article url report a click and open the detail
            // window; other items ignore taps.
            mRecommendAdapter?.setOnItemClickListener { _, _, position ->
                val item = mRecommendAdapter?.getItem(position)
                if (item!= null && item.type == GameItemType.STRATEGY) {
                        val articleUrl = item.article_list?.url
                        if (articleUrl?.isNotEmpty() == true) {
                            gamePanelClickEvent("兜底攻略卡片")
                            manager.showGameDetailsWindow(articleUrl)
                        }
                }
            }

            // A tap on a pushed article with a non-empty url reports the click and opens that url
            // in the detail window.
            mArticleAdapter.setOnItemClickListener { adapter, view, position ->
                val articleInfo = mArticleAdapter.getItem(position)
                val articleUrl = articleInfo?.url
                if (articleUrl?.isNotEmpty() == true) {
                    gamePanelClickEvent("推送攻略卡片")
                    manager.showGameDetailsWindow(articleUrl)
                }
            }

            cvImg?.run { viewCircle() }
            rootView?.let {
                val layoutParams = it.layoutParams

                val screenWidth = ScreenUtils.getScreenWidth(
                    MimerenApp.instance!!
                )

                // Height is 359dp capped at the screen width: at density 3, 359dp is 1077px, so a
                // 1080px-wide screen gets 1077 and a 720px-wide screen gets 720.
                layoutParams.height = Math.min(359.dpToPx, screenWidth)

                it.setLayoutParams(layoutParams)

                // Deferred with post so that the rounded corners are applied after the new layout
                // params have been set.
                it.post {
                    cvLayout?.setRoundCut(10f.dpToPx)
                    micLayout?.setRoundCut(10f.dpToPx)
                    closeLayout?.setRoundCut(10f.dpToPx)
                    volumeLayout?.setRoundCut(10f.dpToPx)
                }
            }


            //打断
            statusText?.setOnClickListener {
                // The interrupt is sent only while saying or singing, the states in which the
                // status text gets its red background.
                val data = WindowDataStateManager.windowData.value ?: return@setOnClickListener
                if (!(data.cyberState == CyberState.saying || data.cyberState == CyberState.singing)) return@setOnClickListener
                gamePanelClickEvent("打断")
                manager.sendWindowFlutter("interruptByUser")
            }

            // A tap on the background first closes an open volume popup. Otherwise it reports the
            // touch, shows the head window and hides the panel without removing it.
            gameWindow.rootLayout?.setOnClickListener {
                if (volumeGroup?.visibility == View.VISIBLE) {
                    volumeGroup.gone()
                } else {
                    EventUtils.sendEvent(
                        EventUtils.modelTouch, mapOf(
                                "touch_area" to "mobile游戏面板",
                                "key" to "点击空白"
                            )
                    )
                    manager.showHeadWindow()
                    gameWindow.setWindowViewVisibility(
                        View.GONE
                    )
                }
            }

            // A null state counts as not sharing, so the tap starts sharing. Starting brings
            // MainActivity forward with FLAG_ACTIVITY_NEW_TASK, which Android requires when
            // starting an activity from a non-activity context, before sending startCV.
            cvLayout?.setOnClickListener {
                val data = WindowDataStateManager.windowData.value
                if (data?.cvOpen == true) {
                    gamePanelClickEvent("关闭识别")
                    manager.sendWindowFlutter("stopCV")
                } else {
                    gamePanelClickEvent("开启识别")
                    val intent = Intent(MimerenApp.application, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    MimerenApp.instance?.startActivity(intent)
                    manager.sendWindowFlutter("startCV")
                }
            }

            micLayout?.setOnClickListener {
                val data = WindowDataStateManager.windowData.value
                // The requested state is the opposite of the current one. No data gives isMicOpen
                // false, so the tap asks to open the mic; data with micOpen null counts as open,
                // so the tap sends isMicOpen false.
                val isMicOpen = data != null && data.micOpen != false
                val updatedMicStatus: Boolean = !isMicOpen
                val micStatus = mapOf("isMicOpen" to updatedMicStatus)
                gamePanelClickEvent(if (!isMicOpen) "开麦" else "闭麦")
                manager.sendWindowFlutter("openOrCloseMic", micStatus)
            }

            // Stops any running screen capture, tells Flutter to end the call, then cancels and
            // recycles every window, this panel included. The next showGameWindow builds a new
            // panel, and the identity check in getOrCacheViews replaces the stale cache.
            closeLayout?.setOnClickListener {
                gamePanelClickEvent("挂断")
                if (ScreenCaptureHelper.isCapturing()) {
                    ScreenCaptureHelper.onStopCapture()
                }
                manager.sendWindowFlutter("endCall")
                EasyWindowManager.cancelAllWindow()
                EasyWindowManager.recycleAllWindow()
            }

            // The popup opens with the stored rtcVolume and its matching icon, so it shows the
            // last saved value.
            volumeLayout?.setOnClickListener {
                val rtcVolume = SpUtils.rtcVolume
                volumeView?.volume = rtcVolume
                setVolumeImage(rtcVolume, volumePreImg)
                volumeGroup?.visible()
            }

            // Each change updates the icon, persists the value and forwards it to Flutter.
            volumeView?.onVolumeChangeListener = (object : VolumeControlView.OnVolumeChangeListener {
                override fun onVolumeChanged(volume: Int) {
                    setVolumeImage(volume, volumePreImg)
                    SpUtils.rtcVolume = volume
                    manager.sendWindowFlutter("volumeControl", mapOf("volume" to volume))
                }
            })

        }

        // The views must be cached before the collectors start, because startCollectingFlows reads
        // cachedViews and returns when it is null.
        getOrCacheViews()
        startCollectingFlows()
        refreshGameWindow()
        refreshRecyclerView()
        refreshGameTitle()

        val packageBean =
            FlutterWindowPlugin.requestPackageMap[FlutterWindowPlugin.curPackageName] as GameByPackageBean?
        EventUtils.sendEvent(
            EventUtils.gamePanelExposure, mapOf(
                    "game_name" to packageBean?.nameWithFallback
                )
        )

        // A panel hidden by the loop at the start of this method or by a background tap is made
        // visible again; otherwise show() is called on the window.
        if (gameWindow != null && gameWindow.getWindowViewVisibility() == View.GONE) {
            gameWindow.setWindowViewVisibility(View.VISIBLE)
        } else {
            gameWindow?.show()
        }
    }
}
