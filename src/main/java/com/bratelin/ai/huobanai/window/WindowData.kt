/*
 * Holds the floating window's display state and turns the numeric cyberState code into an
 * animation, a status icon and a status text. The animation falls back to defaultImg when the
 * state's animation is null or empty, or when the state is unknown. A closed microphone hides the
 * icon and the text but leaves the animation as it is.
 */
package com.bratelin.ai.huobanai.window

import com.bratelin.ai.huobanai.R
import com.bratelin.ai.huobanai.ext.getLocalizedString

data class WindowData(
    val defaultImg: String?,
    val cyberState:Int?,
    val cyberStateString:String?,
    val micOpen:Boolean?,
    val cvOpen:Boolean?,
    val defaultAnimation:String?,
    val speakingAnimation:String?,
    val listeningAnimation:String?,
    val fromPage:String?
) {

    /**
     * States 0 and 2 share the default animation, and 3 and 6 share the speaking one; for example
     * state 1 with listeningAnimation "" returns defaultImg.
     */
    fun getCurrentAnimation(): String? {
        return when (cyberState) {
            0, 2 -> {
                defaultAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            }
            1 -> {
                listeningAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            }
            3, 6 -> {
                speakingAnimation?.takeIf { it.isNotEmpty() } ?: defaultImg
            }
            else -> defaultImg
        }
    }

    fun getStatus(): Int? {
        // Only an explicit false hides the icon, so a null micOpen is treated as open.
        if (micOpen == false) {
            // When microphone is off, don't display any status
            return null
        }

        return when (cyberState) {
            1 -> R.drawable.listening
            2 -> R.drawable.clouds
            6 -> R.drawable.singing
            else -> null
        }
    }

    fun getStatusTextResId(): Int? {
        if (micOpen == false) {
            // Microphone is off, don't display any status text
            return null
        }
        // State 0 has a text but no icon in getStatus, and state 3 likewise has no icon.
        return when (cyberState) {
            0 -> R.string.insufficient_duration
            1 -> R.string.listening
            2 -> R.string.thinking
            3 -> R.string.interrupt_reply
            6 -> R.string.interrupt_singing
            else -> null
        }
    }

    fun getStatusText(): String? {
        // Returns null whenever no resource id applies; otherwise the id is resolved through the
        // getLocalizedString extension.
        return getStatusTextResId()?.getLocalizedString()
    }
}
