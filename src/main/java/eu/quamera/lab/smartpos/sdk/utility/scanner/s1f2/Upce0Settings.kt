/*
 * Groups eight nullable UPC-E0 options, all defaulting to null; as a data class, copy() changes
 * one option and keeps the rest.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Upce0Settings(
        val enable: Boolean? = null,
        val expended: Boolean? = null,
        val checkTransmit: Boolean? = null,
        val numTransmit: Boolean? = null,
        val addendaSeparator: Boolean? = null,
        val twoDigitAddenda: Boolean? = null,
        val fiveDigitAddenda: Boolean? = null,
        val addendaRequired: Boolean? = null
)
