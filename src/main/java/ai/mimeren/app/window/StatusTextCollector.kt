/*
 * Copies each status text onto liveStatusText; a null value leaves the view empty.
 */
package ai.mimeren.app.window

import kotlinx.coroutines.flow.FlowCollector

class StatusTextCollector(private val views: GameWindow.GameWindowViews) :
    FlowCollector<String?> {
    override suspend fun emit(text: String?) {
        views.liveStatusText?.text = text
    }
}
