package ai.mimeren.app.cv

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Bitmap 对象池
 *
 * 功能：
 * - 管理 Bitmap 的复用，避免频繁创建和回收
 * - 线程安全（使用 ConcurrentLinkedQueue）
 * - 自动处理 OOM 情况
 *
 * 使用方式：
 * ```
 * val pool = BitmapPool(poolSize = 3)
 * pool.init(width = 640, height = 640)
 *
 * // 获取 Bitmap
 * val bitmap = pool.acquire()
 *
 * // 使用完毕后释放
 * pool.release(bitmap)
 * ```
 *
 * @param poolSize 池中最大 Bitmap 数量
 */
class BitmapPool(private val poolSize: Int = 3) {

    /**
     * Holds only bitmaps of the target size, because release() recycles any other size instead of
     * queuing it.
     */
    private val pool = ConcurrentLinkedQueue<Bitmap>()

    private var targetWidth: Int = 0
    private var targetHeight: Int = 0
    private var config: Bitmap.Config = Bitmap.Config.ARGB_8888
    
    /**
     * 从池中获取 Bitmap（使用默认尺寸）
     *
     * 如果池中有可用 Bitmap，直接返回；
     * 否则创建新的 Bitmap（如果尺寸已指定）。
     *
     * @return Bitmap 或 null（如果创建失败）
     */
    fun acquire(): Bitmap? {
        // 1. 尝试从队列获取
        val bitmap = pool.poll()
        
        if (bitmap != null) {
            if (!bitmap.isRecycled) {
                // Pooled bitmaps still hold the previous frame's pixels, so they are cleared to
                // transparent before reuse.
                bitmap.eraseColor(0) // 清空 Bitmap（透明）
                return bitmap
            }
            // Bitmap 已回收：再从队列取出一个并丢弃，然后创建新的
            pool.poll()
        }
        
        // 2. 池为空或取到已回收的 Bitmap，创建新的（使用默认尺寸）
        return try {
            // Until init() succeeds both sizes are zero, so acquire() returns null rather than
            // allocating.
            if (targetWidth > 0 && targetHeight > 0) {
                Bitmap.createBitmap(targetWidth, targetHeight, config).also {
                    CvLogger.d("Created new bitmap (pool was empty)")
                }
            } else {
                null
            }
        } catch (e: OutOfMemoryError) {
            CvLogger.e("OOM while creating bitmap: ${e.message}")
            null
        }
    }
    
    /**
     * 获取指定尺寸的 Bitmap
     *
     * 如果尺寸与池的默认尺寸相同，从池中获取；
     * 否则创建新的 Bitmap（不加入队列，避免污染池）。
     *
     * @param width 需要的宽度
     * @param height 需要的高度
     * @return Bitmap 或 null（如果创建失败）
     */
    fun acquireWithSize(width: Int, height: Int): Bitmap? {
        // 如果尺寸与当前设置相同，使用普通 acquire
        if (width == targetWidth && height == targetHeight) {
            return acquire()
        }
        
        // 尺寸不同，创建临时 Bitmap（不加入队列）
        return try {
            // Off-size bitmaps skip the queue, and release() recycles them because their size
            // never matches the target.
            Bitmap.createBitmap(width, height, config)
        } catch (e: OutOfMemoryError) {
            CvLogger.e("OOM while creating bitmap: ${e.message}")
            null
        }
    }

    /**
     * 将 Bitmap 释放回池中
     *
     * 如果尺寸不匹配或池已满，则直接回收。
     *
     * @param bitmap 要释放的 Bitmap
     */
    fun release(bitmap: Bitmap?) {
        // A bitmap already recycled elsewhere is ignored rather than queued.
        if (bitmap == null || bitmap.isRecycled) return
        
        // 检查尺寸是否匹配
        if (bitmap.width != targetWidth || bitmap.height != targetHeight) {
            // 尺寸不匹配的不放回池（可能是 acquireWithSize 创建的临时 Bitmap）
            bitmap.recycle()
            return
        }
        
        // 池未满则放回
        if (pool.size < poolSize) {
            pool.offer(bitmap)
        } else {
            // 池已满，直接回收
            bitmap.recycle()
        }
    }
    
    /**
     * 初始化池中的 Bitmap
     *
     * @param width Bitmap 宽度
     * @param height Bitmap 高度
     * @param bitmapConfig Bitmap 配置（默认 ARGB_8888）
     */
    fun init(
        width: Int, 
        height: Int, 
        bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
    ) {
        // A rejected size leaves the previous size, config and queued bitmaps untouched.
        if (width <= 0 || height <= 0) {
            CvLogger.w("Invalid dimensions: ${width}x${height}")
            return
        }
        
        // 如果尺寸或配置变化，清空旧池
        if (targetWidth != width || targetHeight != height || config != bitmapConfig) {
            // Calling init() again with the same size and config does nothing, so the existing
            // pool is kept.
            clear()
            targetWidth = width
            targetHeight = height
            config = bitmapConfig
            
            // 预创建 Bitmap
            repeat(poolSize) {
                // An OOM here only leaves the pool short, and acquire() creates missing bitmaps on
                // demand.
                try {
                    val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
                    pool.offer(bitmap)
                } catch (e: OutOfMemoryError) {
                    CvLogger.e("OOM while pre-creating bitmap: ${e.message}")
                    // 继续尝试创建其他 Bitmap
                }
            }
            
            CvLogger.i("Initialized with ${pool.size} bitmaps of ${width}x${height}")
        }
    }

    /**
     * 检查池是否已初始化
     */
    fun isInitialized(): Boolean = targetWidth > 0 && targetHeight > 0

    /**
     * 获取当前池中可用 Bitmap 数量
     */
    fun size(): Int = pool.size

    /**
     * 清空池并回收所有 Bitmap
     */
    fun clear() {
        // The target size is kept after clearing, so acquire() can still create new bitmaps
        // afterwards.
        var bitmap = pool.poll()
        while (bitmap != null) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            bitmap = pool.poll()
        }
        CvLogger.i("Pool cleared")
    }
}
