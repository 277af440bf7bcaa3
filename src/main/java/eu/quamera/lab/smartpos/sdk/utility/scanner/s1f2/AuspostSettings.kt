/*
 * Holds the AuspostInterpretMode chosen for Auspost scanner settings.
 */
package eu.quamera.lab.smartpos.sdk.utility.scanner.s1f2

data class AuspostSettings(
    val interpretMode: AuspostInterpretMode
)
