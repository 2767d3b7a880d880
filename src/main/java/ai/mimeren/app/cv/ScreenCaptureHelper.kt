/*
 * Drives a capture session from grant to teardown. onStartCapture asks for the grant; the service
 * then calls startMediaProjection, which builds a HandlerThread, an ImageReader and a mirroring
 * virtual display; onStopCapture tears all of them down. Frames arrive on that thread, and onFrame
 * throttles them, copies the pixels through BitmapPoolManager's pool, encodes a JPEG at quality 80
 * and passes it on with the params from setCvParams. The callback stored by
 * setOnMediaProjectionResult is answered once, with RESULT_CANCELED when no projection can be
 * made. Audio writes and the closing of the audio file share this object's lock.
 */
package ai.mimeren.app.cv

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.HandlerThread
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Screen capture for game recognition: asks for the MediaProjection grant (request 72), mirrors
 * the screen into an ImageReader, and once a second hands a JPEG frame to CvTosManager with the
 * CV parameters. With recording and audio asked for, TrtcAudioBridge is registered and the mixed
 * call audio it pushes is written as 16-bit PCM to cache/cv_audio_<millis>.pcm.
 */
object ScreenCaptureHelper {
    const val REQUEST_CODE = 72
    private const val FRAME_INTERVAL_MS = 1000L

    /**
     * These are read at frame time, so calling setCvParams during capture changes the very next
     * uploaded frame.
     */
    private var cyberId = ""
    private var keyframeName = ""
    private var isWatchdog = false
    private var recordingParams = RecordingParams()
    /**
     * Capture size in pixels. It stays zero until setWindowWH runs; if it is still zero,
     * startMediaProjection fills it from the service's display metrics.
     */
    private var width = 0
    private var height = 0
    private var densityDpi = 0
    /**
     * One-shot: handleMediaProjectionResult clears it before invoking it, so a second result finds
     * nothing to call.
     */
    private var onMediaProjectionResult: ((Int, Intent?) -> Unit)? = null

    private var service: Service? = null
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null
    private var thread: HandlerThread? = null
    /**
     * Time of the last frame taken for upload; frames within FRAME_INTERVAL_MS of it are dropped.
     * Only the capture thread touches it.
     */
    private var lastFrameAt = 0L
    /**
     * Open only while recording with audio. Its presence also tells onStopCapture to unregister
     * the audio bridge.
     */
    private var audioOut: FileOutputStream? = null

    fun setCvParams(cyberId: String, keyframeName: String, isWatchdog: Boolean) {
        this.cyberId = cyberId
        this.keyframeName = keyframeName
        this.isWatchdog = isWatchdog
    }

    fun setRecordingParams(enableRecording: Boolean, captureAudio: Boolean, audioSourceType: String) {
        recordingParams = RecordingParams(enableRecording, captureAudio, audioSourceType)
    }

    fun getRecordingParams(): RecordingParams = recordingParams

    fun setWindowWH(context: Context) {
        val metrics = context.resources.displayMetrics
        width = metrics.widthPixels
        height = metrics.heightPixels
        densityDpi = metrics.densityDpi
    }

    fun setOnMediaProjectionResult(callback: (Int, Intent?) -> Unit) {
        onMediaProjectionResult = callback
    }

