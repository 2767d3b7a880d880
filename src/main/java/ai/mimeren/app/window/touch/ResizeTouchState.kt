package ai.mimeren.app.window.touch

/**
 * 拖拽状态数据类
 */
data class ResizeTouchState(
    val anchor: ResizeAnchor,
    val startScale: Float,
    val downRawX: Float,
    val downRawY: Float,
    val initialWidthPx: Int,
    val initialHeightPx: Int,
    val minScale: Float,
    // 按下时窗口在屏幕上的位置
    val initialWindowX: Int = 0,
    val initialWindowY: Int = 0,
    // 窗口屏幕 Y 坐标与 layoutParams.y 之间的偏移，默认为 0
    val systemUIOffsetY: Int = 0,
)
