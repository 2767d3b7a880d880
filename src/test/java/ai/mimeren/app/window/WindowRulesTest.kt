/*
 * Unit checks for two rules under the floating windows. The first is how WindowData maps a call
 * state and the mic flag to an animation and a status text. The second is how WindowResizeHelper
 * keeps a dragged window between a minimum size and its starting size. The resize test builds a
 * real EasyWindow on the application and feeds MotionEvents straight to the helper. After each
 * gesture it lays the root out again, so the next gesture starts from the new size.
 */
package ai.mimeren.app.window

import ai.mimeren.app.MimerenApp
import ai.mimeren.app.ease.window.EasyWindow
import ai.mimeren.app.window.touch.ResizeAnchor
import ai.mimeren.app.window.touch.WindowResizeHelper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the floating windows rest on. */
@RunWith(RobolectricTestRunner::class)
class WindowRulesTest {

    /**
     * Only the state, the mic flag and the listening animation vary; the head image and the idle
     * and speaking animations stay fixed.
     */
    private fun data(state: Int?, micOpen: Boolean? = true, listening: String? = "listen.gif") =
        WindowData("head.png", state, null, micOpen, null, "idle.gif", "speak.gif", listening, null)

    @Test
    fun stateGivesAnimationAndText() {
        // Traced: states 0 and 2 give the idle animation, 1 gives listening, 3 and 6 give
        // speaking, and no state gives the head image.
        assertEquals(listOf("idle.gif", "listen.gif", "idle.gif", "speak.gif", "speak.gif", "head.png"),
            listOf(0, 1, 2, 3, 6, null).map { data(it).currentAnimation })
        // An empty listening animation falls back to the head image.
        assertEquals("head.png", data(1, listening = "").currentAnimation)
        // State 4 has no status text.
        assertEquals(listOf("Call time used up", "Listening…", "Thinking…", "Tap to interrupt", "Tap to stop singing", null),
            listOf(0, 1, 2, 3, 6, 4).map { data(it).statusText })
        // With the mic closed, the listening state has neither a text nor a status.
        assertEquals(null, data(1, micOpen = false).statusText)
        assertEquals(null, data(1, micOpen = false).status)
    }

    @Test
    fun resizeStaysBetweenTheMinimumAndTheInitialSize() {
        val window = EasyWindow.with(MimerenApp.application!!)
        val layout = window.rootLayout!!
        layout.addView(View(layout.context))
        // The asserts below show the bounds: at most the starting 600×800, and no change for a
        // request smaller than 150×200.
        val resize = WindowResizeHelper(600, 800, 150, 200, window, layout, null, ResizeAnchor.TOP_LEFT)
        fun drag(dx: Float, dy: Float) {
            val t = SystemClock.uptimeMillis()
            resize.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
            resize.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500f + dx, 500f + dy, 0))
            resize.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500f + dx, 500f + dy, 0))
            // Lays the root out at the new window size, so the next drag starts from it.
            layout.layout(0, 0, window.windowParams.width, window.windowParams.height)
        }
        drag(-300f, -400f)
        // Moving the corner up and left by 300×400 shrinks 600×800 to 300×400.
        assertEquals(300 to 400, window.windowParams.width to window.windowParams.height)
        drag(1000f, 1000f) // never larger than the initial size
        assertEquals(600 to 800, window.windowParams.width to window.windowParams.height)
        // From 600×800, this drag asks for 50×50, which is under the minimum, so the size stays.
        drag(-550f, -750f) // below the minimum the size stays
        assertEquals(600 to 800, window.windowParams.width to window.windowParams.height)
        // shrinking and then dragging back past the start size in one gesture ends at the start size
        val t = SystemClock.uptimeMillis()
        resize.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
        // The first move asks for 300×400; the second asks for 1600×1800, which is clamped back to
        // 600×800.
        resize.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200f, 100f, 0))
        resize.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1500f, 1500f, 0))
        resize.onTouch(layout, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1500f, 1500f, 0))
        assertEquals(600 to 800, window.windowParams.width to window.windowParams.height)
        // Releases the window built for this test.
        window.recycle()
    }
}
