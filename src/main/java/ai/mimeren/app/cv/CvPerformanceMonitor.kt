/*
 * Collects per-frame timing, image size and upload speed samples for one capture session, and when
 * the session ends turns them into averages, maxima and 95th percentiles, flags anomalies, and
 * sends them through TraceApi.event3. Calls go in order: startSession, then any number of
 * recordFrame or recordSkippedFrame, then endSession. Calling startSession while a session is
 * still running first ends and reports that session. Frame samples sit in a ConcurrentLinkedQueue,
 * while the counters, the flag and the config are plain fields that every public method reads or
 * writes. Recording stops silently once a time cap or a queue-length cap is reached.
 */
package ai.mimeren.app.cv

import ai.mimeren.app.utils.TraceApi
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.roundToInt

/**
 * 视觉算法性能监控器
 *
 * 功能：
 * 1. 记录每一帧的性能数据（图片大小、处理耗时、上传耗时）
 * 2. 捕捉异常指标（高延迟、高跳帧率）并上报
 * 3. 上报性能摘要（一次会话的平均情况）
 *
 * 上报事件：
 * - CvPerformanceAnomaly: 异常数据（会话结束时上报）
 * - CvPerformanceReport: 性能摘要（会话结束时上报）
 */
object CvPerformanceMonitor {

    // ── 常量 ─────────────────────────────────────────────────────

    private const val EVENT_CV_ANOMALY = "CvPerformanceAnomaly"
    /**
     * The performance event is sent on every endSession that gets past its guard; the anomaly
     * event is sent only when calculateStats sets hasAnomaly.
     */
    private const val EVENT_CV_PERFORMANCE = "CvPerformanceReport"

    /**
     * Compared with a strict greater-than against processMax and uploadMax, so a slowest frame of
     * exactly 500 ms is not flagged.
     */
    private const val HIGH_LATENCY_THRESHOLD_MS = 500L    // 高延迟阈值
    /**
     * The skip rate must exceed this value: 10 skipped out of 100 gives 0.10 and is not flagged,
     * while 11 out of 100 is flagged.
     */
    private const val HIGH_SKIP_RATE_THRESHOLD = 0.10f    // 10% 跳帧率阈值

    /**
     * 600,000 ms, measured from sessionStartTime; after that, both record methods return without
     * queuing or counting.
     */
    private const val MAX_SESSION_DURATION_MS = 10 * 60 * 1000L  // 最大会话时长 10 分钟
    /**
     * 700 entries, with skipped and accepted frames both counted because both are queued;
     * ConcurrentLinkedQueue.size walks the whole queue, so each check costs time proportional to
     * the queue length.
     */
    private const val MAX_FRAME_COUNT = 600 + 100  // 最大帧数

    // ── 数据结构 ─────────────────────────────────────────────────────

    /** 会话配置信息（用于最终摘要） */
    data class SessionConfig(
        val cyberId: String,
        val keyframeName: String,
        val isWatchdog: Boolean,
        val scalingMode: String,
        val screenWidth: Int,
        val screenHeight: Int,
        val targetWidth: Int,
        val targetHeight: Int
    )

    /** 单帧性能记录 */
    data class FrameMetrics(
        val frameIndex: Int,
        val timestamp: Long,
        val acquireMs: Int,           // 获取耗时
        val compressMs: Int,          // 压缩耗时
        val processMs: Int,           // 处理耗时
        val uploadMs: Int,            // 上传耗时
        val imageSizeKB: Int,         // 图片大小 (KB)
        val uploadSpeedKBps: Int,     // 上传速度 (KB/s)
        val isSkipped: Boolean = false
    )

    /** 会话设备信息 */
    data class DeviceInfo(
        val manufacturer: String,
        val model: String,
        val androidVersion: Int,
        val androidRelease: String,
        val availableMemoryMB: Int
    )

