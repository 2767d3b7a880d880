package ai.mimeren.app.view

import ai.mimeren.app.ext.dpToPx
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.max

/**
 * Horizontal audio wave: rounded bars that scroll in from the right, one per chunk of PCM
 * samples, scaled by the latest audio level while playing.
 */
class AudioWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barWidth = 3f.dpToPx
    private val barGap = 2f.dpToPx
    private val bars = ArrayDeque<Float>()
    private var level = 0.3f
    private var playing = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setPlayingStatus(isPlaying: Boolean) {
        if (playing == isPlaying) return
        playing = isPlaying
        if (!isPlaying) bars.clear()
        invalidate()
    }

    fun isPlaying(): Boolean = playing

    /** Level in 0..1 (larger values are clamped). */
    fun setAudioLevel(value: Float) {
        level = value.coerceIn(0f, 1f)
        invalidate()
    }

    /** Adds one bar per 160 samples (10 ms at 16 kHz), its height the chunk's peak. */
    fun addSamplesVariableWidth(samples: ShortArray) {
        var i = 0
        while (i < samples.size) {
            var peak = 0
            for (j in i until minOf(i + 160, samples.size)) peak = max(peak, abs(samples[j].toInt()))
            bars.addLast(peak / 32768f)
            i += 160
        }
        val maxBars = max(1, (width / (barWidth + barGap)).toInt())
        while (bars.size > maxBars) bars.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!playing) return
        val centerY = height / 2f
        var x = width - barWidth
        for (amp in bars.reversed()) {
            val half = max(barWidth / 2, amp * max(level, 0.3f) * height / 2)
            canvas.drawRoundRect(x, centerY - half, x + barWidth, centerY + half, barWidth / 2, barWidth / 2, paint)
            x -= barWidth + barGap
            if (x < 0) break
        }
    }
}
