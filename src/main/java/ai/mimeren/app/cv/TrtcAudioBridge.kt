/*
 * Forwards TRTC's mixed local-and-remote audio to ScreenCaptureHelper.pushTrtcAudioFrame, and only
 * while a volatile flag allows it. register takes the shared TRTCCloud, sets the 10 ms callback
 * format and installs this singleton as the audio frame listener. unregister clears the listener
 * and drops the reference. Frames reach the callbacks once registered but are dropped until enable
 * is called, so forwarding needs both register and enable. Of the listener callbacks, only
 * onMixedAllAudioFrame does any work.
 */
package ai.mimeren.app.cv

import android.content.Context
import android.util.Log
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

private const val TAG = "TrtcAudioBridge"

/**
 * TRTC 音频桥接器
 * 
 * 将 TRTCCloud 混音后的音频数据分发到本地音频捕获系统
 * 
 * 工作流程：
 * 1. 注册到 TRTCCloud 作为音频帧监听器
 * 2. 接收本地和远端混音后的音频数据
 * 3. 通过 ScreenCaptureHelper 分发到本地音频捕获系统
 */
object TrtcAudioBridge : TRTCCloudListener.TRTCAudioFrameListener {
    
    /**
     * Holds the shared TRTCCloud; non-null is what isRegistered reports as registered.
     */
    private var trtcCloud: TRTCCloud? = null
    /**
     * Volatile so that a change made by enable or disable on one thread is seen by the frame
     * callback running on another.
     */
    @Volatile
    private var isEnabled = false
    
    /**
     * 注册音频桥接到 TRTCCloud
     * @param context Context
     * @param sampleRate 音频采样率（默认16000）
     * @param channels 音频声道数（默认1=单声道）
     */
    fun register(context: Context, sampleRate: Int = 16000, channels: Int = 1) {
        // Any exception is only logged. If it is thrown after the instance is obtained, trtcCloud
        // stays set and isRegistered returns true.
        try {
            trtcCloud = TRTCCloud.sharedInstance(context)
            
            // 设置音频帧回调格式
            val audioFormat = TRTCCloudDef.TRTCAudioFrameCallbackFormat().apply {
                this.sampleRate = sampleRate
                channel = channels
                // Gives 10 ms of samples per callback: 16000 Hz gives 160 samples and 48000 Hz
                // gives 480.
                samplesPerCall = sampleRate / 100  // 每次回调的采样点数（10ms帧）
            }
            
            trtcCloud?.setCapturedAudioFrameCallbackFormat(audioFormat)
            
            // 注册音频帧监听器
            trtcCloud?.setAudioFrameListener(this)
            
            Log.d(TAG, "\u2705 已注册到 TRTCCloud (采样率: $sampleRate, 声道: $channels)")
        } catch (e: Exception) {
            Log.e(TAG, "\u274c 注册到 TRTCCloud 失败: ${e.message}", e)
        }
    }
    
    /**
     * 从 TRTCCloud 注销音频桥接
     */
    fun unregister() {
        try {
            // Clearing the listener stops callbacks. isEnabled is not reset, so a later register
            // resumes forwarding at once if the bridge is still enabled.
            trtcCloud?.setAudioFrameListener(null)
            trtcCloud = null
            Log.d(TAG, "\u2705 已从 TRTCCloud 注销")
        } catch (e: Exception) {
            Log.e(TAG, "\u274c 从 TRTCCloud 注销失败: ${e.message}", e)
        }
    }
    
    /**
     * 启用音频桥接
     */
    fun enable() {
        isEnabled = true
        Log.d(TAG, "\u2705 TRTC 音频桥接已启用")
    }
    
    /**
     * 禁用音频桥接
     */
    fun disable() {
        isEnabled = false
        Log.d(TAG, "\ud83d\udd07 TRTC 音频桥接已禁用")
    }
    
    /**
     * 检查是否已注册
     */
    fun isRegistered(): Boolean {
        return trtcCloud != null
    }
    
    // ==================== TRTCAudioFrameListener 回调实现 ====================
    
    /**
     * 远端用户的音频数据回调
     */
    override fun onRemoteUserAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame, userId: String?) {
        // 当前使用 onMixedAllAudioFrame 捕获音频，此方法不做处理
    }
    
    /**
     * 本地采集的原始音频数据回调
     */
    override fun onCapturedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame) {
        // 当前使用 onMixedAllAudioFrame 捕获音频，此方法不做处理
    }
    
    /**
     * 本地处理后的音频数据回调
     */
    override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame) {
        // 当前使用 onMixedAllAudioFrame 捕获音频，此方法不做处理
    }
    
    /**
     * 远端用户混音后的音频数据回调
     */
    override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame) {
        // 当前使用 onMixedAllAudioFrame 捕获音频，此方法不做处理
    }
    
    /**
     * 本地和远端音频混音后的音频数据回调
     * 启用时将非空音频数据推送到本地音频捕获系统
     */
    override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame) {
        // Disabled frames return here before their data is touched.
        if (!isEnabled) return
        
        try {
            val audioData = when {
                // Null or empty data maps to null, so nothing is pushed for it.
                frame.data != null && frame.data.isNotEmpty() -> frame.data
                else -> null
            }
            
            // The byte array's full length is passed as the frame size.
            if (audioData != null && audioData.isNotEmpty()) {
                // 推送到本地音频捕获系统
                ScreenCaptureHelper.pushTrtcAudioFrame(audioData, audioData.size)
            }
        } catch (e: Exception) {
            // A failure in the push is logged so that the SDK callback still returns normally.
            Log.e(TAG, "onMixedAllAudioFrame 错误: ${e.message}", e)
        }
    }
    
    /**
     * 耳返音频数据回调
     */
    override fun onVoiceEarMonitorAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
        // 此回调不做处理
    }
}
