/*
 * Adds operators for appending lines or pages to a Page and extension properties that read bit
 * flags from a Line's wordWrap and styling masks. It also holds the printer's Font and Status
 * enums.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

private const val TAG: String = "Nets.Printer"

inline operator fun Page.plusAssign(line: Line) {
    this.lines.add(line)
}

inline operator fun Page.plusAssign(lines: List<Line>) {
    this.lines += lines
}

inline operator fun Page.plusAssign(other: Page) {
    this.lines += other.lines
}

/**
 * Unlike ordinary plus, these change and return the receiver, so a + b modifies a.
 */
inline operator fun Page.plus(line: Line): Page {
    this.lines.add(line)
    return this
}

inline operator fun Page.plus(lines: List<Line>): Page {
    this.lines += lines
    return this
}

inline operator fun Page.plus(other: Page): Page {
    this.lines += other.lines
    return this
}

/**
 * Each property tests one bit. Combine flags with with: 1 with 4 gives 5, which sets both
 * wrapIgnore and wrapEllipsis.
 */
val Line.wrapIgnore: Boolean get() = wordWrap and 1 != 0
val Line.wrapCutOff: Boolean get() = wordWrap and 2 != 0
val Line.wrapEllipsis: Boolean get() = wordWrap and 4 != 0
val LeftRight.wrapSplit: Boolean get() = wordWrap and 8 != 0
val LeftRight.wrapPrioritiseLeft: Boolean get() = wordWrap and 0x10 != 0
val LeftRight.wrapTopGravity: Boolean get() = wordWrap and 0x40 != 0
val Line.wrapIndent: Boolean get() = wordWrap and 0x80 != 0
val Line.isBold: Boolean get() = styling and 1 != 0
val Line.isUnderlined: Boolean get() = styling and 2 != 0
val Line.isStrikeThrough: Boolean get() = styling and 8 != 0
val Line.isItalic: Boolean get() = styling and 4 != 0
/**
 * This is a bitwise or, so adding a flag twice changes nothing.
 */
infix fun Int.with(flag: Int): Int = this or flag

/**
 * Fonts and states of the terminal's printer.
 */
object Printer {
    enum class Font { SANS_SERIF, MONOSPACE }

    enum class Status { READY, NOT_AVAILABLE }
}