    /**
     * Keeps its value after endSession and is replaced only by the next startSession.
     */
    private var sessionId: String = ""
    private var sessionStartTime: Long = 0
    private val frameQueue: ConcurrentLinkedQueue<FrameMetrics> = ConcurrentLinkedQueue()
    /**
     * Counts accepted and skipped frames together and gives each FrameMetrics its 1-based index;
     * it is also the denominator of the skip rate.
     */
    private var currentFrameIndex = 0
    private var skippedFrameCount = 0
    /**
     * Gates all recording; endSession clears it before reporting.
     */
    private var isMonitoring = false

    // 配置信息（用于最终摘要）
    private var sessionConfig: SessionConfig? = null

    // 设备信息
    private var deviceInfo: DeviceInfo? = null

    // ── 公开 API ─────────────────────────────────────────────────────

    /**
     * 开始监控会话
     */
    fun startSession(
        context: Context,
        cyberId: String,
        keyframeName: String,
        isWatchdog: Boolean,
        scalingMode: String,
        screenWidth: Int,
        screenHeight: Int,
        targetWidth: Int,
        targetHeight: Int
    ) {
        // The unfinished session is reported with the new context before any of its state is
        // overwritten.
        if (isMonitoring) {
            CvLogger.w("[MONITOR] 上一个会话未结束，强制结束")
            endSession(context)
        }

        // Id has the form "<epoch millis>_<0..9999>", with the suffix coming from Math.random
        // truncated to an Int.
        sessionId = "${System.currentTimeMillis()}_${(Math.random() * 10000).toInt()}"
        sessionStartTime = System.currentTimeMillis()
        sessionConfig = SessionConfig(
            cyberId = cyberId,
            keyframeName = keyframeName,
            isWatchdog = isWatchdog,
            scalingMode = scalingMode,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            targetWidth = targetWidth,
            targetHeight = targetHeight
        )
        // Available memory is sampled once here at session start, not at the end.
        deviceInfo = collectDeviceInfo(context)
        // Resetting the queue and both counters ensures calculateStats sees only this session's
        // frames.
        frameQueue.clear()
        currentFrameIndex = 0
        skippedFrameCount = 0
        // Set last so that recording starts only after all session state has been reset.
        isMonitoring = true

        CvLogger.i("[MONITOR] 会话开始: $sessionId")
    }

    /**
     * 记录一帧的性能数据
     *
     * @param acquireMs       获取耗时
     * @param compressMs      压缩耗时
     * @param processMs       处理耗时
     * @param uploadMs        上传耗时
     * @param imageSizeKB     图片大小（KB）
     * @param uploadSpeedKBps 上传速度（KB/s）
     */
    fun recordFrame(
        acquireMs: Int,
        compressMs: Int,
        processMs: Int,
        uploadMs: Int,
        imageSizeKB: Int,
        uploadSpeedKBps: Int
    ) {
        // Calls made outside a session are dropped without a log.
        if (!isMonitoring) return

        // 防护：检查会话是否超时
        val elapsed = System.currentTimeMillis() - sessionStartTime
        // Once past the time cap, every later call logs this warning and returns, and
        // currentFrameIndex stops advancing.
        if (elapsed > MAX_SESSION_DURATION_MS) {
            CvLogger.w("[MONITOR] 会话超时，停止记录")
            return
        }

        // 防护：检查帧数是否超过最大值
        if (frameQueue.size >= MAX_FRAME_COUNT) {
            CvLogger.w("[MONITOR] 达到最大帧数限制，停止记录")
            return
        }

        // Incremented only when an entry is about to be queued, so in sequential use it equals the
        // queue length.
        currentFrameIndex++

        val metrics = FrameMetrics(
            frameIndex = currentFrameIndex,
            timestamp = System.currentTimeMillis(),
            acquireMs = acquireMs,
            compressMs = compressMs,
            processMs = processMs,
            uploadMs = uploadMs,
            imageSizeKB = imageSizeKB,
            uploadSpeedKBps = uploadSpeedKBps,
            isSkipped = false
        )
        // The queue is unbounded, so offer does not reject; the size guard above is the only
        // limit.
        frameQueue.offer(metrics)
    }

