/*
 * Creates a new AudioPlaybackCaptureConfiguration.Builder bound to the given MediaProjection and
 * returns it unconfigured, so the caller chooses what playback to capture.
 */
package ai.mimeren.app.cv;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public abstract class AudioCaptureFactory {
    public static AudioPlaybackCaptureConfiguration.Builder createCaptureBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }
}
