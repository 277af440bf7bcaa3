package io.renbeza.client

/**
 * One chunk of a list result: items start until end of the whole list. capped when the app had
 * more items than it sends.
 */
class Chunk<T>(
    private val items: List<T>,
    val start: Int,
    val end: Int,
    val last: Boolean,
    val capped: Boolean
) : List<T> by items {
    override fun toString() = items.toString()
}

/** The chunk a result is, or null when the result came whole. */
fun chunk(result: List<*>): Chunk<*>? = result as? Chunk<*>

/** See [ChunkedUtil.processChunks]. */
fun <T> processChunks(request: Request, result: List<T>, block: (T, Boolean, Chunk<*>?) -> Boolean): Boolean =
    ChunkedUtil.processChunks(request, result, block)

object ChunkedUtil {
    /**
     * Hands each item of this chunk to block with done true for the chunk's last item. Returns true
     * once the request is through: its last chunk is handled, or block returned false to stop.
     * Chunks that arrive after that are ignored.
     */
    fun <T> processChunks(request: Request, result: List<T>, block: (T, Boolean, Chunk<*>?) -> Boolean): Boolean {
        if (request.completed) return false
        result.forEachIndexed { index, item ->
            if (!block(item, index == result.lastIndex, chunk(result))) {
                request.completed = true
                return true
            }
        }
        request.completed = chunk(result)?.last ?: true
        return request.completed
    }
}