    /**
     * 记录跳帧事件
     */
    fun recordSkippedFrame(reason: String) {
        // Skipped frames obey the same time and count limits that recordFrame applies.
        if (!isMonitoring) return
        // Unlike in recordFrame, drops at either cap are not logged here.
        if (System.currentTimeMillis() - sessionStartTime > MAX_SESSION_DURATION_MS) return
        if (frameQueue.size >= MAX_FRAME_COUNT) return

        // Skipped frames share the index sequence with accepted ones, and both counters rise
        // together, so skippedFrameCount never exceeds currentFrameIndex and skipRate stays within
        // 0 to 1.
        currentFrameIndex++
        skippedFrameCount++

        val metrics = FrameMetrics(
            frameIndex = currentFrameIndex,
            timestamp = System.currentTimeMillis(),
            acquireMs = 0,
            compressMs = 0,
            processMs = 0,
            uploadMs = 0,
            imageSizeKB = 0,
            uploadSpeedKBps = 0,
            isSkipped = true
        )
        // The zero timings are never averaged, because calculateStats drops entries with isSkipped
        // before computing any metric.
        frameQueue.offer(metrics)

        CvLogger.d("[MONITOR] 跳帧 #$currentFrameIndex: $reason")
    }

    /**
     * 结束监控会话并上报数据
     */
    fun endSession(context: Context) {
        // A second endSession, or one with no startSession before it, only logs this warning.
        if (!isMonitoring) {
            CvLogger.w("[MONITOR] 没有进行中的会话")
            return
        }

        // Cleared before reporting, so record calls made while reporting runs are dropped.
        isMonitoring = false

        // The end time is taken here, so durationMs runs until endSession is called, not until the
        // last frame.
        val stats = calculateStats(System.currentTimeMillis())

        // 上报性能数据
        reportPerformance(context, stats)

        // 如果有异常，额外上报异常事件
        if (stats.hasAnomaly) {
            // Runs after the performance report; both reports need sessionConfig, which is cleared
            // only after both have run.
            reportAnomaly(context, stats)
        }

        // 清理
        CvLogger.i("[MONITOR] 会话结束: ${stats.totalFrames}帧, 跳帧率=${(stats.skipRate * 100).roundToInt()}%")
        // Only the queue and the config are cleared; the counters, sessionId and deviceInfo keep
        // their values until the next startSession.
        frameQueue.clear()
        sessionConfig = null
    }

    /**
     * 是否正在监控
     */
    fun isActive(): Boolean = isMonitoring

    // ── 私有方法 ─────────────────────────────────────────────────────

    private fun collectDeviceInfo(context: Context): DeviceInfo {
        // Reads the system-wide available memory from ActivityManager.MemoryInfo.availMem, which
        // is in bytes.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Integer division truncates bytes to whole MiB, so 3,221,225,472 bytes gives 3072.
        val availableMemoryMB = (memoryInfo.availMem / 1024 / 1024).toInt()

        return DeviceInfo(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            androidVersion = Build.VERSION.SDK_INT,
            androidRelease = Build.VERSION.RELEASE,
            availableMemoryMB = availableMemoryMB
        )
    }

