/*
 * Converts between dp and px using Resources.getSystem display metrics, so results follow the
 * device's default density and ignore any per-context override. Int versions truncate toward zero:
 * at density 2.75, 10.dpToPx gives 27 (from 27.5) and 27.pxToDp gives 9.
 */
package ai.mimeren.app.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * 拓展int(dp -> px)
 */
val Int.dpToPx: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics).toInt()

/**
 * px -> dp
 */
val Int.pxToDp:Int
    get() = (this/Resources.getSystem().displayMetrics.density).toInt()

/**
 * px -> dp
 */
val Float.pxToDp:Float
    get() = this/ Resources.getSystem().displayMetrics.density

/**
 * 拓展float(dp -> px)
 */
val Float.dpToPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        this, Resources.getSystem().displayMetrics)

/**
 * Both overloads share the Java name dpToPxOf, which is allowed because their parameter types
 * differ (int and float).
 */
@JvmName("dpToPxOf")
fun getDpToPx(dp: Int): Int = dp.dpToPx

@JvmName("dpToPxOf")
fun getDpToPx(dp: Float): Float = dp.dpToPx
