/*
 * Resizes a floating window by dragging a top corner, keeping the aspect ratio of the initial page
 * size. ACTION_DOWN works out the allowed minimum scale and the current scale from the layout's
 * size. It also records the window's screen position and the Y offset between screen and window
 * coordinates in a ResizeTouchState. ACTION_MOVE passes that state to
 * calculateScaleAndApplyAnchor, which turns the finger offset into a scale, rewrites the window
 * params with top-left gravity, resizes the first child and updates the window. ACTION_UP or
 * ACTION_CANCEL clears the state, so a move without a preceding down is ignored.
 */
package ai.mimeren.app.window.touch

import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.ext.dpToPx
import ai.mimeren.app.ext.setRoundCut
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * 窗口拖拽缩放辅助类
 *
 * @param initialWidthPx 页面初始宽度（作为缩放基准）
 * @param initialHeightPx 页面初始高度
 * @param minWidthPx 窗口最小宽度
 * @param minHeightPx 窗口最小高度
 * @param easyWindow 目标窗口
 * @param layout 窗口根布局
 * @param webView 实际承载内容的 WebView（可为 null）
 * @param anchor 拖拽锚点（TOP_LEFT 或 TOP_RIGHT）
 */
class WindowResizeHelper(
    private val initialWidthPx: Int,
    private val initialHeightPx: Int,
    private val minWidthPx: Int,
    private val minHeightPx: Int,
    private val easyWindow: EasyWindow<*>,
    private val layout: View,
    private val webView: View?,
    private val anchor: ResizeAnchor
) : View.OnTouchListener {

    /** 当前拖拽状态：按下时创建，抬起/取消时清空 */
    var touchState: ResizeTouchState? = null

    /** 本次拖拽中最近一次实际生效的缩放比例 */
    private var lastAppliedScale = 1.0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // 提前返回
        if (event == null) return false
        // Both initial dimensions are divisors in every scale calculation, so non-positive values
        // turn the listener off completely.
        if (initialWidthPx <= 0 || initialHeightPx <= 0) return false

        when (event.actionMasked) {
            // The minimum scale is the larger of the two ratios, so neither minimum is broken;
            // e.g. minimums 100x300 against an initial 400x800 give max(0.25, 0.375) = 0.375.
            MotionEvent.ACTION_DOWN -> {
                // 计算最小缩放比例
                val minScale = maxOf(
                    minWidthPx.toFloat() / initialWidthPx,
                    minHeightPx.toFloat() / initialHeightPx
                )

                val viewWidth = layout.width
                val viewHeight = layout.height
                // The smaller ratio is taken so a layout that is not exactly proportional still
                // fits; a layout with zero width or height is treated as full size, scale 1.0.
                val startScale = if (viewWidth <= 0 || viewHeight <= 0) {
                    1.0f
                } else {
                    minOf(
                        viewWidth.toFloat() / initialWidthPx,
                        viewHeight.toFloat() / initialHeightPx
                    )
                }

                // 记录初始窗口位置
                val windowParams = easyWindow.windowParams
                val location = IntArray(2)
                layout.getLocationOnScreen(location)

                // 计算 Y 修正：屏幕 Y 与 TOP|LEFT 下 params.y 之间的偏移
                val gravityInt = windowParams.gravity
                val topLeft = Gravity.TOP or Gravity.LEFT
                // With top vertical gravity the offset is the screen Y minus params.y, so the
                // later params.y = screenY - offset keeps the same mapping; for other gravities
                // the top of the visible display frame is used.
                val systemUIOffsetY = if ((gravityInt and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP || gravityInt == topLeft) {
                    location[1] - windowParams.y
                } else {
                    val frame = Rect()
                    layout.getWindowVisibleDisplayFrame(frame)
                    frame.top
                }
                // Starting lastAppliedScale at the start scale lets a move that lands on the
                // current size skip the window update.
                lastAppliedScale = startScale

                touchState = ResizeTouchState(
                    anchor = anchor,
                    startScale = startScale,
                    downRawX = event.rawX,
                    downRawY = event.rawY,
                    initialWidthPx = initialWidthPx,
                    initialHeightPx = initialHeightPx,
                    minScale = minScale,
                    initialWindowX = location[0],
                    initialWindowY = location[1],
                    systemUIOffsetY = systemUIOffsetY
                )
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // A move with no recorded down is not consumed.
                val state = touchState ?: return false
                calculateScaleAndApplyAnchor(state, event)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Every release or cancel, whether or not it resized, is reported as a click
                // before the state is cleared.
                v?.performClick()
                touchState = null
                return true
            }
        }
        return false
    }

    /**
     * 统一缩放计算和锚点应用
     *
     * @return 实际生效的缩放比例（可能因边界检查未改变）
     */
    private fun calculateScaleAndApplyAnchor(state: ResizeTouchState, event: MotionEvent): Float {
        val dragDeltaX = event.rawX - state.downRawX
        val dragDeltaY = event.rawY - state.downRawY

        val startWidthPx = state.initialWidthPx * state.startScale
        val startHeightPx = state.initialHeightPx * state.startScale

        // 根据锚点决定哪个方向的拖拽值参与缩放
        val newWidthPx = when (state.anchor) {
            // For TOP_LEFT, dragging right widens the window; for TOP_RIGHT, dragging left widens
            // it; dragging down always adds height.
            ResizeAnchor.TOP_LEFT -> startWidthPx + dragDeltaX
            ResizeAnchor.TOP_RIGHT -> startWidthPx - dragDeltaX
        }
        val newHeightPx = startHeightPx + dragDeltaY

        // The smaller ratio wins, which keeps the aspect ratio; e.g. initial 400x800 at startScale
        // 0.5, TOP_RIGHT, dx=-40, dy=+80 gives 240/400 and 480/800, so rawScale is 0.6.
        val rawScale = minOf(
            newWidthPx / state.initialWidthPx,
            newHeightPx / state.initialHeightPx
        )

        // 处理边界情况
        val finalScale = when {
            // Going below the minimum falls back to the start scale. The scale is capped at 1.0,
            // never above the initial size.
            rawScale < state.minScale -> state.startScale
            else -> rawScale.coerceIn(state.minScale, 1.0f)
        }

        // 如果缩放未改变，直接返回
        if (finalScale == lastAppliedScale) {
            return finalScale
        }
        lastAppliedScale = finalScale

        // 计算最终窗口尺寸（整数）
        val finalWindowWidth = (state.initialWidthPx * finalScale).toInt()
        val finalWindowHeight = (state.initialHeightPx * finalScale).toInt()

        val windowParams = easyWindow.windowParams

        // 计算目标窗口位置
        val (targetX, targetY) = when (state.anchor) {
            ResizeAnchor.TOP_LEFT -> {
                // 左上角不动
                state.initialWindowX to state.initialWindowY
            }

            ResizeAnchor.TOP_RIGHT -> {
                // 右上角不动：X 随宽度变化调整，Y 保持不变
                val oldWindowWidth = (state.initialWidthPx * state.startScale).toInt()
                val newWindowWidth = finalWindowWidth
                // Holding the right edge still moves the left edge by the change in width; in the
                // example above the width grows from 200 to 240, so targetX = initialWindowX - 40.
                val newTargetX = state.initialWindowX + oldWindowWidth - newWindowWidth
                newTargetX to state.initialWindowY
            }
        }

        // 批量设置窗口参数
        windowParams.also {
            it.width = finalWindowWidth
            it.height = finalWindowHeight
            // 强制从左上角计算位置
            it.gravity = Gravity.TOP or Gravity.LEFT
            it.x = targetX

            // Y 轴补偿：减去 ACTION_DOWN 时记录的偏移
            it.y = targetY - state.systemUIOffsetY
        }

        // 同步第一个子 View 的尺寸
        if (layout is ViewGroup && layout.childCount > 0) {
            // The first child gets the same pixel size as the window, and layoutParams is assigned
            // back so the view sees the changed size.
            val firstChild = layout.getChildAt(0)
            firstChild.layoutParams?.let { params ->
                // 避免非必要赋值
                if (params.width != finalWindowWidth) {
                    params.width = finalWindowWidth
                }
                if (params.height != finalWindowHeight) {
                    params.height = finalWindowHeight
                }
                firstChild.layoutParams = params
            }
        }

        easyWindow.update()

        // 布局更新后重新设置 WebView 圆角
        webView?.post {
            webView.setRoundCut(16f.dpToPx)
        }
        // 重置 scaleX/Y
        layout.scaleX = 1f
        layout.scaleY = 1f
        return finalScale
    }
}