    /**
     * Builds a SessionStats from the queued frames and accumulates anomaly reasons in the order
     * skip rate, process latency, upload latency.
     */
    private fun calculateStats(endTime: Long): SessionStats {
        // Takes a snapshot of the queue with toList and keeps only the accepted frames.
        val validFrames = frameQueue.toList().filter { !it.isSkipped }
        val durationMs = endTime - sessionStartTime

        // Skipped and accepted frames both stop counting once a time or frame cap is hit, so the
        // skip rate covers only frames recorded before the caps.
        val totalFrames = currentFrameIndex
        // For example, 7 skipped out of 50 frames gives 0.14, which is above the threshold and
        // reported as 14%.
        val skipRate = if (totalFrames > 0) skippedFrameCount.toFloat() / totalFrames else 0f

        var hasAnomaly = false
        val anomalyReasons = mutableListOf<String>()

        // 检查跳帧率
        if (skipRate > HIGH_SKIP_RATE_THRESHOLD) {
            hasAnomaly = true
            anomalyReasons.add("high_skip_rate:${(skipRate * 100).roundToInt()}%")
        }

        // With no accepted frames, every metric is 0 but the skip-rate anomaly can still be set;
        // for example, 3 skips alone gives a 100% skip rate and is flagged.
        if (validFrames.isEmpty()) {
            return SessionStats(
                sessionId = sessionId,
                startTime = sessionStartTime,
                endTime = endTime,
                durationMs = durationMs,
                totalFrames = totalFrames,
                skippedFrames = skippedFrameCount,
                skipRate = skipRate,
                processAvg = 0,
                processMax = 0,
                processP95 = 0,
                compressAvg = 0,
                compressMax = 0,
                uploadAvg = 0,
                uploadMax = 0,
                uploadP95 = 0,
                imageSizeAvg = 0,
                imageSizeMax = 0,
                uploadSpeedAvg = 0,
                uploadSpeedMin = 0,
                hasAnomaly = hasAnomaly,
                anomalyReasons = anomalyReasons
            )
        }

        // 计算统计值
        val processTimes = validFrames.map { it.processMs }.sorted()
        // average returns a Double and roundToInt rounds halves up, so [10, 11] gives 10.5 and
        // then 11.
        val processAvg = processTimes.average().roundToInt()
        // The list is non-empty at this point, so the fallback to 0 is never used here.
        val processMax = processTimes.maxOrNull() ?: 0
        // percentile indexes into the list directly, which is why the process and upload times are
        // sorted first while the compress and size values are not.
        val processP95 = percentile(processTimes, 95)

        // 检查高延迟
        if (processMax > HIGH_LATENCY_THRESHOLD_MS) {
            hasAnomaly = true
            anomalyReasons.add("high_process_latency:${processMax}ms")
        }

        // compressMs（压缩耗时）
        val compressTimes = validFrames.map { it.compressMs }
        val compressAvg = compressTimes.average().roundToInt()
        val compressMax = compressTimes.maxOrNull() ?: 0

        // uploadMs（上传耗时）
        val uploadTimes = validFrames.map { it.uploadMs }.sorted()
        // Sorted for the same percentile reason as the process times.
        val uploadAvg = uploadTimes.average().roundToInt()
        val uploadMax = uploadTimes.maxOrNull() ?: 0
        val uploadP95 = percentile(uploadTimes, 95)

        // 检查上传高延迟
        if (uploadMax > HIGH_LATENCY_THRESHOLD_MS) {
            hasAnomaly = true
            anomalyReasons.add("high_upload_latency:${uploadMax}ms")
        }

        // imageSizeKB
        val sizeValues = validFrames.map { it.imageSizeKB }
        val imageSizeAvg = sizeValues.average().roundToInt()
        val imageSizeMax = sizeValues.maxOrNull() ?: 0

        // 上传速度统计
        val speedValues = validFrames.map { it.uploadSpeedKBps }.filter { it > 0 }
        // Zero and negative speeds are excluded. For [0, 200, 400], the average is 300 and the
        // minimum is 200; if every speed is 0, both values are 0.
        val uploadSpeedAvg = if (speedValues.isNotEmpty()) speedValues.average().roundToInt() else 0
        val uploadSpeedMin = speedValues.minOrNull() ?: 0

        return SessionStats(
            sessionId = sessionId,
            startTime = sessionStartTime,
            endTime = endTime,
            durationMs = durationMs,
            totalFrames = totalFrames,
            skippedFrames = skippedFrameCount,
            skipRate = skipRate,
            processAvg = processAvg,
            processMax = processMax,
            processP95 = processP95,
            compressAvg = compressAvg,
            compressMax = compressMax,
            uploadAvg = uploadAvg,
            uploadMax = uploadMax,
            uploadP95 = uploadP95,
            imageSizeAvg = imageSizeAvg,
            imageSizeMax = imageSizeMax,
            uploadSpeedAvg = uploadSpeedAvg,
            uploadSpeedMin = uploadSpeedMin,
            hasAnomaly = hasAnomaly,
            anomalyReasons = anomalyReasons
        )
    }

