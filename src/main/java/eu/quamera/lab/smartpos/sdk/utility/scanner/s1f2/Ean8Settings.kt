package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

/**
 * Every field defaults to null, so an omitted option differs from false. Same fields as
 * Ean13Settings, but a separate type.
 */
data class Ean8Settings(
        val enable: Boolean? = null,
        /** If true, "Check digit" is transmitted to the host as well */
        val checkTransmit: Boolean? = null,
        /** If true, "Addenda separator" is transmitted to the host */
        val addendaSeparator: Boolean? = null,
        /** If true, 2 digits add to primary digits are transmitted to the host */
        val twoDigitAddenda: Boolean? = null,
        /** If true, 5 digits add to primary digits are transmitted to the host */
        val fiveDigitAddenda: Boolean? = null,
        /** If true, addendas are required */
        val addendaRequired: Boolean? = null
)
