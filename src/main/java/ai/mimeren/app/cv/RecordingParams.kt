package ai.mimeren.app.cv

/**
 * 录制参数
 */
data class RecordingParams(
    val enableRecording: Boolean = false,
    val captureAudio: Boolean = false,
    val audioSourceType: String = "mixed",
)