    /**
     * Produces one tagged line per topic, joined with newlines; it uses only the averages for
     * image size and speed, and this text is sent as the "summary" property.
     */
    private fun generateSummary(stats: SessionStats, config: SessionConfig, device: DeviceInfo): String {
        val lines = mutableListOf<String>()

        // 设备
        lines.add("[设备] ${device.manufacturer} ${device.model}, Android ${device.androidRelease}")

        // 缩放模式
        val modeStr = if (config.scalingMode == "system") "系统级缩放" else "应用层缩放"
        // Any scaling mode other than exactly "system", including an empty string, is labelled as
        // application-level scaling.
        lines.add("[模式] $modeStr")

        // 帧数
        val skipStr = if (stats.skippedFrames > 0) {
            "跳帧${stats.skippedFrames}(${(stats.skipRate * 100).roundToInt()}%)"
        } else {
            "无跳帧"
        }
        // totalFrames includes skipped frames, so a line reading "50帧, 跳帧7(14%)" means 43 accepted
        // frames.
        lines.add("[帧数] ${stats.totalFrames}帧, $skipStr")

        // 处理
        lines.add("[处理] 平均${stats.processAvg}ms, 最大${stats.processMax}ms, P95=${stats.processP95}ms")

        // 上传
        lines.add("[上传] 平均${stats.uploadAvg}ms, 最大${stats.uploadMax}ms, P95=${stats.uploadP95}ms")

        // 图片
        lines.add("[图片] 平均${stats.imageSizeAvg}KB")

        // 网速
        lines.add("[网速] ${stats.uploadSpeedAvg}KB/s")

        // 状态
        if (stats.hasAnomaly) {
            // Reasons are joined with ", " here but with "," in the anomaly event.
            lines.add("[状态] ⚠️ 异常: ${stats.anomalyReasons.joinToString(", ")}")
        } else {
            lines.add("[状态] ✅ 正常")
        }

        return lines.joinToString("\n")
    }

    private fun percentile(sortedList: List<Int>, percentile: Int): Int {
        if (sortedList.isEmpty()) return 0
        // Index is (size - 1) * p / 100, truncated and clamped to the last slot. With 20 values,
        // p95 gives 18.05, so 18; with 10 values 8.55 gives 8; with 1 value it gives 0. The clamp
        // keeps p = 100 in range.
        val index = ((sortedList.size - 1) * percentile / 100.0).toInt().coerceIn(0, sortedList.size - 1)
        return sortedList[index]
    }

