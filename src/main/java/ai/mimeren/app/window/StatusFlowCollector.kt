/*
 * Draws the status area from a triple of cyber state, GIF drawable id and recording flag, showing
 * either an animated GIF or an audio wave. The GIF target and the last drawable id are stored on
 * the GameWindow, so a repeated id does not reload the animation.
 */
package ai.mimeren.app.window

import ai.mimeren.app.MimerenApp
import ai.mimeren.app.R
import ai.mimeren.app.ext.gone
import ai.mimeren.app.ext.visible
import ai.mimeren.app.view.PausableAnimatedImageViewTarget

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.coroutines.flow.FlowCollector

class StatusFlowCollector(
    private val views: GameWindow.GameWindowViews,
    private val window: GameWindow,
) : FlowCollector<Triple<Int?, Int?, Boolean?>> {
    override suspend fun emit(triple: Triple<Int?, Int?, Boolean?>) {
        val state = triple.first
        val resId = triple.second
        val isRecording = triple.third

        // While recording is false, the status area stays as it was last drawn; a null flag still
        // redraws it.
        if (isRecording == false) {
            return
        }

        // Cyber states 3 and 6 highlight the status text
        if (state == CyberState.saying || state == CyberState.singing) {
            views.liveStatusText?.setBackgroundResource(R.drawable.bg_red)
        } else {
            views.liveStatusText?.background = null
        }

        // In cyber state 3 the audio wave replaces the status image
        if (resId == null) {
            views.liveStatusImg?.gone()
            window.statusImgTarget?.pauseAnimation()
            window.statusImgTarget = null

            if (state == CyberState.saying) {
                views.liveAudioWaveGame?.visible()
                views.liveAudioWaveGame?.setPlayingStatus(true)
            } else {
                views.liveAudioWaveGame?.gone()
                views.liveAudioWaveGame?.setPlayingStatus(false)
            }
            return
        }

        // Saying keeps statusImgTarget and lastStatusDrawableId, so a later switch back to the
        // same id only shows the image again.
        if (state == CyberState.saying) {
            views.liveStatusImg?.gone()
            views.liveAudioWaveGame?.visible()
            views.liveAudioWaveGame?.setPlayingStatus(true)
        } else {
            views.liveStatusImg?.visible()
            views.liveAudioWaveGame?.gone()
            views.liveAudioWaveGame?.setPlayingStatus(false)
            // Example: two emissions with id 5 outside saying load the GIF once, and the second
            // returns here.
            if (resId == window.lastStatusDrawableId && window.statusImgTarget != null) {
                return
            }
            window.lastStatusDrawableId = resId
            views.liveStatusImg?.let { iv ->
                val target = PausableAnimatedImageViewTarget(iv)
                window.statusImgTarget = target
                // The application context ties the load to the app lifecycle rather than to the
                // window; DATA caches the source GIF bytes on disk.
                Glide.with(MimerenApp.application!!)
                    .asGif()
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(target)
            }
        }
    }
}
