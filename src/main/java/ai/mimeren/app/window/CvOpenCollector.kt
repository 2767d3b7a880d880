/*
 * Shows whether screen sharing is on by setting the label text, the status icon and the visibility
 * of the live image from a nullable flag.
 */
package ai.mimeren.app.window

import ai.mimeren.app.R
import ai.mimeren.app.ext.getLocalizedString
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.visible

import kotlinx.coroutines.flow.FlowCollector

class CvOpenCollector(private val views: GameWindow.GameWindowViews) :
    FlowCollector<Boolean?> {
    /**
     * A null flag is treated like false: only true shows the in-progress text and the phone icon.
     */
    override suspend fun emit(isOpen: Boolean?) {
        views.liveCvText?.text =
            if (isOpen == true) {
                getLocalizedString(R.string.sharing_in_progress)
            } else {
                getLocalizedString(R.string.share_screen)
            }
        // The status icon is set inside this apply block, so it is left unchanged when liveCvImg
        // is null.
        views.liveCvImg?.apply {
            if (isOpen == true) {
                views.liveCvStatusImg?.setImageResource(R.drawable.ic_phone)
                visible()
            } else {
                views.liveCvStatusImg?.setImageResource(R.drawable.ic_not_phone)
                gone()
            }
        }
    }
}
