/*
 * Shows the microphone state through the handset icon, its tap hint and the visibility of the live
 * status layout.
 */
package ai.mimeren.app.window

import ai.mimeren.app.R
import ai.mimeren.app.ext.getLocalizedString
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.visible

import kotlinx.coroutines.flow.FlowCollector

class MicOpenCollector(private val views: GameWindow.GameWindowViews) :
    FlowCollector<Boolean?> {
    override suspend fun emit(isOpen: Boolean?) {
        // Only an explicit false counts as muted; null takes the unmuted branch and keeps the
        // status layout visible.
        if (isOpen == false) {
            views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_off_float)
            views.liveMicText?.text = getLocalizedString(R.string.tap_to_unmute)
            views.liveStatusLayout?.gone()
        } else {
            views.liveStatusLayout?.visible()
            views.liveMicImg?.setImageResource(R.drawable.icon_rtc_handset_on_float)
            views.liveMicText?.text = getLocalizedString(R.string.tap_to_mute)
        }
    }
}
