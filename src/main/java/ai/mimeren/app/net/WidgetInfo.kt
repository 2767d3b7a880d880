/*
 * Holds nullable widget identifiers and size. toMap turns each null into an empty string.
 */
package ai.mimeren.app.net

data class WidgetInfo(
    val userId: String?, val cyberId: String?, val figureId: String?, val size: String?, val widgetId: String?
)
