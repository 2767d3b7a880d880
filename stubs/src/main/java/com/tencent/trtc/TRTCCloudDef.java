// Stand-in for Tencent TRTC's TRTCCloudDef (its native libraries can't load on the JVM): the
// audio frame and callback-format types.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCAudioFrame {
        public byte[] data;
    }

    public static class TRTCAudioFrameCallbackFormat {
        public int sampleRate;
        public int channel;
        public int samplesPerCall;
    }
}
