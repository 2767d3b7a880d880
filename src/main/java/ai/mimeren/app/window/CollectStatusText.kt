package ai.mimeren.app.window

/**
 * Forwards each statusTextFlow value to a StatusTextCollector that updates these views.
 */
suspend fun collectStatusText(
    views: GameWindow.GameWindowViews,
) {
    WindowDataStateManager.statusTextFlow.collect(
        StatusTextCollector(views),
    )
}
