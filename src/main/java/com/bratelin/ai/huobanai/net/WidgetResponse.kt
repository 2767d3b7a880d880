/*
 * Flattens a WidgetInfo into a map of five string fields, with empty strings in place of nulls.
 */
package com.bratelin.ai.huobanai.net

fun WidgetInfo.toMap(): Map<String, String> {
    return mapOf(
        "userId" to (this.userId ?: ""),
        "cyberId" to (this.cyberId ?: ""),
        "figureId" to (this.figureId ?: ""),
        "size" to (this.size ?: ""),
        "widgetId" to (this.widgetId ?: "")
    )
}
