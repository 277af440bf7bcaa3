/*
 * Holds Datamatix reading settings through EnableAndLengthsSettings; enable defaults to null, both
 * lengths to -1.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class DatamatixSettings(
        override val enable: Boolean? = null,
        override val minLength: Int = -1,
        override val maxLength: Int = -1
) : EnableAndLengthsSettings
