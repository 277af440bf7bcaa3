/*
 * Wraps ScannerUtility.handleMultiResult as a no-argument function returning its Boolean
 * unchanged.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal class HandleMultiResultFunction(private val receiver: ScannerUtility) : () -> Boolean {
    override fun invoke() = receiver.handleMultiResult()
}
