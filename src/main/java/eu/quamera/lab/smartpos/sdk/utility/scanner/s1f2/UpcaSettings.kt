/*
 * Groups eight nullable on/off options for UPC-A; each defaults to null, so a caller sets only the
 * options it names.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class UpcaSettings(
        val enable: Boolean? = null,
        val checkTransmit: Boolean? = null,
        val numTransmit: Boolean? = null,
        val addendaSeparator: Boolean? = null,
        val twoDigitAddenda: Boolean? = null,
        val fiveDigitAddenda: Boolean? = null,
        val addendaRequired: Boolean? = null,
        val translateUpcaToEan13: Boolean? = null
)
