package com.solralio.payment_sdk.scanner.barcode

import android.content.Context
import android.graphics.ImageFormat
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.solralio.payment_sdk.scanner.QueueEntry
import com.solralio.payment_sdk.scanner.ResultQueue
import com.solralio.payment_sdk.scanner.SetupBarcodeData
import com.solralio.payment_sdk.scanner.prefs
import com.solralio.platform.LogLevel
import com.solralio.platform.logger.Logger
import java.util.concurrent.atomic.AtomicBoolean

abstract class BarcodeProcessor
{
    inner class PipelineResultsHandler: ResultsHandler
    {
        private var resultQueue = ResultQueue(RESULT_QUEUE_SIZE)

        override fun handleResult(result: QueueEntry)
        {
            this.resultQueue.offer(result)

            // Do some matching logic to figure out if we have picked up the final
            // result: enough detects for the same barcode value and type in the queue,
            // as set by the configured confidence count.
            val matchEntry = this.resultQueue.resultMatch(prefs.confidenceCount)
            Logger.log(LogLevel.LOG_DEBUG, TAG + "current:" + result.barcode + " matchEntry:" + matchEntry.size)
            if (matchEntry.isNotEmpty()) {
                // Processing time spans from the first matching detect's start to the last one's
                // end. For example, a start of 100 and an end of 340 give 240.
                val barcodeResult = BarcodeResult(
                    matchEntry.last().barcode, matchEntry.last().symbology.ordinal,
                    matchEntry.last().symbology.name,
                    matchEntry.last().endTime - matchEntry.first().startTime
                )
                Logger.log(LogLevel.LOG_DEBUG, TAG + "barcode result " + matchEntry.last())
                setupBarcodeData?.onBarcodeResult?.invoke(barcodeResult)
            }
        }

        override fun reset()
        {
            this.resultQueue.clear()
        }
    }

    interface ResultsHandler
    {
        fun handleResult(result: QueueEntry)

        fun reset()
    }

    companion object
    {
        private const val TAG = "BarcodeProcessor"

        private const val RESULT_QUEUE_SIZE = 6
    }

    var resultHandler: ResultsHandler = PipelineResultsHandler()
        protected set

    val surface: Surface?
        get() = this.imageReader?.surface

    protected val context: Context?
        get() = this.setupBarcodeData?.context

    protected val appContext: Context?
        get() = this.context?.applicationContext

    internal var setupBarcodeData: SetupBarcodeData? = null

    var backgroundHandler: Handler? = null

    private var backgroundThread: HandlerThread? = null

    // Copies the luminance plane of each new frame into the shared buffer and processes it,
    // skipping frames while the previous one is still being processed.
    private val onImageAvailableListener = object : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader)
        {
            val image = reader.acquireLatestImage() ?: return
            val frame = buffer
            // The flag admits one frame at a time into the single shared buffer. Frames arriving
            // while it is set are closed unread.
            if (frame != null && bufferInUse.compareAndSet(false, true)) {
                val plane = image.planes[0].buffer
                val rowStride = image.planes[0].rowStride
                val width = image.width
                val height = image.height
                // Plane 0 of YUV_420_888 is luminance. Rows are copied one at a time, skipping any
                // row stride padding, and each copy is capped so it never overflows either one.
                for (row in 0 until minOf(height, frame.size / width)) {
                    val start = row * rowStride
                    if (start >= plane.limit()) break
                    plane.position(start)
                    plane.get(frame, row * width, minOf(width, plane.remaining()))
                }
                // The bytes are already copied, so the image is closed before processing. This
                // frees one of the reader's two slots for the next frame.
                image.close()
                // The buffer is released only when onProcess calls onDone. If an implementation
                // never calls it, every later frame is skipped.
                process(frame, width, height) { bufferInUse.set(false) }
            } else {
                image.close()
            }
        }
    }

    private var imageReader: ImageReader? = null

    private var buffer: ByteArray? = null
    private var bufferInUse = AtomicBoolean(false)

    protected abstract fun onProcess(buffer: ByteArray, width: Int, height: Int, onDone: () -> Unit)

    protected abstract fun onSetup(setupData: SetupBarcodeData)

    protected abstract fun onShutdown()

    fun setup(setupData: SetupBarcodeData)
    {
        this.setupBarcodeData = setupData

        // Create background thread and attendant handler
        this.backgroundThread = HandlerThread("BarcodeProcessor").also { thread -> thread.start() }
        // The handler uses the looper of the started thread, so the image listener runs off the
        // caller's thread.
        this.backgroundHandler = Handler(this.backgroundThread!!.looper)

        // If we're using API2.0, then there will be an ImageReader
        if (setupData.cameraApi == SetupBarcodeData.CameraApi.API_2) {
            this.imageReader = ImageReader.newInstance(
                setupData.size.width,
                setupData.size.height,
                ImageFormat.YUV_420_888,
                2 // extra image buffer room
            ).also { reader -> reader.setOnImageAvailableListener(this.onImageAvailableListener, this.backgroundHandler) }

            // Need to block anything from writing to this buffer while it's in use.
            // Create a fixed buffer size
            this.buffer = ByteArray(setupData.size.width * setupData.size.height)
        }

        onSetup(setupData)
    }

    fun shutdown()
    {
        // quitSafely lets already queued messages finish before join waits for the thread to end.
        // If join is interrupted, the thread and handler references are kept.
        this.backgroundThread?.quitSafely()
        try {
            this.backgroundThread?.join()
            this.backgroundThread = null
            this.backgroundHandler = null
        } catch (exception: InterruptedException) {
            Logger.log(LogLevel.LOG_ERROR, TAG + "Interrupted while shutting down background thread" + exception)
        }

        // If we're using Camera2.0, there was also an image reader.
        if (this.setupBarcodeData?.cameraApi == SetupBarcodeData.CameraApi.API_2) {
            this.imageReader?.close()
        }

        // This must come after the camera API check above, which reads setupBarcodeData.
        this.setupBarcodeData = null
        this.resultHandler.reset()
        onShutdown()
    }

    fun process(buffer: ByteArray, width: Int, height: Int, onDone: () -> Unit)
    {
        onProcess(buffer, width, height, onDone)
    }
}
