/*
 * Moves a floating window by dragging its top bar. ACTION_DOWN records the finger's raw screen
 * position and the layout's on-screen position. ACTION_MOVE waits until the finger has moved at
 * least the touch slop, then places the window at that start position plus the finger's offset.
 * The down, move and up branches share these start values and the touchMoving flag. A gesture that
 * never passes the slop is forwarded to performClick as a tap.
 */
package ai.mimeren.app.window.touch

import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.utils.DDLog
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot

/**
 * 顶部拖拽栏触摸监听器
 *
 * 顶部栏（Drag Bar）的 OnTouchListener。
 * 手指在顶部区域按下 + 移动超过 touchSlop → 按屏幕坐标移动窗口（setWindowLocation）。
 * 未发生拖动时抬起则触发 performClick。
 */
class TopTouchListenerImpl(
    private val window: EasyWindow<*>?,
    private val layout: View
) : View.OnTouchListener {

    private var downRawX = 0f
    private var downRawY = 0f
    private var startWindowX = 0
    private var startWindowY = 0
    private var touchMoving = false
    private var touchSlop = 0
    private var systemUIOffsetY = 0

    companion object {
        private const val TAG = "TopTouchListener"
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null) return false
        if (event == null) return false

        // Zero means the slop has not been loaded yet, so the first event of any kind reads it
        // from the view's context and later events reuse the cached value.
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
            DDLog.d(TAG, "init touchSlop=$touchSlop")
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                val params = window?.windowParams
                val location = IntArray(2)
                layout.getLocationOnScreen(location)
                // 用窗口实际屏幕位置作为起始参考
                systemUIOffsetY = 0
                // The drag starts from the layout's real on-screen location rather than the window
                // params, so the move branch works purely in screen coordinates.
                startWindowX = location[0]
                startWindowY = location[1]
                touchMoving = false
                DDLog.d(TAG, "ACTION_DOWN raw=($downRawX,$downRawY) layoutPos=(${location[0]},${location[1]}) params=(${params?.x},${params?.y}) offsetY=$systemUIOffsetY")
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!touchMoving) {
                    val distance = hypot(dx, dy)
                    DDLog.d(TAG, "MOVE (pending) dx=$dx dy=$dy distance=$distance slop=$touchSlop")
                    // Below the slop the event is still consumed but the window does not move;
                    // e.g. with slop 8, a move of dx=3, dy=4 gives distance 5 and is ignored.
                    if (distance < touchSlop) return true
                    touchMoving = true
                    DDLog.d(TAG, "MOVE start drag")
                }
                // 目标屏幕坐标 = 窗口起始屏幕坐标 + 手指已移动的距离
                val targetX = (startWindowX + dx).toInt()
                val targetY = (startWindowY + dy).toInt()
                // 减去系统 UI 偏移得到窗口坐标
                val windowY = targetY - systemUIOffsetY
                DDLog.d(TAG, "MOVE dragging to screen=($targetX,$targetY) windowY=$windowY dx=$dx dy=$dy offsetY=$systemUIOffsetY")
                // Every down resets the offset to zero, so windowY equals targetY when it is
                // passed here.
                window?.setWindowLocation(targetX, windowY)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                DDLog.d(TAG, "ACTION_UP/CANCEL touchMoving=$touchMoving raw=(${event.rawX},${event.rawY})")
                val wasMoving = touchMoving
                touchMoving = false
                // A gesture that never passed the slop counts as a tap and returns false after
                // performClick, while a finished drag is consumed.
                if (!wasMoving) {
                    v.performClick()
                    return false
                }
                return true
            }
        }
        return false
    }
}
