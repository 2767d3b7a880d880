/*
 * Moves an EasyWindow with the finger and, on release near the left or right screen edge, animates
 * it flush to that edge before reporting the side. onDragWindow drives this: DOWN stores the touch
 * offset and stops any running snap, MOVE repositions the window and flags a real drag, and UP or
 * CANCEL runs handleAttachAnimation only after a drag. The touch handling and the animator
 * callbacks share moving, targetSide and attachAnimator. The listener hears DEFAULT at once when
 * no edge applies, otherwise only after a snap finishes without being cancelled.
 */
package ai.mimeren.app.window.touch

import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.ease.window.draggable.AbstractWindowDraggableRule
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import kotlin.math.max

class NewMovingWindowDraggableRule : AbstractWindowDraggableRule() {

    enum class Side {
        LEFT, RIGHT, DEFAULT
    }

    companion object {
        private const val TAG = "NewMovingWindowDrag"
    }

    /**
     * Becomes true once isFingerMove judges the gesture a drag, and stays true until release.
     */
    private var moving = false
    /**
     * Holds the touch point inside the window at DOWN; it is subtracted from raw coordinates so
     * the window keeps its offset under the finger.
     */
    private var downX = 0f
    private var downY = 0f

    private val attachThreshold = 10f // 吸附边缘阈值

    // 吸附动画结束或不吸附时回调
    private var sideListener: ((side: Side) -> Unit)? = null

    /**
     * Holds the side chosen by the last release, which the animation end callback reads; DOWN
     * resets it.
     */
    private var targetSide = Side.DEFAULT

    private var attachAnimator: ValueAnimator? = null

    /**
     * Snapping compares window edges to a 10 px margin. Example: with screenWidth 1080 and
     * windowWidth 200, the window snaps right once its left edge reaches 870.
     */
    private fun handleAttachAnimation() {
        val currentLeft = getViewOnScreenX()
        val screenWidth = getWindowWidth()
        val windowWidth = getWindowViewWidth()
        val invisibleWidth = getWindowInvisibleWidth()
        // The left check runs first, so a window touching both edges snaps left.
        val right = currentLeft + windowWidth

        // 计算目标边缘
        targetSide = when {
            // 吸附到左侧（距离左边缘不足阈值）
            currentLeft <= attachThreshold -> Side.LEFT

            // 吸附到右侧 (距离右边缘不足阈值)
            right >= screenWidth - attachThreshold -> Side.RIGHT

            // 不吸附，保持在当前位置
            else -> Side.DEFAULT
        }

        // For the right side, with screenWidth 1080, windowWidth 200 and invisibleWidth 0, endX is
        // 880, putting the right edge at the screen edge; max clamps it to 0 when the window is
        // wider than the screen.
        when (targetSide) {
            Side.LEFT -> {
                startAttachAnimation(
                    startX = (currentLeft - invisibleWidth).toFloat(),
                    endX = 0f
                )
            }

            Side.RIGHT -> {
                startAttachAnimation(
                    startX = (currentLeft - invisibleWidth).toFloat(),
                    endX = max(0f, (screenWidth - windowWidth - invisibleWidth).toFloat())
                )
            }

            Side.DEFAULT -> {
                // No animation runs in this case, so the listener is told DEFAULT immediately.
                sideListener?.invoke(targetSide)
            }
        }
    }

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
                // A new touch stops an in-flight snap; that animator's cancel flag keeps it from
                // reporting a side.
                attachAnimator?.cancel()
                attachAnimator = null
                moving = false
                targetSide = Side.DEFAULT
            }

            MotionEvent.ACTION_MOVE -> {
                // The new origin is the raw finger position minus the invisible offset and the
                // down offset. For example, rawX 500 with downX 40 and invisible width 0 gives x
                // 460.
                var x = event.rawX - getWindowInvisibleWidth() - downX
                var y = event.rawY - getWindowInvisibleHeight() - downY

                // Only the left and top are clamped at 0 here; the right and bottom are not
                // limited.
                if (!isSupportMoveOffScreen()) {
                    x = max(x, 0f)
                    y = max(y, 0f)
                }

                updateLocation(x, y)
                if (!moving) {
                    // Once set, the flag stays set, so a drag that returns to its start point
                    // still counts as a drag.
                    moving = isFingerMove(downX, event.x, downY, event.y)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (moving) {
                    // A plain tap never snaps the window and never notifies the listener.
                    handleAttachAnimation()
                }
                moving = false
            }
        }
        // UP and CANCEL always return false, because moving was just cleared.
        return moving
    }

    fun setOnSideAttachListener(listener: (Side) -> Unit) {
        sideListener = listener
    }

    fun startAttachAnimation(
        startX: Float,
        endX: Float
    ) {
        // Y is read once before the animation, so the snap moves the window only horizontally,
        // using the same invisible-height adjustment as ACTION_MOVE.
        val currentTop = (getViewOnScreenY() - getWindowInvisibleHeight()).toFloat()

        // Cancelling the previous animator first keeps two snaps from both driving updateLocation.
        attachAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }

        var lastLogTime = 0L
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            val currentTime = System.currentTimeMillis()

            if (currentTime - lastLogTime > 100) {
                lastLogTime = currentTime
            }

            updateLocation(animatedValue, currentTop)
        }

        animator.addListener(object : Animator.AnimatorListener {
            // Animator calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // cancelled snap from reporting a side.
            private var canceled = false

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    sideListener?.invoke(targetSide)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // The animator is stored so that a DOWN or the next snap can cancel it.
        attachAnimator = animator
        animator.start()
    }


}
