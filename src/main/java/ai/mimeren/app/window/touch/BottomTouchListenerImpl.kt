/*
 * Shrinks a root view while the finger drags upward, and fires a cancel callback when the upward
 * drag at release is long enough. ACTION_DOWN stores startY, and MOVE and UP measure their offset
 * from it. A downward, short or cancelled gesture puts the scale back to 1.
 */
package ai.mimeren.app.window.touch

import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.ext.scale
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class BottomTouchListenerImpl(
    val rootLayout: View?,
    val window: EasyWindow<*>?,
    val onCancelCallback: (() -> Unit)?

) : View.OnTouchListener {

    /**
     * Holds the Y of the last ACTION_DOWN in the touched view's coordinates; MOVE and UP both read
     * it.
     */
    var startY = 0f

    companion object {
        private const val SWIPE_THRESHOLD = 50f  // 滑动阈值
        private const val SCALE_FACTOR = 200f    // 缩放因子
        private const val MIN_SCALE = 0.5f       // 最小缩放比例
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                return true // 保持事件分发
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.y - startY

                if (deltaY < 0) {
                    // The scale shrinks linearly with upward distance. For example, deltaY -100
                    // gives 1 + (-100/200) = 0.5, and any larger upward drag is clamped to
                    // MIN_SCALE.
                    val scale = (1.0f + deltaY / SCALE_FACTOR).coerceAtLeast(MIN_SCALE)
                    rootLayout?.scale(scale)
                } else {
                    rootLayout?.scale(1.0f)
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                val deltaY = event.y - startY

                // 根据滑动方向和距离决定操作
                if (abs(deltaY) > SWIPE_THRESHOLD) {
                    // Only an upward release past 50 px cancels, and it leaves the view scaled.
                    // For example, deltaY -60 invokes the callback, while -30 or +60 falls through
                    // to the reset.
                    if (deltaY < 0) {
                        onCancelCallback?.invoke()
                        return true
                    }
                }

                rootLayout?.scale(1.0f)
                // Returning false reports the release as not consumed.
                return false
            }

            MotionEvent.ACTION_CANCEL -> {
                // 手势被取消时恢复原始大小
                rootLayout?.scale(1.0f)
                return false
            }
        }
        // Other actions and a null event are left unhandled.
        return false
    }
}
