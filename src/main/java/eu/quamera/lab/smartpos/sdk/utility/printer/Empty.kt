/*
 * A blank line that only takes up the given vertical space. Its text properties are fixed
 * placeholders.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

import android.graphics.Paint

class Empty(
        override val lineHeight: Int
) : Line() {

    override val font: Printer.Font = Printer.Font.SANS_SERIF

    override val fontSize: Int = 0
    override val styling: Int = 0
    override val wordWrap = Paint.ANTI_ALIAS_FLAG

}
