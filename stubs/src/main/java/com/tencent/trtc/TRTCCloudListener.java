// Stand-in for Tencent TRTC's TRTCCloudListener: the audio frame listener.
package com.tencent.trtc;

/**
 * Lacks the callbacks TRTC declares here, such as onError.
 */
public abstract class TRTCCloudListener {
    public interface TRTCAudioFrameListener {
        void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame frame, String userId);

        void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);

        void onVoiceEarMonitorAudioFrame(TRTCCloudDef.TRTCAudioFrame frame);
    }
}
