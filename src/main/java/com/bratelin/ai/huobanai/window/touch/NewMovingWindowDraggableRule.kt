/*
 * Drags a floating window with the finger and, on release, snaps it to the left or right screen
 * edge when it ends near one. Press records the finger offset inside the view and cancels any
 * running snap. Each move then places the window so that point stays under the finger. Release or
 * cancel after a real drag picks a side and animates X only, and the side listener hears the
 * result once a snap finishes or at once when no edge is near.
 */
package com.bratelin.ai.huobanai.window.touch

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.bratelin.ai.huobanai.ease.window.EasyWindow
import com.bratelin.ai.huobanai.ease.window.draggable.AbstractWindowDraggableRule
import kotlin.math.max

class NewMovingWindowDraggableRule : AbstractWindowDraggableRule() {

    companion object {
        private const val TAG = "NewMovingWindowDrag"
    }

    // Layout position enum class
    enum class Side {
        LEFT, RIGHT, DEFAULT
    }

    /**
     * Finger position inside the view at press time, subtracted from raw screen coordinates so the
     * window does not jump to put its corner under the finger.
     */
    private var downX = 0F
    private var downY = 0F
    private var moving = false
    /**
     * Reset on every press; the side listener receives it after a finished snap, or directly when
     * no edge is near.
     */
    private var targetSide: Side = Side.DEFAULT
    private val attachThreshold = 10f // Attach distance threshold
    private var sideListener: ((Side) -> Unit)? = null
    /**
     * Kept so that a new press or a new snap can cancel a snap still running.
     */
    private var attachAnimator: ValueAnimator? = null

    override fun isTouchMoving(): Boolean {
        return moving
    }

    override fun onDragWindow(
        easyWindow: EasyWindow<*>,
        windowRootLayout: ViewGroup,
        event: MotionEvent
    ): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                attachAnimator?.cancel()
                attachAnimator = null
                moving = false
                targetSide = Side.DEFAULT
            }

            MotionEvent.ACTION_MOVE -> {
                // For example rawX 500, invisible width 0 and downX 40 give moveX 460.
                var moveX = event.rawX - getWindowInvisibleWidth() - downX
                var moveY = event.rawY - getWindowInvisibleHeight() - downY
                // The clamp stops only the left and top edges; the right and bottom are not
                // limited here.
                if (!isSupportMoveOffScreen()) {
                    moveX = moveX.coerceAtLeast(0f)
                    moveY = moveY.coerceAtLeast(0f)
                }
                // The window follows every move even before the finger passes isFingerMove's test;
                // that test only decides whether the gesture counts as a drag.
                updateLocation(moveX, moveY)
                if (!moving && isFingerMove(downX, event.x, downY, event.y)) {
                    moving = true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A plain tap never reaches the snap logic.
                if(moving) {
                    handleAttachAnimation()
                }
                moving = false
            }
        }
        // Returns true only once the gesture counts as a drag, so a press alone is not consumed.
        return moving
    }

    /**
     * Handle adsorption logic and animation
     */
    private fun handleAttachAnimation() {
        // Current X position of the window (calculated in real time)
        val currentX = getViewOnScreenX()
        val maxX = getWindowWidth()
        val windowWidth = getWindowViewWidth()
        val offset = getWindowInvisibleWidth()
        // Determine which edge to attach to
        targetSide = when {
            // Left edge within the threshold: Left
            currentX <= attachThreshold -> Side.LEFT
                // Right edge within the threshold of the screen edge: Right
            (currentX + windowWidth).toFloat() >= maxX - attachThreshold -> Side.RIGHT
            else -> Side.DEFAULT // Not near either edge
        }

        when(targetSide) {
            Side.LEFT -> {
                // The offset is subtracted so the start matches the coordinate space that
                // updateLocation receives during moves.
                startAttachAnimation((currentX - offset).toFloat(),  0f)
            }
            Side.RIGHT -> {
                // max keeps the target at 0 when the window is wider than the screen.
                startAttachAnimation((currentX - offset).toFloat(), max(0F, (maxX - windowWidth - offset).toFloat()))
            }
            Side.DEFAULT -> {
                // Notify the listener of the default position directly
                sideListener?.invoke(targetSide)
            }
        }
    }

    /**
     * Start adsorption animation
     */
    fun startAttachAnimation(startX: Float, endX: Float) {
        // Initialize animation using current position
        val startY = getViewOnScreenY() - getWindowInvisibleHeight()
        attachAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(startX, endX)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()

        var lastLogTime = 0L
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastLogTime > 100) { // Updated at most every 100ms
                lastLogTime = currentTime
            }
            // Only X animates, and Y stays at the position read when the snap started.
            updateLocation(animatedValue, startY.toFloat())
        }
        animator.addListener(object : Animator.AnimatorListener {
            // This flag belongs to this one animator, so cancelling an older snap cannot block the
            // newer one's report.
            private var canceled = false

            override fun onAnimationStart(p0: Animator) {

            }

            // ValueAnimator also calls onAnimationEnd after a cancel; only a finished snap reports
            // the side.
            override fun onAnimationEnd(p0: Animator) {
                if (!canceled) {
                    sideListener?.invoke(targetSide)
                }
            }

            override fun onAnimationCancel(p0: Animator) {
                canceled = true
            }

            override fun onAnimationRepeat(p0: Animator) {}
        })
        attachAnimator = animator
        animator.start()
    }

    /**
     * Set adsorption location listener
     */
    fun setOnSideAttachListener(listener: (Side) -> Unit) {
        // Holds a single listener; a second call replaces the first.
        sideListener = listener
    }
}
