package ai.mimeren.app.window.touch

/**
 * 窗口缩放时的锚点位置。
 */
enum class ResizeAnchor {
    /** 左上角作为锚点（向右下扩展） */
    TOP_LEFT,

    /** 右上角作为锚点（向左下扩展） */
    TOP_RIGHT
}
