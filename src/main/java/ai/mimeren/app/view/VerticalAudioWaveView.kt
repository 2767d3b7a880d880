/*
 * Draws four rounded white bars at even heights, centered across the width. While
 * setPlayingStatus(true) holds, each bar's width follows a sine of the clock and onDraw requests
 * the next frame itself; otherwise every bar rests at 30% width and redrawing stops.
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
import kotlin.math.sin

/**
 * Audio wave for the narrow edge strip: horizontal bars stacked top to bottom whose lengths
 * swing while playing.
 */
class VerticalAudioWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barCount = 4
    private val barHeight = 3f.dpToPx
    private var playing = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setPlayingStatus(isPlaying: Boolean) {
        playing = isPlaying
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Four bars split the height into five gaps, so at 100 px the bars sit at 20, 40, 60 and
        // 80.
        val step = height / (barCount + 1f)
        val t = SystemClock.uptimeMillis() / 150.0
        for (i in 1..barCount) {
            // Width swings between 30% and 100%. The phase moves one radian per 150 ms, and adding
            // i puts each bar out of step with its neighbour.
            val fraction = if (playing) 0.3f + 0.7f * ((sin(t + i) + 1) / 2).toFloat() else 0.3f
            val half = width * fraction / 2
            val y = step * i
            canvas.drawRoundRect(width / 2f - half, y - barHeight / 2, width / 2f + half, y + barHeight / 2,
                barHeight / 2, barHeight / 2, paint)
        }
        if (playing) postInvalidateOnAnimation()
    }
}
