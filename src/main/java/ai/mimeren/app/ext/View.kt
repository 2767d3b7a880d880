/*
 * View helpers: visibility setters that write only on a change, a uniform scale, and outline
 * clipping to a rounded rectangle or a circle. viewCircle waits until layout gives the view a
 * non-zero size. A view tag marks that it is waiting, so repeated calls before layout attach only
 * one listener.
 */
package ai.mimeren.app.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * View的扩展
 */
fun View.visible(){
    // The write is skipped when the visibility is already the target value.
    if (visibility!=View.VISIBLE){
        visibility = View.VISIBLE
    }
}

fun View.gone(){
    if (visibility!=View.GONE){
        visibility = View.GONE
    }
}

fun View.invisible(){
    if (visibility!=View.INVISIBLE){
        visibility = View.INVISIBLE
    }
}

fun View.scale(scale:Float){
    scaleX = scale
    scaleY = scale
}

//为控件设置四个角的弧度
fun View.setRoundCut(radius: Float, height: Int = this.height) {
    // The default height is read when setRoundCut is called, so calling it before layout builds a
    // 0-high outline. Width is read later, when the outline is built.
    try {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    // 宽度取 view 的宽度, 高度取传入的 height
                    outline?.setRoundRect(0, 0, view.width, height, radius)
                }
            }
        }
        //裁剪outline范围外的视图
        clipToOutline = true
    } catch (e: Exception) {
        // Failures are only printed; the view keeps its previous outline settings.
        e.printStackTrace()
    }
}

/** 标记：当前 View 是否已在等待设置圆形剪裁，避免重复挂监听 */
private const val TAG_KEY_VIEW_CIRCLE_PENDING = 1511506204

/**
 * 将 View 变为圆形（outline 裁剪）。
 * - 若未测量：在首次有宽高后再设置 outline（避免用 0 构建出空 outline，导致不生效）
 * - 若已测量：直接设置
 */
fun View.viewCircle() {
    // Either dimension at 0 means the view has not been laid out to a usable size yet.
    if (width == 0 || height == 0) {
        // Already waiting, so no second listener is added.
        if (getTag(TAG_KEY_VIEW_CIRCLE_PENDING) == true) return
        setTag(TAG_KEY_VIEW_CIRCLE_PENDING, true)
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                val w = v.width
                val h = v.height
                // The listener stays attached through zero-size layouts. On the first layout with
                // a positive size it removes itself and clears the tag, so a later call can wait
                // again.
                if (w > 0 && h > 0) {
                    v.removeOnLayoutChangeListener(this)
                    v.setTag(TAG_KEY_VIEW_CIRCLE_PENDING, null)
                    applyCircleOutline(v)
                }
            }
        })
    } else {
        applyCircleOutline(this)
    }
}

private fun applyCircleOutline(view: View) {
    view.setClipToOutline(true)
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Zero-size views get an empty outline. A non-square view gets an ellipse; for example
            // 100×50 becomes a flat oval, not a circle.
            if (view.width > 0 && view.height > 0) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
    }
}
