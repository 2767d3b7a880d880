/*
 * Flattens a WidgetInfo into a string map and replaces each null field with an empty string.
 */
package ai.mimeren.app.net

fun WidgetInfo.toMap() = mapOf(
    "userId" to (userId ?: ""),
    "cyberId" to (cyberId ?: ""),
    "figureId" to (figureId ?: ""),
    "size" to (size ?: ""),
    "widgetId" to (widgetId ?: "")
)
