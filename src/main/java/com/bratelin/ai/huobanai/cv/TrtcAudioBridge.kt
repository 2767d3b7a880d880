/*
 * Forwards TRTC's mixed audio frames to ScreenCaptureHelper, but only while a flag is switched on.
 * register gets the shared TRTCCloud, sets the captured-audio callback format and installs this
 * object as the audio-frame listener. enable and disable flip a volatile flag that each
 * mixed-frame callback checks first. Registration and enabling are separate, so frames are pushed
 * only after both register and enable have run. The other listener callbacks do nothing.
 */
package com.bratelin.ai.huobanai.cv

import android.content.Context
import android.util.Log
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudDef.TRTCAudioFrame
import com.tencent.trtc.TRTCCloudListener

/**
 * 🎧 TRTC 音频桥接器
 *
 * 该类实现了 TRTCAudioFrameListener 接口，用于接收 TRTC 的混音后音频帧，
 * 并将其转发给 ScreenCaptureHelper。
 */
object TrtcAudioBridge : TRTCCloudListener.TRTCAudioFrameListener {
    private val TAG = "TrtcAudioBridge"

    private var trtcCloud: TRTCCloud? = null
    /**
     * Volatile so that a toggle made on one thread is seen by the thread delivering frames,
     * without locking.
     */
    @Volatile
    private var isEnabled = false

    /**
     * 注册监听器到 TRTCCloud
     */
    fun register(context: Context, sampleRate: Int = 16000, channels: Int = 1) {
        try {
            trtcCloud = TRTCCloud.sharedInstance(context)

            // 设置期望的回调格式
            val format = TRTCCloudDef.TRTCAudioFrameCallbackFormat().apply {
                this.sampleRate = sampleRate
                this.channel = channels
                // Asks for 10 ms of audio per callback, for example 16000 / 100 = 160 samples at
                // the default rate.
                this.samplesPerCall = sampleRate / 100
            }
            trtcCloud?.setCapturedAudioFrameCallbackFormat(format)

            // 设置监听器
            trtcCloud?.setAudioFrameListener(this)

            Log.d(TAG, "✅ 已注册到 TRTCCloud (采样率: $sampleRate, 声道: $channels)")
        } catch (e: Exception) {
            // If the failure comes after sharedInstance returned, trtcCloud stays set, so
            // isRegistered can still report true.
            Log.e(TAG, "❌ 注册到 TRTCCloud 失败: ${e.message}", e)
        }
    }

    /**
     * 从 TRTCCloud 注销监听器
     */
    fun unregister() {
        try {
            trtcCloud?.setAudioFrameListener(null)
            // Clearing the reference makes isRegistered false. isEnabled is left unchanged, so a
            // later register resumes forwarding if the bridge was still enabled.
            trtcCloud = null
            Log.d(TAG, "✅ 已从 TRTCCloud 注销")
        } catch (e: Exception) {
            Log.e(TAG, "❌ 从 TRTCCloud 注销失败: ${e.message}", e)
        }
    }

    fun enable() {
        isEnabled = true
        Log.d(TAG, "✅ TRTC 音频桥接已启用")
    }

    fun disable() {
        isEnabled = false
        Log.d(TAG, "🔇 TRTC 音频桥接已禁用")
    }

    /**
     * Reflects only whether a TRTCCloud reference is held, not whether forwarding is enabled.
     */
    fun isRegistered(): Boolean = trtcCloud != null

    /**
     * 混音后音频帧回调（核心方法）
     * 仅在启用时将非空音频数据转发出去
     */
    override fun onMixedAllAudioFrame(frame: TRTCAudioFrame) {
        // Checked before touching the frame, so a disabled bridge does no work per callback.
        if (!isEnabled) return
        try {
            val audioData = frame.data
            // Null and zero-length buffers are skipped. The length passed on is the byte array
            // size, not a sample count.
            if (audioData != null && audioData.isNotEmpty()) {
                // 将 PCM 数据推送给捕获助手
                ScreenCaptureHelper.pushTrtcAudioFrame(audioData, audioData.size)
            }
        } catch (e: Exception) {
            Log.e(TAG, "onMixedAllAudioFrame 错误: ${e.message}", e)
        }
    }

    // === 以下方法作为接口实现，目前不需要处理数据，保持空实现 ===

    override fun onLocalProcessedAudioFrame(frame: TRTCAudioFrame) {
        // 本地音频帧回调，可用于外部音频处理（如变声、降噪）
    }

    override fun onRemoteUserAudioFrame(frame: TRTCAudioFrame, userId: String?) {
        // 单个远端用户的音频帧回调
    }

    override fun onCapturedAudioFrame(frame: TRTCAudioFrame) {
        // 本地采集音频帧回调（硬件麦克风采集）
    }

    override fun onMixedPlayAudioFrame(frame: TRTCAudioFrame) {
        // 混音播放音频帧回调
    }

    override fun onVoiceEarMonitorAudioFrame(frame: TRTCAudioFrame?) {
        // 耳返音频帧回调
    }
}
