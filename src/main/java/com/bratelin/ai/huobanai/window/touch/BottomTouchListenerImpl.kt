package com.bratelin.ai.huobanai.window.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.bratelin.ai.huobanai.ease.window.EasyWindow
import com.bratelin.ai.huobanai.ext.scale

class BottomTouchListenerImpl(
    val rootLayout: View?,
    val window: EasyWindow<*>?,
    val onCancelCallback: (() -> Unit)?
) : View.OnTouchListener {

    companion object {
        private const val SWIPE_THRESHOLD = 50.0f
        private const val MIN_SCALE = 0.5f
        private const val SCALE_FACTOR = 200f
    }

    var startY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val endY = event.y
                val verticalDistance = endY - startY

                // Cancels only on an upward swipe of more than 50 px, that is endY - startY < -50.
                // A cancel leaves the current shrink in place, while every other release restores
                // scale 1.
                return if (Math.abs(verticalDistance) > SWIPE_THRESHOLD && verticalDistance < 0) {
                    // Trigger cancel callback
                    onCancelCallback?.invoke()
                    true
                } else {
                    // Reset scale
                    rootLayout?.scale(1f)
                    false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Calculate displacement
                val currentY = event.y
                val deltaY = currentY - startY

                if (deltaY < 0) {
                    // Calculate scale factor (only shrink when moving upward)
                    val scale = (1f + deltaY / SCALE_FACTOR).coerceAtLeast(MIN_SCALE)
                    rootLayout?.scale(scale)
                } else {
                    // Reset to original size when moving downward or not moving
                    rootLayout?.scale(1f)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // 手势被取消时恢复原始大小
                rootLayout?.scale(1f)
                return false
            }
        }
        // A null event or other actions are not consumed and do not reset the scale.
        return false
    }
}
