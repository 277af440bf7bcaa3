/*
 * Periodically uploads the lines of prefixed log files through an offload channel, resuming from a
 * position record kept on disk. A block scheduled on a dedicated handler checks recent activity
 * and channel support, then offload picks the next file with offloadChunk, offloadFiles reads a
 * batch and offloadLines sends it. Each acknowledgment callback saves the new position and calls
 * back into offloadFiles, offloadLines or offload, so files are sent as a chain of callbacks. The
 * failing and finished paths end in resetOffload, which clears the shared offloading, ackResult
 * and progress state, while close2 sets disposed so that unforced steps stop.
 */
package app.client.log

import app.client.AppContext
import app.client.LogOffloadable
import app.client.channel.AckRequest
import app.client.channel.ChannelFeatures
import app.client.channel.OffloadChannel
import app.logging.settings.LogSettings
import app.util.Exceptions
import app.util.describe
import android.os.Handler
import android.os.TransactionTooLargeException
import io.renbeza.client.ClientUtil
import io.renbeza.client.FailureUtil
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.io.readLines
import kotlin.io.writeText

/**
 * Work is driven only by the handler created in the field initializer below, and close2 stops it.
 */
class LogOffloader(private val context: AppContext) : LogOffloadable {

    /**
     * When the directory or prefix is null, listing files and saving or loading progress give up
     * by returning null or false.
     */
    private val logDir by lazy(LazyThreadSafetyMode.NONE) { context.log.settings.get(LogSettings::class.java)?.dir }
    private val filePrefix by lazy(LazyThreadSafetyMode.NONE) { context.log.settings.get(LogSettings::class.java)?.prefix }
    private val logger by lazy(LazyThreadSafetyMode.NONE) { context.log.logger.getLogger(Int.MIN_VALUE) }

    private var disposed: Boolean = false
    /**
     * Holds the last progress saved or loaded, which loadProgress returns before it reads the
     * file.
     */
    private var progress: OffloadProgress? = null
    /**
     * Set once offload finds a file to send and cleared by resetOffload; while it is set,
     * scheduled runs skip, so two send chains never overlap.
     */
    private var offloading = false
    /**
     * Holds the result of beginOffload for the current run; resetOffload reads it to decide on
     * endOffload and then clears it.
     */
    private var ackResult: Boolean? = null

    /**
     * Runs the block every 600000 ms (10 minutes) on its own handler; the block returns false once
     * disposed and true otherwise.
     */
    private val handler: Handler = Repeater.schedule(ClientUtil.newHandler("renbeza-log-offload", 1), 600000L) {
        if (disposed) return@schedule false

        val cm = context.clientManager
        val comm = cm.sinceLastUpdate()
        val lastRequest = cm.activity.lastRequestTime
        val request = if (lastRequest != null) {
            // The conversion is from milliseconds to milliseconds, so request is the plain elapsed
            // time. For a request 1000 ms ago it is 1000, below the 600000 threshold, so the run
            // goes ahead.
            TimeUnit.MILLISECONDS.convert(System.currentTimeMillis() - lastRequest.toLong(), TimeUnit.MILLISECONDS)
        } else {
            null
        }

        // skip unless the client was active within the last 10 minutes
        if (comm != null && comm >= 600000L && (request == null || request >= 600000L)) return@schedule true

        // an offload is already running
        if (offloading) return@schedule true

        if (!ChannelFeatures.isSupported(channel.connection(), ChannelFeatures.OFFLOAD_LOGS, true)) return@schedule true

        // beginOffload is called before any files are listed, so its result is stored even when no
        // file is found and the run returns early.
        ackResult = channel.beginOffload()

        // Progress is loaded first so that listLogFiles can drop files sorted before the one being
        // resumed.
        val progress = loadProgress()
        val files = listLogFiles(progress) ?: return@schedule true
        offload(files, progress)

        return@schedule true
    }

    private val channel by lazy(LazyThreadSafetyMode.NONE) {
        OffloadChannel.obtain(context, null)
    }

    /**
     * While either manager is processing, unforced resets stop the chain and offloadChunk refuses
     * to open a file.
     */
    private val isProcessing: Boolean
        get() = context.transactionManager.processing || context.configManager.processing

    override fun getDisposed(): Boolean {
        return disposed
    }

    /**
     * Used as the %s argument in most log messages here.
     */
    override fun toString(): String {
        return describe(arrayOf<Any?>(progress, offloading))
    }

