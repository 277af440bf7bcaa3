/*
 * Holds only an enable flag and, unlike its siblings here, does not implement
 * EnableAndLengthsSettings.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Code32Settings(
    val enable: Boolean? = null
)
