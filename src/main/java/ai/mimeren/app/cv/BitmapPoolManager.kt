package ai.mimeren.app.cv

/**
 * Bitmap 池管理器（单例）
 *
 * 管理 Bitmap 对象池，支持单池和双池两种模式：
 *
 * **双池模式**：
 * - [capturePool]: 截图池（大尺寸，如 2160x1080）
 * - [scaledPool]: 缩放池（小尺寸，如 640x640）
 *
 * **单池模式**：
 * - [pool]: 统一池（模型输入尺寸）
 *
 * 使用方式：
 * ```
 * // 双池
 * BitmapPoolManager.initDualPools(2160, 1080, 640, 640)
 * val capture = BitmapPoolManager.capturePool!!.acquire()
 * val scaled = BitmapPoolManager.scaledPool!!.acquire()
 *
 * // 单池
 * BitmapPoolManager.initSinglePool(640, 640)
 * val bitmap = BitmapPoolManager.pool.acquire()
 * ```
 */
object BitmapPoolManager {

    // ========== 公共属性 ==========
    
    /**
     * 统一 Bitmap 池（单池模式使用）
     */
    val pool = BitmapPool(poolSize = 2)
    
    /**
     * 是否单池模式
     */
    var isSinglePool = true
        private set
    
    // ========== 双池模式专用 ==========
    
    /**
     * 截图 Bitmap 池（大尺寸，双池模式使用）
     */
    private var _capturePool: BitmapPool? = null
    
    /**
     * 缩放 Bitmap 池（小尺寸，双池模式使用）
     */
    private var _scaledPool: BitmapPool? = null
    
    /**
     * 获取截图池（双池模式）
     */
    val capturePool: BitmapPool?
        get() = if (isSinglePool) null else _capturePool
    
    /**
     * 获取缩放池（双池模式）
     */
    val scaledPool: BitmapPool?
        get() = if (isSinglePool) null else _scaledPool

    // ========== 初始化方法 ==========

    /**
     * 初始化双池
     *
     * @param captureWidth 截图宽度（如 2160）
     * @param captureHeight 截图高度（如 1080）
     * @param scaledWidth 缩放宽度（模型输入，如 640）
     * @param scaledHeight 缩放高度（模型输入，如 640）
     */
    fun initDualPools(
        captureWidth: Int,
        captureHeight: Int,
        scaledWidth: Int,
        scaledHeight: Int
    ) {
        // Set first so the capturePool and scaledPool getters expose the new pools instead of
        // null.
        isSinglePool = false

        // 清理单池
        pool.clear()

        // 初始化截图池（大尺寸）
        _capturePool = BitmapPool(poolSize = 2).apply {
            init(captureWidth, captureHeight)
        }

        // 初始化缩放池（小尺寸）
        _scaledPool = BitmapPool(poolSize = 2).apply {
            init(scaledWidth, scaledHeight)
        }

        val captureMemKB = (captureWidth * captureHeight * 8) / 1024
        val scaledMemKB = (scaledWidth * scaledHeight * 8) / 1024

        CvLogger.i("[POOL] 双池模式初始化:")
        CvLogger.i("[POOL]   截图池: ${captureWidth}x${captureHeight}, 内存≈${captureMemKB}KB")
        CvLogger.i("[POOL]   缩放池: ${scaledWidth}x${scaledHeight}, 内存≈${scaledMemKB}KB")
        CvLogger.i("[POOL]   总内存: ≈${captureMemKB + scaledMemKB}KB")
    }

    /**
     * 初始化单池
     *
     * @param targetWidth 模型输入宽度（如 640）
     * @param targetHeight 模型输入高度（如 640）
     */
    fun initSinglePool(targetWidth: Int, targetHeight: Int) {
        isSinglePool = true

        // 初始化单池
        pool.init(targetWidth, targetHeight)

        // 清理双池（如果存在）
        _capturePool?.clear()
        _scaledPool?.clear()
        _capturePool = null
        _scaledPool = null

        val memKB = (targetWidth * targetHeight * 8) / 1024
        CvLogger.i("[POOL] 单池模式初始化: ${targetWidth}x${targetHeight}, 内存≈${memKB}KB")
    }

    // ========== 释放方法 ==========

    /**
     * 释放所有池资源
     */
    fun release() {
        // isSinglePool is left as it was, so the getters still reflect the last chosen mode.
        pool.clear()
        _capturePool?.clear()
        _scaledPool?.clear()
        _capturePool = null
        _scaledPool = null
        CvLogger.i("[POOL] All pools released")
    }
}
