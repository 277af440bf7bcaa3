/*
 * Holds one nullable option, enable, which defaults to null.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Upce1Settings(
        val enable: Boolean? = null
)