    private fun listLogFiles(progress: OffloadProgress?): MutableList<File>? {
        val dir = logDir ?: return null
        val prefix = filePrefix ?: return null

        if (!dir.exists()) return null
        // Files are sent in LogFileComparator order.
        var files = dir.listFiles()?.filter { it.isFile && it.name.startsWith(prefix) }?.sortedWith(LogFileComparator())
        if (files.isNullOrEmpty()) return null

        if (progress != null) {
            // With files [a, b, c] and progress on b, the index is 1 and the list becomes [b, c].
            // When the saved file is first (0) or gone (-1), the whole list is kept.
            val index = files.indexOfFirst { it.name == progress.fileName }
            if (index > 0) {
                files = files.subList(index, files.lastIndex + 1)
                if (files.isEmpty()) {
                    files = null
                }
            }
        }

        return files?.toMutableList()
    }

    /**
     * Without force, this does nothing and returns false while no manager is processing and the
     * offloader is not disposed. Callers stop their chain when it returns true.
     */
    private fun resetOffload(progress: OffloadProgress?, force: Boolean): Boolean {
        if (!force && !isProcessing && !disposed) return false
        // Computed before ackResult is cleared, so endOffload goes out only when beginOffload
        // returned false and nothing is processing.
        val ack = ackResult == false && !isProcessing
        offloading = false
        ackResult = null
        progress?.finish()
        if (ack) {
            channel.endOffload("offload done")
        }
        return true
    }

    /**
     * Returns the progress of an opened, positioned reader, or null when no file is left, progress
     * can't be saved, a manager is busy, the offloader is disposed, or opening or seeking fails.
     */
    private fun offloadChunk(files: MutableList<File>, progress: OffloadProgress?): OffloadProgress? {
        progress?.let {
            if (it.finish()) {
                context.log.let { log ->
                    if (it.processed > 0 && log.logger.isEnabled(3)) {
                        val message = log.logger.format("Log file offloaded: %s = %d -> %s", arrayOf<Any?>(it.fileName, it.processed, this))
                        if (message != null) {
                            log.logger.print(log.logger.tag(), 3, message, arrayOf<Any?>())
                        }
                    }
                }
            }
        }

        val file = files.removeFirstOrNull() ?: return null
        val prg = if (progress != null && file.name == progress.fileName) progress else OffloadProgress(file.name, 1, 200)
        // Saving before the file is opened lets a restart resume at this file even if nothing is
        // sent.
        if (!saveProgress(prg)) {
            logger.log(5, "Cannot save progress for file: %s", this)
            return null
        }

        // cannot do two things at the same time
        if (isProcessing || disposed) return null

        try {
            prg.reader = BufferedReader(InputStreamReader(FileInputStream(file)))
            prg.processed = 0
        } catch (e: Exception) {
            return null
        }

        // seek to the saved line; true when the file ends before it
        val skip = prg.line > 1 && run {
            for (index in 1 until prg.line) {
                try {
                    prg.reader?.readLine()
                } catch (e: Exception) {
                    prg.finish()
                    return@run null
                } ?: return@run true
            }
            return@run false // not at end of file, seek was successful
        } ?: return null

        // The recursive call finishes prg, which logs nothing because processed is 0, and moves on
        // to the following file.
        if (skip) return offloadChunk(files, prg) // skip file, was successful already
        else return prg
    }

    /**
     * Writes the name, line and third value on three lines, in the order loadProgress parses them.
     * The cached progress is replaced only after the write succeeds.
     */
    private fun saveProgress(progress: OffloadProgress): Boolean {
        val dir = logDir ?: return false
        val file = File(dir, PROGRESS_FILE_NAME)
        val data = "${progress.fileName}\n${progress.line}\n${progress.limit}"
        try {
            file.writeText(data)
        } catch (e: Exception) {
            return false
        }
        this.progress = progress
        return true
    }

    private fun offloadFiles(progress: OffloadProgress, files: MutableList<File>) {
        if (resetOffload(progress, false)) return

        val batch = ArrayList<String>(progress.chunk)
        val eof = try {
            (progress.line..progress.limit).any {
                progress.reader?.readLine()?.also(batch::add) == null
            }
        } catch (e: Exception) {
            resetOffload(progress, true)
            return
        }

        // An empty batch, where the file is at its end or line is past limit, moves straight to
        // the next file.
        if (batch.isEmpty()) {
            offload(files, progress)
            return
        }

        offloadLines(batch, null, eof, progress, files)
    }

