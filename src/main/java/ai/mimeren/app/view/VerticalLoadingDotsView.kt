/*
 * Draws three white dots in a column at the view's center. While animating, one dot at a time is
 * fully opaque and the others dim, and each frame requests the next. stopAnimations dims all dots
 * and ends the redraws, and becoming visible again restarts them.
 */
package ai.mimeren.app.view

import ai.mimeren.app.ext.dpToPx
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * Three dots in a column that light up in turn while the view is shown, until stopAnimations.
 */
class VerticalLoadingDotsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 2.5f.dpToPx
    /**
     * Starts true, so the dots animate from the first draw without any call.
     */
    private var animating = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun stopAnimations() {
        animating = false
        invalidate()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE && !animating) {
            animating = true
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Moves the lit dot every 300 ms through 0, 1, 2. For example, uptime 1000 ms gives 1000 /
        // 300 = 3, and 3 % 3 = 0 lights the top dot.
        val lit = ((SystemClock.uptimeMillis() / 300) % 3).toInt()
        // Places the dots at one, two and three quarters of the height.
        val step = height / 4f
        for (i in 0..2) {
            paint.alpha = if (animating && i == lit) 255 else 110
            canvas.drawCircle(width / 2f, step * (i + 1), radius, paint)
        }
        if (animating) postInvalidateOnAnimation()
    }
}
