/*
 * Creates Empty lines of the stored, changeable height.
 */
package eu.quamera.lab.smartpos.sdk.utility.printer

class EmptyFactory(
        var lineHeight: Int
) : LineFactory0{

    override fun line() = Empty(lineHeight)

}
