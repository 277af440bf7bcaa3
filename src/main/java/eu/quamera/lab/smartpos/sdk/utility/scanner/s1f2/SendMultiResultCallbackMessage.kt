/*
 * Builds log text showing a possibly null scanner result before the callback runs on the main
 * thread.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal class SendMultiResultCallbackMessage(private val result: ScannerUtility.ScannerResult?) : () -> String {
    override fun invoke(): String = "Result is $result, calling callback on Main thread"
}
