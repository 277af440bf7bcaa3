/*
 * Supplies fixed log text saying the library cannot link and pointing to isSupported.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

internal object LinkCheckMessage11 : () -> String {
    override fun invoke() =
        "Library cannot link, please use this.isSupported to check compatibility"
}