    /** Shows the system's capture dialog; its answer comes to the activity's onActivityResult(72). */
    fun onStartCapture(activity: Activity) {
        val manager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        @Suppress("DEPRECATION")
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE)
    }

    /** Answers the pending start once, with the grant's outcome. */
    fun handleMediaProjectionResult(resultCode: Int, resultData: Intent?) {
        val callback = onMediaProjectionResult
        onMediaProjectionResult = null
        callback?.invoke(resultCode, resultData)
    }

    /** Runs in the foreground MediaProjectionService once the grant is given. */
    fun startMediaProjection(resultCode: Int, resultData: Intent, service: Service, enableRecording: Boolean,
                             captureAudio: Boolean, audioSourceType: String) {
        // Any earlier session is torn down first, so only one projection, display and reader
        // thread exist at a time.
        onStopCapture()
        setRecordingParams(enableRecording, captureAudio, audioSourceType)
        this.service = service
        // Sizes from setWindowWH take priority; the service's metrics are only the fallback when
        // none were set.
        if (width <= 0 || height <= 0) setWindowWH(service)
        val manager = service.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val mp = manager.getMediaProjection(resultCode, resultData)
        // With no projection, the pending start is answered as cancelled and nothing is built.
        if (mp == null) {
            handleMediaProjectionResult(Activity.RESULT_CANCELED, null)
            return
        }
        val t = HandlerThread("ScreenCapture").apply { start() }
        val handler = Handler(t.looper)
        // When the system ends the projection, the session is torn down the same way as an
        // explicit stop.
        mp.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                onStopCapture()
            }
        }, handler)
        // Two buffered RGBA_8888 images at four bytes per pixel. onFrame takes the latest and
        // closes it every time, so the buffers do not run out.
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        reader.setOnImageAvailableListener({ onFrame(it) }, handler)
        // The pool is sized for the screen; onFrame asks it for the row-padded size.
        BitmapPoolManager.initSinglePool(width, height)
        thread = t
        projection = mp
        imageReader = reader
        // Auto-mirror copies the screen into the reader's surface, and display callbacks run on
        // the capture thread.
        virtualDisplay = mp.createVirtualDisplay("mimeren_cv", width, height, densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler)
        if (enableRecording && captureAudio) {
            audioOut = FileOutputStream(File(service.cacheDir, "cv_audio_${System.currentTimeMillis()}.pcm"))
            TrtcAudioBridge.register(service)
            TrtcAudioBridge.enable()
        }
        // Success is reported only after everything is running, so isCapturing is already true for
        // the caller.
        handleMediaProjectionResult(resultCode, resultData)
    }

    private fun onFrame(reader: ImageReader) {
        // acquireLatestImage skips older queued frames; null means no new frame.
        val image = reader.acquireLatestImage() ?: return
        image.use {
            val now = System.currentTimeMillis()
            // Returning inside use still closes the image, so throttled frames free their buffer.
            if (now - lastFrameAt < FRAME_INTERVAL_MS || !CvTosManager.isReady) return
            lastFrameAt = now
            val plane = it.planes[0]
            // Rows may carry padding: rowStride in bytes divided by four bytes per pixel gives the
            // row width in pixels. For example, 4352 / 4 = 1088 for a 1080-wide screen, so the
            // bitmap must be that wide for copyPixelsFromBuffer to fit.
            val rowWidth = plane.rowStride / plane.pixelStride
            // With no pooled bitmap the frame is skipped, but lastFrameAt has already moved, so
            // the next attempt comes one interval later.
            val padded = BitmapPoolManager.pool.acquireWithSize(rowWidth, it.height) ?: return
            padded.copyPixelsFromBuffer(plane.buffer)
            // With padding, only the left it.width columns are copied into a new bitmap; without
            // padding, the pooled bitmap is encoded directly.
            val frame = if (rowWidth == it.width) padded else Bitmap.createBitmap(padded, 0, 0, it.width, it.height)
            val jpeg = ByteArrayOutputStream()
            frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg)
            // Only the cropped copy is recycled; the pooled bitmap goes back to the pool for
            // reuse.
            if (frame !== padded) frame.recycle()
            BitmapPoolManager.pool.release(padded)
            CvTosManager.uploadScreenshot(jpeg.toByteArray(), cyberId, keyframeName, isWatchdog)
        }
    }

    fun onStopCapture() {
        // The display goes first so that no more frames are produced into a reader that is
        // closing.
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
        // projection is cleared before stop(), so when the onStop callback calls back into this
        // method it finds nothing left to stop.
        val mp = projection
        projection = null
        mp?.stop()
        thread?.quitSafely()
        thread = null
        // The audio bridge was registered only when a file was opened, so the file's presence
        // decides whether to unregister it.
        if (audioOut != null) {
            TrtcAudioBridge.disable()
            TrtcAudioBridge.unregister()
        }
        // Closing under the lock keeps a concurrent pushTrtcAudioFrame from writing to a closed
        // stream.
        synchronized(this) {
            audioOut?.close()
            audioOut = null
        }
        BitmapPoolManager.release()
        service?.stopSelf()
        service = null
    }

    fun isCapturing(): Boolean = virtualDisplay != null

    /** Mixed call audio from TrtcAudioBridge, kept only while recording with audio. */
    fun pushTrtcAudioFrame(data: ByteArray, length: Int) {
        synchronized(this) {
            // Writes the first length bytes of data; nothing is written when no file is open.
            audioOut?.write(data, 0, length)
        }
    }
}
