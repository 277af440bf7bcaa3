/*
 * Holds module-internal constants: a package name, a service component name and an integer value.
 */
package eu.quamera.lab.smartpos.sdk

/**
 * Helper file for declaring constants
 */

internal const val SELECTION_APP_PACKAGE = "eu.quamera.lab.smartpos.selection"
internal const val CANCELLATION_SERVICE_COMPONENT = ".service.CancellationService"
internal const val RESULT_INCLUDED = 2
