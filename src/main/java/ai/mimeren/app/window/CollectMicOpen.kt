/*
 * Forwards each micOpenFlow value to a MicOpenCollector that updates these views.
 */
package ai.mimeren.app.window

suspend fun collectMicOpen(
    views: GameWindow.GameWindowViews,
) {
    WindowDataStateManager.micOpenFlow.collect(
        MicOpenCollector(views),
    )
}
