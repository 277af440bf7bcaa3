package com.solralio.payment_sdk.scanner

/**
 * The latest [size] detections, oldest first; an offer to a full queue drops the oldest one.
 */
class ResultQueue(private val size: Int) {
    private val entries = ArrayDeque<QueueEntry>()

    @Synchronized
    fun offer(entry: QueueEntry) {
        if (entries.size == size) {
            entries.removeFirst()
        }
        entries.addLast(entry)
    }

    @Synchronized
    fun clear() = entries.clear()

    /**
     * The queued detections of the newest detection's barcode value and symbology, oldest first,
     * when there are at least [count] of them; else an empty list.
     */
    @Synchronized
    fun resultMatch(count: Int): List<QueueEntry> {
        val newest = entries.lastOrNull() ?: return emptyList()
        val matches = entries.filter { it.barcode == newest.barcode && it.symbology == newest.symbology }
        return if (matches.size >= count) matches else emptyList()
    }
}
