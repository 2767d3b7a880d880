package com.bratelin.ai.huobanai.window.touch

/**
 * Selects which corner is treated as the fixed anchor point.
 */
enum class ResizeAnchor {
    /** Use the top left corner as the anchor point */
    TOP_LEFT,
    /** Use the top right corner as the anchor point */
    TOP_RIGHT
}
