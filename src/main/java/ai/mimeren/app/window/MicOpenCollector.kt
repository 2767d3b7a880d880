package ai.mimeren.app.window

import ai.mimeren.app.R
import ai.mimeren.app.ext.getLocalizedString
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.visible

import kotlinx.coroutines.flow.FlowCollector

class MicOpenCollector(private val views: GameWindow.GameWindowViews) :
    FlowCollector<Boolean?> {
    override suspend fun emit(isOpen: Boolean?) {
        // Only false means muted; null shows the unmuted state, with the status layout visible.
        if (isOpen == false) {
            views.micImg_2?.setImageResource(R.drawable.icon_rtc_handset_off_float)
            views.micText_2?.text = getLocalizedString(R.string.tap_to_unmute)
            views.statusLayout_2?.gone()
        } else {
            views.statusLayout_2?.visible()
            views.micImg_2?.setImageResource(R.drawable.icon_rtc_handset_on_float)
            views.micText_2?.text = getLocalizedString(R.string.tap_to_mute)
        }
    }
}