    private fun reportPerformance(context: Context, stats: SessionStats) {
        // Returns without sending anything if startSession never set the config or the device
        // info.
        val config = sessionConfig ?: return
        val device = deviceInfo ?: return
        // Truncated to whole seconds, so 59,999 ms gives 59.
        val durationSec = (stats.durationMs / 1000).toInt()

        // 生成可读的摘要字符串
        val summary = generateSummary(stats, config, device)

        // Values mix String, Int and Boolean, so the map is inferred as Map<String, Any>.
        val properties = mapOf(
            // 摘要（一目了然）
            "summary" to summary,

            // 会话基本信息
            "session_id" to stats.sessionId,
            "duration_sec" to durationSec,
            "keyframe_name" to config.keyframeName,
            "available_memory_mb" to device.availableMemoryMB,

            // 配置信息
            "scaling_mode" to config.scalingMode,
            "screen_resolution" to "${config.screenWidth}x${config.screenHeight}",
            "target_resolution" to "${config.targetWidth}x${config.targetHeight}",

            // 帧数统计
            "total_frames" to stats.totalFrames,
            "skipped_frames" to stats.skippedFrames,
            "skip_rate_percent" to (stats.skipRate * 100).roundToInt(),

            // 性能指标
            "process_avg_ms" to stats.processAvg,
            "process_max_ms" to stats.processMax,
            "process_p95_ms" to stats.processP95,
            "compress_avg_ms" to stats.compressAvg,
            "compress_max_ms" to stats.compressMax,
            "upload_avg_ms" to stats.uploadAvg,
            "upload_max_ms" to stats.uploadMax,
            "upload_p95_ms" to stats.uploadP95,

            // 图片和网速
            "image_size_avg_kb" to stats.imageSizeAvg,
            "image_size_max_kb" to stats.imageSizeMax,
            "upload_speed_avg_kbps" to stats.uploadSpeedAvg,
            "upload_speed_min_kbps" to stats.uploadSpeedMin,

            // 异常标记
            "has_anomaly" to stats.hasAnomaly
        )

        // The exception is caught and logged, so endSession still goes on to the anomaly report
        // and the cleanup.
        try {
            TraceApi.event3(context, EVENT_CV_PERFORMANCE, properties)
            CvLogger.i("[MONITOR] 性能数据已上报: ${stats.totalFrames}帧")
        } catch (e: Exception) {
            CvLogger.e("[MONITOR] 上报失败: ${e.message}")
        }
    }

    private fun reportAnomaly(context: Context, stats: SessionStats) {
        val config = sessionConfig ?: return
        val device = deviceInfo ?: return

        // A subset of the performance properties that carries the reasons and the two maxima
        // checked against the latency threshold.
        val properties = mapOf(
            "session_id" to stats.sessionId,
            "anomaly_reasons" to stats.anomalyReasons.joinToString(","),

            // 关键配置（便于分析）
            "scaling_mode" to config.scalingMode,
            "total_frames" to stats.totalFrames,
            "skipped_frames" to stats.skippedFrames,
            "skip_rate_percent" to (stats.skipRate * 100).roundToInt(),

            // 异常指标值
            "process_max_ms" to stats.processMax,
            "upload_max_ms" to stats.uploadMax
        )

        // Failures are logged in the same way as in reportPerformance and do not stop endSession.
        try {
            TraceApi.event3(context, EVENT_CV_ANOMALY, properties)
            CvLogger.w("[MONITOR] 异常数据已上报: ${stats.anomalyReasons}")
        } catch (e: Exception) {
            CvLogger.e("[MONITOR] 异常上报失败: ${e.message}")
        }
    }

    // ── 内部数据结构 ─────────────────────────────────────────────────

    data class SessionStats(
        val sessionId: String,
        val startTime: Long,
        val endTime: Long,
        val durationMs: Long,
        val totalFrames: Int,
        val skippedFrames: Int,
        val skipRate: Float,

        // 处理指标
        val processAvg: Int,
        val processMax: Int,
        val processP95: Int,

        // 压缩指标
        val compressAvg: Int,
        val compressMax: Int,

        // 上传指标
        val uploadAvg: Int,
        val uploadMax: Int,
        val uploadP95: Int,

        // 图片大小
        val imageSizeAvg: Int,
        val imageSizeMax: Int,

        // 上传速度
        val uploadSpeedAvg: Int,
        val uploadSpeedMin: Int,

        // 异常标记
        val hasAnomaly: Boolean,
        val anomalyReasons: List<String>
    )
}
