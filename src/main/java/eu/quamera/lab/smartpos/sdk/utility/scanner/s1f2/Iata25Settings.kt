/*
 * Stores an enable flag, null unless given, with min and max lengths defaulting to -1.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class Iata25Settings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