    /**
     * allLines is non-null only while a rejected batch is retried. In that case lines is a prefix
     * of allLines, and the rest of allLines is sent after lines is acknowledged.
     */
    private fun offloadLines(
        lines: List<String>,
        allLines: List<String>?,
        eof: Boolean,
        progress: OffloadProgress,
        files: MutableList<File>
    ) {
        if (resetOffload(progress, false)) return

        // Set to null only when the transaction is too large, which selects the retry branch
        // below.
        var eofResult: Boolean? = eof

        channel.send(null, AckRequest({ ack, cause ->
            val prg = when {
                cause != null -> {
                    when (Exceptions.findCause(cause, TransactionTooLargeException::class.java)) {
                        null -> {
                            // failures with code 400 are not logged
                            if (!FailureUtil.hasFailureCode(cause, 400)) {
                                logger.logThrowable(6, cause, "Cannot offload logs: %s", this)
                            }
                            null
                        }
                        else -> {
                            // too large for a single transaction
                            eofResult = null

                            // The start line is kept while the chunk halves: 200, then 100, 50 and
                            // on down to 1. A single line that is still too large is skipped, and
                            // the chunk goes back to 200.
                            if (progress.chunk > 1) {
                                val offload = progress.copyFrom(progress.line, progress.chunk / 2)
                                logger.log(
                                    5,
                                    "Cannot offload logs, too large, redo with half chunk size: %s -> %s: %s",
                                    cause.message,
                                    this,
                                    offload
                                )
                                offload
                            } else {
                                val offload = progress.copyFrom(progress.line + 1, 200)
                                logger.logThrowable(
                                    6,
                                    cause,
                                    "Cannot offload log statement at line %d, skipping it: %s -> %s",
                                    progress.line,
                                    this,
                                    offload
                                )
                                offload
                            }
                        }
                    }
                }
                ack == true -> {
                    // Example: a retry sending 100 of 200 held lines moves line forward by 100 and
                    // passes 100, the count still pending. Without allLines, 200 is passed.
                    progress.copyFrom(progress.line + lines.size, if (allLines?.isNotEmpty() == true) allLines.size - lines.size else 200)
                        .also { it.processed += lines.size }
                }
                ack == false -> {
                    logger.log(5, "Cannot offload logs, did not get ack: %s", this)
                    null
                }
                else -> {
                    logger.log(5, "Offload logs unsupported: %s -> %s", channel.connection()?.endpoint?.summary(), this)
                    null
                }
            }

            // A null result comes from a failure that is not size-related, a missing ack or
            // unsupported offload, and it ends the chain with a forced reset.
            if (prg == null) {
                resetOffload(progress, true)
            } else when (saveProgress(prg)) {
                false -> {
                    resetOffload(prg, true)
                    logger.log(6, "Cannot save successful progress: %s", this)
                }
                else -> {
                    when (eofResult) {
                        true -> {
                            // EOF reached, continue with next log file
                            offload(files, prg)
                        }
                        false -> {
                            // EOF not reached, send the rest of the current lines
                            if (!allLines.isNullOrEmpty()) offloadLines(allLines.subList(lines.size, allLines.size), null, false, prg, files)
                            // EOF not reached, read the next chunk of the current log file
                            else offloadFiles(prg, files)
                        }
                        else -> {
                            // chunk was too large, resend with the new chunk size
                            // A skipped line moves prg.line one past progress.line and is dropped here.
                            val from = prg.line - progress.line
                            // Example: 200 rejected lines with chunk 200 give chunk 100 and from
                            // 0. The first 100 lines are resent, and all 200 are kept as allLines;
                            // after the ack, the other 100 go out as their own batch.
                            val (retryLines, retryAll) = when (allLines) {
                                null -> Pair(
                                    lines.subList(from, minOf(from + prg.chunk, lines.size)),
                                    lines.subList(from, lines.size)
                                )
                                else -> Pair(allLines.subList(from, minOf(from + prg.chunk, allLines.size)), allLines.subList(from, allLines.size))
                            }
                            // When nothing remains of the held lines after the slice, reading
                            // resumes from the file.
                            if (retryLines.isEmpty()) offloadFiles(prg, files)
                            else offloadLines(retryLines, retryAll, false, prg, files)
                        }
                    }
                }
            }
        }, lines))
    }

    /**
     * When no next file can be opened, the forced reset finishes the previous progress and clears
     * offloading.
     */
    private fun offload(files: MutableList<File>, progress: OffloadProgress?) {
        val next = offloadChunk(files, progress)
        if (next != null) {
            offloading = true
            offloadFiles(next, files)
            return
        }
        resetOffload(progress, true)
    }

    /**
     * A missing file gives null. So does a file with fewer than three lines or non-numeric values,
     * because the parse error is caught.
     */
    private fun loadProgress(): OffloadProgress? {
        var current = progress
        if (current != null) return current

        val dir = logDir ?: return null
        val file = File(dir, PROGRESS_FILE_NAME)
        if (!file.isFile) return null

        try {
            val content = file.readLines()
            current = OffloadProgress(content[0], content[1].toInt(), content[2].toInt())
            progress = current
        } catch (e: Exception) {
            return null
        }

        return current
    }

    override fun close2(force: Boolean) {
        // disposed is set first, so pending callbacks' unforced resets end their chain before the
        // handler is closed and the channel released.
        disposed = true
        (handler as Closeable).close()
        OffloadChannel.release()
    }

    companion object {
        /**
         * Names the progress file inside the log directory, written by saveProgress and read by
         * loadProgress.
         */
        const val PROGRESS_FILE_NAME = "progress"
    }
}
