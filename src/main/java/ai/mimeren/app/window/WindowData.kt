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
    /**
     * States 0 and 2 share the default animation, and 3 and 6 share the speaking one. A null or
     * unlisted state shows defaultImg.
     */
    val currentAnimation: String? get() {
        return when (cyberState) {
            // An empty animation string falls back to defaultImg, the same as null.
            0, 2 -> defaultAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            3, 6 -> speakingAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            1 -> listeningAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            else -> defaultImg
        }
    }

    val status: Int? get() {
        // Only an explicit false hides the status; a null micOpen is treated as open.
        if (micOpen == false) {
            return null
        }
        return when (cyberState) {
            1 -> R.drawable.listening
            2 -> R.drawable.clouds
            6 -> R.drawable.singing
            else -> null
        }
    }

    val statusTextResId: Int? get() {
        if (micOpen == false) {
            return null
        }
        return when (cyberState) {
            0 -> R.string.insufficient_duration
            1 -> R.string.listening
            2 -> R.string.thinking
            3 -> R.string.interrupt_reply
            6 -> R.string.interrupt_singing
            else -> null
        }
    }

    val statusText: String? get() {
        return statusTextResId?.let {
            getLocalizedString(it)
        }
    }
}
