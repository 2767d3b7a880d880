/*
 * Keeps one nullable WindowData snapshot in a process-wide StateFlow and derives a StateFlow per
 * field, so observers hear only changes to their own field. updateWindowData replaces the snapshot
 * and clear sets it to null, after which every derived flow becomes null.
 */
package ai.mimeren.app.window

import ai.mimeren.app.model.ArticleBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * 窗口数据状态管理器（单例）
 * 管理窗口状态 StateFlow，但不直接创建窗口
 */
object WindowDataStateManager {

    private val _windowData = MutableStateFlow<WindowData?>(null)
    val windowData: StateFlow<WindowData?> = _windowData

    /**
     * Never cancelled, so the derived flows stay collected; SupervisorJob keeps one failing
     * collector from cancelling the rest.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 使用 stateIn 转换为 StateFlow
    val micOpenFlow: StateFlow<Boolean?> = windowData
        .map { it?.micOpen }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Eager collection runs on Main, so reading value right after updateWindowData can still give
     * the old field.
     */
    val cvOpenFlow: StateFlow<Boolean?> = windowData
        .map { it?.cvOpen }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, null)

    val cyberStateFlow: StateFlow<Int?> = windowData
        .map { it?.cyberState }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, null)

    val animationUrlFlow: StateFlow<String?> = windowData
        .map { it?.currentAnimation }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, null)

    val statusDrawableFlow: StateFlow<Int?> = windowData
        .map { it?.status }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, null)

    val statusTextFlow: StateFlow<String?> = windowData
        .map { it?.statusText }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Written directly by callers; clear leaves these three untouched.
     */
    val latestPcmChunk = MutableStateFlow<ShortArray?>(null)
    val maxVolumeFlow = MutableStateFlow(0f)
    val articleData = MutableStateFlow<List<ArticleBean>?>(null)

    fun clear() {
        _windowData.value = null
    }

    /**
     * Changing only micOpen emits on micOpenFlow but leaves cvOpenFlow silent.
     */
    fun updateWindowData(data: WindowData) {
        _windowData.value = data
    }

}
