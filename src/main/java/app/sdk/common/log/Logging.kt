package app.sdk.common.log

/** A log the client writes to. */
interface Logger

/** A set of severities: base means off and lies outside lowest..highest. */
interface LevelSet {
    fun base(): Int
    fun lowest(): Int
    fun highest(): Int

    /** The name of a level of the set, short or verbose; null for none. */
    fun name(level: Int, verbose: Boolean): String? = null

    companion object {
        fun nameOf(levelSet: LevelSet, level: Int, verbose: Boolean): String? =
            if (level == levelSet.base()) null else levelSet.name(level, verbose)

        /** android.util.Log's priorities, from ASSERT (7, the lowest level of detail) to VERBOSE (2). */
        @JvmField
        val ANDROID: LevelSet = object : LevelSet {
            private val names = listOf("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT")
            override fun base() = 0
            override fun lowest() = 7
            override fun highest() = 2
            override fun name(level: Int, verbose: Boolean) =
                names.getOrNull(level - 2)?.let { if (verbose) it else it.substring(0, 1) }
        }
    }
}

/** A log level of a level set. */
interface Level {
    val level: Int
    val levelSet: LevelSet
    fun isActive(level: Int): Boolean
    fun isEnabledFor(entry: LogEntry, level: Int): Boolean
    fun previous(): Level
}

interface LogEntry : Comparable<LogEntry> {
    val order: Int
    val message: String?
    val severity: Int
    val tag: String?
    val timestampNanos: Long
    val source: String?
    val threadId: Long?
    val payload: Any?
}

object LogDefaults {
    /** Prefix, separator and suffix of a list of entries: one entry a line. */
    @JvmField
    val defaultParts = Triple("", "\n", "")
}

interface LogMessageFormatter {
    /** Prefix, separator and suffix to join entries with. */
    fun describe(entries: Collection<*>): Triple<String, String, String>

    fun format(level: Level, severity: Int, scope: String?, any: Any?, json: Boolean): String
}
