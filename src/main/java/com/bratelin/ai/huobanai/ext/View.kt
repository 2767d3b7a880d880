/*
 * View extensions for visibility, uniform scaling and outline clipping. The visibility helpers
 * assign only when the value changes. setRoundCut and viewCircle install a ViewOutlineProvider and
 * turn on clipToOutline. viewCircle waits until the view has a nonzero size, using a keyed tag as
 * a pending flag so that repeated calls before layout add a single layout listener. Once the oval
 * is applied, that listener removes itself and clears the tag.
 */
package com.bratelin.ai.huobanai.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Key for the pending flag stored in the view's keyed tags by viewCircle.
 */
private const val TAG_KEY_VIEW_CIRCLE_PENDING = 1511506204

fun View.gone(){
    if (visibility!= View.GONE){
        visibility = View.GONE
    }
}
fun View.invisible(){
    if (visibility!= View.INVISIBLE){
        visibility = View.INVISIBLE
    }
}
fun View.visible(){
    if (visibility!= View.VISIBLE){
        visibility = View.VISIBLE
    }
}

fun View.scale(scale:Float) {
    scaleX = scale
    scaleY = scale
}

/**
 * The default height is taken once, at call time, while the width is read each time the outline is
 * requested. For example, if the view is 120 px tall at call time, the rounded rect stays 120 px
 * tall even after the view grows.
 */
fun View.setRoundCut(radius: Float, height: Int = this.height) {
    try {
        this.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    val width = view.width
                    outline?.setRoundRect(0, 0, width, height, radius)
                }
            }
        }
        clipToOutline = true
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 设置圆形 Outline（包括裁剪和阴影边界）
 *
 * ✅ 支持延迟设置：如果View尚未绘制，自动监听布局变化并在获得尺寸后应用
 *
 * view.viewCircle()
 */
fun View.viewCircle() {
    // 如果尺寸已就绪，直接应用
    if (width != 0 && height != 0) {
        // An already measured view gets its outline at once, with no listener and no tag.
        applyCircleOutline()
        return
    }
    // 如果已经在等待布局，避免重复注册监听器（防止泄漏）
    if (getTag(TAG_KEY_VIEW_CIRCLE_PENDING) == true) {
        return
    }
    // 标记“已经在等待布局”
    setTag(TAG_KEY_VIEW_CIRCLE_PENDING, true)
    // 监听布局变化，尺寸可用后设置
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // 尺寸必须 > 0，OutlineProvider 要求非零 bounds
            if (v.width > 0 && v.height > 0) {
                // 移除监听器，防止泄漏（或重复触发）
                v.removeOnLayoutChangeListener(this)
                // 清除标记（或者置 null）
                v.setTag(TAG_KEY_VIEW_CIRCLE_PENDING, null)
                // 执行圆形裁剪
                v.applyCircleOutline()
            }
        }
    })
}

/**
 * 设置圆形外轮廓（自动跟随View尺寸）
 */
private fun View.applyCircleOutline() {
    // The provider below gives an oval over the full bounds, so a 200×100 view is clipped to an
    // ellipse and only square views become circles.
    clipToOutline = true

    // ✅ 使用自定义 OutlineProvider 实现动态圆形裁剪
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // While the size is zero the outline stays unset, which the deferral in viewCircle
            // avoids.
            if (view.width > 0 && view.height > 0) {
                // 基于整个 View 的尺寸（包括所有 padding）
                // 让圆形填满控件边界，视觉上图片占满
                outline.setOval(0, 0, view.width, view.height)
            }
        }
    }
}
