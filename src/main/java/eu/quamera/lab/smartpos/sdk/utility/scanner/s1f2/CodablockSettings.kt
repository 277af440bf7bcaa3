/*
 * Immutable symbology settings: a nullable enable flag and min and max lengths, shared through
 * EnableAndLengthsSettings.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class CodablockSettings(
    override val enable: Boolean? = null,
    override val minLength: Int = -1,
    override val maxLength: Int = -1
) : EnableAndLengthsSettings
