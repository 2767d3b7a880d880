/*
 * Holds one snapshot of the floating window's avatar state and derives what to display from it.
 * currentAnimation picks an animation for the current cyberState and falls back to defaultImg.
 * status and statusTextResId map the same state to an icon and a text resource. Both return null
 * when micOpen is explicitly false, and statusText turns the resource into a string through
 * getLocalizedString.
 */
package ai.mimeren.app.window

import ai.mimeren.app.R
import ai.mimeren.app.ext.getLocalizedString

data class WindowData(
    val defaultImg: String?,
    val cyberState: Int?,
    val cyberStateString: String?,
    val micOpen: Boolean?,
    val cvOpen: Boolean?,
    val defaultAnimation: String?,
    val speakingAnimation: String?,
    val listeningAnimation: String?,
    val fromPage: String?,
) {
    val currentAnimation: String? get() {
        return when (cyberState) {
            // An empty animation string counts as missing, so with defaultAnimation "" the idle
            // and thinking states show defaultImg.
            CyberState.idle, CyberState.thinking -> defaultAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            CyberState.saying, CyberState.singing -> speakingAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            CyberState.listening -> listeningAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            else -> defaultImg
        }
    }

    val status: Int? get() {
        // Only an explicit false hides the indicator; a null micOpen falls through to the state
        // mapping.
        if (micOpen == false) {
            return null
        }
        return when (cyberState) {
            // Only listening, thinking and singing have an icon; saying, idle and unknown states
            // give null.
            CyberState.listening -> R.drawable.listening
            CyberState.thinking -> R.drawable.clouds
            CyberState.singing -> R.drawable.singing
            else -> null
        }
    }

    val statusTextResId: Int? get() {
        if (micOpen == false) {
            return null
        }
        return when (cyberState) {
            CyberState.idle -> R.string.insufficient_duration
            CyberState.listening -> R.string.listening
            CyberState.thinking -> R.string.thinking
            CyberState.saying -> R.string.interrupt_reply
            CyberState.singing -> R.string.interrupt_singing
            else -> null
        }
    }

    /**
     * This is null whenever statusTextResId is null, including when the mic is off.
     */
    val statusText: String? get() {
        return statusTextResId?.let {
            getLocalizedString(it)
        }
    }
}
