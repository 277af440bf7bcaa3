/*
 * Holds only a nullable enable flag and, unlike the other classes here, implements no interface.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class IsbtSettings(
    val enable: Boolean? = null
)
