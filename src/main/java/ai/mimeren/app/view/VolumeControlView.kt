/*
 * Shows a vertical volume bar for a value from 0 to 100 and lets the user drag on it to set that
 * value. Drawing fills a rounded background, then a fill rising from the bottom whose height is
 * proportional to volume, clipped to the same rounded shape. On touch, DOWN records the current
 * volume as the last reported value. MOVE and UP map the finger's Y position to a percentage. MOVE
 * notifies the listener at most once per 50 ms, while UP always reports the final value if it
 * differs.
 */
package ai.mimeren.app.view

import ai.mimeren.app.ext.dpToPx
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class VolumeControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundColor = Color.parseColor("#222225")
    private val progressColor = Color.parseColor("#444450")

    var volume: Int = 50
        set(value) {
            // Out-of-range values are clamped (150 becomes 100), and a redraw is requested only
            // when the stored value actually changes.
            val newValue = value.coerceIn(0, 100)
            if (field != newValue) {
                field = newValue
                invalidate()
            }
        }

    private var lastVolume: Int = 0
    private var lastCallbackTime = 0L
    private val minVolumeChangeThreshold = 1
    /**
     * Throttle window in milliseconds, applied only to MOVE events; UP is never throttled.
     */
    private val minCallbackInterval = 50L

    private val cornerRadius = 16f.dpToPx

    interface OnVolumeChangeListener {
        fun onVolumeChanged(volume: Int)
    }

    var onVolumeChangeListener: OnVolumeChangeListener? = null

    private val bgRect = RectF()
    private val progressRect = RectF()
    private val clipPath = Path()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = progressColor
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bgRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, backgroundPaint)

        if (volume > 0) {
            canvas.save()

            clipPath.reset()
            // Clipping to the rounded outline keeps the square corners of the fill rectangle from
            // drawing past the background's rounded corners.
            clipPath.addRoundRect(bgRect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.clipPath(clipPath)

            // With volume 30 and height 200, progressHeight is 60, so the fill spans y 140 to 200.
            val progressHeight = volume * height / 100f
            progressRect.set(0f, height - progressHeight, width.toFloat(), height.toFloat())

            canvas.drawRect(progressRect, progressPaint)
            canvas.restore()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastVolume = volume
                return true
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val y = event.y
                // 倒转Y轴：底部为0%，顶部为100%
                val volumeFromBottom = ((height - y) / height * 100).toInt()
                // With height 200 and y 50, (150 / 200 * 100) truncates to 75. Dragging above the
                // view makes y negative and the result exceeds 100, so it is clamped to 100;
                // dragging below gives a negative result, clamped to 0.
                val newVolume = volumeFromBottom.coerceIn(0, 100)

                // lastVolume is synced to the current volume on DOWN and then changes only when
                // the listener is called, so this compares against the last reported value.
                if (kotlin.math.abs(newVolume - lastVolume) >= minVolumeChangeThreshold) {
                    // A MOVE that arrives inside the interval is dropped, not queued; a later MOVE
                    // or the final UP reports the newer position.
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastCallbackTime >= minCallbackInterval) {
                            this.volume = newVolume
                            this.lastVolume = newVolume
                            this.lastCallbackTime = currentTime
                            onVolumeChangeListener?.onVolumeChanged(this.volume)
                        }
                    } else {
                        this.volume = newVolume
                        this.lastVolume = newVolume
                        this.onVolumeChangeListener?.onVolumeChanged(this.volume)
                    }
                }
                // MOVE is consumed here, while UP also goes through View's default handling.
                return if (event.action == MotionEvent.ACTION_MOVE) true else super.onTouchEvent(event)
            }
        }
        // Other actions, such as CANCEL, get the default handling and leave volume and lastVolume
        // as they are.
        return super.onTouchEvent(event)
    }
}
