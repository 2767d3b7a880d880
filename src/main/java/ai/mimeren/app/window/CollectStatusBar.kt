/*
 * Combines the cyber state, status drawable and mic flows into one triple and passes each distinct
 * triple to StatusFlowCollector.
 */
package ai.mimeren.app.window

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectStatusBar(
    views: GameWindow.GameWindowViews,
    window: GameWindow,
) {
    combine(
        WindowDataStateManager.cyberStateFlow,
        WindowDataStateManager.statusDrawableFlow,
        WindowDataStateManager.micOpenFlow,
        ::Triple,
    )
        .distinctUntilChanged()
        .collect(
            StatusFlowCollector(views, window),
        )
}
