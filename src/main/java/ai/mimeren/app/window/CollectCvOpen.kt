/*
 * Forwards each cvOpenFlow value to a CvOpenCollector that updates these views.
 */
package ai.mimeren.app.window

suspend fun collectCvOpen(
    views: GameWindow.GameWindowViews,
) {
    WindowDataStateManager.cvOpenFlow.collect(
        CvOpenCollector(views),
    )
}
